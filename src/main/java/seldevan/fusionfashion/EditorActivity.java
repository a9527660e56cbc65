/*
 * Full-screen photo framing editor. The user picks a gallery photo and moves, pinches and rotates
 * it under a chosen frame bitmap. Sliders recolour it from a kept original, and bitmap and text
 * stickers can be added on top. Saving captures the sticker layer into the device media store, and
 * the resulting Uri is what sharing later sends. A bottom bar and a "more" toggle switch between
 * the frame, adjustment and sticker panels; fade delays of 100–250 ms and a few boolean flags keep
 * those panels and frame swaps from overlapping.
 */
package seldevan.fusionfashion;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.madrapps.pikolo.ColorPicker;
import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import seldevan.fusionfashion.adapter.FrameAdapter;
import seldevan.fusionfashion.adapter.StickerAdapter;
import seldevan.fusionfashion.databinding.ActivityEditorBinding;
import seldevan.fusionfashion.sticker.StickerView;

/**
 * Acts as its own touch listener for the photo view and as the click callback for both frame
 * adapters and the sticker adapter, so all three lists route taps back into this activity.
 */
public class EditorActivity extends AppCompatActivity implements View.OnTouchListener, FrameAdapter.OnClickListener, StickerAdapter.OnClickListener {

    ActivityEditorBinding binding;
    /**
     * Frame bitmaps indexed by adapter position; filled first by setFrameRV and then replaced by
     * setStartRecyclerView, which loads the same asset names, so either adapter's position maps to
     * the same frame.
     */
    Bitmap[] frames;
    /**
     * Sticker bitmaps indexed by sticker adapter position; a slot stays null if its asset failed
     * to load.
     */
    Bitmap[] stickers;
    /**
     * True during the 250 ms fade-out in changeFrame; frame taps in that window are ignored so two
     * swaps do not interleave.
     */
    boolean ChangingFrame;
    /**
     * True while the start grid is fading out after the first frame pick; every frame tap is
     * ignored until it is hidden.
     */
    boolean frameTouchedStart;

    //Variable used in Image Rotate and Move Functions
    private static final int None = 0;
    /**
     * Gesture modes for onTouch: DRAG follows one finger, ZOOM scales and rotates with two; None
     * makes move events leave the matrix as it is.
     */
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Current transform applied to the photo view after every touch event.
     */
    private Matrix matrix = new Matrix();
    /**
     * Snapshot of matrix taken when a gesture starts; each move rebuilds from it so offsets are
     * measured from the gesture start and do not pile up per event.
     */
    private Matrix savedMatrix = new Matrix();
    /**
     * First-finger position at ACTION_DOWN, the origin for drag offsets.
     */
    private PointF start = new PointF();
    /**
     * Pinch centre between the two fingers, used as the scale pivot.
     */
    private PointF mid = new PointF();
    private int mode = None;

    /**
     * Finger spacing when the second finger went down; the scale is newDist divided by this.
     */
    private float oldDist = 1f;
    /**
     * Angle of the two-finger line at pinch start; rotation applied is the current angle minus
     * this.
     */
    private float startRotation = 0f;
    private float newRot = 0f;
    /**
     * Holds both fingers' coordinates from ACTION_POINTER_DOWN; onTouch only checks it for null to
     * decide whether rotation applies.
     */
    private float[] lastEvent = null;


    /**
     * Set only by saveImage; null means nothing has been saved yet in this activity.
     */
    private Uri SavedImgUri;
    /**
     * Request code that links askPerms' request to onRequestPermissionsResult.
     */
    int PermissionRequestCode = 1002;
    /**
     * Mutable copy of the picked photo; every colour adjustment starts from it, so effects never
     * stack on an already adjusted bitmap.
     */
    Bitmap ImageFromUser;

    /**
     * True only once both extra buttons (text and sticker) have been revealed; their click
     * handlers act only while it is true.
     */
    boolean MoreButtonOpened;
    /**
     * Loaded interstitial, or null when none is ready or one has just been shown; the save button
     * checks it to decide between showing the ad and saving at once.
     */
    private InterstitialAd mSaveInterstitialAd;
    /**
     * The bitmap sticker currently in edit mode; setCurrentEdit keeps at most one in that state.
     */
    private StickerView mCurrentView;
    /**
     * Bitmap sticker views in the order they were added, with onTop moving a view to the end.
     */
    private ArrayList<View> mViews;
    private BitmapStickerIcon deleteIcon;
    private BitmapStickerIcon zoomIcon;
    private BitmapStickerIcon flipIcon;

    private int borderProgress;
    private int borderColor = Color.BLACK;
    /**
     * Colour adjustment state: brightness is an offset added to each RGB channel (0 means none);
     * contrast and saturation are multipliers (1 means none).
     */
    float brightness = 0.0f;
    float contrast = 1.0f;
    float saturation = 1.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Order matters: setFrameRV and then setStartRecyclerView each assign frames, and
        // setSticker creates mViews before any sticker can be added.
        RequestTopBanner();
        setFrameRV();
        setBottomBarButtons();
        setImageEditor();
        setSticker();
        setIconTextSticker();
        setStartRecyclerView();
        setShowMoreButton();
        ClearStickerControls();
        RequestIntSaveAD();

    }

    /**
     * Tapping the photo clears the sticker selection so handles leave the image.
     */
    private void ClearStickerControls() {
        binding.imgFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearEdit();
            }
        });
    }

    /**
     * Loads one interstitial; when it is shown and dismissed, the deferred save runs and a new ad
     * is requested, so saving waits for the ad to close.
     */
    private void RequestIntSaveAD() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(EditorActivity.this, getString(R.string.interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mSaveInterstitialAd = interstitialAd;
                mSaveInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The save was held back while the ad was on screen; it runs here, after
                        // the ad closes.
                        SaveFrame();
                        RequestIntSaveAD();
                    }

                    // A failed show drops the ad and saves at once, as if no ad were held.
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        mSaveInterstitialAd = null;
                        SaveFrame();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared as soon as the ad shows so a second save tap cannot try to show
                        // the same ad again.
                        mSaveInterstitialAd = null;
                    }
                });
            }
        });
    }

    /**
     * Toggles the two extra buttons. Opening reveals text at 100 ms and sticker at 200 ms, and the
     * flag turns true only after the second reveal.
     */
    private void setShowMoreButton() {
        binding.bbOpenMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HideAllExtras();

                binding.bbOpenMore.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                // Both hidden means open. A tap during the 200 ms reveal finds one button visible
                // and the flag still false, so neither branch acts.
                if (binding.bbText.getVisibility() == View.INVISIBLE && binding.bbSticker.getVisibility() == View.INVISIBLE) {
                    MoreButtonOpened = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.bbText.setVisibility(View.VISIBLE);
                            binding.bbText.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                        }
                    }, 100);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.bbSticker.setVisibility(View.VISIBLE);
                            binding.bbSticker.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                            MoreButtonOpened = true;
                        }
                    }, 200);
                } else {
                    // Hiding only happens once the flag shows the reveal finished.
                    if (MoreButtonOpened) {
                        HideAllMoreButton();
                        MoreButtonOpened = false;
                    }
                }
            }
        });
    }

    /**
     * Builds the horizontal sticker list from assets named 0.png up to count-1.png in the
     * configured folder; e.g. a count of 3 loads 0.png, 1.png and 2.png.
     */
    private void setSticker() {
        mViews = new ArrayList<>();
        binding.stickerRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The count comes from a string resource, so a non-numeric value throws
        // NumberFormatException here.
        int count = Integer.parseInt(getString(R.string.sticker_count));
        stickers = new Bitmap[count];
        String stickerAssetPath = getString(R.string.sticker_folder);
        for (int i = 0; i < count; i++) {
            try {
                // A failed asset read is logged and leaves a null slot; the loop goes on with the
                // next index.
                stickers[i] = getBitmapFromAsset(stickerAssetPath + "/" + i + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        StickerAdapter stickerAdapter = new StickerAdapter(this, stickers);
        binding.stickerRv.setAdapter(stickerAdapter);
        stickerAdapter.setClick(EditorActivity.this);
    }

    // Sticker View
    private void addStickerView(Bitmap img) {
        // Each bitmap sticker gets its own full-size view over the photo, added to frameLayout and
        // tracked in mViews, then becomes the one in edit mode.
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(img);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting drops the view both from the tracking list and from the layout.
                mViews.remove(stickerView);
                binding.frameLayout.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of mViews, e.g. [A, B, C] with A on top becomes [B,
                // C, A]; a sticker already last is left alone. Only the list is reordered here,
                // not the layout.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                mViews.add(mViews.remove(position));
            }
        });
        // MATCH_PARENT lets the sticker view cover the whole editing area so it can be dragged
        // anywhere over the photo.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.frameLayout.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        stickerView.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
        setCurrentEdit(stickerView);
    }

    // To Set Current Edit Sticker
    private void setCurrentEdit(StickerView stickerView) {
        // Takes the previous sticker out of edit mode first so only one shows its controls.
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Clears selection on both sticker layers: the bitmap sticker leaves edit mode, and on the
     * text layer a blank text sticker is added and then the current sticker removed. Saving and
     * touching the photo both call this.
     */
    private void clearEdit() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        TextSticker textSticker = new TextSticker(this);
        textSticker.setText("");
        textSticker.setTextColor(Color.BLACK);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.resizeText();
        binding.stickerView.addSticker(textSticker);
        binding.stickerView.removeCurrentSticker();
    }

    /**
     * First-run chooser: a two-column grid of frames shown at launch, sharing onClickFrame with
     * the bottom-bar frame list.
     */
    private void setStartRecyclerView() {
        binding.startRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.startRecyclerView.setVisibility(View.VISIBLE);
        int count = Integer.parseInt(getString(R.string.frames_count));
        frames = new Bitmap[count];
        String frameAssetPath = getString(R.string.frames_folder);
        for (int i = 0; i < count; i++) {
            try {
                frames[i] = getBitmapFromAsset(frameAssetPath + "/" + i + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Same FrameAdapter as the bottom list but with the grid item layout and a left slide-in
        // animation.
        FrameAdapter frameAdapter = new FrameAdapter(this, frames, R.layout.start_rv_img, android.R.anim.slide_in_left);
        binding.startRecyclerView.setAdapter(frameAdapter);
        frameAdapter.setClick(EditorActivity.this);
    }

    /**
     * Puts all three sliders back at 100, the neutral position (brightness offset 0, contrast and
     * saturation 1.0). The float fields are not changed here.
     */
    private void ResetImageEditorSlider() {
        binding.brightnessBar.setProgress(100);
        binding.saturationBar.setProgress(100);
        binding.contrastBar.setProgress(100);
    }

    private void setImageEditor() {
        // One-element arrays let the anonymous listeners below write the latest slider position;
        // each stays at 100 until its slider moves.
        final int[] brightnessInt = {100};
        final int[] saturationInt = {100};
        final int[] contrastInt = {100};

        binding.resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the neutral values and redraws from the kept original, then moves the
                // sliders back.
                brightness = 0.0f;
                saturation = 1.0f;
                contrast = 1.0f;
                if (ImageFromUser != null) {
                    Bitmap modifiedBitmap = enhanceImage(ImageFromUser, contrast, brightness, saturation);
                    binding.imgFromGallery.setImageBitmap(modifiedBitmap);
                }
                ResetImageEditorSlider();
            }
        });


        binding.brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only records the position while dragging; the image is rebuilt once, when the
                // finger lifts.
                brightnessInt[0] = i;
                Log.d("TAG", "onProgressChanged: " + i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (ImageFromUser != null) {
                    // Maps slider position to a channel offset around 100: 150 gives (50 × 255) /
                    // 100 = 127.5, 100 gives 0, and 0 gives −255.
                    brightness = ((brightnessInt[0] - 100) * 255.0f) / 100.0f;
                    Bitmap modifiedBitmap = enhanceImage(ImageFromUser, contrast, brightness, saturation);
                    binding.imgFromGallery.setImageBitmap(modifiedBitmap);
                }
            }
        });

        binding.saturationBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                saturationInt[0] = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (ImageFromUser != null) {
                    // Slider position over 100 gives the multiplier: 150 gives 1.5 (more
                    // saturated), 0 gives 0 (greyscale).
                    saturation = (saturationInt[0] / 100.0f);
                    Bitmap modifiedBitmap = enhanceImage(ImageFromUser, contrast, brightness, saturation);
                    binding.imgFromGallery.setImageBitmap(modifiedBitmap);
                }
            }
        });

        binding.contrastBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                contrastInt[0] = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (ImageFromUser != null) {
                    // Same mapping as saturation: 50 gives 0.5 and halves each colour channel
                    // before the brightness offset.
                    contrast = (contrastInt[0] / 100.0f);
                    Bitmap modifiedBitmap = enhanceImage(ImageFromUser, contrast, brightness, saturation);
                    binding.imgFromGallery.setImageBitmap(modifiedBitmap);
                }
            }
        });

    }

    /**
     * Returns a new bitmap of the same size and config, leaving the input untouched. Contrast
     * scales each RGB channel, brightness then adds a fixed offset, and alpha passes through
     * unchanged.
     */
    public static Bitmap enhanceImage(Bitmap originalBitmap, float contrast, float brightness, float saturation) {

        // Create a bitmap that has the modified colors
        Bitmap modifiedBitmap = Bitmap.createBitmap(
                originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        // Create a Canvas with the modified bitmap
        Canvas canvas = new Canvas(modifiedBitmap);
        Paint paint = new Paint();

        // Create a color matrix to adjust contrast, brightness, and saturation
        ColorMatrix colorMatrix = new ColorMatrix();
        // Each colour row is contrast × channel + brightness. With contrast 1.5 and brightness
        // 127.5, a channel of 100 becomes 277.5 and is clamped to 255, since ColorMatrix results
        // are clamped to 0–255.
        colorMatrix.set(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0
        });
        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(saturation);
        // postConcat applies the saturation matrix after the contrast and brightness step, so
        // desaturation works on the already scaled colours.
        colorMatrix.postConcat(saturationMatrix);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Draw the original image using the modified Paint
        canvas.drawBitmap(originalBitmap, new Matrix(), paint);

        return modifiedBitmap;
    }


    /**
     * Dialog for a text sticker: the picker colour is previewed on the input text and the swatch,
     * and the add button turns the text into a sticker.
     */
    public void ShowAddTextDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(EditorActivity.this, R.style.PauseDialog);
        final View dialogView = getLayoutInflater().inflate(R.layout.add_text, null);

        Button tvAddText = dialogView.findViewById(R.id.tvAddText);
        EditText etText = dialogView.findViewById(R.id.etText);
        //***********************// Color Picker //***********************
        ColorPicker colorPicker = dialogView.findViewById(R.id.text_colorPicker);
        ImageView colorToShow = dialogView.findViewById(R.id.text_color_circle);
        // Starts grey and is updated by the picker; a one-element array so the listener and click
        // handler share it.
        final int[] colorSelected = {Color.GRAY};
        etText.setHintTextColor(colorSelected[0]);
        etText.setTextColor(colorSelected[0]);
        colorPicker.setColorSelectionListener(new SimpleColorSelectionListener() {
            @Override
            public void onColorSelected(int color) {
                colorSelected[0] = color;
                etText.setHintTextColor(colorSelected[0]);
                etText.setTextColor(colorSelected[0]);
                // MULTIPLY tints the swatch background with the chosen colour.
                colorToShow.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            }
        });
        //***********************// Color Picker //***********************

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        //***********************// Button to add text as sticker //***********************
        tvAddText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = etText.getText().toString();
                // Empty input is ignored and the dialog stays open; loadStickerText dismisses it
                // only when text was given.
                if (!text.isEmpty()) {
                    loadStickerText(text, dialog, colorSelected[0]);
                }
            }
        });

        dialog.show();
    }

    /**
     * Sets the handles shown around a selected text sticker: delete at top right, resize at bottom
     * right, and horizontal flip at top left.
     */
    private void setIconTextSticker() {
        deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(EditorActivity.this,
                R.drawable.delete), BitmapStickerIcon.RIGHT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(EditorActivity.this,
                R.drawable.icon_resize), BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(EditorActivity.this,
                R.drawable.icon_flip), BitmapStickerIcon.LEFT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        binding.stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
    }

    /**
     * Builds a centred text sticker in the chosen colour, sizes it to its text, adds it to the
     * text layer and closes the dialog.
     */
    private void loadStickerText(String s, Dialog dialog, int color) {
        TextSticker textSticker = new TextSticker(this);
        textSticker.setText(s);
        textSticker.setTextColor(color);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.resizeText();
        binding.stickerView.addSticker(textSticker);
        dialog.dismiss();
    }

    /**
     * Requests an ad for the banner view in the layout.
     */
    private void RequestTopBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }

    /**
     * Closes any open panel and the extra buttons before launching the picker so the photo view is
     * clear when the result comes back.
     */
    private void OpenGallery() {
        HideAllExtras();
        if (MoreButtonOpened) {
            HideAllMoreButton();
            MoreButtonOpened = false;
        }
        binding.bbGallery.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
        pickImageFromGallery();
    }

    /**
     * Wires the bottom bar. The frame and adjustment buttons toggle their panel, and sticker and
     * text act only while the extra buttons are open.
     */
    private void setBottomBarButtons() {
        binding.bbGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenGallery();
            }
        });

        binding.bbFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.bbFrame.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));

                // GONE means the panel is closed, so this tap opens it; otherwise the tap closes
                // it.
                if (binding.frameRv.getVisibility() == View.GONE) {
                    HideAllExtras();
                    if (MoreButtonOpened) {
                        HideAllMoreButton();
                        MoreButtonOpened = false;
                    }
                    // Waits 250 ms so HideAllExtras' own 250 ms runnable, posted first, sets every
                    // panel GONE before this one sets the frame list visible.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.frameRv.setVisibility(View.VISIBLE);
                            binding.frameRv.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_in));
                            // Clears the fade-in once it has run so a later fade-out starts from a
                            // clean state.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.frameRv.clearAnimation();
                                }
                            }, 250);
                        }
                    }, 250);
                } else {
                    HideAllExtras();
                }
            }
        });

        binding.bbSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an ad ready the save is deferred to the ad's dismiss callback; otherwise it
                // saves at once.
                if (mSaveInterstitialAd != null) {
                    mSaveInterstitialAd.show(EditorActivity.this);
                } else {
                    SaveFrame();
                }
            }
        });

        binding.bbShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.bbShare.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                if (MoreButtonOpened) {
                    HideAllMoreButton();
                    MoreButtonOpened = false;
                }
                shareImage();
            }
        });

        binding.bbImageAdjustment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.bbImageAdjustment.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                if (binding.imageAdjustment.getVisibility() == View.GONE) {
                    HideAllExtras();
                    if (MoreButtonOpened) {
                        HideAllMoreButton();
                        MoreButtonOpened = false;
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.imageAdjustment.setVisibility(View.VISIBLE);
                            binding.imageAdjustment.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_in));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.imageAdjustment.clearAnimation();
                                }
                            }, 250);
                        }
                    }, 250);
                } else {
                    HideAllExtras();
                }
            }
        });

        binding.bbImageFlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.bbImageFlip.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
                if (MoreButtonOpened) {
                    HideAllMoreButton();
                    MoreButtonOpened = false;
                }
                // Flips only once a photo is loaded, toggling the view's horizontal scale between
                // 1 and −1; the bitmap itself is not changed.
                if (ImageFromUser != null) {
                    if (binding.imgFromGallery.getScaleX() == 1.0f) {
                        binding.imgFromGallery.setScaleX(-1.0f);
                    } else {
                        binding.imgFromGallery.setScaleX(1.0f);
                    }
                }
            }
        });

        binding.bbSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while the extra buttons are open; it hides them and then toggles the
                // sticker list like the frame and adjustment buttons.
                if (MoreButtonOpened) {
                    HideAllMoreButton();
                    if (binding.stickerRv.getVisibility() == View.GONE) {
                        HideAllExtras();
                        if (MoreButtonOpened) {
                            HideAllMoreButton();
                            MoreButtonOpened = false;
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.stickerRv.setVisibility(View.VISIBLE);
                                binding.stickerRv.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_in));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.stickerRv.clearAnimation();
                                    }
                                }, 250);
                            }
                        }, 250);
                    } else {
                        HideAllExtras();
                    }
                }

            }
        });
        binding.bbText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also acts only while the extra buttons are open; it hides them and opens the
                // text dialog.
                if (MoreButtonOpened) {
                    HideAllMoreButton();
                    ShowAddTextDialog();

                }

            }
        });

    }

    /**
     * Capture and save sequence: restore full frame opacity, clear sticker selection, lock the
     * text layer, grab it as a bitmap, then write it out.
     */
    private void SaveFrame() {
        binding.bbSave.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.bounce));
        if (MoreButtonOpened) {
            HideAllMoreButton();
            MoreButtonOpened = false;
        }
        try {
            binding.frame.setAlpha(1f);
            clearEdit();
            // Locked during the capture, and unlocked on both the success and failure paths.
            binding.stickerView.setLocked(true);
            Bitmap bitmap = getBitmapFromLayout(binding.stickerView);
            saveImage(bitmap, getString(R.string.app_name));
            binding.stickerView.setLocked(false);
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException from capture or write ends here, with the lock released and a
            // failure toast.
            binding.stickerView.setLocked(false);
            Toast.makeText(EditorActivity.this, "Image Not Saved!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the two extra buttons and stops their bounce; the flag is left to callers.
     */
    private void HideAllMoreButton() {
        binding.bbText.setVisibility(View.INVISIBLE);
        binding.bbSticker.setVisibility(View.INVISIBLE);
        binding.bbText.clearAnimation();
        binding.bbSticker.clearAnimation();
    }


    /**
     * Renders the view through its drawing cache and builds a bitmap from it before the cache is
     * switched off again.
     */
    private Bitmap getBitmapFromLayout(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }


    /**
     * On Android 10 and later, inserts a PNG entry under DCIM/<app name> and compresses into its
     * stream. Earlier versions need storage permission and hand the bitmap straight to
     * insertImage, so no stream is opened there.
     */
    private void saveImage(Bitmap bitmap, String filename) throws IOException {
        OutputStream fos;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // The same display name is used on every save.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/" + getString(R.string.app_name));
            // The returned Uri is kept for sharing; shareImage refuses to share until one is
            // set.
            SavedImgUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = resolver.openOutputStream(SavedImgUri);
        } else {
            // Without permission, askPerms starts the request and returns false, so nothing is
            // saved now; onRequestPermissionsResult repeats the capture and save after a grant.
            if (askPerms()) {
                String imagesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString();
                File file = new File(imagesDir);
                try {
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // insertImage writes the bitmap itself; any failure, including a null result
                    // reaching Uri.parse, is rethrown as IOException for SaveFrame to report.
                    SavedImgUri = Uri.parse(MediaStore.Images.Media.insertImage(
                            getContentResolver(),
                            bitmap,
                            getString(R.string.app_name),
                            "Test"
                    ));
                } catch (Exception e) {
                    throw new IOException(e);
                }

                MediaScannerConnection.scanFile(this,
                        new String[]{file.getPath()},
                        new String[]{"image/jpeg"}, null);
                Toast.makeText(EditorActivity.this, "Image Saved!", Toast.LENGTH_SHORT).show();
            }
            // On this path the image is already stored or was not saved, so the compress step
            // below is skipped.
            fos = null;
        }
        if (fos != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            Toast.makeText(EditorActivity.this, "Image Saved!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns whether both storage permissions are already granted. On Android 6 and later a
     * missing one also starts a request whose answer arrives later in onRequestPermissionsResult.
     */
    private boolean askPerms() {
        String[] perms = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        boolean allPermsGranted = true;
        for (String perm : perms) {
            int res = ContextCompat.checkSelfPermission(this, perm);
            if (res != PackageManager.PERMISSION_GRANTED) allPermsGranted = false;
        }
        // Below Android 6 permissions cannot be requested at runtime, so a missing one just yields
        // false.
        if (!allPermsGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(perms, PermissionRequestCode);
        }
        return allPermsGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Saving runs once, and only when every entry in grantResults was granted.
        if (requestCode == PermissionRequestCode) {
            // An empty result array, as when the request is cancelled, counts as not granted.
            boolean allGranted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(EditorActivity.this, "Please Grant Permissions", Toast.LENGTH_SHORT).show();
                    allGranted = false;
                }
            }
            if (allGranted) {
                try {
                    // Captures the sticker layer as it is when the grant arrives and runs the save
                    // again.
                    Bitmap bitmap = getBitmapFromLayout(binding.stickerView);
                    saveImage(bitmap, getString(R.string.app_name));
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(EditorActivity.this, "Image Not Saved!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shares the last saved image as a PNG stream with promotional text through the system
     * chooser; with no saved Uri it asks the user to save first.
     */
    private void shareImage() {
        if (SavedImgUri != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, SavedImgUri);
            String shareBody = "Use this app called " + getString(R.string.app_name) + " to Frame your photo " + "\nDownload Link:\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Share"));
        } else {
            Toast.makeText(EditorActivity.this, "Save Image Before Sharing!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a fade-out on each visible panel, then after 250 ms clears the animations and sets
     * all three GONE, whether or not each was visible.
     */
    private void HideAllExtras() {
        if (binding.frameRv.getVisibility() == View.VISIBLE) {
            binding.frameRv.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_out));
        }
        if (binding.imageAdjustment.getVisibility() == View.VISIBLE) {
            binding.imageAdjustment.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_out));
        }
        if (binding.stickerRv.getVisibility() == View.VISIBLE) {
            binding.stickerRv.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_out));
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.frameRv.clearAnimation();
                binding.imageAdjustment.clearAnimation();
                binding.stickerRv.clearAnimation();
                binding.frameRv.setVisibility(View.GONE);
                binding.imageAdjustment.setVisibility(View.GONE);
                binding.stickerRv.setVisibility(View.GONE);

            }
        }, 250);
    }

    //this function starts gallery and receives data from gallery activity
    ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        // Registered in a field initializer so it exists before the activity starts, as the result
        // API requires.
        @Override
        public void onActivityResult(ActivityResult result) {
            // A cancelled pick returns another result code and leaves the current photo as it is.
            if (result.getResultCode() == Activity.RESULT_OK) {
                // There are no request codes
                Intent data = result.getData();
                SetUserImageToIV(data.getData());
            }
        }
    });

    /**
     * Opens the system picker; the chosen image comes back through galleryLauncher into
     * SetUserImageToIV.
     */
    private void pickImageFromGallery() {
        // The pick is launched on the external media collection, where the user's photos are.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryLauncher.launch(intent);
    }

    /**
     * Shows the picked image, keeps a mutable copy as the base for colour adjustments, and only
     * now enables move and rotate touches on the photo.
     */
    private void SetUserImageToIV(Uri uri) {
        ResetImageEditorSlider();
        // setImageURI decodes the image so it can be read back as a bitmap below.
        binding.imgFromGallery.setImageURI(uri);
        // The cast expects the decoded drawable to be a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) binding.imgFromGallery.getDrawable()).getBitmap();
        ImageFromUser = bitmap.copy(bitmap.getConfig(), true);
        binding.imgFromGallery.setOnTouchListener(this);
    }

    /**
     * Horizontal frame strip for the bottom bar, loading assets 0.png to count-1.png from the
     * frames folder like the start grid.
     */
    private void setFrameRV() {
        binding.frameRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        int count = Integer.parseInt(getString(R.string.frames_count));
        frames = new Bitmap[count];
        String frameAssetPath = getString(R.string.frames_folder);
        for (int i = 0; i < count; i++) {
            try {
                frames[i] = getBitmapFromAsset(frameAssetPath + "/" + i + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FrameAdapter frameAdapter = new FrameAdapter(this, frames, R.layout.rv_img, R.anim.slide_in_right);
        binding.frameRv.setAdapter(frameAdapter);
        frameAdapter.setClick(EditorActivity.this);
    }

    /**
     * Decodes one asset image; a missing file throws IOException, which callers log while leaving
     * a null slot.
     */
    private Bitmap getBitmapFromAsset(String path) throws IOException {
        InputStream inputStream = getAssets().open(path);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
        return bitmap;
    }

    @Override
    public void onClickFrame(int position) {
        // Taps during the start grid's fade-out are ignored; during a frame swap the grid can
        // still begin hiding, but the frame is left unchanged.
        if (!frameTouchedStart) {
            if (!ChangingFrame) {
                changeFrame(frames[position]);
            }
            // The first pick from the start grid also fades it out and removes it after 250 ms.
            if (binding.startRecyclerView.getVisibility() == View.VISIBLE) {
                frameTouchedStart = true;
                binding.startRecyclerView.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_out));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.startRecyclerView.clearAnimation();
                        binding.startRecyclerView.setVisibility(View.GONE);
                        frameTouchedStart = false;
                    }
                }, 250);
            }
        }
    }

    /**
     * Fades the current frame out over 250 ms, swaps in the new bitmap, and fades it back in;
     * ChangingFrame blocks other swaps for that time.
     */
    private void changeFrame(Bitmap img) {
        ChangingFrame = true;
        binding.frame.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_out));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.frame.clearAnimation();
                binding.frame.setImageBitmap(img);
                binding.frame.startAnimation(AnimationUtils.loadAnimation(EditorActivity.this, R.anim.fade_in));
                ChangingFrame = false;
            }
        }, 250);
    }

    //Code for Move and Rotate Image
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking off the pointer index bits lets ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // whichever finger they belong to.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // One finger down starts a drag from the current transform; the frame is dimmed to
                // 0.8 so the photo shows through while it is placed.
                savedMatrix.set(matrix);
                HideAllMoreButton();
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                binding.frame.setAlpha(0.8f);
                clearEdit();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a pinch only when the fingers are more than 10 px apart;
                // closer than that, mode stays as it was.
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                // Rotation is armed on every second finger, even when the spacing test above kept
                // ZOOM off.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                startRotation = rotation(event);
                binding.frame.setAlpha(0.8f);
                clearEdit();
                HideAllMoreButton();
                break;
            // Lifting any finger ends the gesture, so the finger still down does nothing until a
            // new touch begins; frame opacity returns to full.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = None;
                lastEvent = null;
                binding.frame.setAlpha(1f);
                binding.stickerView.setLocked(false);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Each move rebuilds from the gesture-start matrix with the total offset, e.g.
                    // start (100, 100) and finger at (130, 90) translates by (30, −10).
                    matrix.set(savedMatrix);
                    float dx = event.getX() - start.x; // create the transformation in the matrix  of points
                    float dy = event.getY() - start.y; // x: x compared to left border of ImageView
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    // Scale is total spacing over starting spacing: fingers moving from 50 px to
                    // 100 px apart give 2× around the pinch centre.
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                    // Rotation is applied only when exactly two fingers are down.
                    if (lastEvent != null && event.getPointerCount() == 2) {
                        newRot = rotation(event);
                        // Rotation is the total angle change since the pinch began, e.g. from 30°
                        // to 75° rotates by 45°.
                        float r = newRot - startRotation;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float tx = values[2];
                        float ty = values[5];
                        float sx = values[0];
                        // The pivot is the matrix translation plus half the view size scaled by
                        // the x scale, which the matrix values give for the image centre when
                        // unrotated.
                        float xc = (binding.imgFromGallery.getWidth() / 2) * sx;
                        float yc = (binding.imgFromGallery.getHeight() / 2) * sx;
                        matrix.postRotate(r, tx + xc, ty + yc);
                    }
                }
                break;
        }

        // The updated matrix is pushed to the photo view for every event, including those that
        // left it unchanged.
        binding.imgFromGallery.setImageMatrix(matrix);
        return true;
    }

    // Angle in degrees of the line between the first two fingers
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // atan2 takes the finger-to-finger vector; e.g. fingers at (30, 40) and (0, 0) give a
        // vector of (30, 40) and about 53.13°.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Average of the first two fingers' positions, e.g. (0, 0) and (30, 40) give (15, 20).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {
        // Euclidean distance, e.g. (0, 0) and (30, 40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Adds the tapped sticker as a new editable view over the photo.
     */
    @Override
    public void onClickSticker(int position) {
        addStickerView(stickers[position]);
    }
}
