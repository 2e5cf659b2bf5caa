/*
 * Turns the start of each Box2D contact into game events, but only when both touching bodies carry
 * Interactive user data. The reaction depends on the static EntityManager.currentState. In the
 * Piggy state it collects coins, removes ropes and utility boxes, and hazards switch the state to
 * 6 with sound or effects. The ride states either collect coins or, on a hazard, schedule an
 * entity reset or count a hit on a golden ride. isMatchingPair compares two types in either order,
 * and isBlockedPair builds on it. The other three callbacks do nothing.
 */
package com.galdalor.pig.free.adventure.games.level;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.AudioManager;
import com.galdalor.pig.free.adventure.games.objects.BikeAttachment;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.entities.Piggy;
import com.galdalor.pig.free.adventure.games.scene.effect.Effect.EffectKind;
import com.galdalor.pig.free.adventure.games.scene.core.Interactive;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes.ObstacleType;
import com.galdalor.pig.free.adventure.games.ui.GameScreen;

public final class GameContactListener implements ContactListener {
	
    /**
     * Hold the pair from the latest handled contact; each beginContact overwrites them, and they
     * are only read within that call.
     */
    private Interactive firstBody, secondBody;
    World world;
    private GameLevel level;
    
    /**
     * The level supplies the effect manager and the entity manager that the contact reactions use.
     */
    public GameContactListener(final World world, GameLevel level) {
       this.world = world;
       this.level = level;
    }

    @Override
    public final void beginContact(final Contact contact) {
    	
    	// If either body has other or no user data, the contact is skipped entirely, since the
    	// casts below need Interactive.
    	if((contact.getFixtureB().getBody().getUserData() instanceof Interactive) && (contact.getFixtureA().getBody().getUserData() instanceof Interactive)){
    		firstBody = (Interactive)contact.getFixtureA().getBody().getUserData();
        	secondBody = (Interactive)contact.getFixtureB().getBody().getUserData();
        	
        	// A state without a case, such as 6, 9 or 10, matches nothing and gets no reaction. So
        	// once a hazard has set 6, later contacts are ignored until the state changes again.
        	switch(EntityManager.currentState){
        	case 0: // Piggy
            	if (isMatchingPair(firstBody, secondBody, ObstacleType.PIGGY, ObstacleType.COIN)) {
            		// Only the coin side is disposed. For example, with fixture A as PIGGY and B
            		// as COIN, firstBody is not the coin, so the else branch disposes secondBody.
            		if(firstBody.getType() == ObstacleType.COIN) { firstBody.dispose(); } else { secondBody.dispose(); }
            	}
            	// Attachment box handler
            	if (isMatchingPair(firstBody, secondBody, ObstacleType.PIGGY, ObstacleType.ATTACHMENT_BOX) && !BikeAttachment.settled) {
            		GameScreen.phase = 3; BikeAttachment.settled = true;
            		AudioManager.playSound(AudioManager.boxSound);
            	} 
            	else if (isMatchingPair(firstBody, secondBody, ObstacleType.ROPE, ObstacleType.PIGGY)) {
            		if(firstBody.getType() == ObstacleType.ROPE) { firstBody.dispose(); } else { secondBody.dispose(); }
            		
            	} else if (isMatchingPair(firstBody, secondBody, ObstacleType.UTILITY_BOX, ObstacleType.PIGGY)) { 
            		if(firstBody.getType() == ObstacleType.UTILITY_BOX) { firstBody.dispose(); } else { secondBody.dispose(); }
            	} 	
            	else if (isMatchingPair(firstBody, secondBody, ObstacleType.AXE, ObstacleType.PIGGY)) { 
            		// Every hazard below sets state 6. They differ only in extras: blades, barrel,
            		// slicer and spikes spawn blood and play a hit sound, the electric hazards
            		// switch Piggy to electric power mode, and SCIFIBOMB only changes the state.
            		EntityManager.currentState = 6;
            		level.effects.spawn(EffectKind.BLOOD_SPLASH);
            		AudioManager.playSound(AudioManager.axeSound);
            	} else if (isMatchingPair(firstBody, secondBody, ObstacleType.KNIFE, ObstacleType.PIGGY)) { 
            		EntityManager.currentState = 6;
            		level.effects.spawn(EffectKind.BLOOD_SPLASH);
            		AudioManager.playSound(AudioManager.knifeHitSound);
            	}  else if (isMatchingPair(firstBody, secondBody, ObstacleType.CHAINSAW, ObstacleType.PIGGY)) { 
            		EntityManager.currentState = 6;
            		level.effects.spawn(EffectKind.BLOOD_SPLASH);
            		AudioManager.playSound(AudioManager.knifeHitSound);
            	} 
            	else if (isMatchingPair(firstBody, secondBody, ObstacleType.ELECTRIC_FEILD, ObstacleType.PIGGY)) { 
            		EntityManager.currentState = 6;
            		Piggy.powerMode = Piggy.PowerMode.electric;
            		AudioManager.playSound(AudioManager.electricSound);
            	} else if (isMatchingPair(firstBody, secondBody, ObstacleType.LASER_BEAM, ObstacleType.PIGGY)) { 
            		EntityManager.currentState = 6;
            		Piggy.powerMode = Piggy.PowerMode.electric;
            		AudioManager.playSound(AudioManager.electricSound);
            	} else if (isMatchingPair(firstBody, secondBody, ObstacleType.LASER_FENCE, ObstacleType.PIGGY)) { 
            		EntityManager.currentState = 6;
            		Piggy.powerMode = Piggy.PowerMode.electric;
            		AudioManager.playSound(AudioManager.electricSound);
            	} else if (isMatchingPair(firstBody, secondBody, ObstacleType.BARREL, ObstacleType.PIGGY)) { 
            		EntityManager.currentState = 6;
            		level.effects.spawn(EffectKind.BLOOD_SPLASH);
            		AudioManager.playSound(AudioManager.knifeHitSound);
            	} else if (isMatchingPair(firstBody, secondBody, ObstacleType.SCIFIBOMB, ObstacleType.PIGGY)) { 
            		EntityManager.currentState = 6;
            	} else if (isMatchingPair(firstBody, secondBody, ObstacleType.SLICER, ObstacleType.PIGGY)) { 
            		level.effects.spawn(EffectKind.BLOOD_SPLASH);
            		EntityManager.currentState = 6;
            		AudioManager.playSound(AudioManager.knifeHitSound);
            	} else if (isMatchingPair(firstBody, secondBody, ObstacleType.SPIKEY, ObstacleType.PIGGY)) { 
            		EntityManager.currentState = 6;
            		level.effects.spawn(EffectKind.BLOOD_SPLASH);
            		AudioManager.playSound(AudioManager.knifeHitSound);
            	}
        	break;  
        	case 1: // Bike
        		// isBlockedPair also collects a coin the bike touches, and it returns true only
        		// for one of the ten hazard types, which schedules the reset.
        		if (isBlockedPair(firstBody, secondBody, ObstacleType.BIKE)) { level.entities.scheduleReset(); }
        	break;
        	case 2: // Super Pig
        		// The super pig and the rocket only collect coins, so hazards have no effect in
        		// these two states.
        		if (isMatchingPair(firstBody, secondBody, ObstacleType.SUPER_PIG, ObstacleType.COIN)) {
            		if(firstBody.getType() == ObstacleType.COIN) { firstBody.dispose(); } else { secondBody.dispose(); }
            	} 
        	break;
        	case 3: // Gravity Ape
        		if (isBlockedPair(firstBody, secondBody, ObstacleType.GRAVITY_APE)) { level.entities.scheduleReset(); }
        	break;
        	case 4: // Metal Bird
        		if (isBlockedPair(firstBody, secondBody, ObstacleType.METAL_BIRD)) { level.entities.scheduleReset(); }
        	break;
        	case 5: // Wooden Horse
        		if (isBlockedPair(firstBody, secondBody, ObstacleType.WOODEN_HORSE)) { level.entities.scheduleReset(); }
        	break;
        	case 7: // Rocket
        		if (isMatchingPair(firstBody, secondBody, ObstacleType.ROCKET, ObstacleType.COIN)) { 
        			if(firstBody.getType() == ObstacleType.COIN) { firstBody.dispose(); } else { secondBody.dispose(); }
        		} 
    		break;
        	case 8: // Golden Bike
        		// Golden variants count the hit; their own update then turns them into the plain ride.
        		if (isBlockedPair(firstBody, secondBody, ObstacleType.GOLDEN_BIKE)) { level.entities.goldenBike.registerHit(); } 
    		break;
        	// As with the golden bike, the hit is only registered here; this listener does not
        	// change the state.
        	case 11: // Golden Bird
        		if (isBlockedPair(firstBody, secondBody, ObstacleType.GOLDEN_BIRD)) { level.entities.goldenBird.registerHit();
        		}
    		break;
        	case 12: // Golden Bucket
        		if (isBlockedPair(firstBody, secondBody, ObstacleType.GOLDEN_BUCKET)) { level.entities.goldenBucket.registerHit(); }
    		break;
        	case 13: // Golden Ape
        		if (isBlockedPair(firstBody, secondBody, ObstacleType.GOLDEN_APE)) { level.entities.goldenApe.registerHit(); }
    		break;
        	case 14: // Golden Horse
        		if (isBlockedPair(firstBody, secondBody, ObstacleType.GOLDEN_HORSE)) { level.entities.goldenHorse.registerHit(); }
    		break;
        	}
    	}
    }
    
    // Collects a touched coin, then reports whether the given type hit any hazard
    private static boolean isBlockedPair(Interactive first, Interactive second, final ObstacleType blocker) {
    	if (isMatchingPair(first, second, blocker, ObstacleType.COIN)) {
    		if(first.getType() == ObstacleType.COIN) { first.dispose(); } else { second.dispose(); }
    	} 
    	// These are the same ten hazards the Piggy state reacts to. A coin pair returns false here
    	// because COIN is not among them.
    	return isMatchingPair(first, second, ObstacleType.AXE, blocker) || isMatchingPair(first, second, ObstacleType.KNIFE, blocker)||
		isMatchingPair(first, second, ObstacleType.CHAINSAW, blocker) || isMatchingPair(first, second, ObstacleType.ELECTRIC_FEILD, blocker) || 
		isMatchingPair(first, second, ObstacleType.LASER_BEAM, blocker) || isMatchingPair(first, second, ObstacleType.LASER_FENCE, blocker) ||
		isMatchingPair(first, second, ObstacleType.BARREL, blocker) || isMatchingPair(first, second, ObstacleType.SCIFIBOMB, blocker) || 
		isMatchingPair(first, second, ObstacleType.SLICER, blocker) || 
		isMatchingPair(first, second, ObstacleType.SPIKEY, blocker);
    }
    /**
     * Order-independent: (AXE, PIGGY) matches whether fixture A holds the axe or the piggy.
     */
    private static boolean isMatchingPair(Interactive first, Interactive second, final ObstacleType targetOne, final ObstacleType targetTwo) {
        return (first.getType() == targetOne && second.getType() == targetTwo) || (first.getType() == targetTwo && second.getType() == targetOne);
    }
    
	/**
	 * Only contact starts are handled. preSolve leaves every contact enabled, so Box2D resolves
	 * collisions as usual.
	 */
	@Override
	public final void endContact(Contact contact) {}

	@Override
	public final void preSolve(Contact contact, Manifold oldManifold) {}

	@Override
	public final void postSolve(Contact contact, ContactImpulse impulse) {}    
}
