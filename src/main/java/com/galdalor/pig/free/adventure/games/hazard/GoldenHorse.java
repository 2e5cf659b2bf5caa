/*
 * A galloping hazard with tap-to-jump and hold-to-glide control. update acts only while
 * EntityManager.currentState is 14 and treats heights below 2.2 as ground, where a tap gives an
 * upward impulse of 20 and full gravity is restored. Above that line, while falling, holding the
 * touch lowers gravity to 0.2; releasing restores full gravity and adds a downward force. A
 * minimum forward speed is enforced, and any hit bumps the HUD and switches the entity manager to
 * 5. render uses the same 2.2 line to choose ground or air frames and spins two leg sprites with
 * the scroll offset.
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

public final class GoldenHorse extends Hazard {

    /**
     * Edge length of each drawn leg square; half of it is the leg's rotation pivot.
     */
    public float legSize = 0.75f;
    /**
     * Animation clock, reset in createBody and advanced while the state is 14.
     */
    private float time = 0.0f;

    public GoldenHorse(World world, GameLevel level) {
        super(world, level);
        this.bounds = new Rectangle();
    }

    @Override
    public ObstacleType getType() {
        return ObstacleType.GOLDEN_HORSE;
    }

    @Override
    protected void createBody() {
        this.body = BodyFactory.createBoxBody(this.world, BodyDef.BodyType.DynamicBody, 3.02f, 1.6833334f,
            1.0f, 0.0f, (short) 16, (short) 14, (short) 1, false);
        this.body.setFixedRotation(true);
        this.time = 0.0f;
    }

    @Override
    public void update(float deltaTime) {
        if (EntityManager.currentState == 14) {
            this.time += deltaTime;
            this.bounds.set(this.body.getPosition().x - 1.8875f, this.body.getPosition().y - 1.2625f, 3.775f, 2.525f);

            if (this.body.getPosition().y < 2.2f) {
                if (Gdx.input.justTouched()) {
                    TempVectors.vectorB.set(0.0f, 20.0f);
                    this.body.applyLinearImpulse(TempVectors.vectorB, this.body.getPosition(), true);
                }

                // The 0.5 thresholds tell the glide scale of 0.2 from the normal 1.0 without
                // comparing floats for equality.
                if (this.body.getGravityScale() < 0.5f) {
                    this.body.setGravityScale(1.0f);
                }
            } else {
                // While falling, holding the touch makes the horse glide
                if (this.body.getLinearVelocity().y < 0.0f) {
                    if (Gdx.input.isTouched()) {
                        if (this.body.getGravityScale() > 0.5) {
                            this.body.setGravityScale(0.2f);
                        }
                    } else {
                        if (this.body.getGravityScale() < 0.5f) {
                            this.body.setGravityScale(1.0f);
                        }

                        // Releasing while falling adds -20 each frame, so the horse drops faster
                        // than under gravity alone.
                        this.body.applyForceToCenter(0.0f, -20.0f, true);
                    }
                }
            }

            // Below 3.2 the speed is reset to 3.5 and the vertical speed to zero, which cancels
            // any jump or fall in progress in that frame.
            if (this.body.getLinearVelocity().x < 3.2f) {
                this.body.setLinearVelocity(3.5f, 0.0f);
            }

            // Hazard.update is not called, so a single hit triggers the switch to 5.
            if (this.hits > 0) {
                this.level.scene.hud.increment();
                this.level.entities.switchTo(5);
            }
        }
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        if (this.body.getPosition().y < 2.2f) {
            spriteBatch.draw(Assets.horseGroundAnim.frameAt(0, this.time), (this.body.getPosition().x) - 1.8875f, (this.body.getPosition().y) - 1.2625f,
                3.775f, 2.525f);
        } else {
            spriteBatch.draw(Assets.horseAirAnim.frameAt(0, this.time), (this.body.getPosition().x) - 1.8875f, (this.body.getPosition().y) - 1.2625f,
                3.775f, 2.525f);
        }

        // Legs turn at four times the negated scroll offset and sit 1.55 left of the body's x and
        // 0.55 right of it.
        spriteBatch.draw(Assets.horseLeg, (this.body.getPosition().x) - 1.55f, (this.body.getPosition().y) - 1.5f,
            (this.legSize) / 2.0f, (this.legSize) / 2.0f, (this.legSize), (this.legSize), 1.0f, 1.0f, -GameLevel.scrollOffset * 4.0f);
        spriteBatch.draw(Assets.horseLeg, 0.55f + (this.body.getPosition().x), (this.body.getPosition().y) - 1.5f,
            (this.legSize) / 2.0f, (this.legSize) / 2.0f, (this.legSize), (this.legSize), 1.0f, 1.0f, -GameLevel.scrollOffset * 4.0f);
    }
}
