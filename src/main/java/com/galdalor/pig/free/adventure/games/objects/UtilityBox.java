/*
 * Static physics box that draws a spinning base sprite plus an overlay for its variant and, when
 * disposed, destroys itself and switches entities by variant. dispose only raises a flag; the next
 * update does the destroy and the switch, once. Sprites come from shared assets, so every box
 * draws with the same sprite objects.
 */
package com.galdalor.pig.free.adventure.games.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes;
import com.galdalor.pig.free.adventure.games.hazards.base.PhysicsActor;

public final class UtilityBox extends PhysicsActor {

	/**
	 * Raised by dispose and cleared by update when it runs the destroy, so a box is destroyed once
	 * per dispose request.
	 */
	private boolean pending;
	private int variant;

	public UtilityBox(World world, GameLevel context) {
		super(world, context);
	}

	@Override
	public final void draw(SpriteBatch spriteBatch) {
		if(active){
			float x = body.getPosition().x, y = body.getPosition().y;

			Assets.boxSprite.setPosition(x - Assets.boxSprite.getWidth()/2f, y - Assets.boxSprite.getHeight()/2f);
			
			// Rotation builds up on the shared sprite each draw, so spin speed follows frame rate
			// and every box shares one angle.
			Assets.boxSprite.rotate(5f);
			
			Assets.boxSprite.draw(spriteBatch);

			// A variant outside 0 to 2 draws no overlay.
			switch(variant){
				case 0:
					Assets.variant0Sprite.setPosition(x - Assets.variant0Sprite.getWidth()/2f, y - Assets.variant0Sprite.getHeight()/2f);
					Assets.variant0Sprite.draw(spriteBatch);
					break;
				case 1:
					Assets.variant1Sprite.setPosition(x - Assets.variant1Sprite.getWidth()/2f, y - Assets.variant1Sprite.getHeight()/2f);
					Assets.variant1Sprite.draw(spriteBatch);
					break;
				case 2:
					Assets.variant2Sprite.setPosition(x - Assets.variant2Sprite.getWidth()/2f, y - Assets.variant2Sprite.getHeight()/2f);
					Assets.variant2Sprite.draw(spriteBatch);
					break;
			}
		}
	}

	public final void spawn(int type, float x, float y) {
		// Types above 2 fall back to 0, e.g. type 5 gives variant 0 and later switchTo(10);
		// negative types are kept and match no case.
		this.variant = (type > 2) ? 0 : type;
		
		body = BodyFactory.createBoxBody(world, BodyDef.BodyType.StaticBody, 1.5f, 1.5f, 0.01f, 0f, 
				(short)4, 
				(short)16, 
				(short)8, true);
		body.setUserData(this);
		body.setTransform(x, y, 0f);
		
		activate();
		pending = false;
	}

	@Override
	public final ObstacleTypes.ObstacleType getType() {
		return ObstacleTypes.ObstacleType.UTILITY_BOX;
	}

	@Override
	public final void update(float deltaTime) {
		// Runs the base update before the pending check, so the destroy happens after it.
		super.update(deltaTime);

		if(pending){
			// Cleared before destroy so the switch runs once even if update is called again.
			pending = false;
			destroy();
			
			switch(variant){
				case 0:
					context.entities.switchTo(10);
					break;
				case 1:
					context.entities.switchTo(9);
					break;
				case 2:
					context.entities.switchTo(12);
					break;
			}
		}
	}

	@Override
	public final void dispose() {
		// Only flags the box; destroying and switching wait for the next update.
		if(!pending)
			pending = true;
	}
}
