/*
 * Player's bike form: a polygon frame with two circular wheels held by revolute joints, all built
 * in createBody and placed by spawnAt. While EntityManager is in state 1, update holds a fixed
 * forward speed on the ground and jumps on a touch. render spins the wheels with the level scroll,
 * and disposeBody removes all three bodies and pauses the bike music.
 */
package com.galdalor.pig.free.adventure.games.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.galdalor.pig.free.adventure.games.AudioManager;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;
import com.galdalor.pig.free.adventure.games.util.TempVectors;

public final class Bike extends GameObject {

	/** cosmetic **/
	private float animTime;

	/** wheels & joint **/
	private Body rearWheel = null;
	private Body frontWheel = null;
	/**
	 * One joint definition serves both wheels. Box2D reads it only when createJoint runs, so the
	 * rear settings set after the first call do not change the front joint.
	 */
	private RevoluteJointDef wheelJoint = new RevoluteJointDef();

	/** collider stuff **/
	private Vector2[] frameVertices = { new Vector2(1.625f, -0.5125f),
			new Vector2(-0.5416667f, 0.82f),
			new Vector2(-1.625f, -0.5125f), new Vector2(-1.625f, -1.025f),
			new Vector2(1.625f, -1.025f), };

    /**
     * Set by a jump; the next update with both wheels low puts all three bodies back to velocity
     * (5.5, 0).
     */
    boolean jumped = false;

	public Bike(World world, GameLevel level) {
		super(world, level);
                bounds = new Rectangle();
	}

    @Override
    public final ObstacleTypes.ObstacleType getType() {
        return ObstacleTypes.ObstacleType.BIKE;
    }

    @Override
    public final void spawnAt(float x, float y) {
        // super.spawnAt runs createBody first, so both wheel bodies exist before they are moved
        // below.
        super.spawnAt(x, y);
        animTime =0.0f;

        // place the wheels at their joint anchors:
        rearWheel.setTransform(x - 1.4f, y - 0.75f, 0);
        frontWheel.setTransform(x + 1.4f, y - 0.75f, 0);

        // give it a kick.
        body.setLinearVelocity(5.5f, 0);
        frontWheel.setLinearVelocity(5.5f, 0f);
        rearWheel.setLinearVelocity(5.5f, 0f);
        
        body.setFixedRotation(true);

        // music
        AudioManager.playMusic(AudioManager.bikeMusic);
    }
    
    @Override
    protected final void createBody(){
        body = BodyFactory.createPolygonBody(world, BodyDef.BodyType.DynamicBody, frameVertices);
        frontWheel = BodyFactory.createCircleBody(world, BodyDef.BodyType.DynamicBody, 0, 0.4f, 0.9f, (short) 16, (short) 14, false);
        rearWheel = BodyFactory.createCircleBody(world, BodyDef.BodyType.DynamicBody, 0, 0.4f, 0.9f, (short) 16, (short) 14, false);
    
        // create front joint
        wheelJoint.bodyA = body;
        wheelJoint.bodyB = frontWheel;
        wheelJoint.collideConnected = false;
        // The front hub sits 1.4 ahead of and 0.75 below the frame centre, the same offset spawnAt
        // uses; the rear uses -1.4.
        wheelJoint.localAnchorA.set(1.4f, -0.75f); 
        wheelJoint.localAnchorB.set(0, 0); 
        wheelJoint.enableMotor = true;
        world.createJoint(wheelJoint);
        
        // create rear joint :
        wheelJoint.bodyA = body;
        wheelJoint.bodyB = rearWheel;
        wheelJoint.collideConnected = false;
        wheelJoint.localAnchorA.set(-1.4f, -0.75f);
        wheelJoint.localAnchorB.set(0, 0); 
        wheelJoint.enableMotor = true;
        world.createJoint(wheelJoint);
    }
    
    @Override
    public final void update(float deltatime){
        // state 1: bike
        if(EntityManager.currentState == 1){
            // bounds is rebuilt each frame. It is centred on the body across, 2.1667 wide, and
            // runs from the frame bottom 1.025 below to 0.615 above, so it is narrower than the
            // frame.
            animTime += deltatime;
            bounds.set(body.getPosition().x - 1.0833334f, body.getPosition().y - 1.025f, 2.1666667f, 1.64f);
            // adjust speed.
            if(frontWheel.getPosition().y < 1.32f && rearWheel.getPosition().y < 1.32f){

                if(jumped){
                    jumped = false;
                    body.setLinearVelocity(5.5f, 0f);
                    frontWheel.setLinearVelocity(5.5f, 0f);
                    rearWheel.setLinearVelocity(5.5f, 0f);
                }
                if(Gdx.input.justTouched()){  // upward impulse slightly behind the center.
                    jumped = true;
                    // Rotation is fixed, so the 0.08 offset does not tip the frame. Only the frame
                    // gets the impulse, and the wheels follow through the joints.
                    TempVectors.vectorA.set(0, 80.0f);
                    TempVectors.vectorC.set(body.getPosition().x - 0.08f, body.getPosition().y);
                    body.applyLinearImpulse(TempVectors.vectorA, TempVectors.vectorC, true);
                }
            }else {
                body.applyForceToCenter(0, -60, true);
            }
        }
    }
    
    /**
     * Each wheel turns -3 degrees per unit of GameLevel.scrollOffset rather than by its physics
     * angle, around an origin at the wheel centre.
     */
    @Override
    public final void render(SpriteBatch batch){
        // rear wheel
        batch.draw(Assets.rearWheelRegion, rearWheel.getPosition().x - 0.4f, rearWheel.getPosition().y  - 0.4f, 0.4f, 0.4f, 0.8f, 0.8f, 1, 1, -GameLevel.scrollOffset * 3);
        // bike
        batch.draw(Assets.bikeAnimation.frameAt(0, animTime), body.getPosition().x - 1.625f, body.getPosition().y - 1.025f, 1.625f, 1.025f, 3.25f, 2.05f, 1, 1, (float)Math.toDegrees(body.getAngle()));
        // front wheel
        batch.draw(Assets.frontWheelRegion, frontWheel.getPosition().x - 0.375f, frontWheel.getPosition().y - 0.375f, 0.375f, 0.375f, 0.75f, 0.75f, 1, 1,  -GameLevel.scrollOffset * 3);
    }
    
    @Override
    public final void disposeBody(){
        // The frame goes through the base class first. Each wheel is destroyed once and then
        // nulled, so a second call does nothing.
        super.disposeBody();
        if(rearWheel != null){
            world.destroyBody(rearWheel); rearWheel = null;}
        if(frontWheel != null){
            world.destroyBody(frontWheel); frontWheel = null;}
        
        AudioManager.pauseMusic(AudioManager.bikeMusic);
    }

}
