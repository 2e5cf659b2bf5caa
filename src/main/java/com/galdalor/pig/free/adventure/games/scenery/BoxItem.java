/*
 * Scenery box or sack resting at height 3. Its texture is chosen at random on each activation, and
 * its size comes from that texture at 1/40 scale.
 */
package com.galdalor.pig.free.adventure.games.scenery;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.hazards.ObstaclePatterns;

public final class BoxItem extends SceneryItem {
	public final void activate(float x) {
		this.x = x;
		y = 3;
		texture = BoxType.randomType().texture;
		width = texture.getRegionWidth() / 40.0F;
		height = texture.getRegionHeight() / 40.0F;
		active = true;
	}

	public static enum BoxType {
		BOX1(Assets.box1), BOX2(Assets.box2), SACK(Assets.sack);

		public TextureRegion	texture;

		private BoxType(TextureRegion texture) {
			this.texture = texture;
		}

		/**
		 * BOX1, BOX2 and SACK each have a one-in-three chance.
		 */
		public static BoxType randomType() {
			return values()[ObstaclePatterns.random.nextInt(values().length)];
		}
	}
}
