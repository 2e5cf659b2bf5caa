/*
 * Spike hazard with two placements. setVariant chooses a height and an angle, builds a static body
 * from the editor shape file, and activates it. draw then renders the sprite upright for variant
 * 0, or turned 180 degrees about its centre for any other variant.
 */
package com.galdalor.pig.free.adventure.games.hazards2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes.ObstacleType;
import com.galdalor.pig.free.adventure.games.hazards.base.PhysicsActor;

public final class Spikey
extends PhysicsActor
{
	private int variant;

	
	public Spikey(final World world, final GameLevel context)
	{
		super(world, context);

		this.variant = 1;
	}


	@Override
	public final void draw(final SpriteBatch batch)
	{
		if (this.active)
		{
			if (this.variant == 0)
			{
				batch.draw(Assets.spikeyTexture, this.body.getPosition().x - 1.161F, this.body.getPosition().y - 1.425F, 2.325F, 2.85F);
			}
			
			else
			{
				batch.draw(Assets.spikeyTexture, this.body.getPosition().x - 1.161F, this.body.getPosition().y - 1.425F, 1.161F, 1.425F, 2.325F, 2.85F, 1F, 1F, 180F);
			}
		}
	}

	
	@Override
	public final ObstacleType getType()
	{
		return ObstacleType.SPIKEY;
	}


	/**
	 * Variant 0 puts the spike at y 9.9 with angle 0. Variant 1 puts it at y 1.5 with angle pi,
	 * matching the 180-degree sprite in draw.
	 */
	public final void setVariant(final int variant, final float x)
	{
		this.variant = variant;
		float y;

		if (this.variant == 0)
		{
			this.rotation = 0F;
			y = 9.9F;
			this.createBody(x, y);
		}
		
		else if (this.variant == 1)
		{
			this.rotation = MathUtils.PI;
			y = 1.5F;
			this.createBody(x, y);
		}

		this.activate();
	}


	/**
	 * Body angle in radians; setVariant must set it before createBody reads it.
	 */
	private float rotation;


	private void createBody(final float x, final float y)
	{
		// The fixture shape comes from the body file entry named spikey rather than from a fixed
		// circle.
		this.body = BodyFactory.createEditorBody(this.world, BodyDef.BodyType.StaticBody, Assets.spikeyBodyFile, "spikey");

		this.body.setUserData(this);
		this.body.setTransform(x, y, this.rotation);
	}
}
