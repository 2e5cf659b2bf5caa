/*
 * Base scenery object with a position, size, texture and active flag; it is drawn only while
 * active.
 */
package com.galdalor.pig.free.adventure.games.scenery;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;

public class SceneryItem {
	public float			x;
	public float			y;
	public float			width;
	public float			height;

	public boolean			active;

	public TextureRegion	texture;

	public final void deactivateIfPassed() {
		// Turns off once its right edge is more than 10 behind the entity. With x 5 and width 3,
		// that happens when the entity's x exceeds 18.
		if (active && EntityManager.currentEntity.body.getPosition().x - 10 > x + width) {
			active = false;
		}
	}

	public void draw(SpriteBatch batch) {
		if (active) {
			batch.draw(texture, x, y, width, height);
		}
	}
}
