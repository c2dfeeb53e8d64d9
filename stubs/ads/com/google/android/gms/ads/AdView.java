// Stand-in for the ad service's banner (the real ad SDK is not served here): a plain, empty View that sits in a
// layout and keeps the request it was asked to load. No network, no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    /** The request last handed to loadAd, or null while none was. */
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores it only; the real banner fetches an ad.
     */
    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }
}
