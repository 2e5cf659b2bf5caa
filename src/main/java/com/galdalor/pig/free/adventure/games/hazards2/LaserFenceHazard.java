package com.galdalor.pig.free.adventure.games.hazards2;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes;
import com.galdalor.pig.free.adventure.games.hazards.base.PhysicsActor;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;

/**
 * A fixed fence placed at any angle.
 */
public final class LaserFenceHazard extends PhysicsActor {
    private Sprite sprite;
    private float angle;
    
    /**
     * The constructor.
     * @param world The game world to use.
     * @param level The game level.
     */
    public LaserFenceHazard(World world, GameLevel level) {
        super(world, level);
    }

    @Override
    public void draw(SpriteBatch spritebatch) {
        if (active) {
            sprite = Assets.laserFence.advanceKeyFrame(0);
            // Position and rotation are set just before each draw, so whatever state the sprite
            // held before does not matter.
            sprite.setPosition(body.getPosition().x - 3.3333335F, body.getPosition().y - 1.3125F);
            // Sprite rotation is in degrees, so the angle is stored in degrees and converted only
            // for the body.
            sprite.setRotation(angle);
            sprite.draw(spritebatch);
        }
    }
 /**
     * Spawns the LaserFenceHazard.
     * @param degrees Angle in Degrees to set the orientation of Laser Fence
     * @param x X Co-ordinate where Laser fence hazard is spawned
     * @param y Y Co-ordinate where Laser fence hazard is spawned
     */
    public void spawn(int degrees, float x, float y) {
        angle = degrees;

        // The body is static, so the fence stays where spawn puts it.
        body = BodyFactory.createBoxBody(world, BodyDef.BodyType.StaticBody, 5.0F, 0.65625F, 0.01F, 0.0F, (short)4, (short)16, (short)-1, true);
        body.setUserData(this);
        // Box2D wants radians; for example, 45 degrees becomes about 0.785.
        body.setTransform(x, y, angle * MathUtils.degreesToRadians);

        this.activate();
    }

    @Override
    public ObstacleTypes.ObstacleType getType() {
        return ObstacleTypes.ObstacleType.LASER_FENCE;
    }
}
