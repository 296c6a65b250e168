/*
 * Builds the full detail screen through super.onCreate, then creates an interstitial for the
 * placement id in HomeFragment.adsConfig and starts loading it; adsConfig must already be set.
 */
package com.norvebex.nicemovie.K_Base;

import android.os.Bundle;

import com.facebook.ads.InterstitialAd;
import com.norvebex.nicemovie.K_Fragment.HomeFragment;

/**
 * The detail screen that also loads the interstitial ad named by the settings.
 */
public class MovieDetailAdActivity extends MovieDetailActivity {

    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this, HomeFragment.adsConfig.getFbintersial());
        interstitialAd.loadAd();
    }
}
