/*
 * Runs the difficulty and stage selection screen, with three views kept in the shared
 * StageTimer.slot: 0 is the grid of four difficulty cards, 1 the chosen difficulty with its best
 * score, 2 the stage picker. update gives StageTimer.update the first claim on each frame, then
 * any running zoom transition, and only then reads touches, acting on a release that follows a
 * press. Choosing a card zooms it from its grid spot to full screen over 0.25 s before view 1
 * appears; going back runs the zoom in reverse to view 0. present always draws the grid and lays
 * the current view, or the moving card, on top.
 */
package bloody.stickman.god.warrior;

import bloody.framework.GameHost;
import bloody.framework.gl.Camera2D;
import bloody.render.SpriteBatcher;
import bloody.framework.Input.TouchEvent;
import bloody.collision.Collision;
import bloody.collision.Rectangle;
import bloody.collision.Vector2;
import bloody.framework.screen.GLScreen;

import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class StageSelectScene extends GLScreen {
   /**
    * Rises from 0 to 0.25 s while zooming in and falls back while zooming out; times 4 it gives
    * progress from 0 to 1.
    */
   float animTime;
   boolean animatingIn;
   boolean animatingOut;
   SpriteBatcher batch;
   Camera2D camera;
   Rectangle exitButton;
   Rectangle optionsButton;
   Rectangle[] slotButtons;
   /**
    * Centres of the four small difficulty cards in the grid, indexed by difficulty; present draws
    * them there at zoom 0.3 and the zoom starts or ends there.
    */
   public static final int[] slotX = new int[]{232, 488, 232, 488};
   public static final int[] slotY = new int[]{296, 296, 112, 112};
   Rectangle[] stageButtons;
   Rectangle startButton;
   /**
    * Set on a press and cleared by the release it pairs with, so a release with no earlier press
    * seen here does nothing.
    */
   boolean touchHeld;
   Vector2 touchPoint;

   public StageSelectScene(GameHost game, boolean reset) {
      super(game);
      batch = graphics.batcher;
      camera = new Camera2D(glView, 720.0F, 480.0F);
      touchPoint = new Vector2();
      // Top-left region over the small button drawn at (56, 438); from the grid it starts the
      // timer, and in views 1 and 2 it goes back one view.
      startButton = new Rectangle(0.0F, 380.0F, 150.0F, 100.0F);
      stageButtons = new Rectangle[]{
         new Rectangle(104.0F, 204.0F, 256.0F, 184.0F),
         new Rectangle(360.0F, 204.0F, 256.0F, 184.0F),
         new Rectangle(104.0F, 20.0F, 256.0F, 184.0F),
         new Rectangle(360.0F, 20.0F, 256.0F, 184.0F)
      };
      // optionsButton and exitButton sit over the two banners drawn at (360, 190) and (360, 80) in
      // view 1.
      optionsButton = new Rectangle(234.0F, 135.0F, 252.0F, 110.0F);
      exitButton = new Rectangle(234.0F, 25.0F, 252.0F, 110.0F);
      // Line up with the four picker buttons drawn at (265, 215), (455, 215), (265, 121) and (455,
      // 121); index i is the stage checked against Tuning.reachedThreshold.
      slotButtons = new Rectangle[4];
      slotButtons[0] = new Rectangle(185.0F, 183.0F, 160.0F, 64.0F);
      slotButtons[1] = new Rectangle(375.0F, 183.0F, 160.0F, 64.0F);
      slotButtons[2] = new Rectangle(185.0F, 89.0F, 160.0F, 64.0F);
      slotButtons[3] = new Rectangle(375.0F, 89.0F, 160.0F, 64.0F);
      animatingIn = false;
      animatingOut = false;
      animTime = 0.0F;
      touchHeld = false;
      if (reset) {
         StageTimer.reset();
      }
   }

   /**
    * Draws one difficulty card scaled by zoom about (screenX, screenY): the 720 by 480 ribbon,
    * then a row of six character cards along its bottom.
    */
   private void drawSlot(int difficulty, float screenX, float screenY, float zoom) {
      batch.drawRect(screenX, screenY, 720.0F * zoom, 480.0F * zoom, Assets.ribbonTiles[difficulty]);
      float startX = screenX - 360.0F * zoom;
      float baseY = screenY - 240.0F * zoom;
      float spacing = zoom * 120.0F;
      float offsetX = zoom * 60.0F;
      float bottomY = zoom * 160.0F;
      float yOffset = zoom * 80.0F;

      // every other card is mirrored horizontally
      for(int i = 0; i < 6; ++i) {
         // Each card is centred half a spacing in from its left edge, so six cards 120*zoom wide
         // fill the 720*zoom ribbon; lifting the centre 80*zoom keeps the 160*zoom-high cards on
         // the bottom edge. At zoom 0.3 each card is 36 by 48.
         float x = startX + i * spacing + offsetX;
         float y = baseY + yOffset;
         float w = (i % 2 == 0) ? spacing : -spacing;
         batch.drawRect(x, y, w, bottomY, Assets.characterCards[difficulty]);
      }
   }

   /**
    * Returns true while either zoom runs, which makes update skip touch handling for that frame.
    */
   private boolean updateTransition(float deltaTime) {
      if (animatingIn) {
         animTime += deltaTime;
         if (animTime >= 0.25F) {
            animatingIn = false;
            // A finished zoom-in lands on view 1; the zoom-out below ends back on the grid.
            StageTimer.slot = 1;
         }

         return true;
      } else if (animatingOut) {
         animTime -= deltaTime;
         if (animTime <= 0.0F) {
            animatingOut = false;
            StageTimer.slot = 0;
         }

         return true;
      } else {
         return false;
      }
   }

   private void drawZoomIn() {
      int d = Tuning.difficulty;
      // Moves linearly from the grid spot to the centre (360, 240) while zoom grows from 0.3 to 1.
      // For difficulty 0 at animTime 0.125 (progress 0.5): x = 232 + 128 * 0.5 = 296, y = 296 - 56
      // * 0.5 = 268, zoom 0.65.
      float x = slotX[d] + (360 - slotX[d]) * animTime * 4.0F;
      float y = slotY[d] + (240 - slotY[d]) * animTime * 4.0F;
      float zoom = 0.3F + 0.7F * animTime * 4.0F;
      drawSlot(Tuning.difficulty, x, y, zoom);
   }

   private void drawZoomOut() {
      int d = Tuning.difficulty;
      // Same formula as drawZoomIn; because animTime counts down from 0.25, the card shrinks from
      // the centre back to its grid spot.
      float x = slotX[d] + (360 - slotX[d]) * animTime * 4.0F;
      float y = slotY[d] + (240 - slotY[d]) * animTime * 4.0F;
      float zoom = 0.3F + 0.7F * animTime * 4.0F;
      drawSlot(Tuning.difficulty, x, y, zoom);
   }

   @Override
   public void pause() {
   }

   @Override
   public void update(float deltaTime) {
      // Key events are read and not used.
      game.getInput().getKeyEvents();
      List<TouchEvent> inputs = game.getInput().getTouchEvents();
      // While StageTimer.update or a transition claims the frame, this frame's touch list is
      // fetched but left unread.
      if (!StageTimer.update(deltaTime)) {
         if (!updateTransition(deltaTime)) {
            Iterator<TouchEvent> iterator = inputs.iterator();

            while (true) {
               while (iterator.hasNext()) {
                  TouchEvent input = iterator.next();
                  touchPoint.set(input.x, input.y);
                  camera.touchToWorld(touchPoint);
                  if (input.type == TouchEvent.TOUCH_DOWN) {
                     touchHeld = true;
                  } else if (input.type == TouchEvent.TOUCH_UP && touchHeld) {
                     touchHeld = false;
                     int i;
                     // 0: difficulty grid, 1: selected difficulty, 2: stage picker
                     switch (StageTimer.slot) {
                        case 0:
                           // In the grid the top-left region hands off to StageTimer.start and
                           // returns at once, ignoring the rest of this frame's events.
                           if (Collision.containsPoint(startButton, touchPoint)) {
                              Assets.playSound(Assets.keyPressSound);
                              StageTimer.start(false, 0);
                              return;
                           }

                           // Tapping a card picks that difficulty and starts the 0.25 s zoom; slot
                           // becomes 1 only when updateTransition finishes.
                           for (i = 0; i < 4; ++i) {
                              if (Collision.containsPoint(stageButtons[i], touchPoint)) {
                                 Assets.playSound(Assets.whipFastSound);
                                 Tuning.setDifficulty(i);
                                 animatingIn = true;
                                 animTime = 0.0F;
                              }
                           }
                           break;
                        case 1:
                           // Here the top-left region goes back: animTime starts at 0.25 so the
                           // zoom runs in reverse.
                           if (Collision.containsPoint(startButton, touchPoint)) {
                              Assets.playSound(Assets.whipFastSound);
                              animatingOut = true;
                              animTime = 0.25F;
                           } else if (Collision.containsPoint(optionsButton, touchPoint)) {
                              Assets.playSound(Assets.keyPressSound);
                              StageTimer.slot = 2;
                              return;
                           } else if (Collision.containsPoint(exitButton, touchPoint)) {
                              Assets.playSound(Assets.keyPressSound);
                              game.setScreen(new MenuScreen(game, false));
                              return;
                           }
                           break;
                        case 2:
                           if (!Collision.containsPoint(startButton, touchPoint)) {
                              for (i = 0; i < 4; ++i) {
                                 if (Collision.containsPoint(slotButtons[i], touchPoint)) {
                                    // A stage opens only once its threshold for the chosen
                                    // difficulty is reached; otherwise the error sound plays and
                                    // the remaining buttons are still checked.
                                    if (Tuning.reachedThreshold(Tuning.difficulty, i)) {
                                       Assets.playSound(Assets.keyPressSound);
                                       game.setScreen(new GameScreen(game, false));
                                       Tuning.setStageLimit(i);
                                       return;
                                    }

                                    Assets.playSound(Assets.errorSound);
                                 }
                              }
                           } else {
                              // The top-left region returns from the picker to view 1 without any
                              // zoom.
                              Assets.playSound(Assets.keyPressSound);
                              StageTimer.slot = 1;
                              return;
                           }
                     }
                  }
               }

               // Reached once every touch event of the frame has been read.
               return;
            }
         }
      }
   }

   @Override
   public void resume() {
   }

   /**
    * The four grid cards with their best scores are drawn first on every frame, so the view
    * overlays and the moving card cover them.
    */
   @Override
   public void present(float deltaTime) {
      GL10 gl = glView.getGL();
      camera.setViewportAndMatrices();
      gl.glEnable(GL10.GL_TEXTURE_2D);
      gl.glEnable(GL10.GL_BLEND);
      gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
      batch.begin(Assets.otherAtlas);
      // Centred at (360, 240), this 720 by 480 image fills the camera's view.
      batch.drawRect(360.0F, 240.0F, 720.0F, 480.0F, Assets.pipIndicatorD);
      batch.drawRect(360.0F, 424.0F, 368.0F, 48.0F, Assets.titleBar);
      batch.drawRect(240.0F, 288.0F, 240.0F, 160.0F, Assets.cornerTab);
      drawSlot(0, 232.0F, 296.0F, 0.3F);
      batch.drawRect(232.0F, 330.0F, 216.0F, 24.0F, Assets.menuLabelRows[0]);
      NumberDrawer.drawMediumPrefixed(232.0F, 296.0F, GameState.bestScores[0], 1, 0, true);
      batch.drawRect(496.0F, 288.0F, 240.0F, 160.0F, Assets.cornerTab);
      drawSlot(1, 488.0F, 296.0F, 0.3F);
      batch.drawRect(488.0F, 330.0F, 216.0F, 24.0F, Assets.menuLabelRows[1]);
      NumberDrawer.drawMediumPrefixed(488.0F, 296.0F, GameState.bestScores[1], 1, 0, true);
      batch.drawRect(240.0F, 104.0F, 240.0F, 160.0F, Assets.cornerTab);
      drawSlot(2, 232.0F, 112.0F, 0.3F);
      batch.drawRect(232.0F, 146.0F, 216.0F, 24.0F, Assets.menuLabelRows[2]);
      NumberDrawer.drawMediumPrefixed(232.0F, 112.0F, GameState.bestScores[2], 1, 0, true);
      batch.drawRect(496.0F, 104.0F, 240.0F, 160.0F, Assets.cornerTab);
      drawSlot(3, 488.0F, 112.0F, 0.3F);
      batch.drawRect(488.0F, 146.0F, 216.0F, 24.0F, Assets.menuLabelRows[3]);
      NumberDrawer.drawMediumPrefixed(488.0F, 112.0F, GameState.bestScores[3], 1, 0, true);
      // During a zoom only the moving card is drawn over the grid; the view's buttons appear once
      // it ends.
      if (animatingIn) {
         drawZoomIn();
      } else if (animatingOut) {
         drawZoomOut();
      } else {
         switch (StageTimer.slot) {
            case 0:
               batch.drawRect(56.0F, 438.0F, 72.0F, 48.0F, Assets.buttonSmall);
               break;
            case 1:
               drawSlot(Tuning.difficulty, 360.0F, 240.0F, 1.0F);
               batch.drawRect(56.0F, 438.0F, 72.0F, 48.0F, Assets.buttonSmall);
               batch.drawRect(360.0F, 408.0F, 360.0F, 40.0F, Assets.menuLabelRowsWide[Tuning.difficulty]);

               // Five boxes 36 apart starting at x 288; the first Tuning.getMultiplier() boxes use
               // checkboxOff and the rest checkboxOn, so a multiplier of 2 gives two of the first
               // kind.
               for (int i = 0; i < 5; ++i) {
                  int x = 272 + i * 36;
                  batch.drawRect(x + 16, 346.0F, 32.0F, 32.0F, Tuning.getMultiplier() > i ? Assets.checkboxOff : Assets.checkboxOn);
               }

               batch.drawRect(316.0F, 282.0F, 184.0F, 24.0F, Assets.hudPanel);
               NumberDrawer.drawWidePrefixed(410.0F, 282.0F, GameState.bestScores[Tuning.difficulty], 0, 0, true);
               batch.drawRect(360.0F, 190.0F, 192.0F, 80.0F, Assets.bannerLarge);
               batch.drawRect(360.0F, 80.0F, 192.0F, 80.0F, Assets.bannerSmall);
               break;
            case 2:
               drawSlot(Tuning.difficulty, 360.0F, 240.0F, 1.0F);
               batch.drawRect(56.0F, 438.0F, 72.0F, 48.0F, Assets.buttonSmall);
               batch.drawRect(360.0F, 408.0F, 360.0F, 40.0F, Assets.menuLabelRowsWide[Tuning.difficulty]);
               batch.drawRect(360.0F, 200.0F, 420.0F, 292.0F, Assets.fillCap);
               batch.drawRect(360.0F, 200.0F, 400.0F, 272.0F, Assets.scrollbarTrack);
               batch.drawRect(360.0F, 292.0F, 352.0F, 24.0F, Assets.gameOverlay);
               batch.drawRect(265.0F, 215.0F, 160.0F, 64.0F, Assets.buttonLong);
               NumberDrawer.drawWidePrefixed(265.0F, 215.0F, Tuning.thresholds[Tuning.difficulty][0], 1, 0, true);
               batch.drawRect(455.0F, 215.0F, 160.0F, 64.0F, Assets.buttonLong);
               NumberDrawer.drawWidePrefixed(455.0F, 215.0F, Tuning.thresholds[Tuning.difficulty][1], 1, 0, true);
               // Stages not yet reached get the buttonLongAlt overlay, matching the check update
               // makes before starting one; stage 0 is drawn without an overlay.
               if (!Tuning.reachedThreshold(Tuning.difficulty, 1)) {
                  batch.drawRect(455.0F, 215.0F, 160.0F, 64.0F, Assets.buttonLongAlt);
               }

               batch.drawRect(265.0F, 121.0F, 160.0F, 64.0F, Assets.buttonLong);
               NumberDrawer.drawWidePrefixed(265.0F, 121.0F, Tuning.thresholds[Tuning.difficulty][2], 1, 0, true);
               if (!Tuning.reachedThreshold(Tuning.difficulty, 2)) {
                  batch.drawRect(265.0F, 121.0F, 160.0F, 64.0F, Assets.buttonLongAlt);
               }

               batch.drawRect(455.0F, 121.0F, 160.0F, 64.0F, Assets.buttonLong);
               NumberDrawer.drawWidePrefixed(455.0F, 121.0F, Tuning.thresholds[Tuning.difficulty][3], 1, 0, true);
               if (!Tuning.reachedThreshold(Tuning.difficulty, 3)) {
                  batch.drawRect(455.0F, 121.0F, 160.0F, 64.0F, Assets.buttonLongAlt);
               }
         }
      }

      // The timer renders last so it sits above every view, and the batch is flushed before
      // blending and texturing are turned off.
      StageTimer.render(graphics, 0.0F);
      batch.flush();
      gl.glDisable(GL10.GL_BLEND);
      gl.glDisable(GL10.GL_TEXTURE_2D);
   }

   @Override
   public void dispose() {
   }
}
