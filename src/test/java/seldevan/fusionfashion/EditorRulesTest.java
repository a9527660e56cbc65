/*
 * Checks the rules behind the editor's features: the enhanceImage arithmetic, when sliders apply
 * and what they start from, two-finger zoom and rotation, the menu ignoring taps during its
 * animation, permission and ad-failure paths of saving, and how image and text stickers answer
 * touches. Each test runs on EditorTestBase's started activity. Expected values are worked out
 * from set coordinates and colours, so they depend on the start layout and the solid photo colour
 * PHOTO.
 */
package seldevan.fusionfashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.xiaopo.flying.sticker.Sticker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import seldevan.fusionfashion.sticker.StickerView;

/** The rules that the editor's jobs rest on. */
public class EditorRulesTest extends EditorTestBase {

    /**
     * A 2x2 bitmap of one colour, so any pixel shows the result; pixel (1, 1) is read.
     */
    private static int enhanced(int color, float contrast, float brightness, float saturation) {
        Bitmap source = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        source.eraseColor(color);
        return EditorActivity.enhanceImage(source, contrast, brightness, saturation).getPixel(1, 1);
    }

    @Test
    public void enhanceImageAppliesContrastBrightnessAndSaturation() {
        int grey = Color.rgb(100, 100, 100);
        // Contrast 1, brightness 0 and saturation 1 must leave the colour unchanged.
        assertEquals(PHOTO, enhanced(PHOTO, 1, 0, 1));
        // Brightness adds to each channel (100 + 51 = 151) and contrast multiplies it (100 * 2 =
        // 200).
        assertEquals(Color.rgb(151, 151, 151), enhanced(grey, 1, 51, 1));
        assertEquals(Color.rgb(200, 200, 200), enhanced(grey, 2, 0, 1));
        int desaturated = enhanced(PHOTO, 1, 0, 0);
        assertEquals(Color.red(desaturated), Color.green(desaturated), 1);
        assertEquals(Color.green(desaturated), Color.blue(desaturated), 1);
    }

    /**
     * Sets the bar and then fires onStopTrackingTouch, as a finger lifting off it would.
     */
    private void release(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void slidersApplyOnlyToAPickedPhotoAndAlwaysFromItsUntouchedCopy() throws IOException {
        // Before any photo is picked, releasing a slider must leave the placeholder drawable as
        // the very same object.
        Drawable placeholder = b.imgFromGallery.getDrawable();
        release(b.brightnessBar, 150);
        assertSame(placeholder, b.imgFromGallery.getDrawable());

        pickPhoto();
        // Contrast is moved to 120 without a release and then released at 100, so only 100 may
        // apply and the photo stays unchanged.
        b.contrastBar.setProgress(120);
        release(b.contrastBar, 100);
        assertEquals(PHOTO, shown(b.imgFromGallery).getPixel(5, 5));
        release(b.brightnessBar, 140);
        // Brightness 140 adds 102 to each channel of (200, 100, 50): red clips from 302 to 255,
        // and the others become 202 and 152.
        assertEquals(Color.rgb(255, 202, 152), shown(b.imgFromGallery).getPixel(5, 5));
        // Releasing at 100 must give back the exact red 200, which the clipped 255 can no longer
        // hold, so each change must start from the photo as picked.
        release(b.brightnessBar, 100);
        assertEquals(PHOTO, shown(b.imgFromGallery).getPixel(5, 5));
    }

    @Test
    public void aTouchOnASliderThatDoesNotMoveItLeavesThePickedPhoto() throws IOException {
        pickPhoto();
        // For each bar, a press and release without moving must leave the photo unchanged.
        for (SeekBar bar : new SeekBar[]{b.brightnessBar, b.contrastBar, b.saturationBar}) {
            SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
            listener.onStartTrackingTouch(bar);
            listener.onStopTrackingTouch(bar);
            assertEquals(PHOTO, shown(b.imgFromGallery).getPixel(5, 5));
        }
    }

    @Test
    public void twoFingersZoomAboutTheirMidpointAndRotate() throws IOException {
        pickPhoto();
        // Pointer down for the second finger, with pointer index 1 shifted into the action bits.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(b.stickerView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(b.stickerView, secondDown, 100, 100, 200, 100);
        // The fingers move from 100 to 200 apart about the fixed midpoint (150, 100), giving scale
        // 2. From an untranslated start, the translation becomes 150 - 2 * 150 = -150 and 100 - 2
        // * 100 = -100.
        touch(b.stickerView, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        float[] values = new float[9];
        b.imgFromGallery.getImageMatrix().getValues(values);
        assertEquals(2, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(-150, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(-100, values[Matrix.MTRANS_Y], 0.01f);

        // The fingers are now 100 apart, vertically, so the scale returns to 1 and the turn is 90
        // degrees: the cosine term is 0 and the skew is ±1.
        touch(b.stickerView, MotionEvent.ACTION_MOVE, 150, 50, 150, 150);
        b.imgFromGallery.getImageMatrix().getValues(values);
        assertEquals(0, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(1, Math.abs(values[Matrix.MSKEW_X]), 0.001f);
    }

    @Test
    public void menuIgnoresTapsWhileOpeningAndOnePanelClosesTheOthers() {
        // The Text tap comes while the menu is still opening, so no dialog may appear, and the
        // second menu click must not stop the menu from opening.
        b.bbOpenMore.performClick();
        idle(150);
        b.bbText.performClick();
        b.bbOpenMore.performClick();
        idle(100);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, b.bbSticker.getVisibility());

        // Opening the frame panel hides the menu items, and opening the adjust panel closes the
        // frame list.
        b.bbFrame.performClick();
        idle(600);
        assertEquals(View.INVISIBLE, b.bbSticker.getVisibility());
        b.bbImageAdjustment.performClick();
        idle(600);
        assertEquals(View.GONE, b.frameRv.getVisibility());
        assertEquals(View.VISIBLE, b.imageAdjustment.getVisibility());
    }

    @Test
    public void permissionAnswerSavesThePictureOnceAndOnlyWhenBothAreGranted() throws IOException {
        pickPhoto();
        addText("Hi");
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // With one of the two permissions denied, the answer shows a toast and nothing is
        // inserted.
        activity.onRequestPermissionsResult(activity.PermissionRequestCode, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Please Grant Permissions", ShadowToast.getTextOfLatestToast());
        assertEquals(0, resolver.getInsertStatements().size());

        // With both granted, exactly one row is written, and the PNG holds the added text's grey.
        Bitmap saved = savedPng(resolver, () -> activity.onRequestPermissionsResult(activity.PermissionRequestCode,
                perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
        assertEquals(1, resolver.getInsertStatements().size());
        assertTrue(contains(saved, Color.GRAY));
    }

    @Test
    public void aSaveAdThatFailsToShowIsDroppedAndTheSaveGoesOn() {
        // A failed show must clear the ad field and still save: one row and the saved toast.
        failToShow(activity, "mSaveInterstitialAd");
        assertNull(ReflectionHelpers.getField(activity, "mSaveInterstitialAd"));
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertEquals("Image Saved!", ShadowToast.getTextOfLatestToast());
    }

    private StickerView addImageSticker(int position) {
        // Clicks the item, waits for it to be added, and returns the last child of frameLayout,
        // the newest sticker.
        b.stickerRv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(300);
        return (StickerView) b.frameLayout.getChildAt(b.frameLayout.getChildCount() - 1);
    }

    @Test
    public void touchingAnOlderStickerEditsItAndItsDeleteHandleRemovesIt() {
        openMenuAndClick(b.bbSticker);
        StickerView older = addImageSticker(1);
        addImageSticker(1);
        // Both stickers sit centred with side size, the newer one on top. Dragging it down by size
        // + 10 uncovers the older one, so the tap at the centre selects the older one. The tap at
        // (cx + size / 2, cy - size / 2), its right-top corner, hits its delete handle.
        int cx = b.stickerView.getWidth() / 2;
        int cy = b.stickerView.getHeight() / 2;
        int size = Math.min(b.stickerView.getWidth(), b.stickerView.getHeight()) / 2;
        touch(b.stickerView, MotionEvent.ACTION_DOWN, cx, cy);
        touch(b.stickerView, MotionEvent.ACTION_MOVE, cx, cy + size + 10);
        touch(b.stickerView, MotionEvent.ACTION_UP, cx, cy + size + 10);
        tap(b.stickerView, cx, cy);
        tap(b.stickerView, cx + size / 2f, cy - size / 2f);
        assertEquals(-1, b.frameLayout.indexOfChild(older));
        assertEquals(3, b.frameLayout.getChildCount());
    }

    private int[] textStickerCorner(boolean right) {
        // The corner of the current text sticker, taken as centred in stickerView; right picks the
        // right-top corner, otherwise the left-top.
        Sticker sticker = b.stickerView.getCurrentSticker();
        int left = (b.stickerView.getWidth() - sticker.getWidth()) / 2;
        int top = (b.stickerView.getHeight() - sticker.getHeight()) / 2;
        return new int[]{right ? left + sticker.getWidth() : left, top};
    }

    private void addText(String text) {
        openMenuAndClick(b.bbText);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etText)).setText(text);
        dialog.findViewById(R.id.tvAddText).performClick();
    }

    @Test
    public void textStickerIconsFlipAndDeleteAndClearEditHidesThem() throws IOException {
        pickPhoto();
        addText("Hi");
        int[] flip = textStickerCorner(false);
        int[] delete = textStickerCorner(true);
        // The delete icon's red must show at the right-top corner; the flip icon sits at the
        // left-top.
        assertEquals(Color.rgb(220, 30, 30), render(b.stickerView).getPixel(delete[0], delete[1]));
        Sticker sticker = b.stickerView.getCurrentSticker();
        tap(b.stickerView, flip[0], flip[1]);
        assertTrue(sticker.isFlippedHorizontally());
        tap(b.stickerView, delete[0], delete[1]);
        assertNull(b.stickerView.getCurrentSticker());
        // Once the text is deleted, its grey must be gone from the rendered layer.
        assertFalse(contains(render(b.stickerView), Color.GRAY));

        addText("Hi");
        // Tapping away from the text at (3, 3) clears the current sticker and hides its icons.
        tap(b.stickerView, 3, 3);
        assertNull(b.stickerView.getCurrentSticker());
        assertFalse(contains(render(b.stickerView), Color.rgb(220, 30, 30)));
    }
}
