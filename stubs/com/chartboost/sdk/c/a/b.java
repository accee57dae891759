package com.chartboost.sdk.c.a;

/**
 * Stand-in for Chartboost's load error, of which Ads.java reads one name.
 */
public enum b {
    NO_AD_FOUND
}
