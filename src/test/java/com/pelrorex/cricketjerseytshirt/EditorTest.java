/*
 * Drives the editor as a user would: open it from a grid tap, type into the single text field,
 * touch and drag the two texts, use the colour picker, then follow Next to the share screen.
 * Positions are checked through the texts' centres, computed as DraggableTextView keeps them, and
 * steps that post work are followed by idling the main looper.
 */
package com.pelrorex.cricketjerseytshirt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelrorex.cricketjerseytshirt.utils.ImageHolder;
import com.pelrorex.cricketjerseytshirt.widget.DraggableTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The editor from the grid: placing, typing, dragging, colouring, then saving and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Goes through the real launch path, so the policy is accepted first; position selects the
     * jersey, and the editor is built from the intent the grid started.
     */
    static Editname_Activity openEditor(int position) {
        NameActivity grid = LaunchTest.openGrid();
        ((GridView) grid.findViewById(R.id.grid_view)).performItemClick(null, position, position);
        Editname_Activity editor = LaunchTest.next(grid, Editname_Activity.class);
        editor.onWindowFocusChanged(true);
        // Robolectric tracks the focused view apart from the window: the text field has it.
        shadowOf(editor).setCurrentFocus(editor.nameEdit);
        // Runs everything setup posted, so the editor's queued work is done before a test measures
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are 0; x and y are in the view's own coordinates,
        // and the drag test only compares differences between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static float centerX(View view) {
        // Same centre as DraggableTextView keeps: left edge plus half the width.
        return view.getX() + view.getWidth() / 2f;
    }

    static float centerY(View view) {
        return view.getY() + view.getHeight() / 2f;
    }

    @Test
    public void editorShowsTheJerseyPlacesTheTextsAndTypingGoesToTheTouchedOne() {
        Editname_Activity editor = openEditor(3);
        ImageView jersey = editor.findViewById(R.id.imgview);
        assertEquals(R.drawable.j05, shadowOf(jersey.getDrawable()).getCreatedFromResId());
        View frame = editor.findViewById(R.id.rl_image);
        // The name starts at half the frame width and 35% down, the number at half the width and
        // 70% down, each within 1 px.
        assertEquals(0.5f * frame.getWidth(), centerX(editor.nameText), 1);
        assertEquals(0.35f * frame.getHeight(), centerY(editor.nameText), 1);
        assertEquals(0.5f * frame.getWidth(), centerX(editor.numberText), 1);
        assertEquals(0.7f * frame.getHeight(), centerY(editor.numberText), 1);

        // The padded input checks that the shown name is trimmed.
        editor.nameEdit.setText(" Kohli ");
        assertEquals("Kohli", editor.nameText.getText().toString());
        // Touching the number makes it the active text: the one field switches to digits and its
        // hint, and later typing updates only the number.
        touch(editor.numberText, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(InputType.TYPE_CLASS_NUMBER, editor.nameEdit.getInputType());
        assertEquals("Your Number", editor.nameEdit.getHint().toString());
        editor.nameEdit.setText("18");
        assertEquals("18", editor.numberText.getText().toString());
        assertEquals("Kohli", editor.nameText.getText().toString());
        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void dragMovesTheTouchedText() {
        Editname_Activity editor = openEditor(0);
        DraggableTextView number = editor.numberText;
        float x = centerX(number), y = centerY(number);
        // A move from (100,100) to (140,70) must shift the number's centre by exactly +40, -30 and
        // leave the name, which shares its x centre, in place.
        touch(number, MotionEvent.ACTION_DOWN, 100, 100);
        touch(number, MotionEvent.ACTION_MOVE, 140, 70);
        assertEquals(x + 40, centerX(number), 0.01);
        assertEquals(y - 30, centerY(number), 0.01);
        assertEquals(x, centerX(editor.nameText), 1);
    }

    @Test
    public void colourPickerOkColoursTheActiveTextAndCancelDoesNot() {
        Editname_Activity editor = openEditor(0);
        // Cancel runs first, so the text is still at its starting white when OK is tried.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            editor.colorButton.performClick();
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            View satBri = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
            // The bottom-left of the saturation and brightness square is the pick that OK is
            // expected to turn into black.
            touch(satBri, MotionEvent.ACTION_DOWN, 0, satBri.getHeight());
            picker.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(button == DialogInterface.BUTTON_POSITIVE ? Color.BLACK : Color.WHITE, editor.nameText.getCurrentTextColor());
        }
        // Only the active text, the name, is coloured; the number stays white.
        assertEquals(Color.WHITE, editor.numberText.getCurrentTextColor());
    }

    @Test
    public void nextCapturesTheDesignSaveWritesAPngAndShareSendsIt() {
        Editname_Activity editor = openEditor(0);
        // Next must drop the edit frames before capturing, and capture the whole jersey frame at
        // its on-screen width.
        shadowOf(editor).clickMenuItem(R.id.next);
        assertNull(editor.nameText.getBackground());
        View frame = editor.findViewById(R.id.rl_image);
        assertEquals(frame.getWidth(), ImageHolder.bitmap.getWidth());
        SaveShareActivity share = LaunchTest.next(editor, SaveShareActivity.class);
        // The share screen shows the very bitmap the editor left in ImageHolder.
        assertSame(ImageHolder.bitmap, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.picture)).getDrawable()).getBitmap());

        share.findViewById(R.id.save).performClick();
        Bitmap saved = BitmapFactory.decodeFile(share.savedFile.getPath());
        assertEquals("Saved to " + share.savedFile, ShadowToast.getTextOfLatestToast());
        // Decoding the written file proves it is a full-size PNG in the app's own Pictures folder.
        assertEquals(frame.getHeight(), saved.getHeight());
        assertEquals(new File(share.getExternalFilesDir("Pictures"), share.savedFile.getName()), share.savedFile);

        // A file is already saved, so Share sends it without saving again; the chooser wraps the
        // send intent in EXTRA_INTENT, and the URI carries the package's ".provider" authority.
        share.findViewById(R.id.share).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.pelrorex.cricketjerseytshirt.provider/pictures/" + share.savedFile.getName(), uri.toString());
    }
}
