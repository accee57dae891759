/*
 * Keeps texture regions, animations, music and sounds in public static fields that loader methods
 * fill and other code reads directly. loadSplash builds the splash atlas and its one region.
 * loadAll runs loadGameAtlases and then loadSounds, which cut two more atlases into regions and
 * animations and open audio files through the activity's audio object. Each field stays null until
 * its loader runs, so dispose, disposeAll and stopMusic need the matching loaders to have run
 * first. playMusic and playSound play only when GameState.soundEnabled is set, while startMusic
 * and resumeMusic play whatever they are given.
 */
package bloody.stickman.god.warrior;

import bloody.framework.Music;
import bloody.framework.Sound;
import bloody.render.Animation;
import bloody.render.OffsetAnimation;
import bloody.render.Shader;
import bloody.render.TextureRegion;
import bloody.engine.GameActivity;

public class Assets {

	/**
	 * Every member is static, so this constructor holds no state and does nothing.
	 */
	public Assets() {
	}

	/**
	 * Calls reload, not dispose, on the three atlases, in the order other, game, splash, and
	 * touches no audio. splashAtlas is set only by loadSplash and the other two only by
	 * loadGameAtlases, so both loaders must have run or a null field throws NullPointerException.
	 */
	public static void dispose() {
		otherAtlas.reload();
		gameAtlas.reload();
		splashAtlas.reload();
	}

	/**
	 * Needs nothing else loaded first, so it can run before loadAll. The one region spans 800 by
	 * 480 from the atlas origin.
	 */
	public static void loadSplash(GameActivity gameactivity) {
		splashAtlas = new Shader(gameactivity, "atlasSplashSGW.png");
		splashRegion = new TextureRegion(splashAtlas, 0.0F, 0.0F, 800F, 480F);
	}

	/**
	 * Skips playback entirely when GameState.soundEnabled is false, so the music is not started
	 * later when sound is switched back on. Only startMusic and resumeMusic play regardless of
	 * that flag.
	 */
	public static void playMusic(Music music) {
		if (GameState.soundEnabled) {
			music.play();
		}
	}

	/**
	 * Always plays at the fixed value 1.0 and is likewise a no-op while GameState.soundEnabled is
	 * false.
	 */
	public static void playSound(Sound sound) {
		if (GameState.soundEnabled) {
			sound.play(1.0F);
		}
	}

	/**
	 * Acts only on bgMusic, whatever object was given to playMusic, and calls pause on it. Throws
	 * NullPointerException if loadSounds has not run.
	 */
	public static void stopMusic() {
		bgMusic.pause();
	}

	/**
	 * The atlases are loaded before the sounds. The splash atlas is not loaded here, so dispose
	 * and disposeAll also need an earlier loadSplash call.
	 */
	public static void loadAll(GameActivity gameactivity) {
		loadGameAtlases(gameactivity);
		loadSounds(gameactivity);
	}

	/**
	 * Unlike playMusic, this ignores GameState.soundEnabled.
	 */
	public static void resumeMusic(Music music) {
		music.play();
	}

	/**
	 * Releases all three atlases, bgMusic and each sound one by one, and then nulls whipSounds and
	 * shotSounds. A second call without loadSounds in between fails with NullPointerException at
	 * whipSounds[0] at the latest. Regions and animations are left in their fields, still pointing
	 * at the disposed atlases.
	 */
	public static void disposeAll() {
		otherAtlas.dispose();
		gameAtlas.dispose();
		splashAtlas.dispose();
		bgMusic.dispose();
		keyPressSound.dispose();
		whipFastSound.dispose();
		errorSound.dispose();
		crocSound.dispose();
		plinSound.dispose();
		crocSoundB.dispose();
		crocSoundC.dispose();
		plinSoundB.dispose();
		whipSounds[0].dispose();
		whipSounds[1].dispose();
		whipSounds[2].dispose();
		// From here until loadSounds runs again, any code that indexes whipSounds throws.
		whipSounds = null;
		smashSoundA.dispose();
		smashSoundB.dispose();
		shotSounds[0].dispose();
		shotSounds[1].dispose();
		shotSounds[2].dispose();
		shotSounds[3].dispose();
		shotSounds[4].dispose();
		// shotSounds is nulled the same way, after all five entries are released.
		shotSounds = null;
		smashSoundC.dispose();
		smashSoundD.dispose();
		crocSoundD.dispose();
	}

	/**
	 * Cuts otherAtlas and gameAtlas into regions in a fixed order. Regions must exist before the
	 * animations that list them: cursorDot is created first because bulletAnims and bulletBarAnim
	 * append it as their last frame. The four numbers after the atlas are offsets and sizes inside
	 * that atlas, and loops step them by a size plus a small gap.
	 */
	public static void loadGameAtlases(GameActivity gameactivity) {
		otherAtlas = new Shader(gameactivity, "atlasOtherScrSGW.png");
		gameAtlas = new Shader(gameactivity, "atlasGameScrSGW.png");
		cursorDot = new TextureRegion(gameAtlas, 803F, 268F, 8F, 8F);
		ribbonTiles = new TextureRegion[4];
		for (int i = 0; i < 4; i++) {
			// The first coordinate steps by 11 per index, so i from 0 to 3 gives 1897, 1908, 1919
			// and 1930.
			ribbonTiles[i] = new TextureRegion(otherAtlas, 1897 + i * 11, 1.0F, 8F, 480F);
		}

		fillCap = new TextureRegion(otherAtlas, 781F, 268F, 8F, 8F);
		scrollbarTrack = new TextureRegion(otherAtlas, 1941F, 1.0F, 8F, 312F);
		buttonLong = new TextureRegion(otherAtlas, 1179F, 291F, 160F, 64F);
		buttonLongAlt = new TextureRegion(otherAtlas, 1179F, 486F, 160F, 64F);
		buttonSmall = new TextureRegion(otherAtlas, 983F, 223F, 72F, 48F);
		radioOn = new TextureRegion[2];
		radioOff = new TextureRegion[2];
		toggleKnobs = new TextureRegion[2];
		toggleOn = new TextureRegion[2];
		toggleOff = new TextureRegion[2];
		markers = new TextureRegion[2];
		gridSmallA = new TextureRegion[2][10];
		gridSmallB = new TextureRegion[2][10];
		gridLargeA = new TextureRegion[2][10];
		// Row j takes vertical offset 233 + j*17 (233 or 250) for the 16-unit regions and j*25 (0
		// or 25) for the 24-unit ones. gridLargeA always uses 50 and does not depend on j, so both
		// of its rows get regions with the same coordinates.
		for (int j = 0; j < 2; j++) {
			float f = 233 + j * 17;
			radioOn[j] = new TextureRegion(otherAtlas, 852F, f, 16F, 16F);
			float f1 = j * 25;
			radioOff[j] = new TextureRegion(otherAtlas, 1589F, f1, 32F, 24F);
			toggleKnobs[j] = new TextureRegion(otherAtlas, 1473F, 50 + 49 * j, 64F, 48F);
			toggleOn[j] = new TextureRegion(otherAtlas, 769F, f, 16F, 16F);
			toggleOff[j] = new TextureRegion(otherAtlas, 752F, f, 16F, 16F);
			markers[j] = new TextureRegion(otherAtlas, 1435F, f1, 24F, 24F);
			for (int k = 0; k < 10; k++) {
				// Column k steps by 17, 25 and 49 in the three grids; k = 9 gives 735, 1208 and
				// 1424.
				gridSmallA[j][k] = new TextureRegion(otherAtlas, 582 + k * 17, f, 16F, 16F);
				gridSmallB[j][k] = new TextureRegion(otherAtlas, 983 + k * 25, f1, 24F, 24F);
				gridLargeA[j][k] = new TextureRegion(otherAtlas, 983 + k * 49, 50F, 48F, 48F);
			}

		}

		digitRow = new TextureRegion[10];
		for (int l = 0; l < 10; l++) {
			digitRow[l] = new TextureRegion(otherAtlas, 583 + l * 11, 268F, 8F, 8F);
		}

		// Plays digitRow from 0 to 9. digitAnim uses the same value but lists the regions from 9
		// down to 0, so the two differ only in frame order.
		digitAnimShort = new Animation(0.02F, digitRow);
		digitAnim = new Animation(0.02F, new TextureRegion[] {
				digitRow[9], digitRow[8], digitRow[7], digitRow[6], digitRow[5], digitRow[4], digitRow[3], digitRow[2], digitRow[1], digitRow[0]
		});
		dotSmall = new TextureRegion(otherAtlas, 693F, 268F, 8F, 8F);
		boardPanel = new TextureRegion(otherAtlas, 582F, 0.0F, 400F, 232F);
		footerPanel = new TextureRegion(otherAtlas, 0.0F, 544F, 360F, 128F);
		wideButtonUp = new TextureRegion(otherAtlas, 369F, 511F, 112F, 24F);
		wideButtonDown = new TextureRegion(otherAtlas, 482F, 511F, 112F, 24F);
		sliderKnob = new TextureRegion[3];
		// Each index moves the second coordinate by 25: 148, 173 and 198.
		for (int i1 = 0; i1 < 3; i1++) {
			sliderKnob[i1] = new TextureRegion(otherAtlas, 983F, 148 + i1 * 25, 176F, 24F);
		}

		// iconSlot1 to iconSlot10 come from a 97-step grid. The first row starts at 0, 194, 291
		// and 485, skipping 97 and 388, and the second row uses all six columns.
		iconSlot1 = new TextureRegion(otherAtlas, 0.0F, 0.0F, 96F, 96F);
		iconSlot2 = new TextureRegion(otherAtlas, 194F, 0.0F, 96F, 96F);
		iconSlot3 = new TextureRegion(otherAtlas, 291F, 0.0F, 96F, 96F);
		iconSlot4 = new TextureRegion(otherAtlas, 485F, 0.0F, 96F, 96F);
		iconSlot5 = new TextureRegion(otherAtlas, 0.0F, 97F, 96F, 96F);
		iconSlot6 = new TextureRegion(otherAtlas, 97F, 97F, 96F, 96F);
		iconSlot7 = new TextureRegion(otherAtlas, 194F, 97F, 96F, 96F);
		iconSlot8 = new TextureRegion(otherAtlas, 291F, 97F, 96F, 96F);
		iconSlot9 = new TextureRegion(otherAtlas, 388F, 97F, 96F, 96F);
		iconSlot10 = new TextureRegion(otherAtlas, 485F, 97F, 96F, 96F);
		bannerLarge = new TextureRegion(otherAtlas, 962F, 583F, 192F, 80F);
		bannerSmall = new TextureRegion(otherAtlas, 1155F, 583F, 192F, 80F);
		titleBar = new TextureRegion(otherAtlas, 1160F, 148F, 368F, 48F);
		cornerTab = new TextureRegion(otherAtlas, 1405F, 454F, 104F, 72F);
		menuLabelRowsWide = new TextureRegion[4];
		menuLabelRows = new TextureRegion[4];
		// Both label arrays start at offset 738. The wide set steps by 41 and the narrow set, at x
		// 361, steps by 25, so index 3 sits at 861 and 813.
		for (int j1 = 0; j1 < 4; j1++) {
			menuLabelRowsWide[j1] = new TextureRegion(otherAtlas, 0.0F, 738 + j1 * 41, 360F, 40F);
			menuLabelRows[j1] = new TextureRegion(otherAtlas, 361F, 738 + j1 * 25, 216F, 24F);
		}

		checkboxOff = new TextureRegion(otherAtlas, 786F, 233F, 32F, 32F);
		checkboxOn = new TextureRegion(otherAtlas, 819F, 233F, 32F, 32F);
		hudPanel = new TextureRegion(otherAtlas, 1160F, 197F, 184F, 24F);
		gameOverlay = new TextureRegion(gameAtlas, 0.0F, 486F, 352F, 24F);
		footerStrip = new TextureRegion(otherAtlas, 0.0F, 673F, 720F, 64F);
		cardBack = new TextureRegion(otherAtlas, 665F, 291F, 296F, 376F);
		headerStrip = new TextureRegion(otherAtlas, 0.0F, 291F, 664F, 128F);
		panelLong = new TextureRegion(otherAtlas, 0.0F, 420F, 600F, 32F);
		panelMedium = new TextureRegion(otherAtlas, 0.0F, 511F, 368F, 32F);
		dialogYes = new TextureRegion(otherAtlas, 369F, 536F, 64F, 64F);
		dialogNo = new TextureRegion(otherAtlas, 434F, 536F, 64F, 64F);
		smallTag = new TextureRegion(otherAtlas, 353F, 486F, 80F, 24F);
		panelWide = new TextureRegion(otherAtlas, 0.0F, 453F, 600F, 32F);
		smallTagAlt = new TextureRegion(otherAtlas, 434F, 486F, 80F, 24F);
		characterCards = new TextureRegion[4];
		for (int k1 = 0; k1 < 4; k1++) {
			// Same coordinates as cardSlots further down, but on otherAtlas instead of gameAtlas.
			characterCards[k1] = new TextureRegion(otherAtlas, 1341 + k1 * 123, 292F, 120F, 160F);
		}

		emblemFrames = new TextureRegion[8];
		for (int l1 = 0; l1 < 8; l1++) {
			// Eight regions stacked at a step of 97, from 0 to 679, all at x 1951.
			emblemFrames[l1] = new TextureRegion(otherAtlas, 1951F, l1 * 97, 96F, 96F);
		}

		emblemRed = new TextureRegion(otherAtlas, 0.0F, 194F, 96F, 96F);
		emblemBlue = new TextureRegion(otherAtlas, 97F, 194F, 96F, 96F);
		emblemGreen = new TextureRegion(otherAtlas, 194F, 194F, 96F, 96F);
		emblemGold = new TextureRegion(otherAtlas, 291F, 194F, 96F, 96F);
		emblemGrey = new TextureRegion(otherAtlas, 485F, 194F, 96F, 96F);
		achievementBadges = new TextureRegion[8];
		for (int i2 = 0; i2 < 8; i2++) {
			// Index 7 lands at 981 + 679 = 1660, all on the 1455 line.
			achievementBadges[i2] = new TextureRegion(otherAtlas, 981 + i2 * 97, 1455F, 96F, 96F);
		}

		menuButtonLarge = new TextureRegion(otherAtlas, 434F, 624F, 168F, 48F);
		hpBarFrame = new TextureRegion(otherAtlas, 499F, 536F, 120F, 24F);
		hpBarFill = new TextureRegion(otherAtlas, 499F, 561F, 120F, 24F);
		mpBarFrame = new TextureRegion(otherAtlas, 499F, 586F, 120F, 24F);
		shopRowA = new TextureRegion(otherAtlas, 721F, 668F, 120F, 24F);
		shopRowB = new TextureRegion(otherAtlas, 721F, 693F, 120F, 24F);
		shopRowC = new TextureRegion(otherAtlas, 721F, 718F, 120F, 24F);
		shopRowD = new TextureRegion(otherAtlas, 721F, 743F, 120F, 24F);
		pipIndicatorA = new TextureRegion(otherAtlas, 737F, 268F, 8F, 8F);
		// Uses the same coordinates as fillCap on the same atlas, so the two fields hold
		// equal-looking regions made by separate calls.
		pipIndicatorB = new TextureRegion(otherAtlas, 781F, 268F, 8F, 8F);
		pipIndicatorC = new TextureRegion(otherAtlas, 748F, 268F, 8F, 8F);
		pipIndicatorD = new TextureRegion(otherAtlas, 759F, 268F, 8F, 8F);
		circleButton = new TextureRegion(otherAtlas, 361F, 601F, 64F, 64F);
		lockIcon = new TextureRegion(otherAtlas, 1129F, 223F, 72F, 48F);
		levelCards = new TextureRegion[3];
		for (int j2 = 0; j2 < 3; j2++) {
			levelCards[j2] = new TextureRegion(otherAtlas, 962F, 291 + j2 * 73, 216F, 72F);
		}

		levelCardWide = new TextureRegion(otherAtlas, 962F, 510F, 216F, 72F);
		tileGrid = new TextureRegion[24];
		tileStripe = new TextureRegion[24];
		// Fills two flat 24-element arrays from a 3 by 8 loop using l2 = k2*8 + i3. tileGrid puts
		// k2 on the vertical axis, while tileStripe puts it on the horizontal axis. For l2 = 10
		// (k2 = 1, i3 = 2), tileGrid gets (218, 1443) and tileStripe gets (385, 1030).
		for (int k2 = 0; k2 < 3; k2++) {
			for (int i3 = 0; i3 < 8; i3++) {
				int l2 = k2 * 8 + i3;
				tileGrid[l2] = new TextureRegion(otherAtlas, i3 * 109, 1334 + k2 * 109, 108F, 108F);
				tileStripe[l2] = new TextureRegion(otherAtlas, k2 * 385, 948 + i3 * 41, 384F, 40F);
			}

		}

		tileRow = new TextureRegion[6];
		for (int j3 = 0; j3 < 6; j3++) {
			// Six regions at a 109 step along the 1552 line, the same line tileSpecialC uses at x
			// 872.
			tileRow[j3] = new TextureRegion(otherAtlas, 981 + j3 * 109, 1552F, 108F, 108F);
		}

		tileSpecialA = new TextureRegion(otherAtlas, 872F, 1334F, 108F, 108F);
		tileSpecialB = new TextureRegion(otherAtlas, 872F, 1443F, 108F, 108F);
		tileSpecialC = new TextureRegion(otherAtlas, 872F, 1552F, 108F, 108F);
		sideTab = new TextureRegion(otherAtlas, 1340F, 454F, 64F, 72F);
		pipIndicatorE = new TextureRegion(otherAtlas, 814F, 268F, 8F, 8F);
		bottomBar = new TextureRegion(otherAtlas, 0.0F, 1276F, 544F, 40F);
		sideStripes = new TextureRegion[4];
		for (int k3 = 0; k3 < 4; k3++) {
			// Same stepping as ribbonTiles but starting at 1873 on gameAtlas: 1873, 1884, 1895 and
			// 1906.
			sideStripes[k3] = new TextureRegion(gameAtlas, 1873 + k3 * 11, 1.0F, 8F, 480F);
		}

		cardSlots = new TextureRegion[4];
		for (int l3 = 0; l3 < 4; l3++) {
			cardSlots[l3] = new TextureRegion(gameAtlas, 1341 + l3 * 123, 292F, 120F, 160F);
		}

		portraitFrames = new TextureRegion[8];
		for (int i4 = 0; i4 < 8; i4++) {
			portraitFrames[i4] = new TextureRegion(gameAtlas, 1927F, i4 * 121, 120F, 120F);
		}

		spriteLeftA = new TextureRegion[8][5];
		spriteMidA = new TextureRegion[8][5];
		spriteMidB = new TextureRegion[8][5];
		// Each of the 8 rows holds 5 columns. spriteMidA and spriteMidB share x = 285 + col*65 and
		// sit 65 apart vertically inside each 130-unit row step. For row 2, column 4: spriteLeftA
		// is at (228, 1370), spriteMidA at (545, 1268) and spriteMidB at (545, 1333).
		for (int j4 = 0; j4 < 8; j4++) {
			for (int i5 = 0; i5 < 5; i5++) {
				spriteLeftA[j4][i5] = new TextureRegion(gameAtlas, i5 * 57, 1144 + j4 * 113, 56F, 112F);
				spriteMidA[j4][i5] = new TextureRegion(gameAtlas, 285 + i5 * 65, 1008 + j4 * 130, 64F, 64F);
				spriteMidB[j4][i5] = new TextureRegion(gameAtlas, 285 + i5 * 65, 1073 + j4 * 130, 64F, 64F);
			}

		}

		spriteRightA = new TextureRegion[8][5];
		for (int k4 = 0; k4 < 8; k4++) {
			for (int j5 = 0; j5 < 5; j5++) {
				// Columns 0 to 2 add nothing and so share x 610. Column 3 adds 201 and column 4
				// adds 402, giving 811 and 1012. Rows step by 81 from 1400.
				int k5 = 0;
				if (j5 >= 3) {
					k5 += (j5 - 2) * 201;
				}
				spriteRightA[k4][j5] = new TextureRegion(gameAtlas, 610 + k5, 1400 + k4 * 81, 200F, 80F);
			}

		}

		spriteLeftB = new TextureRegion[8][3];
		spriteRightB = new TextureRegion[8][3];
		for (int l4 = 0; l4 < 8; l4++) {
			for (int k5 = 0; k5 < 3; k5++) {
				// Three columns per row at a 113 step. The left set starts at 1213 and the right
				// set at 1552, both stepping 137 per row from 952.
				int l5 = k5 * 113;
				spriteLeftB[l4][k5] = new TextureRegion(gameAtlas, 1213 + l5, 952 + l4 * 137, 112F, 136F);
				spriteRightB[l4][k5] = new TextureRegion(gameAtlas, 1552 + l5, 952 + l4 * 137, 112F, 136F);
			}

		}

		bodyLeft = new TextureRegion[3];
		for (int i6 = 0; i6 < 3; i6++) {
			// bodyLeft and bodyRight share the x steps 1145, 1210 and 1275 and differ only in
			// vertical offset, 486 and 615.
			bodyLeft[i6] = new TextureRegion(gameAtlas, 1145 + i6 * 65, 486F, 64F, 128F);
		}

		bodyRight = new TextureRegion[3];
		for (int j6 = 0; j6 < 3; j6++) {
			bodyRight[j6] = new TextureRegion(gameAtlas, 1145 + j6 * 65, 615F, 64F, 128F);
		}

		armFront = new TextureRegion[3];
		armBack = new TextureRegion[3];
		for (int k6 = 0; k6 < 3; k6++) {
			// armFront and armBack sit side by side at x 1340 and 1597, with three rows at 454,
			// 519 and 584.
			armFront[k6] = new TextureRegion(gameAtlas, 1340F, 454 + k6 * 65, 256F, 64F);
			armBack[k6] = new TextureRegion(gameAtlas, 1597F, 454 + k6 * 65, 256F, 64F);
		}

		walkLeftAnim = new Animation[8];
		walkMidAnim = new Animation[8];
		walkMidAltAnim = new Animation[8];
		idleAnim = new Animation[8];
		idleAltAnim = new Animation[8];
		// The walk animations take columns 1 to 4 of each row, so column 0 is loaded but not in
		// those frame lists. The idle animations get the whole 3-entry row arrays of spriteLeftB
		// and spriteRightB. All of them need the sprite loops above to have filled those arrays
		// first.
		for (int l6 = 0; l6 < 8; l6++) {
			walkLeftAnim[l6] = new Animation(0.07F, new TextureRegion[] {
					spriteLeftA[l6][1], spriteLeftA[l6][2], spriteLeftA[l6][3], spriteLeftA[l6][4]
			});
			walkMidAnim[l6] = new Animation(0.07F, new TextureRegion[] {
					spriteMidA[l6][1], spriteMidA[l6][2], spriteMidA[l6][3], spriteMidA[l6][4]
			});
			walkMidAltAnim[l6] = new Animation(0.07F, new TextureRegion[] {
					spriteMidB[l6][1], spriteMidB[l6][2], spriteMidB[l6][3], spriteMidB[l6][4]
			});
			idleAnim[l6] = new Animation(0.03F, spriteLeftB[l6]);
			idleAltAnim[l6] = new Animation(0.03F, spriteRightB[l6]);
		}

		effectFlashes = new OffsetAnimation[3];
		// The three flash entries are built with identical arguments and identical first two
		// frames. They differ only in the last value of the third frame: -6, -4 and -2. addFrame
		// returns an object that accepts the next addFrame, which allows the chain.
		effectFlashes[0] = new OffsetAnimation(0.03F, 3, 256, 64, false, true);
		effectFlashes[0].addFrame(21, 122, -155).addFrame(52, 87, 112).addFrame(0, 48, -6);
		effectFlashes[1] = new OffsetAnimation(0.03F, 3, 256, 64, false, true);
		effectFlashes[1].addFrame(21, 122, -155).addFrame(52, 87, 112).addFrame(0, 48, -4);
		effectFlashes[2] = new OffsetAnimation(0.03F, 3, 256, 64, false, true);
		effectFlashes[2].addFrame(21, 122, -155).addFrame(52, 87, 112).addFrame(0, 48, -2);
		bodyLeftAnim = new Animation(0.07F, bodyLeft);
		bodyRightAnim = new Animation(0.07F, bodyRight);
		shadowSlices = new TextureRegion[3];
		for (int i7 = 0; i7 < 3; i7++) {
			// Three slices at 148, 165 and 182, 17 apart, which shadowAnim then plays in index
			// order.
			shadowSlices[i7] = new TextureRegion(gameAtlas, 1160F, 148 + i7 * 17, 88F, 16F);
		}

		shadowAnim = new Animation(0.07F, shadowSlices);
		bulletGrid = new TextureRegion[3][5];
		for (int j7 = 0; j7 < 3; j7++) {
			for (int k7 = 0; k7 < 5; k7++) {
				// A 3 by 5 grid at a 161 step in both directions. Row 2, column 4 starts at (644,
				// 710).
				bulletGrid[j7][k7] = new TextureRegion(gameAtlas, k7 * 161, 388 + j7 * 161, 160F, 160F);
			}

		}

		bulletBar = new TextureRegion[4];
		for (int l7 = 0; l7 < 4; l7++) {
			bulletBar[l7] = new TextureRegion(gameAtlas, l7 * 257, 871F, 256F, 48F);
		}

		bulletAnims = new Animation[3];
		for (int i8 = 0; i8 < 3; i8++) {
			// Each row gives six frames: the five grid columns and then cursorDot.
			bulletAnims[i8] = new Animation(0.05F, new TextureRegion[] {
					bulletGrid[i8][0], bulletGrid[i8][1], bulletGrid[i8][2], bulletGrid[i8][3], bulletGrid[i8][4], cursorDot
			});
		}

		// Has five frames: the four bar regions and then cursorDot.
		bulletBarAnim = new Animation(0.07F, new TextureRegion[] {
				bulletBar[0], bulletBar[1], bulletBar[2], bulletBar[3], cursorDot
		});
		digits = new TextureRegion[8];
		for (int j8 = 0; j8 < 8; j8++) {
			// Eight regions down a single column at x 917, at 1, 68, 135 and onward to 470.
			digits[j8] = new TextureRegion(gameAtlas, 917F, 1 + j8 * 67, 64F, 64F);
		}

		flashDot = new TextureRegion(gameAtlas, 781F, 268F, 8F, 8F);
		tallStrip = new TextureRegion(gameAtlas, 1917F, 1.0F, 8F, 312F);
		sideCardA = new TextureRegion(gameAtlas, 1179F, 291F, 160F, 64F);
		sideCardB = new TextureRegion(gameAtlas, 1179F, 356F, 160F, 64F);
		sideCardC = new TextureRegion(gameAtlas, 1179F, 421F, 160F, 64F);
		wideBanner = new TextureRegion(gameAtlas, 485F, 0.0F, 360F, 128F);
		labelSmallA = new TextureRegion(gameAtlas, 485F, 129F, 112F, 24F);
		labelSmallB = new TextureRegion(gameAtlas, 598F, 129F, 112F, 24F);
		sliderTicks = new TextureRegion[3];
		for (int j9 = 0; j9 < 3; j9++) {
			sliderTicks[j9] = new TextureRegion(gameAtlas, 983F, 148 + j9 * 25, 176F, 24F);
		}

		// iconGrid1 to iconGrid12 cover two full rows of six at a 97 step, unlike iconSlot, which
		// skips two positions in its first row.
		iconGrid1 = new TextureRegion(gameAtlas, 0.0F, 0.0F, 96F, 96F);
		iconGrid2 = new TextureRegion(gameAtlas, 97F, 0.0F, 96F, 96F);
		iconGrid3 = new TextureRegion(gameAtlas, 194F, 0.0F, 96F, 96F);
		iconGrid4 = new TextureRegion(gameAtlas, 291F, 0.0F, 96F, 96F);
		iconGrid5 = new TextureRegion(gameAtlas, 388F, 0.0F, 96F, 96F);
		iconGrid6 = new TextureRegion(gameAtlas, 485F, 0.0F, 96F, 96F);
		iconGrid7 = new TextureRegion(gameAtlas, 0.0F, 97F, 96F, 96F);
		iconGrid8 = new TextureRegion(gameAtlas, 97F, 97F, 96F, 96F);
		iconGrid9 = new TextureRegion(gameAtlas, 194F, 97F, 96F, 96F);
		iconGrid10 = new TextureRegion(gameAtlas, 291F, 97F, 96F, 96F);
		iconGrid11 = new TextureRegion(gameAtlas, 388F, 97F, 96F, 96F);
		iconGrid12 = new TextureRegion(gameAtlas, 485F, 97F, 96F, 96F);
		counterA = new TextureRegion(gameAtlas, 1233F, 0.0F, 112F, 24F);
		counterB = new TextureRegion(gameAtlas, 1346F, 0.0F, 88F, 24F);
		counterC = new TextureRegion(gameAtlas, 1460F, 0.0F, 128F, 24F);
		counterD = new TextureRegion(gameAtlas, 1233F, 25F, 112F, 24F);
		counterE = new TextureRegion(gameAtlas, 1346F, 25F, 88F, 24F);
		counterF = new TextureRegion(gameAtlas, 1460F, 25F, 128F, 24F);
		lineAccentA = new TextureRegion[2];
		lineAccentB = new TextureRegion[2];
		lineAccentC = new TextureRegion[2];
		lineAccentD = new TextureRegion[2];
		lineAccentE = new TextureRegion[2];
		dotsA = new TextureRegion[2][10];
		dotsB = new TextureRegion[2][10];
		dotsC = new TextureRegion[2][10];
		// Uses the same offset formulas as the earlier radio and toggle loop, but mixes atlases:
		// lineAccentA and lineAccentC read otherAtlas, while the remaining accents and all three
		// dot grids read gameAtlas. Unlike gridLargeA, dotsC uses f4, so its two rows differ: 50
		// and 99.
		for (int k9 = 0; k9 < 2; k9++) {
			float f2 = 233 + k9 * 17;
			lineAccentA[k9] = new TextureRegion(otherAtlas, 769F, f2, 16F, 16F);
			float f3 = k9 * 25;
			lineAccentB[k9] = new TextureRegion(gameAtlas, 1589F, f3, 32F, 24F);
			float f4 = 50 + k9 * 49;
			lineAccentC[k9] = new TextureRegion(otherAtlas, 1473F, f4, 64F, 48F);
			lineAccentD[k9] = new TextureRegion(gameAtlas, 752F, f2, 16F, 16F);
			lineAccentE[k9] = new TextureRegion(gameAtlas, 1435F, f3, 24F, 24F);
			for (int l9 = 0; l9 < 10; l9++) {
				dotsA[k9][l9] = new TextureRegion(gameAtlas, 582 + l9 * 17, f2, 16F, 16F);
				dotsB[k9][l9] = new TextureRegion(gameAtlas, 983 + l9 * 25, f3, 24F, 24F);
				dotsC[k9][l9] = new TextureRegion(gameAtlas, 983 + l9 * 49, f4, 48F, 48F);
			}

		}

		frameA = new TextureRegion(gameAtlas, 0.0F, 194F, 96F, 96F);
		frameB = new TextureRegion(gameAtlas, 97F, 194F, 96F, 96F);
		frameC = new TextureRegion(gameAtlas, 194F, 194F, 96F, 96F);
		frameD = new TextureRegion(gameAtlas, 291F, 194F, 96F, 96F);
		frameE = new TextureRegion(gameAtlas, 485F, 194F, 96F, 96F);
		frameRow = new TextureRegion[8];
		for (int i10 = 0; i10 < 8; i10++) {
			// Eight regions along the 291 line, at x from 0 to 679.
			frameRow[i10] = new TextureRegion(gameAtlas, i10 * 97, 291F, 96F, 96F);
		}

		closeX = new TextureRegion(gameAtlas, 1622F, 0.0F, 24F, 24F);
		checkDot = new TextureRegion(gameAtlas, 715F, 268F, 8F, 8F);
		checkDotAlt = new TextureRegion(gameAtlas, 726F, 268F, 8F, 8F);
		progressTicks = new TextureRegion[10];
		for (int j10 = 0; j10 < 10; j10++) {
			// Same coordinates as digitRow, but taken from gameAtlas.
			progressTicks[j10] = new TextureRegion(gameAtlas, 583 + j10 * 11, 268F, 8F, 8F);
		}

		// progressAnimLoop plays the ticks from 0 to 9, and progressAnim lists them from 9 down to
		// 0.
		progressAnimLoop = new Animation(0.02F, progressTicks);
		progressAnim = new Animation(0.02F, new TextureRegion[] {
				progressTicks[9], progressTicks[8], progressTicks[7], progressTicks[6], progressTicks[5], progressTicks[4], progressTicks[3], progressTicks[2], progressTicks[1], progressTicks[0]
		});
		lifeIcon = new TextureRegion(gameAtlas, 693F, 268F, 8F, 8F);
	}

	/**
	 * Plays unconditionally, like resumeMusic, without checking GameState.soundEnabled.
	 */
	public static void startMusic(Music music) {
		music.play();
	}

	/**
	 * Opens each file through the activity's audio object. bgMusic is set to loop at volume 1.0.
	 * Several fields load the same file through separate newSound calls (crocSGW.ogg four times,
	 * whip6SGW.ogg three times), so each holds its own Sound, which disposeAll releases one by
	 * one.
	 */
	public static void loadSounds(GameActivity gameactivity) {
		bgMusic = gameactivity.getAudio().newMusic("nullSGW.ogg");
		bgMusic.setLooping(true);
		bgMusic.setVolume(1.0F);
		keyPressSound = gameactivity.getAudio().newSound("keyPressedSGW.ogg");
		whipFastSound = gameactivity.getAudio().newSound("whipFast1SGW.ogg");
		errorSound = gameactivity.getAudio().newSound("error2SGW.ogg");
		crocSound = gameactivity.getAudio().newSound("crocSGW.ogg");
		plinSound = gameactivity.getAudio().newSound("plin1SGW.ogg");
		crocSoundB = gameactivity.getAudio().newSound("crocSGW.ogg");
		crocSoundC = gameactivity.getAudio().newSound("crocSGW.ogg");
		plinSoundB = gameactivity.getAudio().newSound("plin1SGW.ogg");
		whipSounds = new Sound[3];
		whipSounds[0] = gameactivity.getAudio().newSound("whip6SGW.ogg");
		whipSounds[1] = gameactivity.getAudio().newSound("whip6SGW.ogg");
		whipSounds[2] = gameactivity.getAudio().newSound("whip6SGW.ogg");
		smashSoundA = gameactivity.getAudio().newSound("smash2SGW.ogg");
		smashSoundB = gameactivity.getAudio().newSound("smash1SGW.ogg");
		// Five shot sounds, each from a different file.
		shotSounds = new Sound[5];
		shotSounds[0] = gameactivity.getAudio().newSound("pew7SGW.ogg");
		shotSounds[1] = gameactivity.getAudio().newSound("pew7_triSGW.ogg");
		shotSounds[2] = gameactivity.getAudio().newSound("pew8SGW.ogg");
		shotSounds[3] = gameactivity.getAudio().newSound("pew9SGW.ogg");
		shotSounds[4] = gameactivity.getAudio().newSound("stream1SGW.ogg");
		smashSoundC = gameactivity.getAudio().newSound("smash2SGW.ogg");
		smashSoundD = gameactivity.getAudio().newSound("smash1SGW.ogg");
		crocSoundD = gameactivity.getAudio().newSound("crocSGW.ogg");
	}

	/**
	 * Maps 0, 1 and 3 to 1, maps 2 and 4 to 2, and maps every other value, negatives included, to
	 * 0. The result always lies in 0 to 2, which matches the three entries of bulletAnims.
	 */
	public static int bulletAnimIndex(int i) {
		switch (i) {
		case 0:
		case 1:
			return 1;

		case 2:
			return 2;

		case 3:
			return 1;

		case 4:
			return 2;
		}
		return 0;
	}

	/**
	 * Every region and animation field below stays null until loadGameAtlases assigns it, and
	 * disposeAll does not clear these fields.
	 */
	public static TextureRegion cursorDot;
	public static TextureRegion[] ribbonTiles;
	public static TextureRegion fillCap;
	public static TextureRegion scrollbarTrack;
	public static TextureRegion buttonLong;
	public static TextureRegion buttonLongAlt;
	public static TextureRegion buttonSmall;
	public static TextureRegion[] radioOn;
	public static TextureRegion[] radioOff;
	public static TextureRegion[] toggleKnobs;
	public static TextureRegion[] toggleOn;
	public static TextureRegion[] toggleOff;
	public static TextureRegion[] markers;
	public static TextureRegion[][] gridSmallA;
	public static TextureRegion[][] gridSmallB;
	public static TextureRegion[][] gridLargeA;
	public static TextureRegion[] digitRow;
	public static Animation digitAnim;
	public static Animation digitAnimShort;
	public static TextureRegion dotSmall;
	public static TextureRegion boardPanel;
	public static TextureRegion footerPanel;
	public static TextureRegion wideButtonUp;
	public static TextureRegion wideButtonDown;
	public static TextureRegion[] sliderKnob;
	public static TextureRegion iconSlot1;
	public static TextureRegion iconSlot2;
	public static TextureRegion iconSlot3;
	public static TextureRegion iconSlot4;
	public static TextureRegion iconSlot5;
	public static TextureRegion iconSlot6;
	public static TextureRegion iconSlot7;
	public static TextureRegion iconSlot8;
	public static TextureRegion iconSlot9;
	public static TextureRegion iconSlot10;
	public static TextureRegion bannerLarge;
	public static TextureRegion bannerSmall;
	public static TextureRegion titleBar;
	public static TextureRegion cornerTab;
	public static TextureRegion[] menuLabelRowsWide;
	public static TextureRegion[] menuLabelRows;
	public static TextureRegion checkboxOff;
	public static TextureRegion checkboxOn;
	public static TextureRegion hudPanel;
	public static TextureRegion gameOverlay;
	public static TextureRegion footerStrip;
	public static TextureRegion cardBack;
	public static TextureRegion headerStrip;
	public static TextureRegion panelLong;
	public static TextureRegion panelMedium;
	public static TextureRegion dialogYes;
	public static TextureRegion dialogNo;
	public static TextureRegion smallTag;
	public static TextureRegion panelWide;
	public static TextureRegion smallTagAlt;
	public static TextureRegion[] characterCards;
	public static TextureRegion[] emblemFrames;
	public static TextureRegion emblemRed;
	public static TextureRegion emblemBlue;
	public static TextureRegion emblemGreen;
	public static TextureRegion emblemGold;
	public static TextureRegion emblemGrey;
	public static TextureRegion[] achievementBadges;
	public static TextureRegion menuButtonLarge;
	public static TextureRegion hpBarFrame;
	public static TextureRegion hpBarFill;
	public static TextureRegion mpBarFrame;
	public static TextureRegion shopRowA;
	public static TextureRegion shopRowB;
	public static TextureRegion shopRowC;
	public static TextureRegion shopRowD;
	public static TextureRegion pipIndicatorA;
	public static TextureRegion pipIndicatorB;
	public static TextureRegion pipIndicatorC;
	public static TextureRegion pipIndicatorD;
	public static TextureRegion circleButton;
	public static TextureRegion lockIcon;
	public static TextureRegion levelCards[];
	public static TextureRegion levelCardWide;
	public static TextureRegion tileGrid[];
	public static TextureRegion tileStripe[];
	public static TextureRegion tileRow[];
	public static TextureRegion tileSpecialA;
	public static TextureRegion tileSpecialB;
	public static TextureRegion tileSpecialC;
	public static TextureRegion sideTab;
	public static TextureRegion pipIndicatorE;
	public static TextureRegion bottomBar;
	public static TextureRegion sideStripes[];
	public static TextureRegion cardSlots[];
	public static TextureRegion portraitFrames[];
	public static TextureRegion spriteLeftA[][];
	public static TextureRegion spriteMidA[][];
	public static TextureRegion spriteMidB[][];
	public static TextureRegion spriteRightA[][];
	public static TextureRegion spriteLeftB[][];
	public static TextureRegion spriteRightB[][];
	public static TextureRegion bodyLeft[];
	public static TextureRegion bodyRight[];
	public static TextureRegion armFront[];
	public static TextureRegion armBack[];
	public static Animation walkLeftAnim[];
	public static Animation walkMidAnim[];
	public static Animation walkMidAltAnim[];
	public static Animation idleAnim[];
	public static Animation idleAltAnim[];
	public static OffsetAnimation effectFlashes[];
	public static Animation bodyLeftAnim;
	public static Animation bodyRightAnim;
	public static TextureRegion shadowSlices[];
	public static Animation shadowAnim;
	public static TextureRegion bulletGrid[][];
	public static Animation bulletAnims[];
	public static TextureRegion bulletBar[];
	public static Animation bulletBarAnim;
	public static TextureRegion digits[];
	public static TextureRegion flashDot;
	public static TextureRegion tallStrip;
	public static TextureRegion sideCardA;
	public static TextureRegion sideCardB;
	public static TextureRegion sideCardC;
	public static TextureRegion wideBanner;
	public static TextureRegion labelSmallA;
	public static TextureRegion labelSmallB;
	public static TextureRegion sliderTicks[];
	public static TextureRegion iconGrid1;
	public static TextureRegion iconGrid2;
	public static TextureRegion iconGrid3;
	public static TextureRegion iconGrid4;
	public static TextureRegion iconGrid5;
	public static TextureRegion iconGrid6;
	public static TextureRegion iconGrid7;
	public static TextureRegion iconGrid8;
	public static TextureRegion iconGrid9;
	public static TextureRegion iconGrid10;
	public static TextureRegion iconGrid11;
	public static TextureRegion iconGrid12;
	public static TextureRegion counterA;
	public static TextureRegion counterB;
	public static TextureRegion counterC;
	public static TextureRegion counterD;
	public static TextureRegion counterE;
	public static TextureRegion counterF;
	public static TextureRegion lineAccentA[];
	public static TextureRegion lineAccentB[];
	public static TextureRegion lineAccentC[];
	public static TextureRegion lineAccentD[];
	public static TextureRegion lineAccentE[];
	public static TextureRegion dotsA[][];
	public static TextureRegion dotsB[][];
	public static TextureRegion dotsC[][];
	public static TextureRegion frameA;
	public static TextureRegion frameB;
	public static TextureRegion frameC;
	public static TextureRegion frameD;
	public static TextureRegion frameE;
	public static TextureRegion frameRow[];
	public static TextureRegion closeX;
	public static TextureRegion checkDot;
	public static TextureRegion checkDotAlt;
	public static TextureRegion progressTicks[];
	public static Animation progressAnim;
	public static Animation progressAnimLoop;
	public static TextureRegion lifeIcon;

	/**
	 * Audio fields are null until loadSounds runs. Only whipSounds and shotSounds are set back to
	 * null, by disposeAll.
	 */
	public static Music bgMusic;
	public static Sound keyPressSound;
	public static Sound whipFastSound;
	public static Sound errorSound;
	public static Sound crocSound;
	public static Sound plinSound;
	public static Sound crocSoundB;
	public static Sound crocSoundC;
	public static Sound plinSoundB;

	public static Sound whipSounds[];
	public static Sound smashSoundA;
	public static Sound smashSoundB;

	public static Sound shotSounds[];
	public static Sound smashSoundC;
	public static Sound smashSoundD;
	public static Sound crocSoundD;

	/**
	 * Assigned only by loadSplash, independent of loadAll.
	 */
	public static Shader splashAtlas;
	public static TextureRegion splashRegion;

	/**
	 * Assigned by loadGameAtlases. Every region built there refers to one of these two atlases, so
	 * reloading or disposing them affects all of those regions.
	 */
	public static Shader otherAtlas;
	public static Shader gameAtlas;

}
