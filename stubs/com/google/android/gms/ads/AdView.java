// Ad service stand-in for the Google Mobile Ads SDK, which no reachable registry serves:
// a plain placeholder that lets the app run, with no network and no ids checked.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A plain grey bar where the banner would be. */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }

    /**
     * This does nothing; the SDK fetches a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
