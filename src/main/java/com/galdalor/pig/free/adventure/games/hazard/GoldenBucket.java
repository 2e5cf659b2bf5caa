/*
 * A flying variant of Piggy that the player keeps aloft by holding a touch. createBody resets the
 * hits, flight state and mode, loads the body shape from editor data and clears the animation
 * clock. update acts only while EntityManager.currentState is 12: it recomputes the bounds and
 * flight state, enforces a minimum forward speed that rises with distance, and pushes up while
 * touched or down while not. Outside that state, update only checks for two hits, which request a
 * respawn. render picks an animation from flightState, the entity state and moveMode, then draws
 * the bucket on top.
 */
package com.galdalor.pig.free.adventure.games.hazard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes.ObstacleType;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.entities.Piggy;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;
import com.galdalor.pig.free.adventure.games.util.TempVectors;

public final class GoldenBucket extends Piggy {

    public int flightState; //0 = grounded, 1 = lifted
    private float speed = 3.5f;
    /**
     * The bucket's own hit counter: reset in createBody, raised by registerHit, read at the end of
     * update.
     */
    protected int hits;
    /**
     * Set to normal in createBody; render draws bucketPowerAnim only when it holds another value.
     */
    private PowerMode moveMode;
    /**
     * Animation clock, advanced only while the state is 12.
     */
    private float time = 0.0f;

    public GoldenBucket(World world, GameLevel level) {
        super(world, level);
    }

    @Override
    public ObstacleType getType() {
        return ObstacleType.GOLDEN_BUCKET;
    }

    @Override
    protected void createBody() {
        this.hits = 0;
        this.flightState = 1;
        this.moveMode = PowerMode.normal;
        // The body shape comes from editor data (data/piggy, piggyrun) rather than from a box.
        this.body = BodyFactory.createEditorBody(this.world, BodyDef.BodyType.DynamicBody, "data/piggy", "piggyrun");
        this.body.setFixedRotation(true);
        this.time = 0.0f;
    }

    @Override
    public void update(float deltaTime) {
        if (EntityManager.currentState == 12) {
            this.time += deltaTime;
            this.bounds.set(this.body.getPosition().x - 0.9f, this.body.getPosition().y - 0.5f, 1.8f, 1.0f);

            // Below 1.74 the bucket counts as grounded (flightState 0); render reads this value.
            if ((this.body.getPosition().y) < 1.74) {
                this.flightState = 0;
            } else {
                this.flightState = 1;
            }

            // Speed rises with the distance travelled
            if (this.body.getPosition().x < 150) {
                this.speed = 3.5f;
            } else if (this.body.getPosition().x > 150 && this.body.getPosition().x < 300) {
                this.speed = 4.0f;
            } else if (this.body.getPosition().x > 300 && this.body.getPosition().x < 450) {
                this.speed = 4.5f;
            } else if (this.body.getPosition().x > 450 && this.body.getPosition().x < 600) {
                this.speed = 5.0f;
            } else if (this.body.getPosition().x > 600 && this.body.getPosition().x < 750) {
                this.speed = 5.5f;
            } else if (this.body.getPosition().x > 750 && this.body.getPosition().x < 900) {
                // Exact boundaries such as x == 150 match no branch and leave speed unchanged. At
                // x of 900 or more, speed also keeps its last value.
                this.speed = 6.0f;
            }

            // Velocity is only lifted when it falls below speed / 1.1, e.g. under 4.55 for a
            // target of 5.0, so small losses go uncorrected.
            if (this.body.getLinearVelocity().x < this.speed / 1.1f) {
                this.body.setLinearVelocity(this.speed, this.body.getLinearVelocity().y);
            }

            // Either of two pointers lifts; with neither down, a constant downward force of 2 is
            // added to gravity.
            if (!Gdx.input.isTouched(0) && !Gdx.input.isTouched(1)) {
                TempVectors.vectorA.set(0.0f, -2.0f);
                this.body.applyForceToCenter(TempVectors.vectorA, true);
            } else {
                // The lift is 5 while already rising faster than 0.3 and 20 otherwise, so holding
                // from a fall or hover pushes hard and a climb continues gently.
                if (this.body.getLinearVelocity().y > 0.3f) {
                    TempVectors.vectorA.set(0.0f, 5.0f);
                } else {
                    TempVectors.vectorA.set(0.0f, 20.0f);
                }

                this.body.applyForceToCenter(TempVectors.vectorA, true);
            }
        }

        // This check is outside the state test, so two hits request a respawn in any state, and
        // again on every update while hits stays at 2 or more.
        if (this.hits >= 2) {
            this.level.entities.respawn();
        }
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        // In state 12, flightState 0 plays the flying animation on the clock. flightState 1 plays
        // fartAnim while rising and otherwise a still first frame of the flying animation. Outside
        // state 12, both flight states draw the same normal or power animation.
        switch (this.flightState) {
            case 0:
                if (EntityManager.currentState == 12) {
                    spriteBatch.draw(Assets.bucketFlyAnim.frameAt(0, this.time), (this.body.getPosition().x) - 1.125f, (this.body.getPosition().y) - 0.75f,
                        2.25f, 1.5f);
                } else {
                    if (this.moveMode == PowerMode.normal) {
                        spriteBatch.draw(Assets.bucketNormalAnim.frameAt(0, this.time), (this.body.getPosition().x) - 1.525f, (this.body.getPosition().y) - 0.85f,
                            3.05f, 1.7f);
                    } else {
                        spriteBatch.draw(Assets.bucketPowerAnim.frameAt(0, this.time), (this.body.getPosition().x) - 1.525f, (this.body.getPosition().y) - 0.85f,
                            3.05f, 1.7f);
                    }
                }

                break;
            case 1:
                if (EntityManager.currentState == 12) {
                    if (this.body.getLinearVelocity().y > 0.0f) {
                        spriteBatch.draw(Assets.fartAnim.frameAt(0, this.time), (this.body.getPosition().x) - 1.125f, (this.body.getPosition().y) - 0.75f,
                            2.25f, 1.5f);
                    } else {
                        spriteBatch.draw(Assets.bucketFlyAnim.frameAt(0, 0.0f), (this.body.getPosition().x) - 1.125f, (this.body.getPosition().y) - 0.75f,
                            2.25f, 1.5f);
                    }

                } else {
                    if (this.moveMode == PowerMode.normal) {
                        spriteBatch.draw(Assets.bucketNormalAnim.frameAt(0, this.time), (this.body.getPosition().x) - 1.525f, (this.body.getPosition().y) - 0.85f,
                            3.05f, 1.7f);
                    } else {
                        spriteBatch.draw(Assets.bucketPowerAnim.frameAt(0, this.time), (this.body.getPosition().x) - 1.525f, (this.body.getPosition().y) - 0.85f,
                            3.05f, 1.7f);
                    }
                }

                break;
        }

        // Drawn last, over whichever animation was chosen, and not centered: it spans from 0.2
        // left of the body's x to 1.0 right of it.
        spriteBatch.draw(Assets.bucketRegion, (this.body.getPosition().x) - 0.2f, (this.body.getPosition().y) - 0.59999996f, 1.2f, 1.8f);
    }

    @Override
    public void registerHit() {
        this.hits++;
    }
}
