/*
 * The player's pig: a dynamic Box2D body that runs right at a speed rising with distance and lifts
 * while the screen is held. update acts only when EntityManager.currentState is 0 or 6. In state 0
 * it keeps the run speed and applies the touch lift; in state 6 it brakes the body and makes its
 * fixtures bouncy. update also picks a column in the shared Assets.piggyAnims grid, which render
 * combines with row to choose a sprite. powerMode is static, so every Piggy shares it, and it is
 * reset to normal both on spawn and on body creation.
 */
package com.galdalor.pig.free.adventure.games.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;
import com.galdalor.pig.free.adventure.games.util.TempVectors;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes;

public class Piggy extends GameObject {

    public enum PowerMode {
        normal,
        electric,
    };

    /**
     * Read by render in state 6 to choose column 3 (normal) or 4 (electric).
     */
    public static PowerMode powerMode;
    /**
     * Set by update to 0 on the ground and 1 in the air.
     */
    public int phase;
    /**
     * Target run speed, stepped up by update as x grows.
     */
    private float speed = 3.5F;
    private int row;
    /**
     * Animation column: 0 on the ground, 1 airborne while touched, 2 airborne otherwise, and 3 or
     * 4 in state 6.
     */
    private int column;
    private float animTime;

    public Piggy(World world, GameLevel level) {
        super(world, level);
        this.bounds = new Rectangle();
    }

    @Override
    public final void spawnAt(float x, float y) {
        // The base spawn runs first, then the pig-specific state is reset on top of it.
        super.spawnAt(x, y);
        Piggy.powerMode = PowerMode.normal;
        this.phase = 1;
        this.column = 0;
    }

    @Override
    public ObstacleTypes.ObstacleType getType() {
        return ObstacleTypes.ObstacleType.PIGGY;
    }

    @Override
    protected void createBody() {
        this.phase = 1;
        Piggy.powerMode = PowerMode.normal;
        // An existing body is reused, so the velocity and fixture settings below are reapplied to
        // it; this undoes the 0.5 restitution and 0.8 friction that state 6 leaves on it.
        if (this.body == null) {
            this.body = BodyFactory.createEditorBody(this.world, BodyDef.BodyType.DynamicBody, "data/piggy", "piggyrun");
        }
        this.body.setLinearVelocity(this.speed, 0);
        this.body.setFixedRotation(true);
        for (int cnt = 0; cnt < this.body.getFixtureList().size; ++cnt) {
            this.body.getFixtureList().get(cnt).setRestitution(0.0F);
            this.body.getFixtureList().get(cnt).setFriction(0.0F);
        }

        this.row = 0;
        this.animTime = 0;
        // Rewinds columns 3 and 4 in rows 0 to 4, the columns that render uses in state 6, so
        // piggyAnims must be at least 5 by 5.
        for (int indexX = 0; indexX < 5; ++indexX) {
            for (int indexY = 3; indexY < 5; ++indexY) {
                Assets.piggyAnims[indexX][indexY].stateTime = 0;
            }
        }
    }

    @Override
    public void update(float delta) {
        if (EntityManager.currentState == 0 || EntityManager.currentState == 6) {

            // The bounds form a 1.8 by 1.0 box centred on the body.
            this.bounds.set(this.body.getPosition().x - 0.9F, this.body.getPosition().y - 0.5F, 1.8F, 1.0F);
            if (this.body.getPosition().y < 1.74) {
                this.phase = 0;
                this.column = 0;
            } else {
                this.phase = 1;
                if (Gdx.input.isTouched())
                    this.column = 1;
                else
                    this.column = 2;
            }

            if (EntityManager.currentState == 6) {
                // The body is first slowed by a small leftward force until its x velocity is no
                // longer positive; after that, a small downward force applies while it is above
                // 1.73.
                if (this.body.getLinearVelocity().x > 0)
                    this.body.applyForceToCenter(-30.0F / 100.0F, 0.0F, true);
                else {
                    if (this.body.getPosition().y > 1.73) this.body.applyForceToCenter(0.0F, -10.0F / 100.0F, true);
                }
                for (int cnt = 0; cnt < this.body.getFixtureList().size; ++cnt) {
                    this.body.getFixtureList().get(cnt).setRestitution(0.5F);
                    this.body.getFixtureList().get(cnt).setFriction(0.8F);
                }
            } else {
                // The speed is picked by 150-unit bands of x, for example x = 320 gives 4.5, and
                // past 900 the last value is kept.
                if (this.body.getPosition().x < 150.0F)
                    this.speed = 3.5F;
                else {
                    if (this.body.getPosition().x > 150.0F && this.body.getPosition().x < 300.0F)
                        this.speed = 4.0F;
                    else {
                        if (this.body.getPosition().x > 300.0F && this.body.getPosition().x < 450.0F)
                            this.speed = 4.5F;
                        else {
                            if (this.body.getPosition().x > 450.0F && this.body.getPosition().x < 600.0F)
                                this.speed = 5.0F;
                            else {
                                if (this.body.getPosition().x > 600.0F && this.body.getPosition().x < 750.0F)
                                    this.speed = 5.5F;
                                else {
                                    if (this.body.getPosition().x > 750.0F && this.body.getPosition().x < 900.0F)
                                        this.speed = 6.0F;
                                }
                            }
                        }
                    }
                }
                // The velocity is reset only once it falls below speed / 1.1, for example with
                // speed 4.5 the cutoff is about 4.09, so 4.2 is left alone and 4.0 becomes 4.5; y
                // velocity is kept.
                if (this.body.getLinearVelocity().x < (this.speed / 1.1F))
                    this.body.setLinearVelocity(this.speed, this.body.getLinearVelocity().y);

                // With neither of the first two pointers down, a force of 2 pulls the pig down;
                // while held, it gets 20 upward until it rises faster than 0.3, then 5.
                if (!(Gdx.input.isTouched(0) || Gdx.input.isTouched(1))) {
                    TempVectors.vectorA.set(0.0F, -2.0F);
                    this.body.applyForceToCenter(TempVectors.vectorA, true);
                } else {
                    if (this.body.getLinearVelocity().y > 0.3F)
                        TempVectors.vectorA.set(0.0F, 5.0F);
                    else {
                        TempVectors.vectorA.set(0.0F, 20.0F);
                    }
                    this.body.applyForceToCenter(TempVectors.vectorA, true);
                }
            }

            // Advances in both active states, although render uses it only outside state 6.
            this.animTime += delta;
        }
    }

    @Override
    public void render(SpriteBatch batch) {
        Sprite spr;

        if (EntityManager.currentState == 6) {
            if (Piggy.powerMode == PowerMode.normal)
                this.column = 3;
            else {
                this.column = 4;
            }
            // State 6 shows a fixed frame, index 1, rather than an animation.
            spr = Assets.piggyAnims[this.row][this.column].keyFrames[1];
        } else {
            spr = Assets.piggyAnims[this.row][this.column].getKeyFrameAt(this.animTime);
        }

        // The Sprite comes from shared Assets, so its position is overwritten on every draw to
        // centre it on the body.
        spr.setPosition(this.body.getPosition().x - spr.getWidth() / 2.0F, this.body.getPosition().y - spr.getHeight() / 2.0F);
        spr.draw(batch);
    }
}
