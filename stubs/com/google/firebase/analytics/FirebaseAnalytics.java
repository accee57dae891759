/*
 * logEvent only appends the name and key-sorted parameters to events, unlike Firebase Analytics,
 * which uploads the event.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics: nothing is sent anywhere; every event is kept in events, its
 * name with its parameters.
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final List<String> events = new ArrayList<String>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        StringBuilder event = new StringBuilder(name);
        if (params != null)
            for (String key : new java.util.TreeSet<String>(params.keySet()))
                event.append(' ').append(key).append('=').append(params.get(key));
        events.add(event.toString());
    }
}
