package com.chartboost.sdk;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost SDK, under the names Ads.java calls. No ad network is reached: a
 * cache request never brings an ad. Only a test's own call to arrive(location) makes one arrive.
 * A shown ad stays up until the back key closes it.
 */
public class Chartboost {
    static ChartboostDelegate delegate;
    static final Set<String> cached = new HashSet<String>();
    static String showing;
    public static int shown;

    /**
     * Ignores the app id and signature, where the Chartboost SDK starts its session with them.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /** Whether ads may be shown before they are cached. */
    public static void a(boolean autoCache) {
    }

    /** onCreate. */
    public static void a(Activity activity) {
    }

    /** onStart. */
    public static void b(Activity activity) {
    }

    /** onResume. */
    public static void c(Activity activity) {
    }

    /** onPause. */
    public static void d(Activity activity) {
    }

    /** onStop. */
    public static void e(Activity activity) {
    }

    /** onDestroy. */
    public static void f(Activity activity) {
    }

    /** Whether an interstitial for location is cached. */
    public static boolean a(String location) {
        return cached.contains(location);
    }

    /** Asks for an interstitial for location; none comes. */
    public static void b(String location) {
    }

    /** Shows the cached interstitial for location. */
    public static void c(String location) {
        if (cached.remove(location)) {
            showing = location;
            shown++;
        }
    }

    /** The back key: closes a shown interstitial and says whether there was one. */
    public static boolean a() {
        if (showing == null)
            return false;
        String location = showing;
        showing = null;
        delegate.e(location);
        return true;
    }

    /** For tests only: an interstitial for location arrives. */
    public static void arrive(String location) {
        cached.add(location);
        delegate.b(location);
    }
}
