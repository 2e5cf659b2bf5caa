/*
 * Chooses frames from an array by elapsed time, either for a time the caller gives or by adding
 * the libGDX frame delta to its own stateTime. keyFrameIndex keeps the last chosen index.
 */
package com.galdalor.pig.free.adventure.games.util;

import com.badlogic.gdx.Gdx;

public final class Animation<T> {
    public int keyFrameIndex;  
    public final T[] keyFrames;
    final float frameDuration; 
    public float stateTime = 0;
    public Animation (float frameDuration, T[] keyFrames) {
    	this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }
    public final T getKeyFrameAt (float stateTime) {
    	// Time maps to a frame, wrapped. For example, frameDuration 0.1, 5 frames and stateTime
    	// 0.73 give 7, which wraps to 2.
    	this.keyFrameIndex = (int)(stateTime / frameDuration);
        this.keyFrameIndex%=keyFrames.length;
        return keyFrames[keyFrameIndex];
    }
    public final T advanceKeyFrame (int loopMode) {
    	this.stateTime += Gdx.graphics.getDeltaTime();
    	// Mode 1 stops on the last keyframe; any other mode loops
    	if(loopMode != 1) { 
    		keyFrameIndex = (int)(stateTime / frameDuration);
    		keyFrameIndex%=keyFrames.length;
        } else {
        	this.keyFrameIndex = (int)(stateTime / frameDuration);
        	// Clamped instead of wrapped. For example, 7 with 5 frames holds at 4.
        	keyFrameIndex = Math.min(keyFrames.length-1, keyFrameIndex);
        }
    	
    	return keyFrames[keyFrameIndex];
    }

}
