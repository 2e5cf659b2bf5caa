/*
 * Advances or samples a frame sequence of equal-length frames: nextFrame adds the frame's delta
 * time to its own stateTime, while frameAt uses a caller-given time. Both turn time into an index
 * and clamp it (play mode 1) or wrap it (any other mode), storing the result in frameIndex.
 */
package com.galdalor.pig.free.adventure.games.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class Animation {
	final float frameDuration;
	final TextureRegion[] frames;
	public float stateTime = 0;
	public int frameIndex;

	public Animation (float frameDuration, TextureRegion... frames) {
		this.frameDuration = frameDuration;
		this.frames = frames;
	}

	// play mode 1 holds the last frame, any other mode loops
	public final TextureRegion nextFrame (int playMode) {
		stateTime += Gdx.graphics.getDeltaTime();
		// Truncation picks the frame, e.g. stateTime 0.35 with frameDuration 0.1 gives 3; with
		// three frames mode 1 clamps to 2 and looping wraps to 0.
		frameIndex = (int)(stateTime / frameDuration);
		if (playMode == 1) {
			frameIndex = Math.min(frames.length - 1, frameIndex);
		} else {
			frameIndex %= frames.length;
		}
		return frames[frameIndex];
	}
	
	/**
	 * Ignores and leaves unchanged the stored stateTime, but still overwrites frameIndex.
	 */
	public final TextureRegion frameAt (int playMode, float stateTime) {
		frameIndex = (int)(stateTime / frameDuration);
		if (playMode == 1) {
			frameIndex = Math.min(frames.length - 1, frameIndex);
		} else {
			frameIndex %= frames.length;
		}
		return frames[frameIndex];
	}
}
