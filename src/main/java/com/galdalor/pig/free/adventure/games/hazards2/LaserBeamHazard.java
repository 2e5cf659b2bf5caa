/*
 * Runs a horizontal laser beam that stays 7 units ahead of the current entity, at a height chosen
 * in spawn. Over 4 seconds two emitter images slide out and then back in, and the beam image shows
 * from 1.5 to 3.6 seconds. From 2.5 to 3.6 seconds a world box query looks for the piggy, and if
 * it finds it, sets the entity state and the electric power mode. After 4 seconds the hazard
 * destroys itself, and dispose resets the timer and offsets.
 */
package com.galdalor.pig.free.adventure.games.hazards2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.entities.Piggy;
import com.galdalor.pig.free.adventure.games.hazards.ObstaclePatterns;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes;
import com.galdalor.pig.free.adventure.games.scene.core.Interactive;
import com.galdalor.pig.free.adventure.games.hazards.base.PhysicsActor;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;

public final class LaserBeamHazard extends PhysicsActor {
    /**
     * Distance of the left emitter image from the body centre. It grows to 8.7 and then shrinks
     * back toward 1.7.
     */
    private float leftOffset = 0f; 
    private float rightOffset = 0f;
    private float timer;
    private float targetHeight;
    /**
     * One callback is shared by every beam. Returning true lets the Box2D query go on past the
     * beam's own fixture, so every fixture in the box is checked.
     */
    private static final QueryCallback piggyDetector = new QueryCallback() {
        @Override
        public boolean reportFixture(Fixture fixture) {
            // Only a body whose user data is an Interactive of type PIGGY triggers the effect.
            // State 6 and the electric mode are set each time the piggy is reported, on every
            // query that finds it.
            if (fixture.getBody().getUserData() instanceof Interactive && ((Interactive)fixture.getBody().getUserData()).getType() == ObstacleTypes.ObstacleType.PIGGY) {
                EntityManager.currentState = 6;
                Piggy.powerMode = Piggy.PowerMode.electric;
            }

            return true;
        }
    };

    /**
     * The constructor.
     * @param world The game world to use.
     * @param level The game level.
     */
    
    public LaserBeamHazard(World world, GameLevel level) {
        super(world, level);
    }

    @Override
    public void update(float deltaTime) {
        if (active) {
            // The body is placed here on every update, so it keeps a fixed 7-unit lead over the
            // entity's x at targetHeight.
            body.setTransform(EntityManager.currentEntity.body.getPosition().x + 7f, targetHeight, 0f);
            timer += deltaTime;
            
            // Before 3.6 s each offset grows by 1 per update and is then clamped. From 8 it steps
            // to 9, and the next update sets it back to 8.7. After 3.6 s both offsets shrink at 20
            // units per second until they reach 1.7 or just below it.
            if (timer < 3.6F) {
                if (leftOffset < 8.7F) {
                    leftOffset = leftOffset + 1F;
                } else {
                    leftOffset = 8.7F;
                }
                if (rightOffset < 8.7F) {
                    rightOffset = rightOffset + 1F;
                } else {
                    rightOffset = 8.7F;
                }
            } else {
                if (leftOffset > 1.7F) {
                    leftOffset -= 20 * deltaTime;
                }
                if (rightOffset > 1.7F) {
                    rightOffset -= 20 * deltaTime;
                }

            }
         
            // Destruction is checked first, so no query runs once the timer passes 4 s.
            if (timer > 4f) {
                this.destroy();
            } else if ((timer > 2.5f) && (timer < 3.6F)) {
                // The query box is 16 units wide and 0.25 high around the body. That matches the
                // body's 16-unit width but covers only half of its 0.5 height.
                world.QueryAABB(piggyDetector, body.getPosition().x - 8f, body.getPosition().y - 0.125f, body.getPosition().x + 8f, body.getPosition().y + 0.125f);
            }

        }
    }

    @Override
    public void draw(SpriteBatch spritebatch) {
        if (active) {
            if ((timer > 1.5F) && (timer < 3.6F)) {
                // The beam animation is timed from 1.5 s, so its first frame shows at the moment
                // the beam appears.
                spritebatch.draw(Assets.laserBeam.frameAt(1, timer - 1.5F), body.getPosition().x - 8f, body.getPosition().y - 0.75f, 16f, 1.5f);
            }
            spritebatch.draw(Assets.laserEmitterAnimation.frameAt(1, timer), body.getPosition().x - this.leftOffset, body.getPosition().y - 1.1F, 2.1F, 2.5F);
            // The negative width mirrors the right emitter image so that it faces the left one.
            spritebatch.draw(Assets.laserEmitterAnimation.frameAt(1, timer), body.getPosition().x + this.rightOffset, body.getPosition().y - 1.1F, -2.1F, 2.5F);
      
        }
    }

    /**
     * Spawns the LaserBeamHazard.
     */
    public void spawn(int type, int option) {
        timer = 0.0F;
        leftOffset = 0.0F; 
        rightOffset = 0.0F;
        targetHeight = 3f;
        
        // Type 3 gives a height of 7, 9 or 11 for options 0 to 2. Type 2 gives 1.5 or 10 for
        // options 0 and 1. Any other type with option 0 gives a random whole number from 6 to 9.
        // Every other pair keeps the default of 3.
        if (type == 3) {
            switch (option) {
            case 0:
                targetHeight = 7f;
                break;
                
            case 1:
                targetHeight = 9f;
                break;

            case 2:
                targetHeight = 11f;
                break;
            }
        } else {
            if (type == 2) {
                switch (option) {
                case 0:
                    targetHeight = 1.5f;
                    break;

                case 1:
                    targetHeight = 10f;
                    break;
                }
            } else {
                switch (option) {
                case 0:
                    targetHeight =  ObstaclePatterns.random.nextInt(4) + 6;
                    break;
                }
            }
        }

        body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 16F, 0.5F, 0.01F, 0.0F, (short)2, (short)0, (short)-1, true);
        body.setUserData(this);
        body.setGravityScale(0f);
        // The x of 0 holds only until the first update moves the body ahead of the entity. Because
        // gravity is off, nothing but those updates moves it.
        body.setTransform(0f, targetHeight, 0f);
        this.activate();
    }

    @Override
    public void dispose() {
        // Clearing the timer and offsets means a later spawn starts the sequence from the
        // beginning.
        timer = 0.0F;
        leftOffset = 0.0F; 
        rightOffset = 0.0F;
        active = false;
        super.dispose();
    }

    @Override
    public ObstacleTypes.ObstacleType getType() {
        return ObstacleTypes.ObstacleType.LASER_BEAM;
    }
}
