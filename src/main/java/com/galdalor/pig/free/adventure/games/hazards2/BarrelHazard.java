/*
 * Builds and animates a barrel obstacle. spawn creates a dynamic box body that moves steadily left
 * without gravity, update adds up elapsed time, and draw uses that time to choose the animation
 * frame. spawn must run before update or draw, since both read the body.
 */
package com.galdalor.pig.free.adventure.games.hazards2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes;
import com.galdalor.pig.free.adventure.games.hazards.base.PhysicsActor;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;

public final class BarrelHazard extends PhysicsActor {
    /**
     * Seconds since spawn. spawn resets it, so every barrel's animation starts from its first
     * frame.
     */
    private float elapsed;

    /**
     * The constructor.
     * @param world The game world to use.
     * @param level The game level.
     */
    public BarrelHazard(World world, GameLevel level) {
        super(world, level);
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);

        elapsed += deltaTime;
    }

    @Override
    public void draw(SpriteBatch spritebatch) {
        if (active) {
            // The offsets 0.9 and 1.287 are half of the 1.8 x 2.575 drawing size, so the image is
            // centred on the body position.
            spritebatch.draw(Assets.barrel.frameAt(0, elapsed), body.getPosition().x - 0.9f, body.getPosition().y - 1.287f, 1.8f, 2.575f);
        }
    }
    
    /**
     * Spawns the Barrelhazard.
     * @param x X Co-ordinate where Barrel Hazard is spawned
     */
    public void spawn(float x) {
        body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 1.8F, 2.575F, 0.1F, 0.0F, (short)4, (short)16, (short)-1, true);

        body.setLinearVelocity(-1f, 0f);
        // With gravity off, the x velocity of -1 keeps the barrel moving left at the fixed height
        // of 1.2 instead of falling.
        body.setGravityScale(0f);
        body.setUserData(this);
        body.setTransform(x, 1.2F, 0.0F);
        
        this.activate();
        
        elapsed = 0f;
    }

    @Override
    public ObstacleTypes.ObstacleType getType() {
        return ObstacleTypes.ObstacleType.BARREL;
    }
}
