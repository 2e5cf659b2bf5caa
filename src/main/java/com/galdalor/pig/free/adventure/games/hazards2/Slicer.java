/*
 * Blade hazard fixed in place. place builds a static circle body at the given point and activates
 * it, and draw renders the blade around that centre. The inherited update removes the blade once
 * the entity is more than 10 units ahead of it.
 */
package com.galdalor.pig.free.adventure.games.hazards2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes.ObstacleType;
import com.galdalor.pig.free.adventure.games.hazards.base.PhysicsActor;

public final class Slicer
extends PhysicsActor
{
	
	
	public Slicer(final World world, final GameLevel context)
	{
		super(world, context);
	}
	
	
	@Override
	public final void draw(final SpriteBatch batch)
	{
		if (this.active)
		{
			// Half the sprite size shifts the sprite so the body sits at its centre. That centre
			// is also the origin for the rotation by negated scrollOffset, so the blade turns as
			// the level scrolls.
			batch.draw(Assets.slicerBladeTexture, this.body.getPosition().x - (1.875F / 2F), this.body.getPosition().y - (1.775F / 2F),
				1.875F / 2F, 1.775F / 2F, 1.875F, 1.775F, 1F, 1F, -GameLevel.scrollOffset);
		}
	}
	
	
	public final void place(final float x, final float y)
	{
		this.body = BodyFactory.createCircleBody(this.world, BodyDef.BodyType.StaticBody, 0f, .8F, .1F,
			(short) 4, (short) 16, true);
		this.body.setUserData(this);
		this.body.setTransform(x, y, 0F);
		this.activate();
	}


	@Override
	public final void destroy()
	{
		super.destroy();
	}


	@Override
	public final ObstacleType getType()
	{
		return ObstacleType.SLICER;
	}
	
}
