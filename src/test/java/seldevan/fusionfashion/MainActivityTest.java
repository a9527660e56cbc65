/*
 * Checks the start screen in Robolectric by clicking its views, idling the main looper and reading
 * which activities it started. The first test follows the blinking instruction text and then the
 * image button, whose animation must end before EditorActivity is started, exactly once. The other
 * two tests check that the blink stops after destroy and that an interstitial that fails to show
 * is dropped while the editor still opens.
 */
package seldevan.fusionfashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static seldevan.fusionfashion.EditorTestBase.failToShow;
import static seldevan.fusionfashion.EditorTestBase.idle;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Job 1: the start screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void instructionsBlinkAndTheImageButtonLeadsThroughTheAdToTheEditor() {
        ShadowChoreographer.setPaused(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Fusion Fashion", ((TextView) activity.findViewById(R.id.app_name)).getText());
        View instructions = activity.findViewById(R.id.instruction_text);
        assertEquals(View.VISIBLE, instructions.getVisibility());
        // The asserts pin the blink timing: visible at start, hidden once 1005 ms have been idled,
        // shown again 200 ms later, 1205 ms in all.
        idle(1005);
        assertEquals(View.INVISIBLE, instructions.getVisibility());
        idle(200);
        assertEquals(View.VISIBLE, instructions.getVisibility());

        View button = activity.findViewById(R.id.get_image_button);
        button.performClick();
        // The click starts an animation on the button itself rather than opening the editor at
        // once.
        assertNotNull(button.getAnimation());
        idle(250);
        // Nothing has started after 250 ms but the editor has after 350 ms, so the start falls
        // between the two; the final null shows it is started only once.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(100);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void blinkingEndsOnceTheScreenIsDestroyed() {
        ShadowChoreographer.setPaused(true);
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        idle(1205);
        // Robolectric reports zero when no task is queued, so after destroy and a full blink cycle
        // nothing is left to repost the blink.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void anAdThatFailsToShowIsDroppedAndTheEditorOpens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The short idle lets work posted to the main looper run, such as the InterstitialAd
        // stub's posted load, so the ad field is set before the failure is forced.
        idle(5);
        failToShow(activity, "mInterstitialAd");
        // After the failure the field is cleared and the editor is still started, so a failed ad
        // does not block the user or stay around for reuse.
        assertNull(ReflectionHelpers.getField(activity, "mInterstitialAd"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
    }
}
