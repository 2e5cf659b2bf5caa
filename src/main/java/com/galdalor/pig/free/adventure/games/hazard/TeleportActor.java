/*
 * Drives a timed teleport object that has its own physics body. While the shared game state is 9,
 * update advances elapsed and steps State from AnimationIn to Normal to AnimationOut, and render
 * picks the in animation, the beam or the out animation to match. Once elapsed passes duration, it
 * asks the level's entities to respawn. createBody must run before update or render, since both
 * read body; disposeBody destroys the body and rewinds the timer and the shared in and out
 * animations.
 */
package com.galdalor.pig.free.adventure.games.hazard;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.entities.GameObject;
import com.galdalor.pig.free.adventure.games.settings.SaveData;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes.ObstacleType;

public final class TeleportActor extends GameObject {
	
	/**
	 * Moves forward at most one step per update; the constructor and createBody set it back to
	 * AnimationIn.
	 */
	private State state;
	public float elapsed;
	/**
	 * Seconds the whole teleport lasts; createBody overwrites this default of 2.
	 */
	public int  duration = 2;
	
	public TeleportActor(World world, GameLevel level) {
		super(world, level);
		bounds = new Rectangle();
		
		state = State.AnimationIn;
	}
	
	@Override
	public void update(float deltaTime) {
		if(EntityManager.currentState == 9) {
			// Time only counts while state 9 holds, so any other state pauses the whole sequence
			// where it is.
			elapsed += deltaTime;
			
			switch (state) {
			case AnimationIn:
				if(elapsed > .5f) {
					body.setLinearVelocity(30f,0);
					state = State.Normal;
				}
				break;
			case Normal:
				// With duration 6 the body moves from 0.5 s to 5.5 s and respawn starts after 6 s;
				// a duration of 0 or 1 leaves Normal on its first update.
				if(elapsed > duration - .5f) {
					body.setLinearVelocity(0,0);
					state = State.AnimationOut;	
				}
				break;
			case AnimationOut:
				// respawn is called on every update after duration, until something outside
				// this class ends the teleport.
				if(elapsed > duration)
					level.entities.respawn();
				break;
			}
		}
	}
	
	@Override
	public void render(SpriteBatch batch) {
		Sprite sprite;
		switch(state) {
		case AnimationIn:
			sprite = Assets.teleportIn.advanceKeyFrame(1);
			sprite.setPosition(body.getPosition().x - sprite.getWidth() / 2,
					body.getPosition().y - sprite.getHeight() / 2);
			sprite.draw(batch);
			break;
		case Normal:
			// The beam is drawn from the bottom edge, 20 wide and 12 high, starting 3.2 units left
			// of the body's x.
			batch.draw(Assets.teleportBeam.nextFrame(0), body.getPosition().x - 3.2f, 0f, 20f, 12f);
			break;
		case AnimationOut:
			sprite = Assets.teleportOut.advanceKeyFrame(1);
			sprite.setPosition(body.getPosition().x - sprite.getWidth() / 2,
				body.getPosition().y - sprite.getHeight() / 2);
			sprite.draw(batch);
			break;
		}
	}
	
	@Override
	public void disposeBody() {
		if(body != null) {
			world.destroyBody(body);
			body = null;
			// Rewinding elapsed and the shared animations makes the next teleport start from its
			// first frame; none of this runs when there is no body.
			elapsed = 0;
			Assets.teleportIn.stateTime = 0;
			Assets.teleportOut.stateTime = 0;
		}
	}
	
    public static enum State {
    	AnimationIn,
		Normal,
		AnimationOut
    }

	@Override
	protected void createBody() {
		body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 1f, 1f, 1f, 
                0, (short) 16, (short) 14, (short) 8, true);
		// Zero gravity keeps the body level, so only the velocities set in update move it.
		body.setGravityScale(0);
		state = State.AnimationIn;
		// Three seconds per unit of what getUtility(2) returns, so a value of 2 gives 6 seconds.
		duration = SaveData.getInstance().getUtility(2) * 3;
	}

	@Override
	public ObstacleType getType() {
		return ObstacleType.TELEPORTATION;
	}
}
