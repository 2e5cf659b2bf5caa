/*
 * Axis-aligned rectangle overlap test.
 */
package com.galdalor.pig.free.adventure.games.base;

import com.badlogic.gdx.math.Rectangle;

public final class Collisions {
    /**
     * Inequalities are strict, so rectangles that only share an edge do not overlap.
     */
    public static boolean overlaps(Rectangle r1, Rectangle r2) {
        return r1.x < r2.x + r2.width && r1.x + r1.width > r2.x &&
               r1.y < r2.y + r2.height && r1.y + r1.height > r2.y;
    }
	
}
