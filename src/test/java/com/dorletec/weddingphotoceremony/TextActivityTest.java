/*
 * Drives the round trip from editor to text editor and back. It clicks add_text, takes the intent
 * the editor started for a result, and builds TextActivity from that intent. It idles the looper
 * so TextActivity's dialog shows, then types and presses done. Finally it feeds TextActivity's
 * result code back to the editor with null data, since the bitmap travels through the static
 * addTextBitmap. The tests cover colour reaching the overlay pixels, the font, colour and gravity
 * panels, empty versus blank input, the options menu, and cropToContent's inclusive bounds.
 */
package com.dorletec.weddingphotoceremony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
    Add_Text_Activity editor;
    Intent request;
    TextActivity text;
    Dialog dialog;

    @Before
    public void openEditor() {
        LaunchTest.reportGlEs2();
        editor = Robolectric.setupActivity(Add_Text_Activity.class);
        openDialog();
    }

    void openDialog() {
        editor.findViewById(R.id.add_text).performClick();
        // The intent the editor passed to startActivityForResult; it is kept as the key that
        // receiveResult matches.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        request = started.intent;
        text = Robolectric.buildActivity(TextActivity.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog that TextActivity opens on start; all later controls are looked up in it.
        dialog = ShadowDialog.getLatestDialog();
    }

    void type(String word) {
        ((EditText) dialog.findViewById(R.id.edittext)).setText(word);
        dialog.findViewById(R.id.iv_done).performClick();
        // Null data is enough because the editor reads only the request and result codes.
        shadowOf(editor).receiveResult(request, shadowOf(text).getResultCode(), null);
    }

    void tapCell(int grid, int position) {
        GridView view = dialog.findViewById(grid);
        // A null view is passed, so these item handlers must rely only on position and id.
        view.performItemClick(null, position, position);
    }

    @Test
    public void typedTextInColourLandsOverPhoto() {
        dialog.findViewById(R.id.iv_color).performClick();
        tapCell(R.id.gvcolorlist, 0);
        // Colour cell 0 was chosen; the scan below expects the rendered text to contain at least
        // one pixel exactly equal to Color.RED.
        type("Love");
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());

        FrameLayout frame = editor.findViewById(R.id.photo_frame);
        // Child 0 is the photo and child 1 is the new text overlay.
        assertEquals(2, frame.getChildCount());
        Bitmap shown = ((BitmapDrawable) ((ImageView) frame.getChildAt(1)).getDrawable()).getBitmap();
        boolean red = false;
        // Anti-aliased edges blend colours, so one exact red pixel anywhere is enough.
        for (int x = 0; x < shown.getWidth(); x++) {
            for (int y = 0; y < shown.getHeight(); y++) {
                red |= shown.getPixel(x, y) == Color.RED;
            }
        }
        assertTrue(red);

        // A second round trip must add a third child rather than replace the first overlay.
        openDialog();
        type("Day");
        assertEquals(3, frame.getChildCount());
    }

    @Test
    public void fontColourGravityAndKeyboardControls() {
        EditText input = dialog.findViewById(R.id.edittext);
        GridView fonts = dialog.findViewById(R.id.gvfontlist);
        dialog.findViewById(R.id.iv_fontstyle).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lyfontlist).getVisibility());
        // The adapter items are asset names numbered from 1, so position 2 is "font3.ttf".
        assertEquals(16, fonts.getAdapter().getCount());
        assertEquals("font3.ttf", fonts.getAdapter().getItem(2));
        Typeface before = input.getTypeface();
        tapCell(R.id.gvfontlist, 7);
        // assertNotSame compares identity: picking cell 7 must install a different Typeface object
        // on the input.
        assertNotSame(before, input.getTypeface());

        dialog.findViewById(R.id.iv_color).performClick();
        // Opening the colour panel hides the font list, and the keyboard button below hides the
        // colour list, so only one panel shows at a time.
        assertEquals(View.GONE, dialog.findViewById(R.id.lyfontlist).getVisibility());
        tapCell(R.id.gvcolorlist, 3);
        assertEquals((int) TextActivity.createColorPalette().get(3), input.getCurrentTextColor());
        dialog.findViewById(R.id.iv_keyboard).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.lycolorlist).getVisibility());

        ImageView gravity = dialog.findViewById(R.id.iv_gravity);
        // Starting from centre, each tap moves to right, then left, then back to centre, and the
        // icon shows the new alignment. The mask drops the vertical gravity bits before comparing.
        int[] expected = {Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL};
        int[] icons = {R.drawable.alignright, R.drawable.alignleft, R.drawable.aligncenter};
        for (int i = 0; i < 3; i++) {
            gravity.performClick();
            assertEquals(expected[i], input.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
            assertEquals(icons[i], shadowOf(gravity.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void emptyTextKeepsDialogAndBlankAddsNothing() {
        // Empty input shows a toast and keeps both the dialog and the activity open.
        type("");
        assertEquals("text empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(text.isFinishing());

        // Whitespace-only input passes that check and finishes the activity, yet no overlay is
        // added, leaving only the photo in the frame.
        type("   ");
        assertTrue(text.isFinishing());
        assertEquals(1, ((FrameLayout) editor.findViewById(R.id.photo_frame)).getChildCount());
    }

    @Test
    public void menuSharesAndFallsBackWithoutStore() {
        shadowOf(text).clickMenuItem(R.id.share_app);
        Intent share = shadowOf(text).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is shareMessage followed directly by ratingUrl, with nothing between
        // them.
        assertEquals(AppConstants.shareMessage + AppConstants.ratingUrl, share.getStringExtra(Intent.EXTRA_TEXT));

        // With activity checking on, starting an intent that nothing resolves throws, which drives
        // the moreapp item to its toast branch.
        shadowOf(text.getApplication()).checkActivities(true);
        shadowOf(text).clickMenuItem(R.id.moreapp);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

        // The home (up) item finishes the activity.
        shadowOf(text).clickMenuItem(android.R.id.home);
        assertTrue(text.isFinishing());
    }

    @Test
    public void cropToContentKeepsInclusiveBounds() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap has no content, so the result is null.
        assertNull(text.cropToContent(bitmap));
        bitmap.setPixel(3, 2, Color.BLUE);
        // A half-transparent pixel still counts as content. The bounds run x 3..7 and y 2..5
        // inclusive, giving 5 by 4, and pixel (3,2) moves to (0,0).
        bitmap.setPixel(7, 5, 0x80FF0000);
        Bitmap cropped = text.cropToContent(bitmap);
        assertEquals(5, cropped.getWidth());
        assertEquals(4, cropped.getHeight());
        assertEquals(Color.BLUE, cropped.getPixel(0, 0));
    }
}
