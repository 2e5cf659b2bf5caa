/*
 * Three shared scratch vectors, created once to reuse instead of allocating. Anyone may overwrite
 * them at any time.
 */
package com.galdalor.pig.free.adventure.games.util;

import com.badlogic.gdx.math.Vector2;

public final class TempVectors {
	public static final Vector2 vectorA;
	public static final Vector2 vectorB;
    public static final Vector2 vectorC; 

	static {
		vectorA = new Vector2();
		vectorB = new Vector2();
		vectorC = new Vector2();
	}
}
