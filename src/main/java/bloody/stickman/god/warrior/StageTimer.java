/*
 * Runs a short full-screen transition as a static state machine, so only one can be in progress.
 * reset sets state 1, which plays one animation for 0.2 s and then idles in state 0. start sets
 * state 2, which plays another animation for 0.2 s and may show an interstitial with a still frame
 * held 1.5 s in state 3. State 4 then replaces the active screen. update advances timer and state,
 * and render draws the current state's frame shifted by tx.
 */
package bloody.stickman.god.warrior;

import bloody.engine.GameActivity;
import bloody.framework.Screen;

public class StageTimer {

	private static boolean withAd;
	public static int variant = 3;
	public static int state;
	public static float timer;
	public static int slot;

	public static void reset() {
		state = 1;
		timer = 0f;
	}

	public static void render(GameActivity game, float tx) {
		switch (state) {
		case 0:
			break;
		case 1:
			game.batcher.drawRect(tx + 360f, 240f, 720f, 480f, Assets.digitAnim.getFrame(timer, 1));
			break;
		case 2:
			game.batcher.drawRect(tx + 360f, 240f, 720f, 480f, Assets.digitAnimShort.getFrame(timer, 1));
			break;
		case 3:
		case 4:
			game.batcher.drawRect(tx + 360f, 240f, 720f, 480f, Assets.digitRow[9]);
			break;
		default:
			break;
		}
	}

	public static void start(boolean withAd, int var) {
		StageTimer.withAd = withAd;
		state = 2;
		timer = 0f;
		variant = var;
	}

	/**
	 * Returns false only in state 0; every other state returns true, even while still waiting out
	 * its time. The timer keeps growing in state 0 as well.
	 */
	public static boolean update(float dt) {
		timer += dt;
		switch (state) {
		case 0:
			return false;
		case 1:
			if (timer >= 0.2f) {
				timer = 0f;
				state = 0;
				return true;
			}
			break;
		case 2:
			if (timer >= 0.2f) {
				timer = 0f;
				// showInterstitial is only called when withAd is set. withAd is then cleared, so
				// each start must pass it again.
				state = (withAd && Ads.showInterstitial()) ? 3 : 4;
				withAd = false;
				return true;
			}
			break;
		case 3:
			if (timer >= 1.5f) {
				timer = 0f;
				state = 4;
				return true;
			}
			break;
		case 4:
			// switch to the screen chosen by variant
			Screen screen;
			// The one-time rating screen goes first, whatever variant is.
			if (GameState.shouldAskRating()) {
				screen = new TutorialScreen(GameState.activity);
			} else {
				switch (variant) {
				case 0:
					screen = new TitleScreen(GameState.activity);
					break;
				case 1:
					screen = new StageSelectScene(GameState.activity, true);
					break;
				case 2:
					screen = new MenuScreen(GameState.activity, true);
					break;
				case 3:
					screen = new GameScreen(GameState.activity, true);
					break;
				default:
					return true;
				}
			}
			GameState.activity.setScreen(screen);
			return true;
		default:
			return true;
		}
		return true;
	}
}
