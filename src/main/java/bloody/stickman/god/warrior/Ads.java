/*
 * Static helper managing two interstitial sources, with the flags admobLoaded and chartboostLoaded
 * set and cleared by their listeners. showInterstitial allows one ad per 60 seconds of
 * secondsSinceAd and alternates sources: after a Chartboost ad, AdMob is tried first next time,
 * and after an AdMob ad shown from that preference, Chartboost is tried first again. Failed or
 * finished AdMob loads request a new ad at once. Calls that touch ads are posted to the UI thread,
 * and the lifecycle methods forward activity events to Chartboost.
 */
package bloody.stickman.god.warrior;

import android.app.Activity;

import bloody.engine.GameActivity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Ads {
	public static Activity activity;
	public static GameActivity game;

	public static InterstitialAd admobInterstitial;
	/**
	 * Set true in the listener's a callback and cleared by onAdFailedToLoad and b, both of which
	 * also request a new ad.
	 */
	public static boolean admobLoaded;
    public static boolean chartboostLoaded;
    public static boolean chartboostCached;
	public static boolean preferChartboost;
	/**
	 * a(String) sets chartboostCached and b(String) sets chartboostLoaded. b with a value reading
	 * NO_AD_FOUND, e and f each request the Default location again. c and d always return true.
	 */
	private static ChartboostDelegate chartboostListener = new ChartboostDelegate() {

		@Override
		public void a(String arg0) {
			chartboostCached = true;
		}

		@Override
		public void a(String arg0, int arg1) {
			doNothing();
		}

		@Override
		public void a(String arg0, com.chartboost.sdk.c.a.b arg1) {
			if (String.valueOf(arg1).equals("NO_AD_FOUND"))
				doNothing();
		}

		@Override
		public void b(String arg0) {
			chartboostLoaded = true;
		}

		@Override
		public void b(String arg0, com.chartboost.sdk.c.a.b arg1) {
			if (String.valueOf(arg1).equals("NO_AD_FOUND"))
				cacheChartboostDefault();
		}

		@Override
		public boolean c(String arg0) {
			return true;
		}

		@Override
		public boolean d(String arg0) {
			return true;
		}

		@Override
		public void e(String arg0) {
			cacheChartboostDefault();
		}

		@Override
		public void f(String arg0) {
			cacheChartboostDefault();
		}

		@Override
		public void g(String arg0) {
			
		}

		@Override
		public void h(String arg0) {
		}

	};

	public static float secondsSinceAd;

	/**
	 * Must run before any other method here, since they all use activity or admobInterstitial.
	 */
	public static void init(Activity activity, GameActivity game) {
		Ads.activity = activity;
		Ads.game = game;

		// ADMOB
		MobileAds.initialize(Ads.activity, "YOUR_ADMOB_APP_ID");
		admobInterstitial = new InterstitialAd(Ads.activity);
		admobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		admobLoaded = false;
		setAdmobListener();
		loadAdmobInterstitial();

        // CHARTBOOST
		Chartboost.startWithAppId(Ads.activity, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
		Chartboost.setDelegate(chartboostListener);
		Chartboost.a(true);
		Chartboost.a(activity);
		chartboostLoaded = false;
		chartboostCached = false;
		preferChartboost = false;
		// Starting at 60 lets the very first call to showInterstitial show an ad.
		secondsSinceAd = 60;
	}

	public static boolean showInterstitial() {
		// At 59.9 seconds this returns false without logging anything.
		if (secondsSinceAd < 60)
			return false;

		// Locking on the activity keeps the preference and the loaded flags consistent when calls
		// overlap.
		synchronized (activity) {
			Analytics.logEvent("ADCALL", "interstitial", "adCall", 1);

			if (preferChartboost) {
				// Example: with preferChartboost true and both loaded, AdMob shows and the
				// preference resets, so the next call shows Chartboost.
				if (admobLoaded) {
					preferChartboost = false;
					showAdmobAd();
					Analytics.logEvent("ADMOB_SHOW", "interstitial", "show", 1);
					secondsSinceAd = 0;
					return true;
				} else if (chartboostLoaded) {
					showChartboostAd();
					Analytics.logEvent("CB_SHOW", "interstitial", "show", 1);
					secondsSinceAd = 0;
					return true;
				}
			} else {
				if (chartboostLoaded) {
					preferChartboost = true;
					showChartboostAd();
					Analytics.logEvent("CB_SHOW", "interstitial", "show", 1);
					secondsSinceAd = 0;
					return true;
				} else if (admobLoaded) {
					showAdmobAd();
					Analytics.logEvent("ADMOB_SHOW", "interstitial", "show", 1);
					secondsSinceAd = 0;
					return true;
				}
			}

			// Reached only when neither source is loaded.
			Analytics.logEvent("ALL_FAILED", "interstitial", "failed", 1);
			return false;
		}
	}

	public static void showAdmobAd() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				admobInterstitial.show();
			}
		});
	}

	public static void showChartboostAd() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// chartboostLoaded is cleared only inside this block, after the UI thread runs it,
				// so it can still read true briefly after showInterstitial returns.
				if (Chartboost.a("Default")) {
					Chartboost.c("Default");
					chartboostLoaded = false;
				}
			}
		});
	}

	public static void onPause() {
		Chartboost.d(activity);
	}

	public static void onDestroy() {
		// Nulling this makes later AdMob listener callbacks return early.
		admobInterstitial = null;
		Chartboost.f(activity);
	}

	public static void onStart() {
		Chartboost.b(activity);
		// The Default location is requested again on every start.
		cacheChartboostDefault();
		doNothing();
	}

	public static void onStop() {
		Chartboost.e(activity);
	}

	public static void onResume() {
		Chartboost.c(activity);
	}

	public static boolean hasInterstitial() {
		return Chartboost.a();
	}

	private static void loadAdmobInterstitial() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				admobInterstitial.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	private static void setAdmobListener() {
		admobInterstitial.setAdListener(new AdListener() {
			@Override
			public void a() {
				// Guards against callbacks that arrive after onDestroy.
				if (admobInterstitial == null)
					return;
				admobLoaded = true;
			}

			@Override
			public void onAdFailedToLoad(int i) {
				if (admobInterstitial == null)
					return;

				admobLoaded = false;
				// A new load is requested immediately, with no delay or retry limit.
				loadAdmobInterstitial();
			}

			@Override
			public void b() {
				if (admobInterstitial == null)
					return;
				admobLoaded = false;
				loadAdmobInterstitial();
			}
		});
	}

	private static void doNothing() {
	}

	private static void cacheChartboostDefault() {
		Ads.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Chartboost.b("Default");
			}

		});
	}
}
