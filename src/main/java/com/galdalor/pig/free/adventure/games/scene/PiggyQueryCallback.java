package com.galdalor.pig.free.adventure.games.scene;

import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.scene.core.Interactive;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes.ObstacleType;

public final class PiggyQueryCallback implements QueryCallback {
	
	@Override
	public boolean reportFixture(Fixture fixture) {
		// Only bodies whose user data is Interactive are checked.
		if(fixture.getBody().getUserData() instanceof Interactive) {
			// state 0 switches to 6 when the piggy is found
			if((EntityManager.currentState == 0) &&
				(((Interactive)fixture.getBody().getUserData()).getType() == ObstacleType.PIGGY))
				EntityManager.currentState = 6;
		}
		// Returning true goes on past the bomb's own fixture, so every fixture in the box is checked.
		return true;
	}
}
