/*
 * Wraps one Activity and starts everything from it: store pages through market URIs, a share
 * chooser, the policy screen, and a dialog for a message carried in an incoming intent.
 */
package com.pelrorex.cricketjerseytshirt.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.pelrorex.cricketjerseytshirt.PrivacyPolicyActivity;
import com.pelrorex.cricketjerseytshirt.R;

/**
 * Actions shared by the screens: the preferences file, the store links, the policy and
 * notification messages.
 */
public class AppActions {
    Activity activity;

    public AppActions(Activity activity) {
        this.activity = activity;
    }

    /**
     * StartActivity reads its first-run flag from this file, so every reader and writer of that
     * flag must use this exact name.
     */
    public String getPrefsName() {
        return "jersey_prefs";
    }

    private String storeLink() {
        // Combines the store's details scheme with this app's package name; rating and sharing
        // both use it.
        return "market://details?id=" + activity.getPackageName();
    }

    public void rateApp() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink())));
    }

    public void shareApp() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\n" + storeLink());
        activity.startActivity(Intent.createChooser(send, "Share App"));
    }

    public void moreApps() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:" + activity.getString(R.string.publisher_name))));
    }

    public void showPrivacyPolicy() {
        // fromMenu marks the read-only opening, in which the policy screen hides its accept and
        // cancel controls.
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class).putExtra("fromMenu", true));
    }

    public void handleIntent(Intent intent) {
        String message = intent.getStringExtra("notification_message");
        // A missing or empty message shows nothing; the null listener simply lets OK dismiss the
        // dialog.
        if (message != null && !message.isEmpty()) {
            new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", null).show();
        }
    }
}
