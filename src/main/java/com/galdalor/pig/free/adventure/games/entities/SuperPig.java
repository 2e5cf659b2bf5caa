/*
 * A timed super-pig flight. createBody launches a fixed-rotation box at 16 units per second with
 * gravity off and starts its music. update runs only in EntityManager.currentState 2: it refreshes
 * the bounds and counts elapsed time. The timer also selects the frames of both the background and
 * the pig in render, and disposeBody pauses the music.
 */
package com.galdalor.pig.free.adventure.games.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.AudioManager;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes;

public final class SuperPig extends GameObject {
    /**
     * Time limit in seconds, compared against elapsed.
     */
    private final int limit = 5;
    private float elapsed;

    public SuperPig(World world, GameLevel level) {
        super(world, level);
        this.bounds = new Rectangle();
    }

    @Override
    public final ObstacleTypes.ObstacleType getType() {
        return ObstacleTypes.ObstacleType.SUPER_PIG;
    }

    @Override
    protected final void createBody() {
        this.body = BodyFactory.createBoxBody(this.world, BodyDef.BodyType.DynamicBody, 2.2625F, 1.4F, 0.1F, 0, (short) 16, (short) 14, (short) 1, false);
        this.body.setFixedRotation(true);
        this.body.setLinearVelocity(16, 0);
        // With a gravity scale of 0 and no touch handling, the pig holds the height it started at
        // unless something collides with it.
        this.body.setGravityScale(0);
        AudioManager.playMusic(AudioManager.superPigMusic);
    }

    @Override
    public final void update(float delta) {
        if (EntityManager.currentState == 2) {
            // The box spans 2.2625 on each side of x and 1.4 on each side of y.
            this.bounds.set(this.body.getPosition().x - 2.2625F, this.body.getPosition().y - 1.4F, 4.525F, 2.8F);

            this.elapsed += delta;

            // After 5 seconds the pig respawns. The music is only paused in disposeBody.
            if (this.elapsed > this.limit) {
                this.elapsed = 0.0F;
                this.level.entities.respawn();
            }
        }
    }

    @Override
    public final void render(SpriteBatch batch) {
        batch.draw(Assets.superPigBackgroundAnim.frameAt(0, this.elapsed), this.body.getPosition().x - 3.2F, 0, 20, 12);
        // The image starts 3.0166667 to the left of the body, so it reaches only 1.5083333 to its
        // right, and it is not centred the way the bounds are.
        batch.draw(Assets.superPigAnim.frameAt(0, this.elapsed), this.body.getPosition().x - 3.0166667F, this.body.getPosition().y - 1.4F, 4.525F, 2.8F);
    }

    @Override
    public final void disposeBody() {
        super.disposeBody();
        // The body is released before the music is paused.
        AudioManager.pauseMusic(AudioManager.superPigMusic);
    }
}
