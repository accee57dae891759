package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for an AdMob interstitial. loadAd never brings an ad; only a test's own call to
 * arrive() makes one load. show() shows a loaded ad, which has nothing to show here and closes at
 * once.
 */
public class InterstitialAd {
    AdListener listener;
    boolean loaded;
    public int requests;
    public int shown;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored here; AdMob's InterstitialAd keeps it and throws if it is set a second
     * time.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        requests++;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            shown++;
            listener.b();
        }
    }

    /** For tests only: the requested ad loads. */
    public void arrive() {
        loaded = true;
        listener.a();
    }
}
