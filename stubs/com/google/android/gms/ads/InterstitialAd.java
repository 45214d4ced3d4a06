/*
 * Stand-in for the ad service's interstitial, which no registry here serves. It shows nothing and
 * does nothing with the unit id: loadAd makes the ad loaded, and show() of a loaded ad unloads it
 * and reports it closed at once, as a user closing it would.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loaded at once here; the real SDK loads in the background, and isLoaded stays false if
     * loading fails.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }
}
