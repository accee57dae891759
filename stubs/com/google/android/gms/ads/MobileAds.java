package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob SDK's start-up: there is no ad network here.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
