/*
 * A static sensor-sized coin that the spawner pools and reuses. spawn builds a fresh body and
 * activates it, draw animates it while active, and a pickup is counted in dispose and removed in
 * the following update.
 */
package com.galdalor.pig.free.adventure.games.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.AudioManager;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes;
import com.galdalor.pig.free.adventure.games.hazards.base.PhysicsActor;
import com.galdalor.pig.free.adventure.games.ui.GameScreen;

/**
 * A coin to pick up. Contacts arrive inside the world step, where no body may be destroyed, so
 * dispose counts the coin and the removal waits for the next update, as UtilityBox does.
 */
public final class Coin extends PhysicsActor {

	/**
	 * Set by the first dispose after a spawn, and cleared by the update that destroys the coin or
	 * by a new spawn.
	 */
	private boolean pending;
	private float time;

	public Coin(World world, GameLevel context) {
		super(world, context);
	}

	@Override
	public final void draw(SpriteBatch spriteBatch) {
		if(active) {
			// The 0.8 square is offset by half its size so it is centred on the body.
			spriteBatch.draw(Assets.coinAnimation.frameAt(0, time), body.getPosition().x - 0.4f, body.getPosition().y - 0.4f, 0.8f, 0.8f);
		}
	}

	public final void spawn(float x, float y) {
		// A new body is made on every spawn, including when a pooled coin is reused.
		body = BodyFactory.createBoxBody(world, BodyDef.BodyType.StaticBody, 0.8f, 0.8f, 0.01f, 0f,
				(short)4,
				(short)16,
				(short)8, true);
		body.setUserData(this);
		body.setTransform(x, y, 0f);

		activate();
		// Cleared so a reused coin that was still marked does not destroy itself on its first
		// update.
		pending = false;
	}

	@Override
	public final ObstacleTypes.ObstacleType getType() {
		return ObstacleTypes.ObstacleType.COIN;
	}

	@Override
	public final void update(float deltaTime) {
		super.update(deltaTime);
		time += deltaTime;

		if(pending){
			pending = false;
			// Runs in update, outside the world step, where destroying a body is allowed.
			destroy();
		}
	}

	@Override
	public final void dispose() {
		// Several contacts in one step call dispose more than once; the flag counts the coin and
		// plays the sound only once.
		if(!pending){
			pending = true;
			GameScreen.runCoins++;
			AudioManager.playSound(AudioManager.coinSound);
		}
	}
}
