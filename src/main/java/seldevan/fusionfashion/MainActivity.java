package seldevan.fusionfashion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import seldevan.fusionfashion.databinding.ActivityMainBinding;

/**
 * Entry screen: tapping the image button leads to EditorActivity, showing a loaded interstitial
 * first when one is ready.
 */
public class MainActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    ActivityMainBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.getImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.getImageButton.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.bounce));
                // The 300 ms delay lets the bounce animation play before the ad or the next screen
                // covers it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GoToNextScreen();
                    }
                }, 300);
            }
        });




        // Both ads are requested up front so the interstitial has time to load before the first
        // tap.
        RequestBottomBanner();

        RequestIntAD();

        // keep the instruction text blinking
        BlinkIntroText();

    }

    /**
     * Toggles the instruction text: visible for 1000 ms, hidden for 200 ms, each step
     * scheduling the next. The chain ends once this activity is destroyed.
     */
    private void BlinkIntroText() {
        if (isDestroyed()) {
            return;
        }
        if (binding.instructionText.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    binding.instructionText.setVisibility(View.INVISIBLE);
                    BlinkIntroText();
                }
            }, 1000);

        } else {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    binding.instructionText.setVisibility(View.VISIBLE);
                    BlinkIntroText();
                }
            }, 200);
        }
    }


    /**
     * Loads one interstitial; until onAdLoaded runs, mInterstitialAd stays null and taps go
     * straight to the editor.
     */
    private void RequestIntAD() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until an ad is loaded
                        mInterstitialAd = interstitialAd;
                        // Dismissing the ad calls GoToNextScreen again; since the reference was
                        // cleared on show, that second call opens the editor instead of the ad.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // after closing Ad this code will execute
                               GoToNextScreen();
                            }

                            // A failed show drops the ad and opens the editor, as if no ad were held.
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show
                                mInterstitialAd = null;
                                GoToNextScreen();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                            }
                        });
                    }

                });
    }

    private void RequestBottomBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }

    /**
     * Shows the interstitial if one is held, otherwise opens the editor; with an ad, navigation
     * happens later in the dismiss or failed-show callback.
     */
    private void GoToNextScreen() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        } else {
            startActivity(new Intent(MainActivity.this, EditorActivity.class));
        }
    }
}
