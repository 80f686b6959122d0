/*
 * Covers the first-run gate and the grid screen, and supplies the helpers the other tests use to
 * move between screens. Each hop reads the intent the last activity started, checks its target,
 * and builds that activity from the same intent, so extras such as id and fromMenu reach it. Each
 * test starts from a fresh first run, so opening the grid always means accepting the policy first.
 */
package com.pelrorex.cricketjerseytshirt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher, the privacy gate, the grid, its menu and notification messages.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Asserts that the activity started the given screen, and starts it. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so views and menus exist when the test touches
        // them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static NameActivity openGrid() {
        PrivacyPolicyActivity policy = next(Robolectric.buildActivity(StartActivity.class).setup().get(), PrivacyPolicyActivity.class);
        policy.findViewById(R.id.accept).performClick();
        // Accepting leads back to StartActivity, which now opens the grid, so the first-run flag
        // is already cleared at that point.
        return next(next(policy, StartActivity.class), NameActivity.class);
    }

    @Test
    public void firstStartShowsPolicyAcceptLeadsToGridAndLaterStartsSkipIt() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The launcher finishes itself right after starting its target.
        assertTrue(start.isFinishing());
        PrivacyPolicyActivity policy = next(start, PrivacyPolicyActivity.class);
        // On first run the accept and cancel controls are visible, and the policy text loads from
        // the privacy.html asset, which must not be empty.
        assertEquals(View.VISIBLE, policy.findViewById(R.id.controls).getVisibility());
        assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) policy.findViewById(R.id.policy)).getLastLoadedUrl());
        assertTrue(policy.getAssets().open("privacy.html").read() > 0);

        policy.findViewById(R.id.accept).performClick();
        next(next(policy, StartActivity.class), NameActivity.class);
        // A second launch skips the policy and opens the grid directly.
        next(Robolectric.buildActivity(StartActivity.class).setup().get(), NameActivity.class);
    }

    @Test
    public void cancelAsksAndNoKeepsThePolicy() {
        PrivacyPolicyActivity policy = next(Robolectric.buildActivity(StartActivity.class).setup().get(), PrivacyPolicyActivity.class);
        policy.findViewById(R.id.cancel).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No on the cancel dialog closes it and keeps the policy screen open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(policy.isFinishing());
    }

    @Test
    public void gridHasThirtyJerseysTapOpensEditorAndBannerIsShown() {
        NameActivity grid = openGrid();
        GridView gridView = grid.findViewById(R.id.grid_view);
        // Thirty jerseys, and the native1 container holds exactly one child, the banner the ad
        // view rendered.
        assertEquals(30, gridView.getAdapter().getCount());
        assertEquals(1, ((LinearLayout) grid.findViewById(R.id.native1)).getChildCount());
        gridView.performItemClick(null, 7, 7);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(Editname_Activity.class.getName(), intent.getComponent().getClassName());
        // The tapped position travels as the id extra; the default -1 would show that the extra is
        // missing.
        assertEquals(7, intent.getIntExtra("id", -1));
    }

    @Test
    public void menuItemsSendTheirIntentsAndPolicyFromMenuIsReadOnly() {
        NameActivity grid = openGrid();
        String storeLink = "market://details?id=com.pelrorex.cricketjerseytshirt";
        // Items counted from Menu.FIRST: rate opens the store link, share puts that link in a
        // chooser's text, more apps searches the publisher, and Menu.FIRST + 4 opens the policy.
        shadowOf(grid).clickMenuItem(Menu.FIRST);
        assertEquals(storeLink, shadowOf(grid).getNextStartedActivity().getDataString());
        shadowOf(grid).clickMenuItem(Menu.FIRST + 1);
        Intent send = shadowOf(grid).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(storeLink));
        shadowOf(grid).clickMenuItem(Menu.FIRST + 2);
        assertEquals("market://search?q=pub:" + grid.getString(R.string.publisher_name), shadowOf(grid).getNextStartedActivity().getDataString());
        shadowOf(grid).clickMenuItem(Menu.FIRST + 4);
        PrivacyPolicyActivity policy = next(grid, PrivacyPolicyActivity.class);
        // Opened from the menu, the policy hides its controls and Home closes it.
        assertEquals(View.GONE, policy.findViewById(R.id.controls).getVisibility());
        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void notificationMessageIsShownAndAnEmptyOneIsNot() {
        ActivityController<NameActivity> grid = Robolectric.buildActivity(NameActivity.class,
                new Intent().putExtra("notification_message", "")).setup();
        // An empty message shows no dialog, while a message delivered through a new intent becomes
        // the dialog's text.
        assertNull(ShadowDialog.getLatestDialog());
        grid.newIntent(new Intent().putExtra("notification_message", "New jerseys"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("New jerseys", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
