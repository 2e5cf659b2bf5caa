package com.galdalor.pig.free.adventure.games.hazards2;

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
 * A fixed field placed at any angle.
 */
public final class ElectricFieldHazard extends PhysicsActor {
    private float angle;

    /**
     * The constructor.
     * @param world The game world to use.
     * @param level The game level.
     */
    public ElectricFieldHazard(World world, GameLevel level) {
        super(world, level);
    }

    @Override
    public void draw(SpriteBatch spritebatch) {
        if (active) {
            // The origin (2.5, 1) is the centre of the 5 x 2 image, so it turns about the body
            // position. The angle stays in degrees because SpriteBatch expects degrees.
            spritebatch.draw(Assets.electricField.nextFrame(0), body.getPosition().x - 2.5f, body.getPosition().y - 1.0f, 2.5f, 1.0f, 5.0f, 2.0f, 1.0f, 1.0f, angle);
        }
    }

    /**
     * Spawns the ElectricFieldHazard.
     * @param degrees Angle in Degrees to set the orientation of Electric Field
     * @param x X Co-ordinate where Electric field hazard is spawned
     * @param y Y Co-ordinate where Electric field hazard is spawned
     */
    public void spawn(int degrees, float x, float y) {
        angle = degrees;

        // The body is static, so it stays exactly where spawn puts it.
        body = BodyFactory.createBoxBody(world, BodyDef.BodyType.StaticBody, 3.3333333f, 0.5f, 0.01f, 0.0f, (short)4, (short)16, (short)-1, true);
        body.setUserData(this);
        // Box2D takes radians; for example, 90 degrees becomes about 1.5708.
        body.setTransform(x, y, angle * MathUtils.degreesToRadians);

        this.activate();
    }

    @Override
    public ObstacleTypes.ObstacleType getType() {
        return ObstacleTypes.ObstacleType.ELECTRIC_FEILD;
    }
}
