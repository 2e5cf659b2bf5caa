/*
 * A flying hazard that the player steers vertically by tapping. createBody gives it a
 * fixed-rotation box moving up and to the right and plays the ape sound. update acts only while
 * EntityManager.currentState is 13: each frame it pushes the ape in the current direction and
 * flips that direction on every new touch. After any hit it bumps the HUD and switches the entity
 * manager to 3. render picks one of three animations by height.
 */
package com.galdalor.pig.free.adventure.games.hazard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.AudioManager;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes.ObstacleType;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;
import com.galdalor.pig.free.adventure.games.util.TempVectors;

public final class GoldenApe extends Hazard {

    /**
     * Sign of the vertical push, +1 up or -1 down; createBody leaves it unchanged, so it carries
     * over into the next body.
     */
    public float direction = 1.0f;

    public GoldenApe(World world, GameLevel level) {
        super(world, level);
        this.bounds = new Rectangle();
    }

    @Override
    public ObstacleType getType() {
        return ObstacleType.GOLDEN_APE;
    }

    @Override
    protected void createBody() {
        this.body = BodyFactory.createBoxBody(this.world, BodyDef.BodyType.DynamicBody, 1.47f, 2.875f,
            1.0f, 0.0f, (short) 16, (short) 14, (short) 1, false);
        this.body.setFixedRotation(true);
        this.body.setLinearVelocity(8.0f, 3.0f);
        AudioManager.playSound(AudioManager.apeSound);
    }

    @Override
    public void update(float deltaTime) {
        if (EntityManager.currentState == 13) {
            // The impulse of 1 is applied every frame rather than once, so vertical speed keeps
            // building in one direction until a tap reverses it.
            TempVectors.vectorA.set(0.0f, this.direction);
            // Bounds match the middle sprite's 3.675 width but start 1.225 left of center, so they
            // reach 2.45 to the right.
            this.bounds.set(this.body.getPosition().x - 1.225f, this.body.getPosition().y - 1.15f, 3.675f, 2.3f);
            this.body.applyLinearImpulse(TempVectors.vectorA, this.body.getPosition(), true);

            // Each tap reverses the vertical push
            if (Gdx.input.justTouched()) {
                this.direction *= -1.0f;
            }

            // This override does not call Hazard.update, so there is no two-hit dispose; a single
            // hit triggers the switch.
            if (this.hits > 0) {
                this.level.scene.hud.increment();
                this.level.entities.switchTo(3);
            }
        }
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        // Above 9 the up animation is drawn and below 3 the down one, and both set
        // cameraState.shake to zero; between 3 and 9 the normal frame is drawn and shake keeps its
        // value.
        if ((this.body.getPosition().y) > 9.0f) {
            spriteBatch.draw(Assets.apeUpAnim.nextFrame(0), (this.body.getPosition().x) - 1.5625f, (this.body.getPosition().y) - 2.05f, 3.125f, 4.1f);
            Assets.cameraState.shake = 0.0f;
        } else if ((this.body.getPosition().y) < 3.0f) {
            spriteBatch.draw(Assets.apeDownAnim.nextFrame(0), (this.body.getPosition().x) - 2.4125f, (this.body.getPosition().y) - 1.65f, 4.825f, 3.3f);
            Assets.cameraState.shake = 0.0f;
        } else {
            spriteBatch.draw(Assets.apeAnim.nextFrame(1), (this.body.getPosition().x) - 1.8375f, (this.body.getPosition().y) - 1.9375f, 3.675f, 3.875f);
        }
    }
}
