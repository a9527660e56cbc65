/*
 * Checks the app's own image sticker view with a 100 x 100 image whose left half is green and
 * right half is blue, so a single rendered pixel shows whether the image was flipped, enlarged or
 * moved. Each test gets a fresh sticker in edit mode, and the listener records its calls in order
 * in calls.
 */
package seldevan.fusionfashion.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static seldevan.fusionfashion.EditorTestBase.render;
import static seldevan.fusionfashion.EditorTestBase.touch;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The image sticker's rules. A 300 x 300 view shows the image at 150 x 150, from 75 to 225:
 * flip handle at (75, 75), delete at (225, 75), resize at (225, 225).
 */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    private final List<String> calls = new ArrayList<>();
    private StickerView sticker;

    @Before
    public void placeSticker() {
        // At view x 100 the unflipped image shows image x of about 17 out of 100, which is in the
        // green half; after a flip, the blue half shows there.
        Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 50; x++) {
                image.setPixel(x, y, Color.GREEN);
            }
        }
        sticker = new StickerView(RuntimeEnvironment.getApplication());
        sticker.setBitmap(image);
        sticker.layout(0, 0, 300, 300);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                calls.add("delete");
            }

            @Override
            public void onEdit(StickerView stickerView) {
                calls.add("edit");
            }

            @Override
            public void onTop(StickerView stickerView) {
                calls.add("top");
            }
        });
        sticker.setInEdit(true);
    }

    @Test
    public void handlesDeleteFlipAndResizeInEditModeOnly() {
        // A down alone on the delete handle is taken and reports delete, with no up needed.
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, 225, 75));
        assertEquals(List.of("delete"), calls);

        assertEquals(Color.GREEN, render(sticker).getPixel(100, 150));
        touch(sticker, MotionEvent.ACTION_DOWN, 75, 75);
        assertEquals(Color.BLUE, render(sticker).getPixel(100, 150));

        touch(sticker, MotionEvent.ACTION_DOWN, 225, 225);
        // Dragging the resize handle outward enlarges the image, so (250, 150), beyond the old
        // right edge at 225, is now covered; it is green because the earlier flip still holds.
        touch(sticker, MotionEvent.ACTION_MOVE, 262, 262);
        assertEquals(Color.GREEN, render(sticker).getPixel(250, 150));

        sticker.setInEdit(false);
        calls.clear();
        // This point lies inside the enlarged image near its top-right corner; with edit mode off,
        // the touch reports edit and then top instead of deleting.
        touch(sticker, MotionEvent.ACTION_DOWN, 260, 40);
        assertEquals(List.of("edit", "top"), calls);
    }

    @Test
    public void dragMovesTheImageAndATouchOutsideIsNotTaken() {
        // (20, 150) lies left of the image edge at 75, so the view refuses the down; the centre
        // (150, 150) is taken and reports edit and then top.
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, 20, 150));
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, 150, 150));
        assertEquals(List.of("edit", "top"), calls);
        // A 60-pixel move to the left shifts the image from 75..225 to 15..165, so (20, 150) now
        // shows its green left half.
        touch(sticker, MotionEvent.ACTION_MOVE, 90, 150);
        assertEquals(Color.GREEN, render(sticker).getPixel(20, 150));
    }
}
