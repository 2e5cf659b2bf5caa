/*
 * Draws tiled background layers through its own 800x480 camera. While GameScreen.phase is 1, the
 * camera moves 1 unit right per frame and vertically by scrollSpeed.y times delta. Each layer is
 * shifted by the camera position times its factor, wrapped to one tile, then repeated to fill the
 * view.
 */
package com.galdalor.pig.free.adventure.games.util;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.galdalor.pig.free.adventure.games.ui.GameScreen;

public final class ParallaxRenderer {
	
	private ParallaxLayer[] layers; // Set of layers
	public Vector2 scrollSpeed = new Vector2(); // Speed at which layers scroll
	public Camera camera; // Camera related to rendering layers
	// Parallax renderer constructor
	public ParallaxRenderer (ParallaxLayer[] layers, Vector2 scrollSpeed) {
		this.layers = layers;
		this.scrollSpeed.set(scrollSpeed);
		camera = new OrthographicCamera(800, 480);
	}
	
	public final void render (float deltaTime, final SpriteBatch spriteBatch) {
		
		if(GameScreen.phase == 1) { camera.position.add(1, scrollSpeed.y * deltaTime, 0); }
		
		for (ParallaxLayer layer : layers) {
			// Only the projection is set, not the combined matrix, so the camera position affects
			// drawing solely through the offsets computed below.
			spriteBatch.setProjectionMatrix(camera.projection);

			// Java's % keeps the sign of the dividend, so the offset stays within one tile period.
			// For example, camera x 1000, factor 0.5 and a 300-wide tile give -500 % 300 = -200.
			float x = -camera.position.x * layer.factor.x % (layer.region.getRegionWidth() + layer.spacing.x);
			// When scrolling left, the start moves back one more period so the left edge stays
			// covered.
			if (scrollSpeed.x < 0) x += -(layer.region.getRegionWidth() + layer.spacing.x);
			do {
				float y = -camera.position.y * layer.factor.y % (layer.region.getRegionHeight() + layer.spacing.y);
				if (scrollSpeed.y < 0) y += -(layer.region.getRegionHeight() + layer.spacing.y);
				// do-while draws at least one tile per column and row even when the offset already
				// exceeds the view.
				do {
					spriteBatch.draw(layer.region, -camera.viewportWidth / 2 + x + layer.offset.x, -camera.viewportHeight
						/ 2 + y + layer.offset.y);
					y += layer.region.getRegionHeight() + layer.spacing.y;
				} while (y < camera.viewportHeight);
				x += layer.region.getRegionWidth() + layer.spacing.x;
			} while (x < camera.viewportWidth);
		}
	}
}
