/*
 * A timed rocket ride. createBody launches a fixed-rotation box to the right at 12 units per
 * second and starts the rocket music. update runs only while EntityManager.currentState is 7:
 * touches push the rocket up, and a timer triggers respawn on the level's entities. The same timer
 * selects the frames of both the background and the rocket in render.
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
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes;

public final class Rocket extends GameObject {

    /**
     * Time limit in seconds, compared against elapsed.
     */
    private final int limit = 5;
    /**
     * Not cleared in createBody; it goes back to zero only when the limit is passed.
     */
    private float elapsed;

    @Override
    public final ObstacleTypes.ObstacleType getType() {
        return ObstacleTypes.ObstacleType.ROCKET;
    }

    public Rocket(World world, GameLevel level) {
        super(world, level);
        this.bounds = new Rectangle();
    }

    @Override
    protected final void createBody() {
        this.body = BodyFactory.createBoxBody(this.world, BodyDef.BodyType.DynamicBody, 2.5333333F, 1.3666667F, 0.1F, 0, (short) 16, (short) 14, (short) 1, false);
        this.body.setFixedRotation(true);
        this.body.setLinearVelocity(12.0f, 0);
        AudioManager.playMusic(AudioManager.rocketMusic);
    }

    @Override
    public final void update(float delta) {
        if (EntityManager.currentState == 7) {
            // The bounds form a 3.8 by 2.05 box centred on the body.
            this.bounds.set(this.body.getPosition().x - 1.9F, this.body.getPosition().y - 1.025F, 3.8F, 2.05F);
            this.elapsed += delta;

            // Touches on either of the first two pointers add an upward force of 3 on each frame
            // they are held.
            if (Gdx.input.isTouched(0) || Gdx.input.isTouched(1)) {
                this.body.applyForceToCenter(0.0F, 3.0f, true);
            }

            // Once more than 5 seconds have passed, the timer resets and the pig respawns.
            // This repeats every 5 seconds while the state stays 7.
            if (this.elapsed > this.limit) {
                this.elapsed = 0.0F;
                // The music is paused before respawn is called.
                AudioManager.pauseMusic(AudioManager.rocketMusic);
                this.level.entities.respawn();
            }
        }
    }

    @Override
    public final void render(SpriteBatch batch) {
        // The background is drawn first so the rocket appears over it; it is 20 by 12 at y 0 and
        // follows the body horizontally, starting 3.2 to its left.
        batch.draw(Assets.rocketBackgroundAnim.frameAt(0, this.elapsed), this.body.getPosition().x - 3.2F, 0, 20, 12);
        batch.draw(Assets.rocketAnim.frameAt(0, this.elapsed), this.body.getPosition().x - 3.8f / 2, this.body.getPosition().y - 2.05f / 2, 3.8F, 2.05F);
    }
}
