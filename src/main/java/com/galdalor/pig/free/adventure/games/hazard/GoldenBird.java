/*
 * A bird hazard the player lifts with taps: a fixed-rotation box moving right at 5.5 whose
 * behaviour depends on whether it is below a height of 1.8. update acts only while
 * EntityManager.currentState is 11. It refreshes the bounds and runs bobTimer only while the bird
 * is airborne. Each tap becomes an impulse or a force, chosen by height and vertical speed, and
 * any hit bumps the HUD and switches the entity manager to 4. render applies the same height and
 * speed tests to choose the body, head and animation pieces, then draws the wings from bobTimer.
 */
package com.galdalor.pig.free.adventure.games.hazard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes.ObstacleType;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;
import com.galdalor.pig.free.adventure.games.util.TempVectors;

public final class GoldenBird extends Hazard {

    /**
     * Airborne time that drives the wing animation; it is held at zero below 1.8, so the wings
     * restart from their first frame on each takeoff.
     */
    private float bobTimer;

    public GoldenBird(World world, GameLevel level) {
        super(world, level);
        this.bounds = new Rectangle();
    }

    @Override
    public ObstacleType getType() {
        return ObstacleType.GOLDEN_BIRD;
    }

    @Override
    protected void createBody() {
        this.body = BodyFactory.createBoxBody(this.world, BodyDef.BodyType.DynamicBody, 3.1136363f, 1.5666666f,
            0.2f, 0.0f, (short) 16, (short) 14, (short) 1, false);
        this.body.setFixedRotation(true);
        this.bobTimer = 0.0f;
        this.body.setLinearVelocity(5.5f, 0.0f);
    }

    @Override
    public void update(float deltaTime) {
        if (EntityManager.currentState == 11) {
            this.bounds.set(this.body.getPosition().x - 1.7125f, this.body.getPosition().y - 1.175f, 3.425f, 2.35f);

            if ((this.body.getPosition().y) < 1.8f) {
                this.bobTimer = 0.0f;
            } else {
                this.bobTimer += deltaTime;
            }

            if (Gdx.input.justTouched()) {

                // On the ground a tap gives an impulse of 2. In the air it gives a force of 100
                // while rising, or a stronger impulse of 3 while falling.
                if ((this.body.getPosition().y) < 1.8f) {
                    TempVectors.vectorA.set(0.0f, 2.0f);
                    this.body.applyLinearImpulse(TempVectors.vectorA, this.body.getPosition(), true);
                } else {
                    if (this.body.getLinearVelocity().y > 0.0f) {
                        // A force acts only in the physics step it is applied in, unlike the
                        // impulses in the other two branches.
                        this.body.applyForceToCenter(0.0f, 100.0f, true);
                    } else {
                        TempVectors.vectorA.set(0.0f, 3.0f);
                        this.body.applyLinearImpulse(TempVectors.vectorA, this.body.getPosition(), true);
                    }
                }
            }

            // Hazard.update is not called, so any hit triggers the switch to 4 rather than the
            // two-hit dispose.
            if (this.hits > 0) {
                this.level.scene.hud.increment();
                this.level.entities.switchTo(4);
            }
        }
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        // Below 1.8 the low animation is drawn with a still head. Higher up, a rising bird swaps
        // the head for the rising animation and a falling one shows the still head. The body goes
        // first each time so the other parts overlay it.
        if (this.body.getPosition().y < 1.8f) {
            spriteBatch.draw(Assets.birdBody, (this.body.getPosition().x) - 1.7125f, (this.body.getPosition().y) - 1.175f,
                3.425f, 2.35f);
            spriteBatch.draw(Assets.birdLowAnim.nextFrame(0), (this.body.getPosition().x) - 1.5f, (this.body.getPosition().y) - 1.6f,
                2.7f, 1.35f);
            spriteBatch.draw(Assets.birdHeadRegion, (this.body.getPosition().x) + 1.53f, (this.body.getPosition().y) - 0.32f,
                1.025f, 1.05f);
        } else {
            if (this.body.getLinearVelocity().y > 0.0f) {
                spriteBatch.draw(Assets.birdBody, (this.body.getPosition().x) - 1.7125f, (this.body.getPosition().y) - 1.175f,
                    3.425f, 2.35f);
                spriteBatch.draw(Assets.birdRisingAnim.nextFrame(0), (this.body.getPosition().x) + 1.53f, (this.body.getPosition().y) - 0.32f,
                    1.025f, 1.05f);
            } else {
                spriteBatch.draw(Assets.birdBody, (this.body.getPosition().x) - 1.7125f, (this.body.getPosition().y) - 1.175f,
                    3.425f, 2.35f);
                spriteBatch.draw(Assets.birdHeadRegion, (this.body.getPosition().x) + 1.53f, (this.body.getPosition().y) - 0.32f,
                    1.025f, 1.05f);
            }
        }

        // Wings are drawn last in every case, on top of all other parts.
        spriteBatch.draw(Assets.birdWingAnim.frameAt(0, this.bobTimer), (this.body.getPosition().x) - 1.2f, (this.body.getPosition().y) - 1.0f,
            1.925f, 1.175f);
    }
}
