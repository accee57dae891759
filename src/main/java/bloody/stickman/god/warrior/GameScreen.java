/*
 * Runs one play session on the WeaponController shared through GameState.controller, and turns its
 * listener callbacks into sounds. update reads touches according to screenState. State 0 steers
 * the model and advances it. State 1 is the menu reached by backRect or pause(). State 2 is
 * entered by checkGameOver. Requests such as showing achievements, leaderboards or resuming
 * sign-in are stored in pending flags and acted on at the start of the next frame that StageTimer
 * lets through. present draws the background, units, projectiles, the current state's menu layer
 * and then StageTimer in one batch on Assets.gameAtlas.
 */
package bloody.stickman.god.warrior;

import bloody.framework.GameHost;
import bloody.framework.Input;
import bloody.framework.Input.TouchEvent;
import bloody.collision.Collision;
import bloody.collision.Rectangle;
import bloody.collision.Vector2;
import bloody.framework.screen.GLScreen;
import bloody.render.Animation;
import bloody.render.SpriteBatcher;
import bloody.framework.gl.Camera2D;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GameScreen extends GLScreen {
   /**
    * Taken from GameState.controller rather than created here. The constructor replaces its
    * listener and resets it, so this screen becomes the only receiver of its callbacks.
    */
   WeaponController model;
   /**
    * Fixed 720x480 world. Every rect and draw position in this class uses these units, so each
    * touch goes through touchToWorld before any hit test.
    */
   Camera2D viewport;
   /**
    * Borrowed from graphics.batcher. present opens it with begin and closes it with flush around
    * all drawing.
    */
   SpriteBatcher renderer;
   Vector2 touchPoint;
   /**
    * The bottom strip is six 120-wide, 136-tall columns: left tab at 0-120, right tab at 120-240,
    * specialRect at 240-360, and the three weapon cards from 360 to 720.
    */
   Rectangle moveLeftRect;
   Rectangle moveRightRect;
   Rectangle specialRect;
   /**
    * Index i here matches trySwitchWeapon(i), GameState.slotWeapons[i] and selectIds[i] in
    * drawMenu.
    */
   Rectangle[] weaponRects;
   /**
    * Hit-tested only in state 0, and only on TOUCH_DOWN.
    */
   Rectangle backRect;
   /**
    * The state-1 grid has two rows of three. drawMenu centres each icon 48 units in from the
    * rect's origin, so playRect at (164,266) matches the icon drawn at (212,314).
    */
   Rectangle playRect;
   Rectangle stagesRect;
   Rectangle soundRect;
   Rectangle achievementsRect;
   Rectangle leaderboardsRect;
   Rectangle quitRect;
   /**
    * The state-2 row. The same offset of 48 holds, so overStagesRect at x=120 matches the icon
    * centred at 168.
    */
   Rectangle overStagesRect;
   Rectangle overAchievementsRect;
   Rectangle overLeaderboardsRect;
   Rectangle overQuitRect;
   /**
    * The two rects cover x 160-360 and 360-560. The 160-wide button cards drawn centred at 265 and
    * 455 in drawDialog fall inside them.
    */
   Rectangle dialogYesRect;
   Rectangle dialogNoRect;
   /**
    * Set by TOUCH_DOWN while the dialog or a menu state is handling touches. A TOUCH_UP acts only
    * if it is set, so a release left over from the play state cannot trigger a menu button. States
    * 1 and 2 clear it on each release they handle.
    */
   boolean pressed;
   /**
    * Set by a button release and consumed at the start of the next processed frame. If the show
    * call returns false, the sign-in dialog is shown instead.
    */
   boolean pendingAchievements;
   boolean pendingLeaderboards;
   /**
    * While true, every touch goes to the dialog buttons, and drawMenu in states 1 and 2 draws the
    * dialog in place of that state's buttons.
    */
   boolean showingDialog;
   /**
    * Set only by the dialog's first button. It makes the next processed frame call
    * PlayGamesHelper.onResume and do nothing else.
    */
   boolean pendingStart;
   /**
    * 0 means no tab is lifted, 1 the left tab, 2 the right tab. drawMenu raises the matching frame
    * by 8 units.
    */
   int leftHover;
   float leftHoverOffset;
   /**
    * 0 means none, 3 means the specialRect card, 4-6 the weapon cards (selectIds). The offset is a
    * countdown that updateRightHover uses to drop the lift.
    */
   int rightHover;
   float rightHoverOffset;
   /**
    * 0 = play, 1 = menu reached by backRect or pause(), 2 = set by checkGameOver. It selects both
    * touch handling in update and the layer drawn by drawMenu.
    */
   int screenState;
   /**
    * Pointer ids that own the movement tabs and the lifted card. Both start at -1 until a
    * TOUCH_DOWN claims one, which keeps a second finger's events from ending the first finger's
    * hold.
    */
   int tabTouchId;
   int cardTouchId;

   /**
    * Hover ids for the three weapon cards. They must stay distinct from 1 and 2 (the tabs) and 3
    * (the specialRect card), because drawMenu lifts whichever frame matches rightHover.
    */
   public static final int[] selectIds = new int[]{4, 5, 6};
   /**
    * Installed as model.listener in the constructor. Each callback plays exactly one sound and
    * changes no state.
    */
   WeaponController.Listener listener = new WeaponController.Listener() {
      @Override
      public void onFail() {
         Assets.playSound(Assets.smashSoundA);
      }

      @Override
      public void onNoTarget(int presetIndex) {
         // whipSounds is indexed through GameState.meleeIndex, while shotSounds takes presetIndex
         // as it arrives. Each index must therefore be in range for its own array.
         Assets.playSound(Assets.whipSounds[GameState.meleeIndex(presetIndex)]);
      }

      @Override
      public void onSuccess() {
         Assets.playSound(Assets.smashSoundB);
      }

      @Override
      public void onFire(int presetIndex) {
         Assets.playSound(Assets.shotSounds[presetIndex]);
      }

      @Override
      public void onMiss() {
         Assets.playSound(Assets.smashSoundC);
      }

      @Override
      public void onHit() {
         Assets.playSound(Assets.smashSoundD);
      }

      @Override
      public void onSpecial() {
         Assets.playSound(Assets.crocSoundD);
      }
   };

   /**
    * Screen state, hover and pointer ids all start fresh. StageTimer.reset runs only when
    * initTimer is true, so passing false leaves the timer as it is.
    */
   public GameScreen(GameHost game, boolean initTimer) {
      super(game);
      this.model = GameState.controller;
      this.model.listener = this.listener;
      // reset runs after the listener is replaced, so any callback it raises reaches this screen's
      // listener.
      this.model.reset();
      this.viewport = new Camera2D(this.glView, 720.0F, 480.0F);
      this.renderer = this.graphics.batcher;
      this.touchPoint = new Vector2();
      this.moveLeftRect = new Rectangle(0.0F, 0.0F, 120.0F, 136.0F);
      this.moveRightRect = new Rectangle(120.0F, 0.0F, 120.0F, 136.0F);
      this.specialRect = new Rectangle(240.0F, 0.0F, 120.0F, 136.0F);
      this.weaponRects = new Rectangle[3];

      // The cards sit at x = 360, 480 and 600. For i = 2 the card spans 600-720, flush with the
      // right edge of the 720-wide world.
      for(int i = 0; i < 3; ++i) {
         this.weaponRects[i] = new Rectangle(360 + i * 120, 0.0F, 120.0F, 136.0F);
      }

      this.backRect = new Rectangle(0.0F, 416.0F, 64.0F, 64.0F);
      this.playRect = new Rectangle(164.0F, 266.0F, 96.0F, 96.0F);
      this.stagesRect = new Rectangle(312.0F, 266.0F, 96.0F, 96.0F);
      this.soundRect = new Rectangle(460.0F, 266.0F, 96.0F, 96.0F);
      this.achievementsRect = new Rectangle(164.0F, 118.0F, 96.0F, 96.0F);
      this.leaderboardsRect = new Rectangle(312.0F, 118.0F, 96.0F, 96.0F);
      this.quitRect = new Rectangle(460.0F, 118.0F, 96.0F, 96.0F);
      this.overStagesRect = new Rectangle(120.0F, 82.0F, 96.0F, 96.0F);
      this.overAchievementsRect = new Rectangle(248.0F, 82.0F, 96.0F, 96.0F);
      this.overLeaderboardsRect = new Rectangle(376.0F, 82.0F, 96.0F, 96.0F);
      this.overQuitRect = new Rectangle(504.0F, 82.0F, 96.0F, 96.0F);
      this.dialogYesRect = new Rectangle(160.0F, 114.0F, 200.0F, 96.0F);
      this.dialogNoRect = new Rectangle(360.0F, 114.0F, 200.0F, 96.0F);
      this.pressed = false;
      this.pendingAchievements = false;
      this.pendingLeaderboards = false;
      this.showingDialog = false;
      this.pendingStart = false;
      this.leftHover = 0;
      this.leftHoverOffset = 0.0F;
      this.rightHover = 0;
      this.rightHoverOffset = 0.0F;
      this.screenState = 0;
      // Music starts at once because the screen opens in state 0.
      this.startMusic();
      Analytics.logScreen("GameScreen");
      this.tabTouchId = -1;
      this.cardTouchId = -1;
      if (initTimer) {
         StageTimer.reset();
      }

   }

   /**
    * Any nonzero hover gets an offset of 0.05, the same countdown start that setRightHover uses.
    */
   private void setLeftHover(int hover) {
      this.leftHover = hover;
      this.leftHoverOffset = hover == 0 ? 0.0F : 0.05F;
   }

   /**
    * Draws a unit in painter's order, with later calls covering earlier ones. The sprite set comes
    * from unit.state, and GameState.isMeleeType(attackType) picks between the two layer stacks.
    * effectIndex is the melee-mapped attackType and selects the effect flash and arm layers.
    */
   private void drawUnit(Enemy unit) {
      int effectIndex = GameState.meleeIndex(unit.attackType);
      switch(unit.state) {
      // State 0 uses fixed frames: index 0 of each sprite row, and frame 0 of the effect
      // animation.
      case 0:
         if (GameState.isMeleeType(unit.attackType)) {
            this.renderer.drawRegion(unit.position.x, unit.position.y, unit.direction, Assets.spriteLeftA[unit.skin][0]);
            this.renderer.drawRegion(unit.position.x, unit.position.y, unit.direction, Assets.spriteLeftB[unit.skin][0]);
            this.renderer.drawAnimationFrame(unit.position.x, unit.position.y, unit.direction, 0, Assets.effectFlashes[effectIndex], Assets.armFront[effectIndex]);
            // The armBack layer is added only when this unit's hitFlags entry for effectIndex is
            // set.
            if (unit.hitFlags[effectIndex]) {
               this.renderer.drawAnimationFrame(unit.position.x, unit.position.y, unit.direction, 0, Assets.effectFlashes[effectIndex], Assets.armBack[effectIndex]);
            }

            this.renderer.drawRegion(unit.position.x, unit.position.y, unit.direction, Assets.spriteRightB[unit.skin][0]);
            // The portrait is always drawn last, 52 units above the base position, so it sits on
            // top of the body layers.
            this.renderer.drawRegion(unit.position.x, unit.position.y + 52.0F, unit.direction, Assets.portraitFrames[unit.skin]);
         } else {
            // Non-melee units stack a middle layer 33 units up, below and above the base sprite.
            this.renderer.drawRegion(unit.position.x, unit.position.y + 33.0F, unit.direction, Assets.spriteMidA[unit.skin][0]);
            this.renderer.drawRegion(unit.position.x, unit.position.y, unit.direction, Assets.spriteLeftA[unit.skin][0]);
            this.renderer.drawRegion(unit.position.x, unit.position.y + 33.0F, unit.direction, Assets.spriteMidB[unit.skin][0]);
            this.renderer.drawRegion(unit.position.x, unit.position.y + 52.0F, unit.direction, Assets.portraitFrames[unit.skin]);
         }
         break;
      // Same stacks as state 0, but the base and middle layers step through the walk animations by
      // stateTime.
      case 1:
         if (GameState.isMeleeType(unit.attackType)) {
            this.renderer.drawRegion(unit.position.x, unit.position.y, unit.direction, Assets.walkLeftAnim[unit.skin].getFrame(unit.stateTime, 0));
            this.renderer.drawRegion(unit.position.x, unit.position.y, unit.direction, Assets.spriteLeftB[unit.skin][0]);
            this.renderer.drawAnimationFrame(unit.position.x, unit.position.y, unit.direction, 0, Assets.effectFlashes[effectIndex], Assets.armFront[effectIndex]);
            if (unit.hitFlags[effectIndex]) {
               this.renderer.drawAnimationFrame(unit.position.x, unit.position.y, unit.direction, 0, Assets.effectFlashes[effectIndex], Assets.armBack[effectIndex]);
            }

            this.renderer.drawRegion(unit.position.x, unit.position.y, unit.direction, Assets.spriteRightB[unit.skin][0]);
            this.renderer.drawRegion(unit.position.x, unit.position.y + 52.0F, unit.direction, Assets.portraitFrames[unit.skin]);
         } else {
            this.renderer.drawRegion(unit.position.x, unit.position.y + 33.0F, unit.direction, Assets.walkMidAnim[unit.skin].getFrame(unit.stateTime, 0));
            this.renderer.drawRegion(unit.position.x, unit.position.y, unit.direction, Assets.walkLeftAnim[unit.skin].getFrame(unit.stateTime, 0));
            this.renderer.drawRegion(unit.position.x, unit.position.y + 33.0F, unit.direction, Assets.walkMidAltAnim[unit.skin].getFrame(unit.stateTime, 0));
            this.renderer.drawRegion(unit.position.x, unit.position.y + 52.0F, unit.direction, Assets.portraitFrames[unit.skin]);
         }
         break;
      // Here the effect layers use drawAnimated with stateTime rather than a fixed frame 0, so the
      // flash plays through.
      case 2:
         if (GameState.isMeleeType(unit.attackType)) {
            this.renderer.drawRegion(unit.position.x, unit.position.y, unit.direction, Assets.spriteLeftA[unit.skin][0]);
            this.renderer.drawRegion(unit.position.x, unit.position.y, unit.direction, Assets.idleAnim[unit.skin].getFrame(unit.stateTime, 1));
            this.renderer.drawAnimated(unit.position.x, unit.position.y, unit.direction, unit.stateTime, Assets.effectFlashes[effectIndex], Assets.armFront[effectIndex]);
            if (unit.hitFlags[effectIndex]) {
               this.renderer.drawAnimated(unit.position.x, unit.position.y, unit.direction, unit.stateTime, Assets.effectFlashes[effectIndex], Assets.armBack[effectIndex]);
            }

            this.renderer.drawRegion(unit.position.x, unit.position.y, unit.direction, Assets.idleAltAnim[unit.skin].getFrame(unit.stateTime, 1));
            this.renderer.drawRegion(unit.position.x, unit.position.y + 52.0F, unit.direction, Assets.portraitFrames[unit.skin]);
         } else {
            this.renderer.drawRegion(unit.position.x, unit.position.y, unit.direction, Assets.spriteLeftA[unit.skin][0]);
            // This row is indexed by attackType directly, not by effectIndex, and is drawn 40
            // units up.
            this.renderer.drawRegion(unit.position.x, unit.position.y + 40.0F, unit.direction, Assets.spriteRightA[unit.skin][unit.attackType]);
            this.renderer.drawRegion(unit.position.x, unit.position.y + 52.0F, unit.direction, Assets.portraitFrames[unit.skin]);
         }
         break;
      // Both sprites are chosen by hitType, not attackType. The body animation comes from the
      // melee test and the 160x160 overlay from bulletAnimIndex. A negative direction turns the
      // widths negative, which mirrors them.
      case 3:
         int bulletIndex = Assets.bulletAnimIndex(unit.hitType);
         Animation bodyAnim = GameState.isMeleeType(unit.hitType) ? Assets.bodyLeftAnim : Assets.bodyRightAnim;
         this.renderer.drawRect(unit.position.x, unit.position.y + 64.0F, unit.direction * 64, 128.0F, bodyAnim.getFrame(unit.stateTime, 1));
         this.renderer.drawRect(unit.position.x, unit.position.y + unit.hitHeight, unit.direction * 160, 160.0F, Assets.bulletAnims[bulletIndex].getFrame(unit.stateTime, 1));
      }

      // Every live unit also gets a hit overlay. It is offset 10 units against knockDirection and
      // mirrored by it. For knockDirection = 1 the overlay is centred at x - 10 with width -256
      // (melee) or -120 (other).
      if (unit.isAlive()) {
         if (GameState.isMeleeType(unit.hitType)) {
            this.renderer.drawRect(unit.position.x + 10 * unit.knockDirection * -1, unit.position.y + unit.hitHeight, 256 * unit.knockDirection * -1, 48.0F, Assets.bulletBarAnim.getFrame(unit.timeSinceHit, 1));
         } else {
            int barIndex = Assets.bulletAnimIndex(unit.hitType);
            this.renderer.drawRect(unit.position.x + 10 * unit.knockDirection * -1, unit.position.y + unit.hitHeight, 120 * unit.knockDirection * -1, 120.0F, Assets.bulletAnims[barIndex].getFrame(unit.timeSinceHit, 1));
         }

         this.drawUnitBars(unit);
      }

   }

   /**
    * Routes a Soldier through drawUnit by way of the Enemy type, so enemies and the player share
    * one drawing path.
    */
   private void drawCharacter(Soldier unit) {
      this.drawUnit((Enemy)unit);
   }

   /**
    * Same rule as setLeftHover. A nonzero hover starts the 0.05 countdown.
    */
   private void setRightHover(int hover) {
      this.rightHover = hover;
      this.rightHoverOffset = hover == 0 ? 0.0F : 0.05F;
   }

   /**
    * Draws the health bar at 8 units per point: a frame 4 units wider, then an empty track, then a
    * fill. The fill's centre moves left by (maxHealth - health) * 4 so it stays left-aligned. With
    * maxHealth 5 and health 3, the track is 40 wide over x-20..x+20, and the fill is 24 wide
    * centred at x-8, spanning x-20..x+4.
    */
   private void drawUnitBars(Enemy unit) {
      this.renderer.drawRect(unit.position.x, unit.position.y + 20.0F, unit.maxHealth * 8 + 4, 12.0F, Assets.progressTicks[9]);
      this.renderer.drawRect(unit.position.x, unit.position.y + 20.0F, unit.maxHealth * 8, 8.0F, Assets.checkDotAlt);
      this.renderer.drawRect(unit.position.x - unit.maxHealth * 4 + unit.health * 4, unit.position.y + 20.0F, unit.health * 8, 8.0F, Assets.checkDot);
   }

   /**
    * Counts the card lift down by deltaTime and clears it at zero or below. At about 0.0167
    * seconds per frame, the lift lasts about three frames. While model.weapon is 4, the countdown
    * is frozen and the lift stays.
    */
   private void updateRightHover(float deltaTime) {
      if (this.rightHover != 0) {
         if (this.model.weapon == 4) {
            return;
         }

         this.rightHoverOffset -= deltaTime;
         if (this.rightHoverOffset <= 0.0F) {
            this.rightHover = 0;
         }
      }

   }

   /**
    * Pushes achievements and then scores through PlayGamesHelper. It is called on game over and on
    * the state-1 stage and quit buttons.
    */
   private void syncPlayGames() {
      PlayGamesHelper.syncAchievements();
      PlayGamesHelper.syncScores();
   }

   /**
    * Runs after each state-0 model update. When phase reaches 1 it moves to state 2, stops music,
    * syncs, ends the analytics session and saves. No shown path returns state 2 to state 0, so
    * this fires at most once per screen.
    */
   private void checkGameOver(float deltaTime) {
      if (this.model.phase == 1) {
         this.screenState = 2;
         this.stopMusic();
         this.syncPlayGames();
         Analytics.endSession();
         GameState.save(this.game.getFileIO());
      }

   }

   private void startMusic() {
      Assets.playMusic(Assets.bgMusic);
   }

   /**
    * Back to front: background, then units, then projectiles. drawMenu is drawn after these by
    * present.
    */
   private void drawLayers(float deltaTime) {
      this.drawBackground();
      this.drawUnits();
      this.drawProjectiles();
   }

   private void stopMusic() {
      Assets.stopMusic();
   }

   /**
    * A full-screen backdrop picked by Tuning.lastDifficulty, and six bottom tiles picked by
    * Tuning.savedDifficulty. Odd tiles get a negative width, so they are mirrored. For example i =
    * 1 is centred at 180 with width -120.
    */
   private void drawBackground() {
      this.renderer.drawRect(360.0F, 240.0F, 720.0F, 480.0F, Assets.sideStripes[Tuning.lastDifficulty]);

      for(int i = 0; i < 6; ++i) {
         int fX = i * 120;
         this.renderer.drawRect(fX + 60, 80.0F, 120 * (i % 2 == 0 ? 1 : -1), 160.0F, Assets.cardSlots[Tuning.savedDifficulty]);
      }

   }

   /**
    * Fixes the overlap order. First come shadows for units in state 3 with a melee hitType, then
    * state-3 enemies, the player if in state 2 or 3, enemies in any other state, the player
    * otherwise, and finally state-2 enemies on top. The player conditions are complementary and
    * the enemy ones partition all states, so each unit is drawn exactly once.
    */
   private void drawUnits() {
      for(Soldier unit : this.model.enemies) {
         if (unit.state == 3 && GameState.isMeleeType(unit.hitType)) {
            this.renderer.drawRect(unit.position.x, unit.position.y + 8.0F, 88.0F, 16.0F, Assets.shadowAnim.getFrame(unit.stateTime, 1));
         }
      }

      if (this.model.player.state == 3 && GameState.isMeleeType(this.model.player.hitType)) {
         this.renderer.drawRect(this.model.player.position.x, this.model.player.position.y + 8.0F, 88.0F, 16.0F, Assets.shadowAnim.getFrame(this.model.player.stateTime, 1));
      }

      for(Soldier unit : this.model.enemies) {
         if (unit.state == 3) {
            this.drawCharacter(unit);
         }
      }

      if (this.model.player.state == 2 || this.model.player.state == 3) {
         this.drawUnit(this.model.player);
      }

      for(Soldier unit : this.model.enemies) {
         if (unit.state != 3 && unit.state != 2) {
            this.drawCharacter(unit);
         }
      }

      if (this.model.player.state != 2 && this.model.player.state != 3) {
         this.drawUnit(this.model.player);
      }

      for(Soldier unit : this.model.enemies) {
         if (unit.state == 2) {
            this.drawCharacter(unit);
         }
      }

   }

   /**
    * Draws model.projectiles, each with the Assets.digits region chosen by its weaponType.
    */
   private void drawProjectiles() {
      for(Turret fx : this.model.projectiles) {
         // Only projectiles in state 0 are drawn, 64 wide and mirrored by direction.
         if (fx.state == 0) {
            this.renderer.drawRect(fx.position.x, fx.position.y, fx.direction * 64, 64.0F, Assets.digits[fx.weaponType]);
         }
      }

   }

   /**
    * Draws the overlay layer for screenState. The touch rects in update decide what is tappable;
    * these coordinates only decide where things appear.
    */
   private void drawMenu() {
      int i;
      switch(this.screenState) {
      case 0:
         // State 0 is the HUD: kills and coins at the top, the back icon, two tabs, the
         // specialRect card, and the three weapon cards.
         NumberDrawer.drawWidePrefixed(360.0F, 456.0F, this.model.kills, 1, 0, false);
         NumberDrawer.drawLargePrefixed(700.0F, 456.0F, this.model.coinsEarned, 2, 0, false);
         this.renderer.drawRect(32.0F, 448.0F, 32.0F, 48.0F, Assets.closeX);
         this.renderer.drawRect(70.0F, 68 - (this.leftHover == 1 ? 8 : 0), 96.0F, 96.0F, Assets.frameA);
         this.renderer.drawRect(186.0F, 68 - (this.leftHover == 2 ? 8 : 0), 96.0F, 96.0F, Assets.frameB);
         this.renderer.drawRect(302.0F, 68 - (this.rightHover == 3 ? 8 : 0), 96.0F, 96.0F, Assets.frameC);
         // The specialRect card shows GameState.charges[5], and frameE covers it when
         // hasCharges(5) is false.
         NumberDrawer.drawDigits(302.0F, 42 - (this.rightHover == 3 ? 8 : 0), GameState.charges[5], 1, 0, false);
         if (!GameState.hasCharges(5)) {
            this.renderer.drawRect(302.0F, 68 - (this.rightHover == 3 ? 8 : 0), 96.0F, 96.0F, Assets.frameE);
         }

         for(i = 0; i < 3; ++i) {
            int slotType = GameState.slotWeapons[i];
            // Card centres are 418, 534 and 650 (370 + i*116 + 48), each lifted by 8 when
            // rightHover equals selectIds[i].
            float fX = 370 + i * 116 + 48;
            this.renderer.drawRect(fX, 68 - (this.rightHover == selectIds[i] ? 8 : 0), 96.0F, 96.0F, Assets.frameD);
            this.renderer.drawRect(fX, 68 - (this.rightHover == selectIds[i] ? 8 : 0), 96.0F, 96.0F, Assets.frameRow[slotType]);
            // Melee weapon cards show no charge count and never get the empty overlay.
            if (!GameState.isMeleeType(slotType)) {
               NumberDrawer.drawDigits(fX, 42 - (this.rightHover == selectIds[i] ? 8 : 0), GameState.charges[slotType], 1, 0, false);
               if (!GameState.hasCharges(slotType)) {
                  this.renderer.drawRect(fX, 68 - (this.rightHover == selectIds[i] ? 8 : 0), 96.0F, 96.0F, Assets.frameE);
               }
            }
         }
         break;
      case 1:
         // progressTicks[4] covers the whole screen under the menu. drawDialog draws the same
         // full-screen layer first.
         this.renderer.drawRect(360.0F, 240.0F, 720.0F, 480.0F, Assets.progressTicks[4]);
         // The sign-in indicator is indexed by PlayGamesHelper.signInState. State 2 draws the same
         // indicator.
         this.renderer.drawRect(632.0F, 12.0F, 176.0F, 24.0F, Assets.sliderTicks[PlayGamesHelper.signInState]);
         this.renderer.drawRect(76.0F, 452.0F, 112.0F, 24.0F, Assets.counterD);
         NumberDrawer.drawWidePrefixed(152.0F, 452.0F, this.model.kills, 0, 1, false);
         this.renderer.drawRect(64.0F, 412.0F, 88.0F, 24.0F, Assets.counterE);
         NumberDrawer.drawWidePrefixed(128.0F, 412.0F, GameState.bestScores[Tuning.difficulty], 0, 1, false);
         NumberDrawer.drawLargePrefixed(700.0F, 456.0F, this.model.coinsEarned, 2, 1, false);
         // While the dialog is up, it replaces the six buttons; the scores above stay drawn.
         if (this.showingDialog) {
            this.drawDialog();
            return;
         }

         this.renderer.drawRect(212.0F, 314.0F, 96.0F, 96.0F, Assets.iconGrid1);
         this.renderer.drawRect(360.0F, 314.0F, 96.0F, 96.0F, Assets.iconGrid2);
         // The third icon shows the current GameState.soundEnabled value, so it flips as soon as
         // soundRect toggles it.
         this.renderer.drawRect(508.0F, 314.0F, 96.0F, 96.0F, GameState.soundEnabled ? Assets.iconGrid3 : Assets.iconGrid4);
         this.renderer.drawRect(212.0F, 166.0F, 96.0F, 96.0F, Assets.iconGrid7);
         this.renderer.drawRect(360.0F, 166.0F, 96.0F, 96.0F, Assets.iconGrid8);
         this.renderer.drawRect(508.0F, 166.0F, 96.0F, 96.0F, Assets.iconGrid5);
         break;
      // The state-2 layer shows kills in the large font, the best score for Tuning.difficulty and
      // coins. It has four buttons, with no play or sound button.
      case 2:
         this.renderer.drawRect(360.0F, 240.0F, 720.0F, 480.0F, Assets.lifeIcon);
         this.renderer.drawRect(632.0F, 12.0F, 176.0F, 24.0F, Assets.sliderTicks[PlayGamesHelper.signInState]);
         this.renderer.drawRect(360.0F, 392.0F, 112.0F, 24.0F, Assets.counterD);
         NumberDrawer.drawHugePrefixed(360.0F, 334.0F, this.model.kills, 1, 1, false);
         this.renderer.drawRect(316.0F, 262.0F, 88.0F, 24.0F, Assets.counterE);
         NumberDrawer.drawWidePrefixed(380.0F, 262.0F, GameState.bestScores[Tuning.difficulty], 0, 1, false);
         this.renderer.drawRect(296.0F, 222.0F, 128.0F, 24.0F, Assets.counterF);
         NumberDrawer.drawLargePrefixed(380.0F, 222.0F, this.model.coinsEarned, 0, 1, false);
         if (this.showingDialog) {
            this.drawDialog();
            return;
         }

         this.renderer.drawRect(168.0F, 130.0F, 96.0F, 96.0F, Assets.iconGrid2);
         this.renderer.drawRect(296.0F, 130.0F, 96.0F, 96.0F, Assets.iconGrid7);
         this.renderer.drawRect(424.0F, 130.0F, 96.0F, 96.0F, Assets.iconGrid8);
         this.renderer.drawRect(552.0F, 130.0F, 96.0F, 96.0F, Assets.iconGrid5);
      }

   }

   /**
    * Draws a dimmed screen, a panel, a banner and two labelled button cards centred at 265 and
    * 455.
    */
   private void drawDialog() {
      this.renderer.drawRect(360.0F, 240.0F, 720.0F, 480.0F, Assets.progressTicks[4]);
      this.renderer.drawRect(360.0F, 240.0F, 480.0F, 352.0F, Assets.flashDot);
      this.renderer.drawRect(360.0F, 240.0F, 440.0F, 312.0F, Assets.tallStrip);
      this.renderer.drawRect(360.0F, 284.0F, 360.0F, 128.0F, Assets.wideBanner);
      this.renderer.drawRect(265.0F, 146.0F, 160.0F, 64.0F, Assets.sideCardA);
      this.renderer.drawRect(265.0F, 146.0F, 112.0F, 24.0F, Assets.labelSmallA);
      this.renderer.drawRect(455.0F, 146.0F, 160.0F, 64.0F, Assets.sideCardA);
      this.renderer.drawRect(455.0F, 146.0F, 112.0F, 24.0F, Assets.labelSmallB);
   }

   /**
    * Music restarts only in state 0. pause() always turns state 0 into 1, so after a pause this
    * finds state 1 and music waits for playRect.
    */
   @Override
   public void resume() {
      if (this.screenState == 0) {
         this.startMusic();
      }

   }

   /**
    * One step per frame. StageTimer gets first call, then pending requests, then touches, then the
    * model. A return anywhere in the touch loop drops the remaining events and also skips the
    * model update for that frame.
    */
   @Override
   public void update(float deltaTime) {
      this.game.getInput().getKeyEvents();
      List<Input.TouchEvent> touches = this.game.getInput().getTouchEvents();
      // While StageTimer.update reports true, this frame's events are not processed, the right
      // hover does not decay and the model does not advance.
      if (!StageTimer.update(deltaTime)) {
         this.updateRightHover(deltaTime);
         // The frame after the dialog's first button is spent only on PlayGamesHelper.onResume. Touches
         // and the model wait until the next frame.
         if (this.pendingStart) {
            this.pendingStart = false;
            PlayGamesHelper.onResume();
         } else {
            if (this.screenState != 0) {
               // The helper is ticked only outside play.
               PlayGamesHelper.tick(deltaTime);
            }

            // Requests queued by last frame's releases run before this frame's touches.
            if (this.pendingAchievements) {
               this.pendingAchievements = false;
               if (!PlayGamesHelper.showAchievements()) {
                  this.showingDialog = true;
               }
            }

            if (this.pendingLeaderboards) {
               this.pendingLeaderboards = false;
               if (!PlayGamesHelper.showLeaderboards()) {
                  this.showingDialog = true;
               }
            }

            // Each event is mapped from screen to world space before any rect test.
            for(Input.TouchEvent event : touches) {
               this.touchPoint.set(event.x, event.y);
               this.viewport.touchToWorld(this.touchPoint);
               if (this.showingDialog) {
                  if (event.type == TouchEvent.TOUCH_DOWN) {
                     this.pressed = true;
                  } else if (event.type == TouchEvent.TOUCH_UP && this.pressed) {
                     // Dialog buttons act on release, and only after a press was seen while the
                     // dialog was up. Both store the choice in GameState.autoSignIn and save at
                     // once. Only the first one also queues PlayGamesHelper.onResume for the next frame.
                     if (Collision.containsPoint(this.dialogYesRect, this.touchPoint)) {
                        Assets.playSound(Assets.keyPressSound);
                        this.showingDialog = false;
                        GameState.autoSignIn = true;
                        GameState.save(this.game.getFileIO());
                        this.pendingStart = true;
                        return;
                     }

                     if (Collision.containsPoint(this.dialogNoRect, this.touchPoint)) {
                        Assets.playSound(Assets.keyPressSound);
                        this.showingDialog = false;
                        GameState.autoSignIn = false;
                        GameState.save(this.game.getFileIO());
                        return;
                     }
                  }
               } else {
                  switch(this.screenState) {
                  case 0:
                     // The back button works on TOUCH_DOWN, not release. Movement, the special
                     // request and both lifts are cleared so nothing stays held while in the menu.
                     if (Collision.containsPoint(this.backRect, this.touchPoint) && event.type == TouchEvent.TOUCH_DOWN) {
                        Assets.playSound(Assets.keyPressSound);
                        this.screenState = 1;
                        this.stopMusic();
                        this.model.movingLeft = false;
                        this.model.movingRight = false;
                        this.setLeftHover(0);
                        this.model.wantsSpecial = false;
                        this.setRightHover(0);
                        return;
                     }

                     boolean switched;
                     // In state 0, TOUCH_DOWN claims a control, TOUCH_UP releases it, and
                     // TOUCH_DRAGGED re-tests a held pointer. Card releases and drags off the
                     // cards fall out of this switch to the reset below it.
                     switch(event.type) {
                     case TouchEvent.TOUCH_DOWN:
                        switched = false;

                        // A card touch is consumed even when trySwitchWeapon refuses it, so it
                        // never falls through to the tabs or specialRect. Only an accepted switch
                        // claims the pointer, lifts the card and sets wantsSpecial.
                        for(int i = 0; i < 3; ++i) {
                           if (Collision.containsPoint(this.weaponRects[i], this.touchPoint)) {
                              if (this.model.trySwitchWeapon(i)) {
                                 this.cardTouchId = event.pointerId;
                                 this.setRightHover(selectIds[i]);
                                 this.model.wantsSpecial = true;
                              }

                              switched = true;
                           }
                        }

                        if (switched) {
                           continue;
                        }

                        // A successful trySpecial claims the card pointer and lifts the card, but
                        // unlike a weapon card it leaves wantsSpecial unchanged.
                        if (Collision.containsPoint(this.specialRect, this.touchPoint)) {
                           if (this.model.trySpecial()) {
                              this.cardTouchId = event.pointerId;
                              this.setRightHover(3);
                           }

                           continue;
                        }

                        // The left and right tabs exclude each other, and the last tab touched
                        // takes tabTouchId.
                        if (Collision.containsPoint(this.moveLeftRect, this.touchPoint)) {
                           this.tabTouchId = event.pointerId;
                           this.model.movingLeft = true;
                           this.model.movingRight = false;
                           this.setLeftHover(1);
                           continue;
                        }

                        if (Collision.containsPoint(this.moveRightRect, this.touchPoint)) {
                           this.tabTouchId = event.pointerId;
                           this.model.movingLeft = false;
                           this.model.movingRight = true;
                           this.setLeftHover(2);
                        }
                        continue;
                     case TouchEvent.TOUCH_UP:
                        // Releasing the tab pointer stops both directions. A card release skips
                        // the continue below and reaches the reset.
                        if (event.pointerId == this.tabTouchId) {
                           this.model.movingLeft = false;
                           this.model.movingRight = false;
                           this.setLeftHover(0);
                        }

                        if (event.pointerId != this.cardTouchId) {
                           continue;
                        }
                        break;
                     case TouchEvent.TOUCH_DRAGGED:
                        // A tab pointer can slide from one tab to the other and switch direction.
                        // Sliding off both stops movement, while the pointer keeps ownership.
                        if (event.pointerId == this.tabTouchId) {
                           if (Collision.containsPoint(this.moveLeftRect, this.touchPoint)) {
                              this.tabTouchId = event.pointerId;
                              this.model.movingLeft = true;
                              this.model.movingRight = false;
                              this.setLeftHover(1);
                           } else if (Collision.containsPoint(this.moveRightRect, this.touchPoint)) {
                              this.tabTouchId = event.pointerId;
                              this.model.movingLeft = false;
                              this.model.movingRight = true;
                              this.setLeftHover(2);
                           } else {
                              this.model.movingLeft = false;
                              this.model.movingRight = false;
                              this.setLeftHover(0);
                           }
                        }

                        // While dragging, only the three weapon-card rects keep a card held. A
                        // card pointer anywhere else, specialRect included, falls through to the
                        // reset below.
                        if (event.pointerId != this.cardTouchId) {
                           continue;
                        }

                        switched = false;

                        for(int j = 0; j < 3; ++j) {
                           if (Collision.containsPoint(this.weaponRects[j], this.touchPoint)) {
                              switched = true;
                           }
                        }

                        if (switched) {
                           continue;
                        }
                        break;
                     default:
                        continue;
                     }

                     // Reached only by the card pointer's release or by its drag off the weapon
                     // cards. It drops the special request and the lift.
                     this.model.wantsSpecial = false;
                     this.setRightHover(0);
                     break;
                  // Buttons act on release inside their rect, and only after a press was seen.
                  case 1:
                     if (event.type == TouchEvent.TOUCH_DOWN) {
                        this.pressed = true;
                     } else if (event.type == TouchEvent.TOUCH_UP && this.pressed) {
                        this.pressed = false;
                        if (Collision.containsPoint(this.playRect, this.touchPoint)) {
                           Assets.playSound(Assets.keyPressSound);
                           this.screenState = 0;
                           this.startMusic();
                           return;
                        }

                        if (Collision.containsPoint(this.stagesRect, this.touchPoint)) {
                           Assets.playSound(Assets.keyPressSound);
                           // Slot 2 with start(true, 1) is the same pair overStagesRect uses in state
                           // 2. Here, achievements and scores are also synced.
                           StageTimer.slot = 2;
                           StageTimer.start(true, 1);
                           this.syncPlayGames();
                           return;
                        }

                        // The toggle is not written here. It is stored the next time
                        // GameState.save runs, for example in pause().
                        if (Collision.containsPoint(this.soundRect, this.touchPoint)) {
                           GameState.soundEnabled = !GameState.soundEnabled;
                           Assets.playSound(Assets.keyPressSound);
                           return;
                        }

                        // Deferred so that the show call happens at the start of the next
                        // processed frame, where a false result opens the dialog.
                        if (Collision.containsPoint(this.achievementsRect, this.touchPoint)) {
                           Assets.playSound(Assets.keyPressSound);
                           this.pendingAchievements = true;
                           return;
                        }

                        if (Collision.containsPoint(this.leaderboardsRect, this.touchPoint)) {
                           Assets.playSound(Assets.keyPressSound);
                           this.pendingLeaderboards = true;
                           return;
                        }

                        if (Collision.containsPoint(this.quitRect, this.touchPoint)) {
                           Assets.playSound(Assets.keyPressSound);
                           // Slot 0 with start(true, 1) is the same pair overQuitRect uses in state
                           // 2.
                           StageTimer.slot = 0;
                           StageTimer.start(true, 1);
                           this.syncPlayGames();
                           return;
                        }
                     }
                     break;
                  // Same pairs as state 1, but without syncPlayGames, since checkGameOver already
                  // synced on entry to this state.
                  case 2:
                     if (event.type == TouchEvent.TOUCH_DOWN) {
                        this.pressed = true;
                     } else if (event.type == TouchEvent.TOUCH_UP && this.pressed) {
                        this.pressed = false;
                        if (Collision.containsPoint(this.overStagesRect, this.touchPoint)) {
                           Assets.playSound(Assets.keyPressSound);
                           StageTimer.slot = 2;
                           StageTimer.start(true, 1);
                           return;
                        }

                        if (Collision.containsPoint(this.overAchievementsRect, this.touchPoint)) {
                           Assets.playSound(Assets.keyPressSound);
                           this.pendingAchievements = true;
                           return;
                        }

                        if (Collision.containsPoint(this.overLeaderboardsRect, this.touchPoint)) {
                           Assets.playSound(Assets.keyPressSound);
                           this.pendingLeaderboards = true;
                           return;
                        }

                        if (Collision.containsPoint(this.overQuitRect, this.touchPoint)) {
                           Assets.playSound(Assets.keyPressSound);
                           StageTimer.slot = 0;
                           StageTimer.start(true, 1);
                           return;
                        }
                     }
                  }
               }
            }

            // The model and Ads.secondsSinceAd advance only in state 0. checkGameOver runs after
            // the update, so it sees the phase that update just produced.
            if (this.screenState == 0) {
               this.model.update(deltaTime);
               Ads.secondsSinceAd += deltaTime;
               this.checkGameOver(deltaTime);
            }

         }
      }
   }

   /**
    * State 0 becomes state 1, so the game comes back in the menu. It saves and stops music in
    * every state.
    */
   @Override
   public void pause() {
      if (this.screenState == 0) {
         this.screenState = 1;
      }

      GameState.save(this.game.getFileIO());
      this.stopMusic();
   }

   /**
    * Sets the camera, enables texturing and alpha blending, and opens the batch on the game atlas.
    * It then draws the layers, the menu and the StageTimer overlay on top. The flush must come
    * before blending and texturing are disabled, or the batched sprites would be drawn without
    * them.
    */
   @Override
   public void present(float deltaTime) {
      GL10 gl = this.glView.getGL();
      this.viewport.setViewportAndMatrices();
      gl.glEnable(GL10.GL_TEXTURE_2D);
      this.renderer.begin(Assets.gameAtlas);
      gl.glEnable(GL10.GL_BLEND);
      gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
      this.drawLayers(deltaTime);
      this.drawMenu();
      StageTimer.render(this.graphics, 0.0F);
      this.renderer.flush();
      gl.glDisable(GL10.GL_BLEND);
      gl.glDisable(GL10.GL_TEXTURE_2D);
   }

   @Override
   public void dispose() {
   }
}
