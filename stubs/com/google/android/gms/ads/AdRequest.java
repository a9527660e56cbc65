// Ad service stand-in for the Google Mobile Ads SDK, which no reachable registry serves:
// a plain placeholder that lets the app run, with no network and no ids checked.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
