/*
 * Ape form that flies with gravity off, moving right at 7 or 8 and vertically at speedY; a touch
 * flips the vertical direction. update acts only in state 3 and picks a down, middle or up pose
 * from the height, and render draws that pose. Making the body also plays the ape sound and
 * restarts the animation clock.
 */
package com.galdalor.pig.free.adventure.games.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.AudioManager;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;

public final class GravityApe extends GameObject {

	/** cosmetic stuff **/
	private float stateTime = 0.0f;
	/**
	 * Pose by height: above 9 is 2, below 3 is 0, and in between is 1.
	 */
	public int state; 
	// 0 : down // 1: middle // 2: up //

    public float speedY = 5.0f;

	public GravityApe(World world, GameLevel level) {
		super(world, level);
                bounds = new Rectangle();
	}

    @Override
    public final ObstacleTypes.ObstacleType getType() {
        return ObstacleTypes.ObstacleType.GRAVITY_APE;
    }

    @Override
    protected final void createBody(){
        body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 1.47f, 2.875f, 1.0f, 0.0f, (short) 16, (short) 14, (short) 1, false);
        body.setFixedRotation(true);
        // With gravity off, only the velocity set in each update moves it.
        body.setGravityScale(0f);
        body.setLinearVelocity(8f, 3f);

        // audio:
        AudioManager.playSound(AudioManager.apeSound);

        // cosmetic.
        stateTime = 0.0f;
    }
    
    @Override
    public final void update(float deltatime){
        // state 3: gravity ape
        if(EntityManager.currentState == 3){
            stateTime += deltatime;
            bounds.set(body.getPosition().x - (1.225f), body.getPosition().y - (1.15f), 3.675f, 2.3f);


			// Example: at y 10 with speedY 5 it takes the up pose and moves at (8, 5); at y 6 it
			// takes the middle pose and moves at (7, 5).
			if (body.getPosition().y > 9.0f) {
				state = 2;
                body.setLinearVelocity(8, speedY);

			} else if (body.getPosition().y < 3.0f) {
				state = 0;
                body.setLinearVelocity(8, speedY);

			} else {
				state = 1;
                body.setLinearVelocity(7, speedY);
			}

            // The flip takes effect next frame, because this frame's velocity was already set
            // above.
            if(Gdx.input.justTouched()){
                speedY = -speedY;
            }
        }
    }

    @Override
    public final void render(SpriteBatch batch){  

       /**
        * has states: up, middle, down.
        * // 0 : down // 1: middle // 2: up //
        */

        
        switch(state) {
            // Each pose draws a frame of its own size, centred across the body; the down frame is
            // 4.825 by 3.3, starting 2.4125 left and 1.65 below.
            case 0:
                batch.draw(Assets.apeDownAnimation.frameAt(0, stateTime), body.getPosition().x - (2.4125f), body.getPosition().y - (1.65f), 4.825f, 3.3f );
                Assets.apeMiddleAnimation.stateTime = 0.0F;
                break;
            case 1:
                batch.draw(Assets.apeMiddleAnimation.frameAt(0, stateTime), body.getPosition().x - (1.8375f), body.getPosition().y - (1.9375f), 3.675f, 3.875f );
                break;
            case 2:
                batch.draw(Assets.apeUpAnimation.frameAt(0, stateTime), body.getPosition().x - (1.5625f), body.getPosition().y - (2.05f), 3.125f, 4.1f );
                Assets.apeMiddleAnimation.stateTime = 0.0F;
                break;

        }

       
    }
    
    @Override
    public final void disposeBody(){
        super.disposeBody();
    }

}
