/*
 * Hit-tests a fresh touch against a sprite's bounds in camera space and, on a hit, notifies the
 * listener and returns true. Both overloads share one reused vector, and each call reads the
 * current input state afresh.
 */
package com.galdalor.pig.free.adventure.games.ui.buttons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;

public final class ButtonTouchHandler {
    private Camera camera;
    private ButtonListener listener;
    /**
     * Reused on every call so no vector is allocated per touch.
     */
    private final Vector3 touchPoint;
    
    public ButtonTouchHandler(Camera camera, ButtonListener listener)
    {
    	this.camera = camera;
    	this.listener = listener;
    	touchPoint = new Vector3();
    }
    
    public final boolean isPressed(Sprite buttonSprite, ButtonListener.Button button) {
        // Only true on the frame a touch begins, so a held finger does not repeat the press.
        if (Gdx.input.justTouched()) {
        	// Turns screen pixels, with y growing downward, into this camera's world coordinates
        	// before the bounds test.
        	camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        	if (buttonSprite.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
                listener.onButtonPressed(button);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Same test for atlas sprites, so a caller never has to cast them.
     */
    public final boolean isPressed(TextureAtlas.AtlasSprite buttonSprite, ButtonListener.Button button) {
        if (Gdx.input.justTouched()) {
        	camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        	if (buttonSprite.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
                listener.onButtonPressed(button);
                return true;
            }
        }
        return false;
    }
}
