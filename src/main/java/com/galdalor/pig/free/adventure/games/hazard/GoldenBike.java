/*
 * A jumping vehicle hazard built from three bodies: a polygon chassis and two circular wheels
 * joined to it by revolute joints. createBody builds and links them, then starts all three moving
 * right at 4.5. spawnAt moves the chassis through the parent and places each wheel at the offsets
 * the joints use, so the joints start unstretched. update acts only while
 * EntityManager.currentState is 8: a tap jumps only when both wheels are low, and any hit switches
 * the entity manager to 1. disposeBody removes the wheels before the parent removes the chassis.
 */
package com.galdalor.pig.free.adventure.games.hazard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes.ObstacleType;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;
import com.galdalor.pig.free.adventure.games.util.TempVectors;

public final class GoldenBike extends Hazard {

    public Body backWheel = null;
    public Body frontWheel = null;
    public float wheelBase = 3.25f; // Chassis width
    public float chassisHeight = 2.05f; // Height
    /**
     * One definition serves both wheels; each setup is followed by createJoint, so the second
     * setup rewrites the fields only after the first joint exists.
     */
    RevoluteJointDef axleJoint = new RevoluteJointDef();
    /**
     * Seconds since spawn, used to pick the chassis animation frame.
     */
    private float animTime;
    // Chassis outline, relative to the body's center
    private Vector2[] chassisShape = new Vector2[]{
        new Vector2(wheelBase / 2.0f, -chassisHeight / 4.0f),
        new Vector2(-wheelBase / 6.0f, chassisHeight / 2.5f),
        new Vector2(-wheelBase / 2.0f, -chassisHeight / 4.0f),
        new Vector2(-wheelBase / 2.0f, -chassisHeight / 2.0f),
        new Vector2(wheelBase / 2.0f, -chassisHeight / 2.0f)
    };

    public GoldenBike(World world, GameLevel level) {
        super(world, level);
        this.bounds = new Rectangle();
    }

    @Override
    public ObstacleType getType() {
        return ObstacleType.GOLDEN_BIKE;
    }

    @Override
    public void spawnAt(float x, float y) {
        super.spawnAt(x, y);
        // Wheel positions repeat the joint anchors (±1.4, -0.75): spawning at (10, 3) puts the
        // front wheel at (11.4, 2.25) and the back wheel at (8.6, 2.25).
        this.frontWheel.setTransform(x + (1.4f), y - 0.75f, 0.0f);
        this.backWheel.setTransform(x - (1.4f), y - 0.75f, 0.0f);
        this.animTime = 0.0f;
    }

    @Override
    protected void createBody() {
        // chassisShape was computed from wheelBase and chassisHeight when the fields were
        // initialized, so changing those fields later does not reshape the body.
        this.body = BodyFactory.createPolygonBody(this.world, BodyDef.BodyType.DynamicBody, this.chassisShape);
        this.frontWheel = BodyFactory.createCircleBody(this.world, BodyDef.BodyType.DynamicBody, 0.0f, 0.4f, 0.9f,
            (short) 16, (short) 14, false);
        this.backWheel = BodyFactory.createCircleBody(this.world, BodyDef.BodyType.DynamicBody, 0.0f, 0.4f, 0.9f,
            (short) 16, (short) 14, false);

        this.axleJoint.bodyA = this.body;
        this.axleJoint.bodyB = this.frontWheel;
        this.axleJoint.collideConnected = false;
        this.axleJoint.localAnchorA.set(1.4f, -0.75f);
        this.axleJoint.localAnchorB.set(0.0f, 0.0f);
        this.axleJoint.enableMotor = true;

        this.world.createJoint(this.axleJoint);

        this.axleJoint.bodyA = this.body;
        this.axleJoint.bodyB = this.backWheel;
        this.axleJoint.collideConnected = false;
        this.axleJoint.localAnchorA.set(-1.4f, -0.75f);
        this.axleJoint.localAnchorB.set(0.0f, 0.0f);
        this.axleJoint.enableMotor = true;

        this.world.createJoint(this.axleJoint);

        // The same starting velocity on all three bodies keeps them moving together from the first
        // step.
        this.body.setLinearVelocity(4.5f, 0.0f);
        this.frontWheel.setLinearVelocity(4.5f, 0.0f);
        this.backWheel.setLinearVelocity(4.5f, 0.0f);
    }

    @Override
    public void disposeBody() {
        // Destroying a Box2D body also removes its joints, so the wheel joints go with the wheels
        // before super destroys the chassis.
        if (frontWheel != null) {
            this.world.destroyBody(this.frontWheel);
            this.frontWheel = null;
        }

        if (this.backWheel != null) {
            this.world.destroyBody(this.backWheel);
            this.backWheel = null;
        }

        super.disposeBody();
    }

    @Override
    public void update(float deltaTime) {
        if (EntityManager.currentState == 8) {
            // With a 3.25 wheelbase and 2.05 height, the bounds are 2.167 wide and 1.64 tall,
            // starting 1.083 left of the center and 1.025 below it.
            this.bounds.set(this.body.getPosition().x - (this.wheelBase / 3.0f), this.body.getPosition().y - (this.chassisHeight / 2.0f),
                this.wheelBase / 1.5f, this.chassisHeight / 1.25f);

            // Jump only while both wheels are on the ground
            if (this.frontWheel.getPosition().y < 1.22f && this.backWheel.getPosition().y < 1.22f) {
                if (Gdx.input.justTouched()) {
                    // The upward impulse of 60 is applied 0.08 left of the chassis center, so it
                    // also gives the chassis a small turning push.
                    TempVectors.vectorA.set(0.0f, 60.0f);
                    TempVectors.vectorC.set(body.getPosition().x - 0.08f, body.getPosition().y);
                    this.body.applyLinearImpulse(TempVectors.vectorA, TempVectors.vectorC, true);
                }
            }

            this.animTime += deltaTime;

            // Hazard.update is not called, so one hit is enough to bump the HUD and switch the
            // entity manager to 1.
            if (this.hits > 0) {
                this.level.scene.hud.increment();
                this.level.entities.switchTo(1);
            }
        }
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        // Wheels are rotated by GameLevel.scrollOffset, not by their body angles. The back wheel
        // is drawn first, then the chassis, then the front wheel on top.
        spriteBatch.draw(Assets.wheelRegion, this.backWheel.getPosition().x - 0.4f, this.backWheel.getPosition().y - 0.4f,
            0.4f, 0.4f, 0.8f, 0.8f, 1.0f, 1.0f, GameLevel.scrollOffset);
        // The sprite is placed by its bottom-left corner, and its rotation converts the body angle
        // from radians to degrees.
        Sprite chassis = Assets.bikeChassisAnim.getKeyFrameAt(this.animTime);
        chassis.setPosition((this.body.getPosition().x) - (this.wheelBase / 2.0f), (this.body.getPosition().y) - (this.chassisHeight / 2.0f));
        chassis.setRotation((float) Math.toDegrees(this.body.getAngle()));
        chassis.draw(spriteBatch);
        spriteBatch.draw(Assets.wheelRegionAlt, this.frontWheel.getPosition().x - 0.375f, this.frontWheel.getPosition().y - 0.375f,
            0.375f, 0.375f, 0.75f, 0.75f, 1.0f, 1.0f, GameLevel.scrollOffset);
    }

    @Override
    public void registerHit() {
        this.hits++;
    }
}
