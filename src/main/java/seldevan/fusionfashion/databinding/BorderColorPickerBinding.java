/*
 * Binds R.layout.border_color_picker, a ConstraintLayout with a title, a color preview, an HSL
 * color picker and a select button, to final fields. inflate builds the tree and hands the root to
 * bind. bind resolves each view by id and constructs the binding only when all four are found;
 * otherwise it throws NullPointerException naming the first missing id.
 */
package seldevan.fusionfashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.madrapps.pikolo.HSLColorPicker;

import seldevan.fusionfashion.R;

public final class BorderColorPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorCircle;

  /**
   * The binding wires no listener between colorPicker and colorCircle or colorSelectBtn; it only
   * stores them.
   */
  @NonNull
  public final HSLColorPicker colorPicker;

  @NonNull
  public final ImageView colorSelectBtn;

  @NonNull
  public final TextView title;

  private BorderColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorCircle, @NonNull HSLColorPicker colorPicker,
      @NonNull ImageView colorSelectBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.colorCircle = colorCircle;
    this.colorPicker = colorPicker;
    this.colorSelectBtn = colorSelectBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorderColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BorderColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params of the parent's type
    // while keeping it detached until the addView below.
    View root = inflater.inflate(R.layout.border_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorderColorPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.color_circle;
      ImageView colorCircle = ViewBindings.findChildViewById(rootView, id);
      if (colorCircle == null) {
        break missingId;
      }

      // The ids mix naming styles, color_circle beside colorPicker, and each must match the layout
      // exactly or the lookup returns null.
      id = R.id.colorPicker;
      HSLColorPicker colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.color_select_btn;
      ImageView colorSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all four views exist; the root must be a ConstraintLayout for the cast.
      return new BorderColorPickerBinding((ConstraintLayout) rootView, colorCircle, colorPicker,
          colorSelectBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
