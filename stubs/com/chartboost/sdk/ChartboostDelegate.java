package com.chartboost.sdk;

/**
 * Stand-in for Chartboost's callbacks, under the names Ads.java overrides. Of them the stand-in
 * calls b(location) when an interstitial has arrived and e(location) when a shown one is closed.
 */
public abstract class ChartboostDelegate {
    public void a(String location) {
    }

    public void a(String location, int reward) {
    }

    public void a(String location, com.chartboost.sdk.c.a.b error) {
    }

    public void b(String location) {
    }

    public void b(String location, com.chartboost.sdk.c.a.b error) {
    }

    public boolean c(String location) {
        return true;
    }

    public boolean d(String location) {
        return true;
    }

    public void e(String location) {
    }

    public void f(String location) {
    }

    public void g(String location) {
    }

    public void h(String location) {
    }
}
