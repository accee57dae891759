/*
 * Picks which texture region to draw for a given elapsed time.
 */
package bloody.render;

/**
 * Key frames of equal duration.
 */
public class Animation {
    public static final int ANIMATION_LOOPING = 0;
    public static final int ANIMATION_NONLOOPING = 1;

    final TextureRegion[] keyFrames;
    final float frameDuration;

    public Animation(float frameDuration, TextureRegion... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    /**
     * Mode 0 loops; mode 1 holds the last frame once time runs past it.
     */
    public TextureRegion getFrame(float stateTime, int mode) {
        // Example: duration 0.2 with 3 frames at time 0.7 gives 3, which becomes 2 when not
        // looping and 0 when looping.
        int frameNumber = (int) (stateTime / frameDuration);
        if (mode == ANIMATION_NONLOOPING) {
            frameNumber = Math.min(keyFrames.length - 1, frameNumber);
        } else {
            // Any mode other than 1 loops.
            frameNumber = frameNumber % keyFrames.length;
        }
        return keyFrames[frameNumber];
    }
}
