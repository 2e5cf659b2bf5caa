/*
 * A gravity-free box that drifts right and lasts for a span set from saved upgrade data.
 * createBody builds the body, sets its speed and duration, and adds that duration to the HUD
 * counter. update, which acts only while EntityManager.currentState is 10, keeps the bounds on the
 * body and requests a respawn once the timer passes the duration. disposeBody zeroes the timer so
 * the next body starts counting from zero.
 */
package com.galdalor.pig.free.adventure.games.hazard;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.settings.SaveData;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes.ObstacleType;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.entities.GameObject;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;

public final class FartCloud extends GameObject {

    /**
     * The 5 is overwritten in createBody before update first reads it.
     */
    public int duration = 5;
    private float timer;

    public FartCloud(World world, GameLevel level) {
        super(world, level);
        this.bounds = new Rectangle();
    }

    @Override
    public ObstacleType getType() {
        return ObstacleType.FART;
    }

    @Override
    protected void createBody() {
        this.body = BodyFactory.createBoxBody(this.world, BodyDef.BodyType.DynamicBody, 0.4f, 1.25f, 1.0f, 0.0f, (short) 16, (short) 14, (short) 1, false);
        // Zero gravity scale keeps the cloud at its spawn height while it travels at 15 to the
        // right.
        this.body.setGravityScale(0.0f);
        this.body.setLinearVelocity(15.0f, 0.0f);
        // Each level of utility 1 adds 3 seconds: level 0 gives 3, level 2 gives 3 + 6 = 9.
        this.duration = 3 + (SaveData.getInstance().getUtility(1) * 3);
        this.level.scene.hud.counter.add(this.duration);
    }

    @Override
    public void update(float deltaTime) {
        if (EntityManager.currentState == 10) {
            this.bounds.set(this.body.getPosition().x - 0.5f, this.body.getPosition().y - 0.5f, 1.0f, 1.0f);
            this.timer += deltaTime;

            if (this.timer > this.duration) {
                this.level.entities.respawn();
            }
        }
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        // Both frames are 2.25 wide; the second starts 1.6875 further left, so it overlaps the
        // first by 0.5625 and trails behind it.
        spriteBatch.draw(Assets.fartAnim.nextFrame(0), this.body.getPosition().x - 1.125f, this.body.getPosition().y - 0.75f, 2.25f, 1.5f);
        spriteBatch.draw(Assets.fartAnimAlt.nextFrame(0), this.body.getPosition().x - 2.8125f, this.body.getPosition().y - 0.75f, 2.25f, 1.5f);
    }

    @Override
    public void disposeBody() {
        if (this.body != null) {
            this.world.destroyBody(this.body);
            this.timer = 0f;
            this.body = null;
        }
    }
}
