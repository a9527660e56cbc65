/*
 * Drives the app as a user would and saves each screen as a PNG under target/screens. start clicks
 * the image button, idles so the delayed start can happen, then builds EditorActivity from that
 * same intent so the editor gets whatever extras the start screen put in it.
 */
package seldevan.fusionfashion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app in Robolectric, its host, as a device would: the start screen, a tap on its image
 * button, then the editor it opens. Screens go to target/screens. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws IOException {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        render(main, "main.png");
        main.findViewById(R.id.get_image_button).performClick();
        // MainActivityTest finds the editor intent between 250 and 350 ms after the click, and
        // this idle falls inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(EditorActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        render(editor, "editor.png");
    }

    private static void render(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The size comes from the last layout of the decor view, so the shot includes the window
        // decoration; createBitmap throws if the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
        // below throws.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + new File(dir, name).getAbsolutePath());
    }
}
