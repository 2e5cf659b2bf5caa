/*
 * Background panel resting at height 0. On each activation it picks one of three textures at
 * random and sizes itself from that texture. When drawn, it adds a shared top strip above itself.
 */
package com.galdalor.pig.free.adventure.games.scenery;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.hazards.ObstaclePatterns;

public final class BackgroundItem extends SceneryItem {
	/**
	 * Computed once when the class loads, so Assets.backgroundTop must already be set by then.
	 * Pixels are divided by 40, the same scale that activate applies.
	 */
	private static final float	drawHeight	= Assets.backgroundTop.getRegionHeight() / 40.0F;

	public final void activate(float x) {
		this.x = x;
		y = 0;
		texture = BackgroundType.randomType().texture;
		width = texture.getRegionWidth() / 40.0F;
		height = texture.getRegionHeight() / 40.0F;
		active = true;
	}

	@Override
	public final void draw(SpriteBatch batch) {
		super.draw(batch);

		// The top strip sits at the fixed height 11.1 and is stretched to the panel's width. This
		// call has no active check of its own.
		batch.draw(Assets.backgroundTop, x, 11.1F, width, drawHeight);
	}

	public static enum BackgroundType {
		normalBg(Assets.normalBackground), smallWindow(Assets.smallWindowBackground), largeWindow(Assets.largeWindowBackground);

		public TextureRegion	texture;

		private BackgroundType(TextureRegion texture) {
			this.texture = texture;
		}

		/**
		 * Uniform pick among the three values through the shared Random, so it advances the same
		 * sequence that pickLayout uses.
		 */
		public static BackgroundType randomType() {
			return values()[ObstaclePatterns.random.nextInt(values().length)];
		}
	}
}
