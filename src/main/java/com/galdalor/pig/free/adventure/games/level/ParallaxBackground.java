/*
 * Draws the game world for each frame of a run. It uses a 20 by 12 unit camera that only ever
 * moves right, staying 20/3 units ahead of the current entity, and it bobs up and down while the
 * entity is in states 2, 7 or 9. render begins the shared batch, draws the two parallax layers,
 * then the scenery, spawner, current entity and effects, and ends the batch, so callers must not
 * already have it open. resetCamera puts the camera back at its start and zeroes the two shared
 * scroller offsets, ready for a new run.
 */
package com.galdalor.pig.free.adventure.games.level;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.util.ParallaxLayer;
import com.galdalor.pig.free.adventure.games.util.ParallaxRenderer;
import com.galdalor.pig.free.adventure.games.scenery.ObstacleManager;

public final class ParallaxBackground {
    /**
     * The sign flips after each shaking frame, so from y 6 the camera goes 6.2, 6.0, 6.2 and so
     * on; the sign is kept when shaking stops, so the next shake may start downward.
     */
    float bobOffset = 0.2f;

    GameLevel owner;
    OrthographicCamera camera;
    SpriteBatch batch;
    public ParallaxRenderer layers;

    public ParallaxBackground(SpriteBatch spriteBatch, GameLevel parent) {
        this.owner = parent;
        // At 800 pixels across, 20 units gives 40 pixels per unit; centring on (10, 6) puts the
        // bottom-left corner at the world origin.
        camera = new OrthographicCamera(20, 12);
        camera.position.set(10, 6, 0f);


        batch = spriteBatch;
        layers = new ParallaxRenderer(new ParallaxLayer[]{new ParallaxLayer(Assets.farLayer, new Vector2(0.1f, 0F), new Vector2(0.0F, 0f), new Vector2(0.0F, 0f))
                , new ParallaxLayer(Assets.nearLayer, new Vector2(0.5F, 0F), new Vector2(0.0F, 150f), new Vector2(0.0F, 400f))},
                new Vector2(0F, 0.7F));
    }

    /**
     * Undoes the forward-only scrolling of render; the two scrollers are shared fields in Assets,
     * so their offsets are cleared here as well.
     */
    public final void resetCamera() {
        camera.position.set(10, 6, 0f);
        camera.update();
        Assets.frontScroller.offset = 0;
        Assets.rearScroller.offset = 0;
    }

    public final void render(float delta) {
        // Keep the camera ahead of the current entity
        if (EntityManager.currentEntity.body.getPosition().x + 20.0F / 3 > camera.position.x) {
            // The camera only moves forward: with the entity at x 5, the target 5 + 6.67 = 11.67
            // is past 10, so the camera jumps there, but if the entity moves left the camera stays
            // put.
            camera.position.x = EntityManager.currentEntity.body.getPosition().x + 20.0F / 3;
        }
        // Shake the camera vertically in these states
        if (EntityManager.currentState == 7 || EntityManager.currentState == 2 || EntityManager.currentState == 9) {
            camera.position.y += bobOffset;
            bobOffset *= -1f;
        } else if (camera.position.y != 6) {
            camera.position.y = 6;
        }
        camera.update();
        batch.begin();
        // The layers are drawn before the world matrix below is set, so they use whatever
        // projection the batch already holds.
        layers.render(delta, batch);
        // Everything drawn after this line is placed in world units of this camera.
        batch.setProjectionMatrix(camera.combined);
        ObstacleManager obstacles = owner.scenery;
        {
            // Draws the first four background pieces, so the list must hold at least four.
            for (int j = 0; j < 4; j++) {
                obstacles.backgrounds.get(j).draw(batch);
            }
        }
        {
            // Draws the first two boxes, so the list must hold at least two.
            for (int j = 0; j < 2; j++) {
                obstacles.boxes.get(j).draw(batch);
            }
        }
        {
            // Draw order sets layering: spawner, then the entity on top of it, then effects on top
            // of both.
            owner.scene.spawner.render(batch);
            EntityManager.currentEntity.render(batch);
            owner.effects.render(batch);
            batch.end();
        }
    }
}
