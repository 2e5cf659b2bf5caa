/*
 * Builds a chainsaw that hangs from a static anchor by a chain of nine dynamic link bodies joined
 * pairwise by revolute joints, and draws the saw and its links. spawn creates the links, chains
 * them together, creates the saw, joins it to the first link and then pins the last link to the
 * anchor. Links carry ropeContact as user data, so code that reads their user data sees type ROPE,
 * while the saw body itself reports CHAINSAW. destroy frees the anchor and links before calling
 * the parent's destroy.
 */
package com.galdalor.pig.free.adventure.games.hazards2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.hazards.ObstacleTypes;
import com.galdalor.pig.free.adventure.games.scene.core.Interactive;
import com.galdalor.pig.free.adventure.games.hazards.base.PhysicsActor;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.util.BodyFactory;

public final class ChainsawHazard extends PhysicsActor {
    /**
     * Index 0 is the link joined to the saw and the last index is the link joined to the anchor.
     * Entries stay null until spawn fills them.
     */
    public Body[] links = new Body[9];
    /**
     * Every link shares this object as user data. Its dispose pushes the saw with a small sideways
     * force applied 2 units below the saw's centre, which makes it swing.
     */
    private final Interactive ropeContact = new Interactive() {
        @Override
        public void dispose() {
            body.applyForce(0.2F, 0.0F, body.getPosition().x, body.getPosition().y - 2f, true);
        }

        @Override
        public ObstacleTypes.ObstacleType getType() {
            return ObstacleTypes.ObstacleType.ROPE;
        }
    };
    
    /**
     * Reused for every joint. linkBodies sets each field it relies on before every createJoint
     * call, so no settings carry over from one joint to the next.
     */
    public RevoluteJointDef jointDef = new RevoluteJointDef();
    public Body anchorBody = null;
    
    /**
     * The constructor.
     * @param world The game world to use.
     * @param level The game level.
     */
    public ChainsawHazard(World world, GameLevel level) {
        super(world, level);
        for (int i = 0; i < links.length; i++)
            links[i] = null;
    }

    @Override
    public void draw(SpriteBatch spritebatch) {
        if (active) {
            spritebatch.draw(Assets.chainsaw.nextFrame(0), body.getPosition().x - 0.6125F, body.getPosition().y - 1.8125F, 0.6125F, 1.8125F, 1.225f, 3.625f, 1.0f, 1.0f, (float)Math.toDegrees(body.getAngle()));
            for (int i = 0; i < links.length; i++) {
                // Each link image is 0.175 x 0.3 and is centred on its link body by subtracting
                // half of that size.
                spritebatch.draw(Assets.chainLink, links[i].getPosition().x - 0.0875F, links[i].getPosition().y - 0.15f, 0.0875F, 0.15f, 0.175f, 0.3f, 1.0f, 1.0f, (float)Math.toDegrees(body.getAngle()));
            }
            return;
        }
    }

    /**
     * Spawns the ChainsawHazard.
     * @param x X Co-ordinate where ChainsawHazard is spawned
     * @param y Y Co-ordinate where ChainsawHazard is spawned
     */
    public void spawn(float x, float y) {
        anchorBody = BodyFactory.createBoxBody(world, BodyDef.BodyType.StaticBody, 0.1F, 0.1F, 0.1F, 0.0F, (short)4, (short)16, (short)-1, true);

        /*
         * Create Links
         */
        for (int i = 0; i < links.length; i++) {
            links[i] = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 0.175F, 0.3f, 0.1F, 0.0F, (short)4, (short)16, (short)-1, true);

            // Links stack upward from 1.8125 above the spawn point in steps of 0.15, which is half
            // a link's 0.3 height, so neighbouring links overlap. For y = 2, link 0 sits at 3.8125
            // and link 8 sits at 5.0125.
            links[i].setTransform(x, 1.8125F + y + i * 0.15f, 0.0F);
            links[i].setUserData(ropeContact);
        }

        /*
         * Bind Links
         */
        for (int i = 0; i < links.length - 1; i++) {
            // Joins the top of each link (local y 0.075) to the bottom of the next link (local y
            // -0.075).
            linkBodies(links[i], links[i + 1], 0.075f, -0.075f);
        }

        /*
         * Create Chainsaw
         */
        body = BodyFactory.createBoxBody(world, BodyDef.BodyType.DynamicBody, 0.6125F, 3.2954545f, 0.1F, 1f, (short)2, (short)24, (short)2, true);

        body.setTransform(x, y, 0.0F);

        /*
         * Bind Chainsaw
         */
        linkBodies(links[0], body, -0.075f, 1.6125f);

        /*
         * Bind Anchor
         */
        anchorBody.setTransform(x, y, 0.0F);

        // The top of the last link is tied to a point 1.8125 above the anchor body's centre, the
        // same offset the link stack starts from.
        linkBodies(links[links.length - 1], anchorBody, 0.075f, 1.8125F);

        body.setUserData(this);

        this.activate();
    }

    @Override
    public ObstacleTypes.ObstacleType getType() {
        return ObstacleTypes.ObstacleType.CHAINSAW;
    }

    @Override
    public void destroy() {
        // Each body is nulled after it is freed, so a second destroy call finds nothing left to
        // free.
        if (anchorBody != null) {
            world.destroyBody(anchorBody);
            anchorBody = null;
        }
        for (int i = 0; i < links.length; i++) {
            if (links[i] != null) {
                world.destroyBody(links[i]);
                links[i] = null;
            }
        }
        super.destroy();
    }

    /**
     * Each joint limits rotation to the range -5 to 5 and enables a motor. Both anchors lie on
     * each body's vertical centre line, at the given local y.
     */
    private void linkBodies(Body bodyA, Body bodyB, float anchorA,float anchorB) {
        jointDef.bodyA = bodyA;
        jointDef.bodyB = bodyB;
        jointDef.collideConnected = false;
        jointDef.enableLimit = true;
        jointDef.lowerAngle = -5;
        jointDef.upperAngle = 5;
        jointDef.enableMotor = true;
        jointDef.localAnchorA.set(0.0F, anchorA);
        jointDef.localAnchorB.set(0.0F, anchorB);

        world.createJoint(jointDef);
    }
}
