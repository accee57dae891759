/*
 * Thin wrapper over FirebaseAnalytics. initAnalytics must run before logScreen or logEvent, since
 * both use the static analytics field. logEvent sends category as the event name, with action,
 * label and value as parameters. startSession and endSession do nothing.
 */
package bloody.stickman.god.warrior;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {

	public static FirebaseAnalytics analytics;
	public static void startSession() {
	}

	public static void endSession() {
	}

	public static void initAnalytics(Activity activity) {
		analytics = FirebaseAnalytics.getInstance(activity);
	}

	public static void logScreen(String message) {
		Bundle params = new Bundle();
		params.putString("screen_name", message);
		analytics.logEvent("screen_view", params);
	}

	public static void logEvent(String category, String action, String label, long value) {
		Bundle params = new Bundle();
		params.putString("action", action);
		params.putString("label", label);
		params.putLong("value", value);
		analytics.logEvent(category, params);
	}


}
