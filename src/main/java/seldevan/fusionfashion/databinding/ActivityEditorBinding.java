/*
 * Gives typed, final references to the editor layout's views, so callers use fields instead of
 * repeated id lookups. Either inflate method builds R.layout.activity_editor and passes its root
 * to bind. bind finds all twenty-six child views by id and hands them, with the root, to the
 * private constructor. A binding is tied to the one view tree it was built from, so a fresh tree
 * needs a fresh inflate or bind call. If any view is absent, bind throws rather than leaving a
 * field null.
 */
package seldevan.fusionfashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.xiaopo.flying.sticker.StickerView;

import seldevan.fusionfashion.R;

/**
 * getRoot returns the layout's top-level RelativeLayout. Every public field below is a view found
 * inside that root, so the root is the view that gets attached or shown.
 */
public final class ActivityEditorBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout because bind casts the root to that type; callers
   * reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Banner view from the Google Mobile Ads library, found under id adView; the binding only holds
   * it and loads nothing into it.
   */
  @NonNull
  public final AdView adView;

  /**
   * bbFrame through bbText are nine ImageViews under bb_ ids, all inside the same root; the
   * binding attaches no listeners to any of them.
   */
  @NonNull
  public final ImageView bbFrame;

  @NonNull
  public final ImageView bbGallery;

  @NonNull
  public final ImageView bbImageAdjustment;

  @NonNull
  public final ImageView bbImageFlip;

  @NonNull
  public final ImageView bbOpenMore;

  @NonNull
  public final ImageView bbSave;

  @NonNull
  public final ImageView bbShare;

  @NonNull
  public final ImageView bbSticker;

  @NonNull
  public final ImageView bbText;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * The binding gives the brightness, contrast and saturation seek bars no range or progress, so
   * they start with whatever the layout declares.
   */
  @NonNull
  public final AppCompatSeekBar brightnessBar;

  @NonNull
  public final TextView brightnessTxt;

  @NonNull
  public final AppCompatSeekBar contrastBar;

  @NonNull
  public final TextView contrastTxt;

  /**
   * frame is an ImageView and frameLayout a RelativeLayout; despite the similar names they are
   * different views with different ids.
   */
  @NonNull
  public final ImageView frame;

  @NonNull
  public final RelativeLayout frameLayout;

  /**
   * frameRv, startRecyclerView and stickerRv are RecyclerViews with no adapter set by the binding;
   * until one is set they show no items.
   */
  @NonNull
  public final RecyclerView frameRv;

  @NonNull
  public final RelativeLayout imageAdjustment;

  @NonNull
  public final ImageView imgFromGallery;

  @NonNull
  public final TextView resetBtn;

  @NonNull
  public final AppCompatSeekBar saturationBar;

  @NonNull
  public final TextView saturationTxt;

  @NonNull
  public final RecyclerView startRecyclerView;

  @NonNull
  public final RecyclerView stickerRv;

  /**
   * StickerView from the sticker library; like every field it is final, so it stays bound to the
   * instance found in this tree.
   */
  @NonNull
  public final StickerView stickerView;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor itself just stores the references.
   */
  private ActivityEditorBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull ImageView bbFrame, @NonNull ImageView bbGallery,
      @NonNull ImageView bbImageAdjustment, @NonNull ImageView bbImageFlip,
      @NonNull ImageView bbOpenMore, @NonNull ImageView bbSave, @NonNull ImageView bbShare,
      @NonNull ImageView bbSticker, @NonNull ImageView bbText, @NonNull LinearLayout bottomBar,
      @NonNull AppCompatSeekBar brightnessBar, @NonNull TextView brightnessTxt,
      @NonNull AppCompatSeekBar contrastBar, @NonNull TextView contrastTxt, @NonNull ImageView frame,
      @NonNull RelativeLayout frameLayout, @NonNull RecyclerView frameRv,
      @NonNull RelativeLayout imageAdjustment, @NonNull ImageView imgFromGallery,
      @NonNull TextView resetBtn, @NonNull AppCompatSeekBar saturationBar,
      @NonNull TextView saturationTxt, @NonNull RecyclerView startRecyclerView,
      @NonNull RecyclerView stickerRv, @NonNull StickerView stickerView) {
    this.rootView = rootView;
    this.adView = adView;
    this.bbFrame = bbFrame;
    this.bbGallery = bbGallery;
    this.bbImageAdjustment = bbImageAdjustment;
    this.bbImageFlip = bbImageFlip;
    this.bbOpenMore = bbOpenMore;
    this.bbSave = bbSave;
    this.bbShare = bbShare;
    this.bbSticker = bbSticker;
    this.bbText = bbText;
    this.bottomBar = bottomBar;
    this.brightnessBar = brightnessBar;
    this.brightnessTxt = brightnessTxt;
    this.contrastBar = contrastBar;
    this.contrastTxt = contrastTxt;
    this.frame = frame;
    this.frameLayout = frameLayout;
    this.frameRv = frameRv;
    this.imageAdjustment = imageAdjustment;
    this.imgFromGallery = imgFromGallery;
    this.resetBtn = resetBtn;
    this.saturationBar = saturationBar;
    this.saturationTxt = saturationTxt;
    this.startRecyclerView = startRecyclerView;
    this.stickerRv = stickerRv;
    this.stickerView = stickerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build layout params from and the root's
   * layout_ attributes are dropped; the view is left unattached.
   */
  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root still gets layout params of the
    // parent's type and the returned view is the layout root itself. With attachToRoot true the
    // inflater would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_editor, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Can also be called on its own for a view tree that already exists. rootView must be a
   * RelativeLayout that contains every required id, or the method throws.
   */
  @NonNull
  public static ActivityEditorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss, so only that id is reported:
      // if both bb_save and frame are absent, the message names bb_save.
      id = R.id.adView;
      // findChildViewById searches the views under rootView and yields null when none has the id.
      // A view found with an unexpected class fails with ClassCastException at this assignment and
      // never reaches the break.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bb_frame;
      ImageView bbFrame = ViewBindings.findChildViewById(rootView, id);
      if (bbFrame == null) {
        break missingId;
      }

      id = R.id.bb_gallery;
      ImageView bbGallery = ViewBindings.findChildViewById(rootView, id);
      if (bbGallery == null) {
        break missingId;
      }

      id = R.id.bb_image_adjustment;
      ImageView bbImageAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (bbImageAdjustment == null) {
        break missingId;
      }

      id = R.id.bb_image_flip;
      ImageView bbImageFlip = ViewBindings.findChildViewById(rootView, id);
      if (bbImageFlip == null) {
        break missingId;
      }

      id = R.id.bb_open_more;
      ImageView bbOpenMore = ViewBindings.findChildViewById(rootView, id);
      if (bbOpenMore == null) {
        break missingId;
      }

      id = R.id.bb_save;
      ImageView bbSave = ViewBindings.findChildViewById(rootView, id);
      if (bbSave == null) {
        break missingId;
      }

      id = R.id.bb_share;
      ImageView bbShare = ViewBindings.findChildViewById(rootView, id);
      if (bbShare == null) {
        break missingId;
      }

      id = R.id.bb_sticker;
      ImageView bbSticker = ViewBindings.findChildViewById(rootView, id);
      if (bbSticker == null) {
        break missingId;
      }

      id = R.id.bb_text;
      ImageView bbText = ViewBindings.findChildViewById(rootView, id);
      if (bbText == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.brightness_bar;
      AppCompatSeekBar brightnessBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessBar == null) {
        break missingId;
      }

      id = R.id.brightness_txt;
      TextView brightnessTxt = ViewBindings.findChildViewById(rootView, id);
      if (brightnessTxt == null) {
        break missingId;
      }

      id = R.id.contrast_bar;
      AppCompatSeekBar contrastBar = ViewBindings.findChildViewById(rootView, id);
      if (contrastBar == null) {
        break missingId;
      }

      id = R.id.contrast_txt;
      TextView contrastTxt = ViewBindings.findChildViewById(rootView, id);
      if (contrastTxt == null) {
        break missingId;
      }

      id = R.id.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      RelativeLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frame_rv;
      RecyclerView frameRv = ViewBindings.findChildViewById(rootView, id);
      if (frameRv == null) {
        break missingId;
      }

      id = R.id.image_adjustment;
      RelativeLayout imageAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (imageAdjustment == null) {
        break missingId;
      }

      id = R.id.img_from_gallery;
      ImageView imgFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgFromGallery == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      TextView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.saturation_bar;
      AppCompatSeekBar saturationBar = ViewBindings.findChildViewById(rootView, id);
      if (saturationBar == null) {
        break missingId;
      }

      id = R.id.saturation_txt;
      TextView saturationTxt = ViewBindings.findChildViewById(rootView, id);
      if (saturationTxt == null) {
        break missingId;
      }

      id = R.id.start_recyclerView;
      RecyclerView startRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (startRecyclerView == null) {
        break missingId;
      }

      id = R.id.sticker_rv;
      RecyclerView stickerRv = ViewBindings.findChildViewById(rootView, id);
      if (stickerRv == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; the cast throws ClassCastException if
      // the inflated root is not a RelativeLayout.
      return new ActivityEditorBinding((RelativeLayout) rootView, adView, bbFrame, bbGallery,
          bbImageAdjustment, bbImageFlip, bbOpenMore, bbSave, bbShare, bbSticker, bbText,
          bottomBar, brightnessBar, brightnessTxt, contrastBar, contrastTxt, frame, frameLayout,
          frameRv, imageAdjustment, imgFromGallery, resetBtn, saturationBar, saturationTxt,
          startRecyclerView, stickerRv, stickerView);
    }
    // Turns the numeric id into its full resource name, for example
    // seldevan.fusionfashion:id/bb_save, so the message reads Missing required view with ID:
    // seldevan.fusionfashion:id/bb_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
