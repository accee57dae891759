/*
 * Runs the title menu. A row of four touch icons toggles between two layouts, and a yes/no dialog
 * can replace that row. Each update first gives way to StageTimer, then advances Transition, which
 * flips alternateLayout when the icon row swaps. Touches are read only once the transition is
 * idle. Some taps act at once; others set pendingResume, pendingAchievements or
 * pendingLeaderboards, which a later update carries out through PlayGamesHelper. The dialog's
 * choices write autoSignIn and tutorialPending into GameState and save them. present draws either
 * the dialog or the row, placed at Transition.value.
 */
package bloody.stickman.god.warrior;

import bloody.framework.GameHost;
import bloody.render.SpriteBatcher;
import bloody.framework.gl.Camera2D;
import bloody.framework.screen.GLScreen;
import bloody.framework.Input.TouchEvent;
import bloody.collision.Collision;
import bloody.collision.Rectangle;
import bloody.collision.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class TitleScreen extends GLScreen {
    SpriteBatcher batch = this.graphics.batcher;
    /**
     * The world is 720 by 480 units. Each touch is converted into these units before any rectangle
     * test.
     */
    Camera2D viewport = new Camera2D(this.glView, 720.0f, 480.0f);
    Vector2 touchPoint = new Vector2();
    /**
     * These hit boxes start at x 120, 248, 376 and 504 and span 96 units, so their centres are
     * 168, 296, 424 and 552. Those are the x positions where present centres the icons. With y 82
     * and height 96, the centre is at y 130.
     */
    Rectangle slotRectA = new Rectangle(120.0f, 82.0f, 96.0f, 96.0f);
    Rectangle slotRectB = new Rectangle(248.0f, 82.0f, 96.0f, 96.0f);
    Rectangle slotRectC = new Rectangle(376.0f, 82.0f, 96.0f, 96.0f);
    Rectangle backRect = new Rectangle(504.0f, 82.0f, 96.0f, 96.0f);
    /**
     * The two dialog hit boxes sit side by side and meet at x 360: yes covers 160 to 360 and no
     * covers 360 to 560.
     */
    Rectangle dialogYesRect = new Rectangle(160.0f, 114.0f, 200.0f, 96.0f);
    Rectangle dialogNoRect = new Rectangle(360.0f, 114.0f, 200.0f, 96.0f);
    /**
     * While showingDialog is true, only the dialog's yes and no boxes respond, and present draws
     * the dialog in place of the icon row.
     */
    boolean showingDialog;
    boolean alternateLayout;
    boolean pendingResume;

    /**
     * Passes the back press to the UI thread through graphics.onBackPressed.
     */
    class BackPressAction implements Runnable {
        BackPressAction() {
        }

        @Override
        public void run() {
            TitleScreen.this.graphics.onBackPressed();
        }
    }

    public TitleScreen(GameHost game) {
        super(game);
        this.showingDialog = false;
        this.alternateLayout = false;
        this.pendingResume = false;
        this.pendingAchievements = false;
        this.pendingLeaderboards = false;
        MenuSetup.prepare();
        initLayout();
        this.graphics.ready = true;
        // firstRun is static and is cleared at the end of this constructor. The automatic onResume
        // call therefore happens only for the first TitleScreen built while the static state
        // lives.
        if (GameState.autoSignIn && GameState.firstRun) {
            PlayGamesHelper.onResume();
        }
        StageTimer.reset();
        // The row's idle height of 130 matches the hit boxes' centre line. present draws the icons
        // at Transition.value, so the drawn row moves with it.
        Transition.setRange(130, -96);
        GameState.firstRun = false;
    }

    private void initLayout() {
    }

    private void reset() {
    }

    @Override
    public void resume() {
        initLayout();
    }

    /**
     * Set by taps and consumed at the start of a later update, once the transition is no longer
     * active.
     */
    boolean pendingAchievements = false;
    boolean pendingLeaderboards = false;

    @Override
    public void update(float deltaTime) {
        game.getInput().getKeyEvents();
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        PlayGamesHelper.tick(deltaTime);
        // While StageTimer reports true, this update stops here: no transition step and no touch
        // handling.
        if (StageTimer.update(deltaTime)) {
            return;
        }
        // The transition reports when the icon row swaps between the two menus
        if (Transition.update(deltaTime)) {
            this.alternateLayout = !this.alternateLayout;
        }
        // Touches that arrive while the row is moving are still fetched, so they are dropped, not
        // queued.
        if (!Transition.isActive()) {
            if (this.pendingResume) {
                this.pendingResume = false;
                // Returning here skips this frame's touches, and any pending achievements or
                // leaderboards request waits for the next update.
                PlayGamesHelper.onResume();
                return;
            }
            if (this.pendingAchievements) {
                this.pendingAchievements = false;
                PlayGamesHelper.showAchievements();
            }
            if (this.pendingLeaderboards) {
                this.pendingLeaderboards = false;
                PlayGamesHelper.showLeaderboards();
            }
            int len = touchEvents.size();
            for (int i = 0; i < len; i++) {
                TouchEvent event = touchEvents.get(i);
                this.touchPoint.set(event.x, event.y);
                this.viewport.touchToWorld(this.touchPoint);
                // Only a touch release acts. Down and drag events are ignored.
                if (event.type == TouchEvent.TOUCH_UP) {
                    if (!this.showingDialog) {
                        // In the alternate layout, slot A starts the transition back. In the main
                        // layout it either opens the dialog once, while tutorialPending is still
                        // set, or starts StageTimer with variant 1.
                        if (Collision.containsPoint(this.slotRectA, this.touchPoint)) {
                            if (this.alternateLayout) {
                                Assets.playSound(Assets.whipFastSound);
                                Transition.startFalling();
                                return;
                            }
                            Assets.playSound(Assets.keyPressSound);
                            if (GameState.tutorialPending) {
                                // The flag is cleared here but not saved. The dialog's yes or no
                                // choice is what saves it.
                                GameState.tutorialPending = false;
                                this.showingDialog = true;
                                return;
                            } else {
                                StageTimer.start(false, 1);
                                return;
                            }
                        } else if (Collision.containsPoint(this.slotRectB, this.touchPoint)) {
                            if (this.alternateLayout) {
                                Assets.playSound(Assets.keyPressSound);
                                if (PlayGamesHelper.isSignedIn()) {
                                    this.pendingAchievements = true;
                                    return;
                                } else {
                                    this.showingDialog = true;
                                    return;
                                }
                            }
                            // The sound toggle is not saved at this point; it reaches the file
                            // only through a later save.
                            GameState.soundEnabled = !GameState.soundEnabled;
                            reset();
                            Assets.playSound(Assets.keyPressSound);
                        } else if (Collision.containsPoint(this.slotRectC, this.touchPoint)) {
                            if (this.alternateLayout) {
                                Assets.playSound(Assets.keyPressSound);
                                if (PlayGamesHelper.isSignedIn()) {
                                    this.pendingLeaderboards = true;
                                    return;
                                } else {
                                    this.showingDialog = true;
                                    return;
                                }
                            }
                            Assets.playSound(Assets.whipFastSound);
                            // In the main layout, slot C starts the transition. Transition.update
                            // later flips alternateLayout, which brings in the second icon set.
                            Transition.startFalling();
                            return;
                        } else if (Collision.containsPoint(this.backRect, this.touchPoint)) {
                            Assets.playSound(Assets.keyPressSound);
                            if (this.alternateLayout) {
                                GameState.tutorialPending = false;
                                // In the alternate layout, the back slot toggles autoSignIn based
                                // on PlayGamesHelper's signed-out state. The choice is saved
                                // before onResume or onPause runs, and the signed-out case defers
                                // onResume to the next idle update through pendingResume.
                                if (PlayGamesHelper.isSignedOut()) {
                                    GameState.autoSignIn = true;
                                    GameState.save(this.game.getFileIO());
                                    this.pendingResume = true;
                                    return;
                                } else {
                                    GameState.autoSignIn = false;
                                    GameState.save(this.game.getFileIO());
                                    PlayGamesHelper.onPause();
                                }
                            } else {
                                // onBackPressed is run on the UI thread rather than on the thread
                                // calling update.
                                this.graphics.runOnUiThread(new BackPressAction());
                                return;
                            }
                        } else {
                            continue;
                        }
                    } else if (Collision.containsPoint(this.dialogYesRect, this.touchPoint)) {
                        Assets.playSound(Assets.keyPressSound);
                        this.showingDialog = false;
                        GameState.tutorialPending = false;
                        GameState.autoSignIn = true;
                        GameState.save(this.game.getFileIO());
                        this.pendingResume = true;
                        return;
                    } else if (Collision.containsPoint(this.dialogNoRect, this.touchPoint)) {
                        Assets.playSound(Assets.keyPressSound);
                        this.showingDialog = false;
                        GameState.tutorialPending = false;
                        GameState.autoSignIn = false;
                        GameState.save(this.game.getFileIO());
                        // The no choice ends the loop, so any later touches in this batch are
                        // ignored.
                        break;
                    } else {
                        continue;
                    }
                }
            }
        }
    }

    private void releaseResources() {
    }

    @Override
    public void pause() {
        releaseResources();
    }

    @Override
    public void present(float deltaTime) {
        GL10 gl = this.glView.getGL();
        this.viewport.setViewportAndMatrices();
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        this.batch.begin(Assets.otherAtlas);
        this.batch.drawRect(360.0f, 240.0f, 720.0f, 480.0f, Assets.ribbonTiles[0]);
        this.batch.drawRect(360.0f, 328.0f, 400.0f, 232.0f, Assets.boardPanel);
        // The slider image comes from Assets.sliderKnob, indexed by PlayGamesHelper.signInState,
        // so that state must stay within the array's range.
        this.batch.drawRect(632.0f, 12.0f, 176.0f, 24.0f, Assets.sliderKnob[PlayGamesHelper.signInState]);
        if (this.showingDialog) {
            this.batch.drawRect(360.0f, 240.0f, 720.0f, 480.0f, Assets.digitRow[4]);
            this.batch.drawRect(360.0f, 240.0f, 480.0f, 352.0f, Assets.fillCap);
            this.batch.drawRect(360.0f, 240.0f, 440.0f, 312.0f, Assets.scrollbarTrack);
            this.batch.drawRect(360.0f, 284.0f, 360.0f, 128.0f, Assets.footerPanel);
            this.batch.drawRect(265.0f, 146.0f, 160.0f, 64.0f, Assets.buttonLong);
            this.batch.drawRect(265.0f, 146.0f, 112.0f, 24.0f, Assets.wideButtonUp);
            this.batch.drawRect(455.0f, 146.0f, 160.0f, 64.0f, Assets.buttonLong);
            this.batch.drawRect(455.0f, 146.0f, 112.0f, 24.0f, Assets.wideButtonDown);
        } else {
            // Every icon in the row shares this y, which is why the whole row moves together
            // during a transition.
            float yPos = Transition.value;
            if (this.alternateLayout) {
                this.batch.drawRect(168.0f, yPos, 96.0f, 96.0f, Assets.iconSlot10);
                this.batch.drawRect(296.0f, yPos, 96.0f, 96.0f, Assets.iconSlot5);
                this.batch.drawRect(424.0f, yPos, 96.0f, 96.0f, Assets.iconSlot6);
                // The fourth alternate icon shows the signed-out or signed-in image, matching the
                // toggle that the back slot performs.
                this.batch.drawRect(552.0f, yPos, 96.0f, 96.0f, PlayGamesHelper.isSignedOut() ? Assets.iconSlot8 : Assets.iconSlot9);
            } else {
                this.batch.drawRect(168.0f, yPos, 96.0f, 96.0f, Assets.iconSlot1);
                this.batch.drawRect(296.0f, yPos, 96.0f, 96.0f, GameState.soundEnabled ? Assets.iconSlot2 : Assets.iconSlot3);
                this.batch.drawRect(424.0f, yPos, 96.0f, 96.0f, Assets.iconSlot7);
                this.batch.drawRect(552.0f, yPos, 96.0f, 96.0f, Assets.iconSlot4);
            }
        }
        StageTimer.render(this.graphics, 0.0f);
        this.batch.flush();
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    @Override
    public void dispose() {
    }
}
