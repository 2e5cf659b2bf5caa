/*
 * Lets the Universal Tween Engine read and write a Sprite's position, center, scale, rotation,
 * opacity or color by tween type. getValues fills returnValues and returns how many floats it
 * used, and setValues writes them back.
 */
package com.galdalor.pig.free.adventure.games.util;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor {
	public static final int POSITION_XY = 1;
    public static final int CENTER_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY = 5;
	public static final int RGB = 6;

	@Override
	public final int getValues (Object target, int tweenType, float[] returnValues) {
		// The default of 2 covers position, scale and center. Rotation and opacity use 1, RGB uses
		// 3, and an unknown type returns -1, or fails the assert when assertions are enabled.
		int retType = 2;
		Sprite spriteObj = (Sprite)target;
		switch (tweenType) {
		case POSITION_XY:
			returnValues[0] = spriteObj.getX();
			returnValues[1] = spriteObj.getY();
			break;
		case SCALE_XY:
			returnValues[0] = spriteObj.getScaleX();
			returnValues[1] = spriteObj.getScaleY();
			break;
		case CENTER_XY:
			// Center is the corner plus half the size. For example, x 100 and width 40 give 120,
			// and setValues subtracts the half again, so the round trip is exact.
			returnValues[0] = spriteObj.getX() + spriteObj.getWidth()/2;
			returnValues[1] = spriteObj.getY() + spriteObj.getHeight()/2;
			break;
		case ROTATION:
			returnValues[0] = spriteObj.getRotation();
			retType = 1;
			break;
		case OPACITY:
			returnValues[0] = spriteObj.getColor().a;
			retType = 1;
			break;
		case RGB:
			returnValues[0] = spriteObj.getColor().r;
			returnValues[1] = spriteObj.getColor().g;
			returnValues[2] = spriteObj.getColor().b;
			retType = 3;
			break;
		default: assert false; retType = -1; break;
		}
		return retType;
	}

	@Override
	public final void setValues (Object target, int tweenType, float[] newValues) {
		Sprite spriteObj = (Sprite)target;
		switch (tweenType) {
		case POSITION_XY:
			spriteObj.setPosition(newValues[0], newValues[1]);
			break;
		case CENTER_XY:
			spriteObj.setPosition(newValues[0] - spriteObj.getWidth()/2, newValues[1] - spriteObj.getHeight()/2);
			break;
		case SCALE_XY:
			spriteObj.setScale(newValues[0], newValues[1]);
			break;
		case ROTATION:
			spriteObj.setRotation(newValues[0]);
			break;
		case OPACITY:
			Color c = spriteObj.getColor();
			// Only alpha changes, and setColor applies the edited color back to the sprite.
			c.set(c.r, c.g, c.b, newValues[0]);
			spriteObj.setColor(c);
			break;
		case RGB:
			Color cl = spriteObj.getColor();
			// Alpha is kept, so RGB and opacity tweens can run together.
			cl.set(newValues[0], newValues[1], newValues[2], cl.a);
			spriteObj.setColor(cl);
			break;
		default: assert false; break;
		}
	}
}
