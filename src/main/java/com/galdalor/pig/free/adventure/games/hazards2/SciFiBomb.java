/*
 * Bomb hazard dropped ahead of the current entity. spawn puts a dynamic circle body 20 units in
 * front of the entity at height 8. Each update then compares the entity's x with the bomb's to
 * switch between idle, warning and exploded drawing. The blast sound plays when the entity moves
 * from the warning window to past the bomb's x minus 2. reportFixture is the QueryCallback hook
 * that removes the bomb on contact and moves the entity from state 0 to state 6.
 */
package com.galdalor.pig.free.adventure.games.hazards2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.AudioManager;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes.ObstacleType;
import com.galdalor.pig.free.adventure.games.hazards.base.PhysicsActor;

public final class SciFiBomb
extends PhysicsActor
implements QueryCallback
{
	private boolean escaped;
	private boolean warning;
	boolean chasing;
	
	
	public SciFiBomb(final World world, final GameLevel context)
	{
		super(world, context);
	}
	

	@Override
	public final boolean reportFixture(final Fixture fixture)
	{
		if (fixture.getBody().getUserData() != null)
		{
			// only a pig in state 0 can be hit; the hit puts it into state 6
			if ((EntityManager.currentState == 0) && fixture.getBody().getUserData().equals("pigBody"))
			{
				this.destroy();
				EntityManager.currentState = 6;
			}
		}
		
		else
		{
			this.destroy();
			this.context.scene.spawner.dispose();
		}
		
		// Returning false makes Box2D stop the query after this first fixture.
		return false;
	}
	
	
	@Override
	public final void update(final float delta)
	{
		super.update(delta);
		
		// Checked again because super.update may have destroyed the bomb and nulled its body.
		if (this.active)
		{
			this.world.QueryAABB(this.context.piggyQuery, this.body.getPosition().x - 1, this.body.getPosition().y - 1, this.body.getPosition().x + 1, this.body.getPosition().y + 1);

			// With the bomb at x 50, an entity at 45 is in the 40 to 48 window and sets warning.
			// At 49 it is past 48, so the bomb shows its explosion. At exactly 48, or at 40 or
			// less, both flags clear.
			if ((EntityManager.currentEntity.body.getPosition().x > (this.body.getPosition().x - 10)) &&
			 (EntityManager.currentEntity.body.getPosition().x < (this.body.getPosition().x - 2)))
			{
				this.warning = true;
				this.chasing = true;
			}
			
			else if ((this.body.getPosition().x - 2) < EntityManager.currentEntity.body.getPosition().x)
			{
				
				// chasing is set only by the warning window, so the sound plays once per approach,
				// and not at all if the entity never passed through the window.
				if (this.chasing)
				{
					this.chasing = false;
					AudioManager.playSound(AudioManager.blastSound);
				}
				
				this.escaped = true;
				this.warning = false;
			}
			
			else
			{
				this.warning = false;
				this.escaped = false;
			}
		}
	}


	@Override
	public final void draw(final SpriteBatch batch)
	{
		if (this.active)
		{
			if (this.warning)
				batch.draw(Assets.bombChasingTexture, this.body.getPosition().x - .725F, this.body.getPosition().y - 1.025F, .725F, 1.025F, 1.45F, 2.05F, 1F, 1F, (float) Math.toDegrees(this.body.getAngle()));
			else if (this.escaped)
				batch.draw(Assets.explosionAnimation.nextFrame(1), this.body.getPosition().x - 7, this.body
				 .getPosition().y - 6, 7, 6, 14, 12, 1, 1, 0);
			else
			{
				batch.draw(Assets.bombIdleTexture, this.body.getPosition().x - .725F, this.body.getPosition().y - 1.025F, .725F, 1.025F,
					1.45F, 2.05F, 1F, 1F, (float) Math.toDegrees(this.body.getAngle()));
			}
		}
	}
	
	
	public final void spawn()
	{
		final float x = EntityManager.currentEntity.body.getPosition().x + 20f;
		
		this.body = BodyFactory.createCircleBody(this.world, BodyDef.BodyType.DynamicBody, .4F, .5F, .5F, (short) 2,
			(short) 8, false);
		this.body.setUserData(this);
		this.body.setTransform(x, 8F, 0F);
		this.body.applyForceToCenter(1F, 1F, true);
		this.body.setAngularVelocity(.4F);
		this.chasing = false;
		this.activate();
		this.warning = false;
		this.escaped = false;
		// Rewinds the shared explosion animation so each new bomb's explosion starts from its
		// beginning.
		Assets.explosionAnimation.stateTime = 0f;
	}
	
	
	@Override
	public final ObstacleType getType()
	{
		return ObstacleType.SCIFIBOMB;
	}
	
}
