/*
 * Binds the text-entry layout R.layout.add_text, a LinearLayout root with an EditText, a color
 * preview image, an HSL color picker and a button. inflate creates the tree, and bind fetches the
 * four views by id, throwing with the missing id's resource name if any lookup fails.
 */
package seldevan.fusionfashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.madrapps.pikolo.HSLColorPicker;

import seldevan.fusionfashion.R;

public final class AddTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView textColorCircle;

  /**
   * HSLColorPicker from the pikolo library; the binding registers no color listener, so nothing
   * here links it to textColorCircle.
   */
  @NonNull
  public final HSLColorPicker textColorPicker;

  /**
   * Despite the tv prefix this field is a Button, and the lookup under tvAddText expects that
   * class.
   */
  @NonNull
  public final Button tvAddText;

  private AddTextBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull ImageView textColorCircle, @NonNull HSLColorPicker textColorPicker,
      @NonNull Button tvAddText) {
    this.rootView = rootView;
    this.etText = etText;
    this.textColorCircle = textColorCircle;
    this.textColorPicker = textColorPicker;
    this.tvAddText = tvAddText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so bind receives the LinearLayout root rather than the parent; when
    // requested, the view is added to the parent by hand.
    View root = inflater.inflate(R.layout.add_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The order etText, text_color_circle, text_colorPicker, tvAddText decides which id appears
      // in the exception when more than one is missing.
      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.text_color_circle;
      ImageView textColorCircle = ViewBindings.findChildViewById(rootView, id);
      if (textColorCircle == null) {
        break missingId;
      }

      id = R.id.text_colorPicker;
      HSLColorPicker textColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (textColorPicker == null) {
        break missingId;
      }

      id = R.id.tvAddText;
      Button tvAddText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw.
      return new AddTextBinding((LinearLayout) rootView, etText, textColorCircle, textColorPicker,
          tvAddText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
