/*
 * Stores timing plus a table of x, y and rotation per frame; frameIndexAt turns elapsed time into
 * an index into that table.
 */
package bloody.render;

/**
 * Holds per-frame offsets and rotations for frameCount frames of equal length. addFrame fills them
 * in call order.
 */
public class OffsetAnimation {
    final float frameDuration;
    final int frameCount;
    final int frameWidth;
    final int frameHeight;
    final boolean looping;
    final boolean rotated;
    /**
     * These are parallel arrays indexed by frame number, and addedFrames is the next slot to fill.
     * Slots not yet filled hold 0.
     */
    final int[] frameX;
    final int[] frameY;
    final int[] frameRotation;
    int addedFrames;

    public OffsetAnimation(float frameDuration, int frameCount, int frameWidth, int frameHeight, boolean looping, boolean rotated) {
        this.frameDuration = frameDuration;
        this.frameCount = frameCount;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.looping = looping;
        this.rotated = rotated;
        this.frameX = new int[frameCount];
        this.frameY = new int[frameCount];
        this.frameRotation = new int[frameCount];
        this.addedFrames = 0;
    }

    /**
     * Looping animations wrap and others hold the last frame. Example: duration 0.1 with 4 frames
     * at time 0.55 gives frame 5, which becomes 3 when not looping and 1 when looping.
     */
    public int frameIndexAt(float time) {
        int frame = (int) (time / frameDuration);
        if (!looping) return Math.min(frameCount - 1, frame);
        // With frameCount 0 this modulo throws ArithmeticException.
        return frame % frameCount;
    }

    /**
     * Each call fills the next slot. Calling it more than frameCount times throws
     * ArrayIndexOutOfBoundsException.
     */
    public OffsetAnimation addFrame(int x, int y, int r) {
        frameX[addedFrames] = x;
        frameY[addedFrames] = y;
        frameRotation[addedFrames] = r;
        addedFrames++;
        // Returns this, so frames can be added in a chain.
        return this;
    }
}
