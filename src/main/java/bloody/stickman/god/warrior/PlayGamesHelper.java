/*
 * Wraps a shared GameHelper and its Games API client in static calls for the rest of the game.
 * initialize must run first, since the other methods dereference helper or activity, and the
 * sign-in checks lock on activity. Connecting is not automatic: connect starts it, tick re-polls
 * the state about once a second into signInState, and the lifecycle methods forward to the helper.
 * syncAchievements and syncScores push local progress only while connected, and the two show
 * methods sync first and then open the service's own screens.
 */
package bloody.stickman.god.warrior;

import android.app.Activity;
import android.content.Intent;

import bloody.framework.games.GameHelper;

import com.google.android.gms.games.Games;

public class PlayGamesHelper {
   /**
    * Seconds gathered since the last poll; tick puts it back to zero each time it polls.
    */
   public static float pollTimer;
   /**
    * 2 when signed in with a connected client, 1 while the client is connecting, else 0; written
    * by updateSignInState and reset to 0 by initialize.
    */
   public static int signInState;
   /**
    * Index-matched with GameState.controller.killsByType. syncAchievements reads entries 0 to
    * 7.
    */
   public static final String[] counterAchievementIds = new String[]{
      "CgkIr53Qy6gVEAIQAA", "CgkIr53Qy6gVEAIQAQ", "CgkIr53Qy6gVEAIQAg", "CgkIr53Qy6gVEAIQAw", "CgkIr53Qy6gVEAIQBA", "CgkIr53Qy6gVEAIQBQ", "CgkIr53Qy6gVEAIQBg", "CgkIr53Qy6gVEAIQBw"
   };
   /**
    * Entry i is unlocked by syncAchievements once Tuning.reachedThreshold(i, 3) holds.
    */
   public static final String[] rankAchievementIds = new String[]{"CgkIr53Qy6gVEAIQCA", "CgkIr53Qy6gVEAIQCQ", "CgkIr53Qy6gVEAIQCg", "CgkIr53Qy6gVEAIQCw"};
   /**
    * Index-matched with GameState.bestScores entries 0 to 3 in syncScores.
    */
   public static final String[] leaderboardIds = new String[]{"CgkIr53Qy6gVEAIQDw", "CgkIr53Qy6gVEAIQEA", "CgkIr53Qy6gVEAIQEQ", "CgkIr53Qy6gVEAIQEg"};
   /**
    * Built on the first initialize and kept for later calls.
    */
   public static GameHelper helper;
   public static Activity activity;

   public static void connect() {
      helper.onStart(activity);
   }

   /**
    * Syncs even when signed out, because syncAchievements makes its own connection check; returns
    * false without opening anything unless isSignedIn holds. 413 is the request code passed to
    * startActivityForResult.
    */
   public static boolean showAchievements() {
      syncAchievements();
      if (isSignedIn()) {
         activity.startActivityForResult(Games.Achievements.getAchievementsIntent(helper.getApiClient()), 413);
         return true;
      } else {
         return false;
      }
   }

   public static boolean showLeaderboards() {
      syncScores();
      if (isSignedIn()) {
         activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(helper.getApiClient()), 134);
         return true;
      } else {
         return false;
      }
   }

   public static void tick(float deltaTime) {
      pollTimer += deltaTime;
      // re-check the sign-in state about once per second
      if (pollTimer > 1.0F) {
         // Setting zero rather than subtracting drops the overshoot: with 0.3 s frames the poll
         // fires at 1.2 s and the next count starts from 0, not 0.2.
         pollTimer = 0.0F;
         updateSignInState();
      }
   }

   public static void onActivityResult(int requestCode, int responseCode, Intent intent) {
      helper.onActivityResult(requestCode, responseCode, intent);
   }

   /**
    * Only the first call builds the helper, while activity and the listener are replaced on every
    * call. Connect-on-start is turned off, so nothing signs in until connect runs. The listener
    * only logs.
    */
   public static void initialize(Activity activity) {
      PlayGamesHelper.activity = activity;
      signInState = 0;
      if (helper == null) {
         helper = new GameHelper(activity, 1);
         helper.enableDebugLog(false);
         helper.setConnectOnStart(false);
      }

      helper.setup(new GameHelper.GameHelperListener() {
         @Override
         public void onSignInFailed() {
            GameState.log("onSignInFailed()");
         }

         @Override
         public void onSignInSucceeded() {
            GameState.log("onSignInSucceeded()");
         }
      });
   }

   public static void unlockAchievement(String id) {
      Games.Achievements.unlock(helper.getApiClient(), id);
   }

   public static void submitScore(String id, int score) {
      Games.Leaderboards.submitScore(helper.getApiClient(), id, score);
   }

   public static void disconnect() {
      helper.disconnect();
   }

   public static void incrementAchievement(String id, int amount) {
      // Zero counts skip the call, so syncAchievements sends nothing for kill types with no new
      // kills.
      if (amount > 0) {
         Games.Achievements.increment(helper.getApiClient(), id, amount);
      }
   }

   public static void onResume() {
      helper.onResume();
   }

   public static void onPause() {
      helper.onPause();
   }

   /**
    * Only asks the helper; isSignedIn also requires the API client itself to be connected.
    */
   public static boolean isConnected() {
      synchronized (activity) {
         return helper.isSignedIn();
      }
   }

   public static boolean isSignedIn() {
      synchronized (activity) {
         return helper.isSignedIn() && helper.getApiClient().isConnected();
      }
   }

   public static boolean isResolving() {
      synchronized (activity) {
         return helper.getApiClient().isConnecting();
      }
   }

   /**
    * True only when neither signed in nor connecting; the nested lock on activity is reentrant.
    */
   public static boolean isSignedOut() {
      synchronized (activity) {
         return !isSignedIn() && !isResolving();
      }
   }

   public static void updateSignInState() {
      // Checked in order, so a signed-in, connected client gives 2 before isResolving is
      // consulted.
      signInState = isSignedIn() ? 2 : (isResolving() ? 1 : 0);
   }

   /**
    * Kill counts go up as increments and are zeroed right after each send, so a kill is sent once;
    * while disconnected they keep adding up for the next sync.
    */
   public static void syncAchievements() {
      if (isConnected()) {
         int i;
         for (i = 0; i < 8; i++) {
            incrementAchievement(counterAchievementIds[i], GameState.controller.killsByType[i]);
            GameState.controller.killsByType[i] = 0;
         }

         for (i = 0; i < 4; i++) {
            if (Tuning.reachedThreshold(i, 3)) {
               unlockAchievement(rankAchievementIds[i]);
            }
         }

         // These three unlocks are sent again on every connected sync for as long as their
         // GameState check holds.
         if (GameState.matchesRequired()) {
            unlockAchievement("CgkIr53Qy6gVEAIQDA");
         }

         if (GameState.allUnitsUnlocked()) {
            unlockAchievement("CgkIr53Qy6gVEAIQDQ");
         }

         if (GameState.allUnitsOwned()) {
            unlockAchievement("CgkIr53Qy6gVEAIQDg");
         }
      }
   }

   public static void syncScores() {
      if (isConnected()) {
         for (int i = 0; i < 4; i++) {
            submitScore(leaderboardIds[i], GameState.bestScores[i]);
         }

         // Total kills go to a fifth board that is not in leaderboardIds.
         submitScore("CgkIr53Qy6gVEAIQEw", GameState.totalKills);
      }
   }
}
