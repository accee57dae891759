/*
 * Sets both static Transition flags to false before the title menu starts.
 */
package bloody.stickman.god.warrior;

/**
 * Readies the title menu before it takes touches: its icon row starts at rest, with no swap
 * left running from an earlier title screen.
 */
public class MenuSetup {
	public static void prepare() {
		Transition.falling = false;
		Transition.rising = false;
	}
}
