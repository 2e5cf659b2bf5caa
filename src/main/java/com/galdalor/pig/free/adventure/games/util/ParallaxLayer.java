/*
 * Holds mutable, public data for one parallax layer, copied in at construction.
 */
package com.galdalor.pig.free.adventure.games.util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * One tiled layer of ParallaxRenderer: the region, how fast it follows the camera, where it starts
 * and the gap between tiles.
 */
public final class ParallaxLayer {
	public TextureRegion region;
	public Vector2 factor = new Vector2();
	public Vector2 offset = new Vector2();
	public Vector2 spacing = new Vector2();

	public ParallaxLayer(TextureRegion region, Vector2 factor, Vector2 offset, Vector2 spacing) {
		this.region = region;
		// Copied with set into the layer's own vectors, so later changes to the caller's vectors
		// do not affect the layer.
		this.factor.set(factor);
		this.offset.set(offset);
		this.spacing.set(spacing);
	}
}
