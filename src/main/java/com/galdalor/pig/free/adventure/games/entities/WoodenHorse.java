/*
 * A wheeled wooden horse on a dynamic Box2D body that the player makes jump and glide, active only
 * while EntityManager.currentState is 5. update sets phase 0 below height 2.2 and phase 1 above
 * it. In the air it switches the gravity scale between 0.5 and 1 depending on whether the screen
 * is held, it keeps the horizontal speed near 5, and a fresh touch on the ground gives an upward
 * impulse. render draws the animated horse and two wheels whose rotation follows
 * GameLevel.scrollOffset.
 */
package com.galdalor.pig.free.adventure.games.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.AudioManager;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;
import com.galdalor.pig.free.adventure.games.util.TempVectors;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes;

public final class WoodenHorse extends GameObject {
    /**
     * Starts at 2 and stays there until the first active update.
     */
    public int phase = 2;
    private float animTime = 0.0F;

    @Override
    public final ObstacleTypes.ObstacleType getType() {
        return ObstacleTypes.ObstacleType.WOODEN_HORSE;
    }

    public WoodenHorse(World world, GameLevel level) {
        super(world, level);
        this.bounds = new Rectangle();
    }

    @Override
    protected final void createBody() {
        this.body = BodyFactory.createBoxBody(this.world, BodyDef.BodyType.DynamicBody, 3.02f, 2.2954545F, 3.0F, 0, (short) 16, (short) 14, (short) 1, false);
        this.body.setLinearVelocity(5, 0);
        this.body.setFixedRotation(true);
        AudioManager.playMusic(AudioManager.woodenHorseMusic);
        // The animation timer is reset, but phase keeps its last value.
        this.animTime = 0;
    }

    @Override
    public final void update(float delta) {
        if (EntityManager.currentState == 5) {
            this.animTime += delta;
            this.bounds.set(this.body.getPosition().x - 3.775F/2, this.body.getPosition().y - 2.525F/2, 3.775F, 2.525F);

            // Landing restores full gravity if a glide left it at 0.5.
            if (this.body.getPosition().y < 2.2f) {
                this.phase = 0;
                // The 0.6 cutoff lies between the two scales in use, 0.5 and 1, so each check
                // changes the scale only when it actually has to switch.
                if (this.body.getGravityScale() < 0.6f) {
                    this.body.setGravityScale(1);
                }
            } else {
                this.phase = 1;

                // while airborne and not rising fast, holding the touch makes the fall lighter
                if (this.body.getLinearVelocity().y < 1.0f) {
                    if (Gdx.input.isTouched()) {
                        if (this.body.getGravityScale() > 0.6) {
                            this.body.setGravityScale(0.5f);
                        }
                    } else {
                        // Letting go while airborne restores full gravity and adds a downward
                        // force of 80, so the horse drops faster than under gravity alone.
                        if (this.body.getGravityScale() < 0.6f) {
                            this.body.setGravityScale(1);
                        }
                        this.body.applyForceToCenter(0.0f, -80.0f, true);
                    }
                }
            }

            // The velocity is reset to (5, 0), which also clears vertical speed; for example (4.6,
            // -3) becomes (5, 0).
            if (this.body.getLinearVelocity().x < 4.7f) {
                this.body.setLinearVelocity(5.0f, 0.0f);
            }

            // phase was computed earlier in this frame, so the jump impulse of 80 applies only
            // when the horse is below 2.2 as the touch begins.
            if (Gdx.input.justTouched()) {
                if (this.phase == 0) {
                    TempVectors.vectorB.set(0.0F, 80.0F);
                    this.body.applyLinearImpulse(TempVectors.vectorB, this.body.getPosition(), true);
                }
            }
        }
    }

    @Override
    public final void render(SpriteBatch batch) {
        switch (this.phase) {
            case 0:
                // The image is 2.525 tall but offset by only 0.9 downward, so it sits 0.3625
                // higher than the bounds rectangle.
                batch.draw(Assets.woodenHorseAnim.frameAt(0, this.animTime), this.body.getPosition().x - 3.775F / 2, this.body.getPosition().y - 1.8f/2, 3.775F, 2.525F);
                break;
            case 1:
                batch.draw(Assets.woodenHorseAnim.frameAt(0, this.animTime), this.body.getPosition().x - 3.775F / 2, this.body.getPosition().y - 1.8f/2, 3.775F, 2.525F);
                break;
            case 2:
                batch.draw(Assets.woodenHorseAnim.frameAt(0, this.animTime), this.body.getPosition().x - 3.775F/2, this.body.getPosition().y - 1.8f/2, 3.775F, 2.525F);
                break;
            default:
                break;
        }
        // The origin (0.375, 0.375) is the centre of the 0.75 by 0.75 wheel, so the wheel spins in
        // place; the rotation is in degrees, and the negative factor turns it clockwise as
        // scrollOffset grows.
        batch.draw(Assets.woodenHorseWheel, this.body.getPosition().x - 1.55F, this.body.getPosition().y - 1.4F, 0.375F, 0.375F, 0.75F, 0.75F, 1.0F, 1.0F, GameLevel.scrollOffset * -4.0F);
        // The second wheel sits 2.1 units to the right of the first, at the same height.
        batch.draw(Assets.woodenHorseWheel, this.body.getPosition().x + 0.55F, this.body.getPosition().y - 1.4F, 0.375F, 0.375F, 0.75F, 0.75F, 1.0F, 1.0F, GameLevel.scrollOffset * -4.0F);
    }

    @Override
    public final void disposeBody() {
        // The horse music started in createBody is paused here.
        super.disposeBody();
        AudioManager.pauseMusic(AudioManager.woodenHorseMusic);
    }
}
