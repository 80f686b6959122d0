/*
 * Exercises the whole downloadable-font path. FontsProviderStandIn is registered under the Play
 * services fonts authority, and a Play services package signed with the app's first production
 * certificate is installed so the certificate check passes. A family is then picked in the
 * editor's dialog and the font thread is run by hand. Typefaces are compared by measured text
 * width, since different font files measure differently.
 */
package com.pelrorex.cricketjerseytshirt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Base64;
import android.view.MotionEvent;
import android.widget.Spinner;

import com.google.android.gms.fonts.FontsProviderStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The font dialog asks the Google fonts provider for the picked family; the active text gets it.
 * Native graphics, so that typefaces are built from the served files and measure like them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontTest {

    /**
     * Width of a fixed sample at 90 px; the test treats a difference over 1 px as another font and
     * one under 0.01 as the same font.
     */
    static float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(90f);
        return paint.measureText("Wide iiii 18");
    }

    @Test
    public void pickedFamilyComesFromTheProviderAndGoesToTheActiveText() throws Exception {
        Editname_Activity editor = EditorTest.openEditor(0);
        // The host's part: Google Play services, signed with a certificate that the app trusts.
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.google.android.gms.fonts";
        provider.packageName = "com.google.android.gms";
        Robolectric.buildContentProvider(FontsProviderStandIn.class).create(provider);
        PackageInfo gms = new PackageInfo();
        gms.packageName = provider.packageName;
        gms.providers = new ProviderInfo[]{provider};
        String certificate = editor.getResources().getStringArray(R.array.com_google_android_gms_fonts_certs_prod)[0];
        // The resource holds Base64 text, decoded here into the certificate bytes the signature
        // check compares.
        gms.signatures = new Signature[]{new Signature(Base64.decode(certificate, Base64.DEFAULT))};
        shadowOf(editor.getPackageManager()).installPackage(gms);

        Typeface nameTypeface = editor.nameText.getTypeface();
        float before = width(editor.numberText.getTypeface());
        // Touching the number first makes it the text the font is applied to.
        EditorTest.touch(editor.numberText, MotionEvent.ACTION_DOWN, 10, 10);
        editor.fontButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.font_list)).setSelection(6);
        // Runs the selection's posted work, which is expected to leave a request on a thread named
        // fonts.
        shadowOf(Looper.getMainLooper()).idle();
        HandlerThread fonts = null;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("fonts")) {
                fonts = (HandlerThread) thread;
                // Idling that thread's looper runs the request synchronously; the following
                // main-looper idle delivers the result to the text.
                shadowOf(fonts.getLooper()).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        float served = width(Typeface.createFromFile("stubs/fonts/Berkshire Swash.ttf"));
        // Item 6 is expected to be Berkshire Swash: the result must differ from the old font and
        // from Almendra SC, and match the served file.
        assertNotEquals(before, served, 1);
        assertNotEquals(width(Typeface.createFromFile("stubs/fonts/Almendra SC.ttf")), served, 1);
        assertEquals(served, width(editor.numberText.getTypeface()), 0.01);
        // The name text keeps its own Typeface instance.
        assertSame(nameTypeface, editor.nameText.getTypeface());
        dialog.findViewById(R.id.bb).performClick();
        assertFalse(dialog.isShowing());
        // Leaving the screen (here a turn of the phone) ends its font thread.
        editor.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to five seconds for recreate to end the font thread.
        fonts.join(5000);
        assertFalse(fonts.isAlive());
    }
}
