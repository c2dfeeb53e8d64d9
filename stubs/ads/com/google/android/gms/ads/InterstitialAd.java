// Stand-in for the ad service's full-screen ad (the real ad SDK is not served here): loaded by loadAd; show() on a
// loaded one uses it up and, as no ad exists here, closes it at once through the AdListener. No network.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    /** The request of the ad that is loaded, or null while none is. */
    public AdRequest request;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }

    /**
     * True once loadAd is called; the real ad is loaded only after its asynchronous fetch
     * succeeds.
     */
    public boolean isLoaded() {
        return request != null;
    }

    public void show() {
        if (request != null) {
            request = null;
            if (adListener != null)
                adListener.onAdClosed();
        }
    }
}
