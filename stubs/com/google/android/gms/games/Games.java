/*
 * Unlock, increment and submitScore only append a line of text to client.sent, unlike Play Games,
 * which sends them to its service.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Play Games' achievements and leaderboards: each call is recorded in the client's
 * sent list, and the screens are plain intents.
 */
public class Games {
    public static class Achievements {
        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }

        public static void unlock(GoogleApiClient client, String id) {
            client.sent.add("unlock " + id);
        }

        public static void increment(GoogleApiClient client, String id, int numSteps) {
            client.sent.add("increment " + id + " " + numSteps);
        }
    }

    public static class Leaderboards {
        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            client.sent.add("submitScore " + leaderboardId + " " + score);
        }
    }
}
