/*
 * A steerable metal bird on a dynamic Box2D body that acts only while EntityManager.currentState
 * is 4. update advances two timers and rebuilds the bounds around the body centre. It then sorts
 * the body into phase 0, 1 or 2 by height and vertical velocity, and on a fresh touch plays a
 * sound and pushes upward by an amount that depends on that phase. render reads the phase left by
 * the last update to choose which parts to draw and which timer animates them.
 */
package com.galdalor.pig.free.adventure.games.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.AudioManager;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;
import com.galdalor.pig.free.adventure.games.util.TempVectors;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes;

public final class MetalBird extends GameObject {
    // 0 = on the ground, 1 = rising, 2 = falling
    public int phase;
    /**
     * Drives the feet animation shown in phase 0, and only grows while the state is 4.
     */
    private float animTime = 0.0F;


    @Override
    public final ObstacleTypes.ObstacleType getType() {
        return ObstacleTypes.ObstacleType.METAL_BIRD;
    }

    /**
     * Drives the wing and head animations in phase 1; render zeroes it during phase 2, so each new
     * rise starts those animations from their first frame.
     */
    private float flapTime = 0.0F;

    public MetalBird(World world, GameLevel level) {
        super(world, level);
        this.bounds = new Rectangle();
    }

    @Override
    protected final void createBody() {
        // A dynamic box with fixed rotation that starts moving right at 5.5 units per second.
        // Both timers restart whenever a body is built.
        this.body = BodyFactory.createBoxBody(this.world, BodyDef.BodyType.DynamicBody, 3.1136363F, 1.5666666F, 0.8F, 0, (short) 16, (short) 14, (short) 1, false);
        this.body.setFixedRotation(true);
        this.body.setLinearVelocity(5.5F, 0.0F);
        this.animTime = 0.0F;
        this.flapTime = 0.0F;
    }

    @Override
    public final void update(float delta) {
        if (EntityManager.currentState == 4) {
            this.animTime += delta;
            this.flapTime += delta;

            // The rectangle is centred on the body, for example body at (10, 3) gives corner
            // (8.2875, 1.825) with size 3.425 by 2.35.
            this.bounds.set(this.body.getPosition().x - 3.425F/2, this.body.getPosition().y - 2.35F/2, 3.425F, 2.35F);

            // The ground check comes first, so below 1.8 the phase is 0 whatever the velocity; a
            // vertical velocity of exactly 0, as at the top of an arc, counts as falling.
            if (this.body.getPosition().y < 1.8F) {
                this.phase = 0;
            } else if (this.body.getLinearVelocity().y > 0) {
                this.phase = 1;
            } else {
                this.phase = 2;
            }

            // justTouched is true only on the frame a touch begins, so holding the screen gives a
            // single push per tap.
            if (Gdx.input.justTouched()) {
                AudioManager.playSound(AudioManager.birdSound);
                switch (this.phase) {
                    case 0:
                        // An impulse changes velocity at once, whereas the force used while rising
                        // acts for only this one step.
                        TempVectors.vectorA.set(0.0F, 8.0F);
                        this.body.applyLinearImpulse(TempVectors.vectorA, this.body.getPosition(), true);
                        break;
                    case 1:
                        this.body.applyForceToCenter(0.0F, 300.0F, true);
                        break;
                    case 2:
                        // Falling gets a larger impulse (12) than a take-off from the ground (8).
                        TempVectors.vectorA.set(0.0F, 12.0F);
                        this.body.applyLinearImpulse(TempVectors.vectorA, this.body.getPosition(), true);
                        break;
                }
            }
        }
    }

    @Override
    public final void render(SpriteBatch batch) {
        switch (this.phase) {
            case 0:
                // The offsets 1.7125 and 1.175 are half of 3.425 and 2.35, so the body image
                // covers the same rectangle as bounds; the parts are drawn body, wing, head, so
                // later parts overlap earlier ones.
                batch.draw(Assets.metalBirdBody, this.body.getPosition().x - 1.7125F, this.body.getPosition().y - 1.175F, 3.425F, 2.35F);
                batch.draw(Assets.metalBirdWing, this.body.getPosition().x - 0.9F, this.body.getPosition().y - 1.175F, 1.925F, 1.175F);
                batch.draw(Assets.metalBirdHead, this.body.getPosition().x + 1.53F, this.body.getPosition().y - 0.32F, 1.025F, 1.05F);
                batch.draw(Assets.metalBirdFeetAnim.frameAt(0, this.animTime), this.body.getPosition().x - 1.5F, this.body.getPosition().y - 1.6F, 2.7F, 1.35F);
                break;
            case 1:
                batch.draw(Assets.metalBirdBody, this.body.getPosition().x - 1.7125F, this.body.getPosition().y - 1.175F, 3.425F, 2.35F);
                batch.draw(Assets.metalBirdWingAnim.frameAt(0, this.flapTime), this.body.getPosition().x - 0.9F, this.body.getPosition().y - 1.175F, 1.925F, 1.175F);
                batch.draw(Assets.metalBirdHeadAnim.frameAt(0, this.flapTime), this.body.getPosition().x + 1.53F, this.body.getPosition().y - 0.32F, 1.025F, 1.05F);
                break;
            case 2:
                batch.draw(Assets.metalBirdBody, this.body.getPosition().x - 1.7125F, this.body.getPosition().y - 1.175F, 3.425F, 2.35F);
                batch.draw(Assets.metalBirdWing, this.body.getPosition().x - 0.9F, this.body.getPosition().y - 1.175F, 1.925F, 1.175F);
                batch.draw(Assets.metalBirdHead, this.body.getPosition().x + 1.53F, this.body.getPosition().y - 0.32F, 1.025F, 1.05F);
                // Resetting here, not in update, means the wing timer is held at zero for as long
                // as the bird keeps falling.
                this.flapTime = 0.0F;
                break;
        }
    }

    @Override
    public final void disposeBody() {
        super.disposeBody();
    }
}
