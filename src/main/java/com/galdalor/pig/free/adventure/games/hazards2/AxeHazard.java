package com.galdalor.pig.free.adventure.games.hazards2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes;
import com.galdalor.pig.free.adventure.games.hazards.base.PhysicsActor;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;

/**
 * A swinging axe: a dynamic blade hung from a static pivot body by a revolute joint. Both bodies
 * belong to this actor.
 */
public final class AxeHazard extends PhysicsActor {
    private Body pivotBody = null;

    /**
     * The constructor.
     * @param world The game world to use.
     * @param level The game level.
     */
    public AxeHazard(World world, GameLevel level) {
        super(world, level);
    }

    @Override
    public void draw(SpriteBatch spritebatch) {
        if (active) {
            // The origin (0.975, 1.375), the centre of the 1.95 x 2.75 image, is the point it turns
            // about, as the body turns about its centre. Box2D angles are radians and SpriteBatch
            // takes degrees, hence the conversion.
            spritebatch.draw(Assets.axe, body.getPosition().x - 0.975F, body.getPosition().y - 1.375F, 0.975F, 1.375F, 1.95F, 2.75F, 1.0F, 1.0F, (float)Math.toDegrees(body.getAngle()));
        }
    }
    
    /**
     * Spawns the AxeHazard.
     * @param x X Co-ordinate where Axe hazard is spawned
     * @param y Y Co-ordinate where Axe hazard is spawned
     */
    
    public void spawn(float x, float y) {
        body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 1.2F, 2.75f, 0.01F, 0.0F, (short)4, (short)16, (short)-1, true);

        body.setTransform(x, y, 0.0F);
        body.setUserData(this);
        // This sideways push starts the swing.
        body.setLinearVelocity(0.7F, 0.0F);

        pivotBody = BodyFactory.createBoxBody(world, BodyDef.BodyType.StaticBody, 0.5F, 0.5F, 0.01F, 0.0F, (short)2, (short)0, (short)-1, true);

        pivotBody.setTransform(x, y, 0.0F);
        pivotBody.setUserData(this);

        RevoluteJointDef jointDef = new RevoluteJointDef();
        jointDef.bodyA = pivotBody;
        jointDef.bodyB = body;
        jointDef.collideConnected = false;
        jointDef.localAnchorA.set(0.0F, 0.0F);
        // The blade's local point (0, 1.3) is tied to the pivot centre. Both bodies start at (x,
        // y), so the solver pulls the blade down until its centre hangs 1.3 below the pivot.
        jointDef.localAnchorB.set(0.0F, 1.3F);
        
        world.createJoint(jointDef);

        this.activate();
    }

    @Override
    public ObstacleTypes.ObstacleType getType() {
        return ObstacleTypes.ObstacleType.AXE;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The pivot is a separate body, so it is destroyed here. Nulling it makes a repeated
        // destroy skip it.
        if (pivotBody != null) {
            world.destroyBody(pivotBody);
            pivotBody = null;
        }
    }
}
