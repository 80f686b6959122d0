// Stand-in for the Facebook Audience Network SDK (not served here): a native banner that loads at
// once, with no network and no ad content.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {
    private NativeAdListener listener;

    /**
     * Both arguments are ignored; the SDK requests an ad for the placement.
     */
    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }

    @Override
    public boolean isAdInvalidated() {
        return false;
    }
}
