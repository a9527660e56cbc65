/*
 * Binds R.layout.start_rv_img, a LinearLayout with a single ImageView, to a final field; inflate
 * creates the tree and bind resolves the image by id, throwing if it is not found.
 */
package seldevan.fusionfashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seldevan.fusionfashion.R;

public final class StartRvImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idRvImg;

  /**
   * Private, so the only way to obtain an instance is through bind, after the image lookup has
   * succeeded.
   */
  private StartRvImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView idRvImg) {
    this.rootView = rootView;
    this.idRvImg = idRvImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartRvImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartRvImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params but the view is not attached here, so bind gets
    // this layout's root.
    View root = inflater.inflate(R.layout.start_rv_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartRvImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.id_rv_img;
      ImageView idRvImg = ViewBindings.findChildViewById(rootView, id);
      if (idRvImg == null) {
        break missingId;
      }

      return new StartRvImgBinding((LinearLayout) rootView, idRvImg);
    }
    // Reached only when id_rv_img is absent; the message then gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
