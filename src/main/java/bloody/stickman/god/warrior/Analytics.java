package bloody.stickman.god.warrior;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {

	public static FirebaseAnalytics analytics;
	public static void startSession() {
	}

	public static void endSession() {
	}

	/**
	 * Stores the FirebaseAnalytics instance for this activity. Main.onCreate calls this once.
	 */
	public static void initAnalytics(Activity activity) {
		analytics = FirebaseAnalytics.getInstance(activity);
	}

	public static void logScreen(String message) {
	}

	public static void logEvent(String category, String action, String label, long value) {
	}


}
