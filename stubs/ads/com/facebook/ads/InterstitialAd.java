// Stand-in for the ad SDK's interstitial: the ad service is not rebuilt here, so no ad ever loads.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    private final String placementId;

    /**
     * The context is ignored here; only the placement id is kept.
     */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Empty body: no request is sent and no listener is ever called.
     */
    public void loadAd() {
    }
}
