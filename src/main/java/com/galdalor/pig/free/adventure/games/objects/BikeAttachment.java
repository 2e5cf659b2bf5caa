/*
 * Static physics pickup that, once spawned and active, draws a looping animation with a smaller
 * attachment image over it, both centred on its body. spawn builds the box body, links it to this
 * actor through user data, places it and activates it. The chosen type and a cleared settled flag
 * go into static fields that all instances share.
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

public final class BikeAttachment extends PhysicsActor {

	/**
	 * Static, so spawning any attachment overwrites the value seen by every instance.
	 */
	public static int boxIndex;
	public static boolean settled;
	public float width, height;
	
	public BikeAttachment(World world, GameLevel context) {
		super(world, context);
		// Collision box is about a quarter of the drawn animation size.
		this.width = 7.9f / 4f;
		this.height = 7.6f / 4f;
	}

	@Override
	public final void draw(SpriteBatch spriteBatch) {
		if(active) {
			// Mode 0 loops the animation; its draw rectangle is centred on the body with fixed
			// offsets, and the attachment image is drawn on top of it.
			spriteBatch.draw(Assets.attachmentAnimation.nextFrame(0), body.getPosition().x - (8.2f/2), body.getPosition().y - (7.6f/2), 8.15f, 7.475f);
			spriteBatch.draw(Assets.attachment, body.getPosition().x - (width/2), body.getPosition().y-(height/2), width, height);
		}
	}

	public final void spawn(int type, float x, float y) {
		
		// A static body is not moved by the physics simulation, so the box stays where
		// setTransform puts it.
		body = BodyFactory.createBoxBody(world, BodyDef.BodyType.StaticBody, width, height, 0.01f, 0f, (short)4, 
				(short)16, (short)8, true);
		body.setUserData(this);
		body.setTransform(x, y, 0f);
		
		activate();
		// Set after activation, so the last spawn decides the type and resets settled.
		boxIndex = type;	
		settled = false;
	}

	@Override
	public final ObstacleTypes.ObstacleType getType() {
		return ObstacleTypes.ObstacleType.ATTACHMENT_BOX;
	}
}
