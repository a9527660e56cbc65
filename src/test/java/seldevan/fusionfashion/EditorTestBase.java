package seldevan.fusionfashion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import seldevan.fusionfashion.databinding.ActivityEditorBinding;

/** Starts EditorActivity as the app does and drives it with clicks, touches and the looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class EditorTestBase {
    static final int PHOTO = Color.rgb(200, 100, 50);
    EditorActivity activity;
    ActivityEditorBinding b;

    @Before
    public void startEditor() {
        // Frames run as the clock reaches them, so a view animation does not move the clock.
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(EditorActivity.class).setup().get();
        b = activity.binding;
        // Lets the start-up animations finish.
        idle(300);
    }

    /** Lets ms pass in steps of 5 ms, so what a task posts runs when its time comes. */
    static void idle(long ms) {
        // The time runs in 5 ms steps, so ms is rounded up to a multiple of 5. For example, 7
        // becomes 10.
        for (long step = 0; step < ms; step += 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
    }

    /** A touch event; xy holds x and y of each pointer, action may carry a pointer index. */
    public static MotionEvent event(int action, float... xy) {
        // With an odd length, the last value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // All event times are 0. The source is the touchscreen, with precision 1.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    public static boolean touch(View view, int action, float... xy) {
        // Returns whether the view or one of its children took the event.
        return view.dispatchTouchEvent(event(action, xy));
    }

    /** A tap: down and up at one place. */
    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    public static Bitmap render(View view) {
        // The view must be laid out, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static boolean contains(Bitmap bitmap, int color) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // The match is exact and includes alpha.
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The MediaStore row that the first save writes to. */
    static Uri savedUri() {
        // The tests take the first inserted row to have id 1.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
    }

    /** Runs a save and returns the PNG that it writes to savedUri(). */
    static Bitmap savedPng(ShadowContentResolver resolver, Runnable save) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The stream must be registered before the save. If nothing is written, decoding returns
        // null.
        resolver.registerOutputStream(savedUri(), png);
        save.run();
        byte[] bytes = png.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Reports that the ad held in the activity's field failed to show, as the ad service does. */
    static void failToShow(Object activity, String adField) {
        Object ad = ReflectionHelpers.getField(activity, adField);
        // Reads the ad's private callback field by reflection.
        FullScreenContentCallback callback = ReflectionHelpers.getField(ad, "callback");
        callback.onAdFailedToShowFullScreenContent(new AdError());
    }

    /** Gallery button, then the picker's answer: a photo of one colour. */
    void pickPhoto() throws IOException {
        b.bbGallery.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // A one-colour 60x40 photo, so any pixel, such as (5, 5), reads PHOTO.
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle(300);
    }

    /** The more button, then Text or Sticker once the menu is open. */
    void openMenuAndClick(View item) {
        b.bbOpenMore.performClick();
        idle(300);
        item.performClick();
        idle(600);
    }
}
