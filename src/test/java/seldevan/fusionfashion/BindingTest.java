/*
 * Under Robolectric, inflates activity_main, removes the instruction_text view and checks that
 * ActivityMainBinding.bind fails with a NullPointerException whose message ends with that view's
 * id.
 */
package seldevan.fusionfashion;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import seldevan.fusionfashion.databinding.ActivityMainBinding;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    @Test
    public void bindNamesTheFirstMissingView() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.activity_main, null);
        View instructions = root.findViewById(R.id.instruction_text);
        // With the view gone, bind cannot find that id anywhere under the root.
        root.removeView(instructions);
        NullPointerException error = assertThrows(NullPointerException.class, () -> ActivityMainBinding.bind(root));
        assertTrue(error.getMessage().endsWith("id/instruction_text"));
    }
}
