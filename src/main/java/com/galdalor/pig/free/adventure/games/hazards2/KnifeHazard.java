/*
 * Runs a knife attack that follows the current entity through three timed phases. For the first
 * 4.5 seconds a warning image tracks the entity's height and blinks faster and faster. It then
 * holds still for half a second. After 5 seconds the body is moved 17 units ahead of the entity at
 * the tracked height and flies toward it. spawn starts the timer, the body and the swing music.
 * destroy pauses that music, and dispose resets the counters.
 */
package com.galdalor.pig.free.adventure.games.hazards2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.AudioManager;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.hazards.ObstaclePatterns;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes;
import com.galdalor.pig.free.adventure.games.hazards.base.PhysicsActor;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;

public final class KnifeHazard extends PhysicsActor {
    private float height, timer;
    private int frame;
    private KnifeState state;

    /**
     * The constructor.
     * @param world The game world to use.
     * @param level The game level.
     */
    public KnifeHazard(World world, GameLevel level) {
        super(world, level);
        // Stays inactive until spawn calls activate, so update and draw do nothing before then.
        this.active = false;
    }

    @Override
    public void update(float deltaTime) {
        if (active) {
            timer += deltaTime;

            // The height closes on the entity's y at 3 units per second. spawn starts it at a
            // random whole value from 4 to 9, so a gap of 3 takes about one second to close.
            if ((timer > 0) && (timer < 4.5f)) {
                if (height < EntityManager.currentEntity.body.getPosition().y) {
                    height += deltaTime * 3f;
                } else {
                    height -= deltaTime * 3f;
                }

                // The blink rate doubles each second. Before 1 s the frame flips between 0 and 1
                // every 0.5 s, until 2 s it flips every 0.25 s, and after that every 0.125 s. For
                // example, at timer 1.3, 1.3 * 4 % 2 = 1.2, which gives frame 1.
                if (timer < 1f) {
                    frame = (int)(timer * 2f % 2f);
                } else {
                    if ((timer >= 1) && (timer < 2)) {
                        frame = (int)(timer * 4f % 2f);
                    } else {
                        frame = (int)(timer * 8f % 2f);
                    }
                }

                state = KnifeState.MOVING;
            } else if ((timer >= 4.5f) && (timer < 5f)) {
                state = KnifeState.FIXED;
            } else if (timer > 5f) {
                // The move and the sounds run only on the first update past 5 seconds. After that
                // the body travels under the velocity that spawn set.
                if (state != KnifeState.ATTACKING) {
                    body.setTransform(EntityManager.currentEntity.body.getPosition().x + 17f, height, 0f);

                    AudioManager.playSound(AudioManager.knifeDodgeSound);
                    AudioManager.pauseMusic(AudioManager.knifeSwingMusic);
                }

                state = KnifeState.ATTACKING;

                // Once the knife is more than 10 units behind the entity, it destroys itself.
                if ((body.getPosition().x + 10f) < EntityManager.currentEntity.body.getPosition().x) {
                    this.destroy();
                }
            }
        }
    }

    @Override
    public void draw(SpriteBatch spritebatch) {
        if (active) {
            switch (state) {
            case MOVING:
                // Before the attack the image is placed relative to the entity rather than the
                // body, so it stays 15 units ahead of the entity.
                spritebatch.draw(Assets.knifeFrames[frame], EntityManager.currentEntity.body.getPosition().x + 15f, height - 0.762f, 1.525f, 1.525f);
                break;

            case FIXED:
                spritebatch.draw(Assets.knifeFrames[2], EntityManager.currentEntity.body.getPosition().x + 15f, height - 0.762f, 1.525f, 1.525f);
                break;

            case ATTACKING:
                // The spin angle is the level's scroll offset times 3, so the knife turns as the
                // level scrolls.
                spritebatch.draw(Assets.knife, body.getPosition().x - 1.175f, body.getPosition().y - 1.3f, 1.175f, 1.3f, 2.35f, 2.6f, 1.0f, 1.0f, GameLevel.scrollOffset * 3.0f);
                break;

            default:
                break;
            }
        }
    }
    
     /**
     * Spawns the KnifeHazard.
     */

    public void spawn() {
        this.activate();

        state = KnifeState.MOVING;
        height = ObstaclePatterns.random.nextInt(6) + 4;
        timer = 0;
        frame = 0;

        // The circle body waits at (-10, 10) until the attack phase moves it. With gravity off,
        // the velocity of -3 is its only motion.
        body = BodyFactory.createCircleBody(world, BodyDef.BodyType.DynamicBody, 0.0F, 0.7833333F, 0.0F, (short)4, (short)16, true);
        body.setGravityScale(0f);
        body.setUserData(this);
        body.setTransform(-10, 10f, 0f);
        body.setLinearVelocity(-3f, 0f);

        AudioManager.playMusic(AudioManager.knifeSwingMusic);
    }

    @Override
    public ObstacleTypes.ObstacleType getType() {
        return ObstacleTypes.ObstacleType.KNIFE;
    }

    @Override
    public void dispose() {
        super.dispose();

        frame = 0;
        height = timer = 0f;
        active = false;
    }

    @Override
    public void destroy() {
        super.destroy();

        AudioManager.pauseMusic(AudioManager.knifeSwingMusic);
    }

    private static enum KnifeState {
        MOVING, FIXED, ATTACKING;
    }
}
