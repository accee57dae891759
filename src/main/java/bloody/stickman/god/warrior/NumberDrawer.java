/*
 * Draws a non-negative integer as a row of digit sprites through the shared SpriteBatcher that
 * setDrawer stores. Each method writes the number's text into GameState.text and each character
 * into GameState.digit. It moves the start x left by alignment: 1 moves it by about half the row
 * width, 2 by the full width, and any other value not at all. It then draws one sprite per digit
 * and returns the x just past the row. The prefixed variants draw one icon first and then delegate
 * with alignment 0, so their shift also covers the icon.
 */
package bloody.stickman.god.warrior;

import bloody.render.SpriteBatcher;

public class NumberDrawer {

	/**
	 * Every draw method uses this without a check, so setDrawer must run before the first draw.
	 */
	static SpriteBatcher drawer;
	
	/**
	 * Sprites sit 13.3 units apart, and each alignment shift is reduced by 2.66. For value 42 with
	 * alignment 2 the start moves left by 2*13.3-2.66 = 23.94. The two digits are drawn 8 and 21.3
	 * units past that point, and the return value lands 2.66 units right of the original x.
	 */
	static float drawDigits(float posX, float posY, int value, int alignment, int size, boolean frame) {
		GameState.text = String.valueOf(value);
		switch (alignment) {
		case 1:
			posX -= (GameState.text.length() * 6.66f) - 2.66f;
			break;
		case 2:
			posX -= (GameState.text.length() * 13.3f) - 2.66f;
			break;
		default:
			break;
		}
		int i = 0;
		while (i < GameState.text.length()) {
			// Each character is parsed back to 0-9 to index the sprite tables, so value must not
			// be negative: a minus sign would reach Integer.parseInt and throw
			// NumberFormatException.
			GameState.digit = GameState.text.substring(i, i + 1);
			drawer.drawRect(posX + 8f, posY, 16, 16, (frame) ? Assets.gridSmallA[size][Integer.parseInt(GameState.digit)] : Assets.dotsA[size][Integer.parseInt(GameState.digit)]);
			posX += 13.3f;
			i++;
		}
		return posX;
	}

	static void setDrawer(SpriteBatcher batcher) {
		drawer = batcher;
	}

	/**
	 * The shift adds half (8) or all (16) of the 16-unit icon, so icon and digits align as one
	 * block. The digits then start right after the icon with alignment 0.
	 */
	static float drawPrefixedDigits(float posX, float posY, int value, int alignment, int size, boolean frame) {
		GameState.text = String.valueOf(value);
		switch (alignment) {
		case 1:
			posX -= ((GameState.text.length() * 6.66f) - 2.66f) + 8f;
			break;
		case 2:
			posX -= ((GameState.text.length() * 13.3f) - 2.66f) + 16f;
			break;
		default:
			break;
		}
		drawer.drawRect(posX + 8f, posY, 16f, 16f, (frame) ? Assets.toggleOn[size] : Assets.lineAccentD[size]);
		return drawDigits(posX + 16f, posY, value, 0, size, frame);
	}

	/**
	 * Uses the drawDigits scheme at a 20-unit step with 24-unit sprites, so alignment subtracts
	 * length*10-4 or length*20-4.
	 */
	static float drawLargeDigits(float posX, float posY, int value, int alignment, int size, boolean frame) {
		GameState.text = String.valueOf(value);
		switch (alignment) {
		case 1:
			posX -= (GameState.text.length() * 10) - 4;
			break;
		case 2:
			posX -= (GameState.text.length() * 20) - 4;
			break;
		default:
			break;
		}
		int i = 0;
		while (i < GameState.text.length()) {
			GameState.digit = GameState.text.substring(i, i + 1);
			drawer.drawRect(posX + 12f, posY, 24, 24, (frame) ? Assets.gridSmallB[size][Integer.parseInt(GameState.digit)] : Assets.dotsB[size][Integer.parseInt(GameState.digit)]);
			posX += 20f;
			i++;
		}
		return posX;
	}

	static float drawLargePrefixed(float posX, float posY, int value, int alignment, int size, boolean frame) {
		GameState.text = String.valueOf(value);
		switch (alignment) {
		case 1:
			posX -= ((GameState.text.length() * 10) - 4) + 12;
			break;
		case 2:
			posX -= ((GameState.text.length() * 20) - 4) + 24;
			break;
		default:
			break;
		}
		drawer.drawRect(posX + 12f, posY, 24f, 24f, (frame) ? Assets.markers[size] : Assets.lineAccentE[size]);
		return drawLargeDigits(posX + 24f, posY, value, 0, size, frame);
	}

	static float drawMediumPrefixed(float posX, float posY, int value, int alignment, int size, boolean frame) {
		GameState.text = String.valueOf(value);
		switch (alignment) {
		case 1:
			posX -= ((GameState.text.length() * 6.66f) - 2.66f) + 8f;
			break;
		case 2:
			posX -= ((GameState.text.length() * 13.3f) - 2.66f) + 16f;
			break;
		default:
			break;
		}
		drawer.drawRect(posX + 8f, posY, 16, 16, (frame) ? Assets.radioOn[size] : Assets.lineAccentA[size]);
		return drawDigits(posX + 16f, posY, value, 0, size, frame);
	}

	static float drawWidePrefixed(float posX, float posY, int value, int alignment, int size, boolean frame) {
		GameState.text = String.valueOf(value);
		switch (alignment) {
		case 1:
			posX -= ((GameState.text.length() * 10) - 4) + 16;
			break;
		case 2:
			posX -= ((GameState.text.length() * 20) - 4) + 32;
			break;
		default:
			break;
		}
		// This icon is 32 wide, so the digits start 32 units in and the shift adds 16 or 32.
		drawer.drawRect(posX + 16f, posY, 32, 24, (frame) ? Assets.radioOff[size] : Assets.lineAccentB[size]);
		return drawLargeDigits(posX + 32f, posY, value, 0, size, frame);
	}

	static float drawHugePrefixed(float posX, float posY, int value, int alignment, int size, boolean frame) {
		GameState.text = String.valueOf(value);
		switch (alignment) {
		case 1:
			posX -= ((GameState.text.length() * 20) - 8) + 32;
			break;
		case 2:
			posX -= ((GameState.text.length() * 40) - 8) + 64;
			break;
		default:
			break;
		}
		drawer.drawRect(posX + 32f, posY, 64, 48, (frame) ? Assets.toggleKnobs[size] : Assets.lineAccentC[size]);
		return drawHugeDigits(posX + 64f, posY, value, 0, size, frame);
	}

	/**
	 * This is the largest scale: a 40-unit step, 48-unit sprites, and 8 instead of 2.66 taken off
	 * the shift.
	 */
	static float drawHugeDigits(float posX, float posY, int value, int alignment, int size, boolean frame) {
		GameState.text = String.valueOf(value);
		switch (alignment) {
		case 1:
			posX -= (GameState.text.length() * 20) - 8;
			break;
		case 2:
			posX -= (GameState.text.length() * 40) - 8;
			break;
		default:
			break;
		}
		int i = 0;
		while (i < GameState.text.length()) {
			GameState.digit = GameState.text.substring(i, i + 1);
			drawer.drawRect(posX + 24f, posY, 48, 48, (frame) ? Assets.gridLargeA[size][Integer.parseInt(GameState.digit)] : Assets.dotsC[size][Integer.parseInt(GameState.digit)]);
			posX += 40f;
			i++;
		}
		return posX;
	}
}
