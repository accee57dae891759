/*
 * Shows a five-mark picker followed by a result view, then hands control to StageTimer. On the
 * first step, tapping mark k lights marks 1 to k; the confirm box closes the picker and may queue
 * a rate-app request, which the next update carries out. On the second step, any completed tap
 * starts StageTimer with its current variant. A tap counts only when this screen has also seen its
 * touch-down, so a finger lifted from an earlier screen is ignored.
 */
package bloody.stickman.god.warrior;

import bloody.framework.GameHost;
import bloody.render.SpriteBatcher;
import bloody.render.TextureRegion;
import bloody.framework.gl.Camera2D;
import bloody.framework.screen.GLScreen;
import bloody.framework.Input.TouchEvent;
import bloody.collision.Collision;
import bloody.collision.Rectangle;
import bloody.collision.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class TutorialScreen extends GLScreen {
    SpriteBatcher batch = this.graphics.batcher;
    Camera2D viewport = new Camera2D(this.glView, 720.0f, 480.0f);
    Vector2 touchPoint = new Vector2();
    /**
     * The five hit boxes start at x 180, 254, 328, 402 and 476, each 64 units wide. present
     * centres the marks 32 units to the right of these x values.
     */
    Rectangle[] unitRects = new Rectangle[5];
    Rectangle confirmRect;
    int selectedCount;
    boolean pickingStep;
    boolean rateAppPending;
    boolean touchDown;

    public TutorialScreen(GameHost game) {
        super(game);
        for (int i = 0; i < 5; i++) {
            this.unitRects[i] = new Rectangle((i * 74) + 180, 200.0f, 64.0f, 64.0f);
        }
        this.confirmRect = new Rectangle(280.0f, 90.0f, 160.0f, 64.0f);
        // Ranges from 1 to 5, set to k + 1 when mark k is tapped. It starts at 1, so at least one
        // mark is lit.
        this.selectedCount = 1;
        this.pickingStep = true;
        this.rateAppPending = false;
        // Starts false, so a release that arrives before any press on this screen does nothing.
        this.touchDown = false;
        initLayout();
        StageTimer.reset();
    }

    private void initLayout() {
    }

    @Override
    public void resume() {
        initLayout();
    }

    @Override
    public void update(float deltaTime) {
        this.game.getInput().getKeyEvents();
        List<TouchEvent> touchEvents = this.game.getInput().getTouchEvents();
        if (StageTimer.update(deltaTime)) {
            return;
        }
        if (this.rateAppPending) {
            // The prompt opens on the update after confirm was tapped. StageTimer must not be
            // active for it to open, because StageTimer returning true stops update above this
            // line.
            this.graphics.rateApp();
            this.rateAppPending = false;
        }
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            this.touchPoint.set(event.x, event.y);
            this.viewport.touchToWorld(this.touchPoint);
            if (event.type == TouchEvent.TOUCH_DOWN) {
                this.touchDown = true;
            } else if (event.type == TouchEvent.TOUCH_UP && this.touchDown) {
                this.touchDown = false;
                if (this.pickingStep) {
                    // At most one mark can match, because the boxes are 74 units apart but only 64
                    // wide, leaving 10-unit gaps.
                    for (int k = 0; k < 5; k++) {
                        if (Collision.containsPoint(this.unitRects[k], this.touchPoint)) {
                            Assets.playSound(Assets.crocSoundC);
                            this.selectedCount = k + 1;
                            break;
                        }
                    }
                    // The confirm box (y 90 to 154) does not overlap the marks (y 200 to 264), so
                    // a single release either picks a mark or confirms, never both.
                    if (Collision.containsPoint(this.confirmRect, this.touchPoint)) {
                        Assets.playSound(Assets.plinSoundB);
                        // Four or more selected marks open the rate-app prompt
                        if (this.selectedCount >= 4) {
                            this.rateAppPending = true;
                        }
                        this.pickingStep = false;
                    }
                } else {
                    // After confirm, any completed tap anywhere on the screen starts StageTimer
                    // with StageTimer.variant.
                    Assets.playSound(Assets.keyPressSound);
                    StageTimer.start(false, StageTimer.variant);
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
        this.batch.drawRect(360.0f, 412.0f, 664.0f, 64.0f, Assets.fillCap);
        this.batch.drawRect(360.0f, 412.0f, 656.0f, 56.0f, Assets.scrollbarTrack);
        TextureRegion textureRegion;
        if (this.pickingStep) {
            this.batch.drawRect(360.0f, 412.0f, 600.0f, 32.0f, Assets.panelLong);
            this.batch.drawRect(360.0f, 204.0f, 440.0f, 280.0f, Assets.fillCap);
            this.batch.drawRect(360.0f, 204.0f, 416.0f, 256.0f, Assets.scrollbarTrack);
            this.batch.drawRect(360.0f, 292.0f, 368.0f, 32.0f, Assets.panelMedium);
            for (int i = 0; i < 5; i++) {
                float x = (i * 74) + 180;
                float y = 216.0f;
                float size = 64.0f;
                // Marks with an index below selectedCount use the yes image: with selectedCount 3,
                // marks 0 to 2 are lit and marks 3 and 4 are not.
                if (this.selectedCount > i) {
                    textureRegion = Assets.dialogYes;
                } else {
                    textureRegion = Assets.dialogNo;
                }
                this.batch.drawRect(x + 32.0f, y, size, size, textureRegion);
            }
            this.batch.drawRect(360.0f, 122.0f, 160.0f, 64.0f, Assets.buttonLong);
            this.batch.drawRect(360.0f, 125.0f, 80.0f, 24.0f, Assets.smallTag);
        } else {
            this.batch.drawRect(360.0f, 412.0f, 600.0f, 32.0f, Assets.panelWide);
            this.batch.drawRect(360.0f, 216.0f, 440.0f, 144.0f, Assets.fillCap);
            this.batch.drawRect(360.0f, 216.0f, 416.0f, 120.0f, Assets.scrollbarTrack);
            // The result view draws the same five marks in the same places, so the chosen count
            // stays visible above the smaller panel.
            for (int j = 0; j < 5; j++) {
                float x = (j * 74) + 180;
                float y = 216.0f;
                float size = 64.0f;
                if (this.selectedCount > j) {
                    textureRegion = Assets.dialogYes;
                } else {
                    textureRegion = Assets.dialogNo;
                }
                this.batch.drawRect(x + 32.0f, y, size, size, textureRegion);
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
