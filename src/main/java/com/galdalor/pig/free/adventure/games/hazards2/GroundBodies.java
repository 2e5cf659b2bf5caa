/*
 * Creates two kinematic chain bodies that bound the play area from above and below. The floor runs
 * at height 0.8 and the ceiling at height 11, and both run from x 0 to x 60.
 */
package com.galdalor.pig.free.adventure.games.hazards2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;

public final class GroundBodies {
    private int length = 60;
    public Body ground, ceiling;

    /**
     * The constructor.
     * @param world The game world to use.
    */ 
     
    public GroundBodies(World world) {
        Vector2[] groundLine = { new Vector2(0.0f, 0.80F), new Vector2(length, 0.80F) };
        Vector2[] ceilingLine = { new Vector2(0.0f, 11.0F), new Vector2(length, 11.0F) };

        ground = BodyFactory.createChainBody(world, BodyDef.BodyType.KinematicBody, groundLine);
        ceiling = BodyFactory.createChainBody(world, BodyDef.BodyType.KinematicBody, ceilingLine);

        // Only the floor is tagged, with the string "ground". The ceiling's user data is left
        // unset here.
        ground.setUserData("ground");
    }
}
