/*
 * Base for a hazard that owns one Box2D body. A subclass builds the body and then calls activate.
 * update frees the body once it is more than 10 units left of the current entity, and destroy or
 * dispose removes it from the world.
 */
package com.galdalor.pig.free.adventure.games.hazards.base;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.level.GameLevel;

public abstract class PhysicsActor
implements RenderableActor
{
	protected World world;
	protected GameLevel context;
	public Body body;
	protected boolean active;


	public PhysicsActor(final World world, final GameLevel context)
	{
		this.world = world;
		this.context = context;

		this.body = null;
		this.active = false;
	}


	public void update(final float delta)
	{
		if (this.active)
		{
			if ((this.body.getPosition().x + 10F) < EntityManager.currentEntity.body.getPosition().x)
				this.destroy();
		}
	}
	
	
	public final void activate()
	{
		this.active = true;
	}


	public final boolean isActive()
	{
		return this.active;
	}


	public void destroy()
	{
		// The null check makes repeat calls, such as dispose after a destroy, do nothing.
		if (null != this.body)
		{
			this.world.destroyBody(this.body);
			this.body = null;
			this.active = false;
		}
	}


	@Override
	public void dispose()
	{
		this.destroy();
	}
}
