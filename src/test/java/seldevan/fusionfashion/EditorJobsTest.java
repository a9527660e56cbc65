/*
 * Tests each editor feature through the running EditorActivity set up by EditorTestBase. Each test
 * clicks, touches and idles the main looper by set amounts, so posted work and fades finish, and
 * then checks visibility, shown bitmaps, image matrices, MediaStore rows, toasts or started
 * intents. Tests of photo, adjustment and flip behaviour load a solid-colour photo first through
 * pickPhoto. Save and share tests read the written PNG by registering an output stream for
 * savedUri() before the save runs.
 */
package seldevan.fusionfashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import seldevan.fusionfashion.sticker.StickerView;

/** One short test for each of the editor's jobs. */
public class EditorJobsTest extends EditorTestBase {

    /**
     * The item must already be laid out; otherwise findViewHolderForAdapterPosition gives null.
     */
    private void tapItem(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void startGridShowsTheFramesAndATapPutsOneInTheFrameView() {
        RecyclerView grid = b.startRecyclerView;
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        // Waiting 300 ms lets the tap's work and fade finish before the shown frame and the grid's
        // visibility are checked.
        tapItem(grid, 1);
        idle(300);
        assertTrue(activity.frames[1].sameAs(shown(b.frame)));
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void frameListTogglesAndSwapsTheFrameIgnoringTapsDuringTheFade() {
        // Waiting 600 ms lets the list finish appearing. The tap on item 0 comes straight after
        // the tap on item 2, while that fade is running, so frame 2 is the one expected.
        b.bbFrame.performClick();
        idle(600);
        assertEquals(View.VISIBLE, b.frameRv.getVisibility());
        tapItem(b.frameRv, 2);
        tapItem(b.frameRv, 0);
        idle(300);
        assertTrue(activity.frames[2].sameAs(shown(b.frame)));
        b.bbFrame.performClick();
        idle(300);
        assertEquals(View.GONE, b.frameRv.getVisibility());
    }

    @Test
    public void pickedPhotoShowsUnderTheFrameWithSlidersBackAt100() throws IOException {
        // The bar is moved away from 100 first, so the check after the pick shows that picking
        // resets it.
        b.brightnessBar.setProgress(30);
        pickPhoto();
        assertEquals(PHOTO, shown(b.imgFromGallery).getPixel(5, 5));
        assertEquals(100, b.brightnessBar.getProgress());
        // A press on the sticker layer, even at its corner, dims the frame to 0.8.
        touch(b.stickerView, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(0.8f, b.frame.getAlpha(), 0.001f);
    }

    @Test
    public void oneFingerDragsThePhotoAndDimsTheFrameWhileTouched() throws IOException {
        pickPhoto();
        // The asserted translation (30, 50) equals the finger's offset from (100, 100) to (130,
        // 150), so the photo's matrix must have no translation before the drag.
        touch(b.stickerView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(b.stickerView, MotionEvent.ACTION_MOVE, 130, 150);
        assertEquals(0.8f, b.frame.getAlpha(), 0.001f);
        float[] values = new float[9];
        b.imgFromGallery.getImageMatrix().getValues(values);
        assertEquals(30, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(50, values[Matrix.MTRANS_Y], 0.01f);
        // Lifting the finger restores the frame's full opacity.
        touch(b.stickerView, MotionEvent.ACTION_UP, 130, 150);
        assertEquals(1f, b.frame.getAlpha(), 0.001f);
    }

    @Test
    public void adjustPanelAppliesSaturationOnReleaseAndResetRestores() throws IOException {
        b.bbImageAdjustment.performClick();
        idle(600);
        assertEquals(View.VISIBLE, b.imageAdjustment.getVisibility());
        pickPhoto();
        // setProgress alone does not apply the change; the listener's onStopTrackingTouch, called
        // here as a release would, does.
        b.saturationBar.setProgress(0);
        shadowOf(b.saturationBar).getOnSeekBarChangeListener().onStopTrackingTouch(b.saturationBar);
        int grey = shown(b.imgFromGallery).getPixel(5, 5);
        // Saturation 0 should give grey, which is checked as red, green and blue equal within 1.
        assertEquals(Color.red(grey), Color.green(grey), 1);
        assertEquals(Color.green(grey), Color.blue(grey), 1);
        // Reset must bring back the exact original pixel and put the bar back at 100.
        b.resetBtn.performClick();
        assertEquals(PHOTO, shown(b.imgFromGallery).getPixel(5, 5));
        assertEquals(100, b.saturationBar.getProgress());
    }

    @Test
    public void flipMirrorsThePhotoOnlyOnceOneIsLoaded() throws IOException {
        // Flip does nothing before a photo is loaded; after that each click toggles scaleX between
        // -1 and 1.
        b.bbImageFlip.performClick();
        assertEquals(1f, b.imgFromGallery.getScaleX(), 0f);
        pickPhoto();
        b.bbImageFlip.performClick();
        assertEquals(-1f, b.imgFromGallery.getScaleX(), 0f);
        b.bbImageFlip.performClick();
        assertEquals(1f, b.imgFromGallery.getScaleX(), 0f);
    }

    @Test
    public void moreMenuShowsTextThenStickerAndTheNextTapHidesBoth() {
        // The two items appear one after the other: Text by 150 ms, Sticker only by 250 ms. The
        // second click hides both at once, with no wait.
        b.bbOpenMore.performClick();
        idle(150);
        assertEquals(View.VISIBLE, b.bbText.getVisibility());
        assertEquals(View.INVISIBLE, b.bbSticker.getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, b.bbSticker.getVisibility());
        b.bbOpenMore.performClick();
        assertEquals(View.INVISIBLE, b.bbText.getVisibility());
        assertEquals(View.INVISIBLE, b.bbSticker.getVisibility());
    }

    /** The delete handle's red, at the right-top corner of a sticker placed by setBitmap. */
    private boolean deleteHandleShown(StickerView sticker) {
        // For a square sticker image, place() gives it a side of size, centred, so (x, y) is its
        // right-top corner. Example: a 400x300 view gives size 150, x 275, y 75. The delete handle
        // is centred on that corner, so its red shows there.
        int size = Math.min(sticker.getWidth(), sticker.getHeight()) / 2;
        int x = (sticker.getWidth() + size) / 2;
        int y = (sticker.getHeight() - size) / 2;
        return render(sticker).getPixel(x, y) == Color.rgb(220, 30, 30);
    }

    @Test
    public void stickerListAddsStickersAndOnlyTheNewestIsInEditMode() {
        // Children 2 and 3 of frameLayout are the two new stickers, the second one added last;
        // only that newest one should show its handle.
        openMenuAndClick(b.bbSticker);
        assertEquals(View.VISIBLE, b.stickerRv.getVisibility());
        tapItem(b.stickerRv, 0);
        tapItem(b.stickerRv, 1);
        idle(300);
        StickerView first = (StickerView) b.frameLayout.getChildAt(2);
        StickerView second = (StickerView) b.frameLayout.getChildAt(3);
        assertFalse(deleteHandleShown(first));
        assertTrue(deleteHandleShown(second));
    }

    @Test
    public void textDialogAddsColouredTextAndIgnoresEmptyText() {
        // Adding with empty text keeps the dialog open and creates no sticker.
        openMenuAndClick(b.bbText);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText text = dialog.findViewById(R.id.etText);
        View picker = dialog.findViewById(R.id.text_colorPicker);
        ImageView circle = dialog.findViewById(R.id.text_color_circle);
        dialog.findViewById(R.id.tvAddText).performClick();
        assertTrue(dialog.isShowing());
        assertNull(b.stickerView.getCurrentSticker());

        // Taps at the left end and the middle of the picker must give different colours, and the
        // circle takes the last one as a MULTIPLY filter.
        tap(picker, 0, 5);
        int first = text.getCurrentTextColor();
        tap(picker, picker.getWidth() / 2f, 5);
        int last = text.getCurrentTextColor();
        assertNotEquals(first, last);
        assertEquals(new PorterDuffColorFilter(last, PorterDuff.Mode.MULTIPLY),
                circle.getBackground().getColorFilter());
        // Non-empty text closes the dialog, and the saved PNG must contain the chosen colour.
        text.setText("Hi");
        dialog.findViewById(R.id.tvAddText).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(contains(save(shadowOf(activity.getContentResolver())), last));
    }

    @Test
    public void touchingThePhotoTakesEveryStickerOutOfEditMode() throws IOException {
        // The photo is loaded first, so the tap at (3, 3) lands on the photo area away from the
        // centred sticker.
        pickPhoto();
        openMenuAndClick(b.bbSticker);
        tapItem(b.stickerRv, 1);
        idle(300);
        StickerView sticker = (StickerView) b.frameLayout.getChildAt(2);
        assertTrue(deleteHandleShown(sticker));
        tap(b.stickerView, 3, 3);
        assertFalse(deleteHandleShown(sticker));
    }

    /** Save through the ad; returns the PNG written to the MediaStore row. */
    private Bitmap save(ShadowContentResolver resolver) {
        // Waiting 300 ms after the click lets the posted save write its bytes before savedPng
        // reads them.
        return savedPng(resolver, () -> {
            b.bbSave.performClick();
            idle(300);
        });
    }

    @Test
    public void saveWritesThePictureAsShownToDcim() {
        // Choosing frame 0 from the start grid gives the picture a known colour, (200, 40, 120),
        // to find in the PNG.
        tapItem(b.startRecyclerView, 0);
        idle(600);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        Bitmap saved = save(resolver);
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("Fusion Fashion", row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("image/png", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("DCIM/Fusion Fashion", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // The PNG has the sticker layer's width, so the saved picture is the on-screen
        // composition.
        assertEquals(b.stickerView.getWidth(), saved.getWidth());
        assertTrue(contains(saved, Color.rgb(200, 40, 120)));
        assertEquals("Image Saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheSavedImageAndRefusesBeforeASave() {
        // Sharing before any save only shows a toast; after a save it starts a chooser that wraps
        // an ACTION_SEND carrying the saved row's URI.
        b.bbShare.performClick();
        assertEquals("Save Image Before Sharing!", ShadowToast.getTextOfLatestToast());
        save(shadowOf(activity.getContentResolver()));
        b.bbShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(savedUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Fusion Fashion"));
    }
}
