package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad callbacks, under the names Ads.java overrides: a() when an ad has
 * loaded, b() when a shown ad is closed.
 */
public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
