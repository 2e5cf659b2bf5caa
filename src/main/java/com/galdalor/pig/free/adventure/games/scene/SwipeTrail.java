/*
 * Shows a short swipe effect. start activates it at the current entity's position and plays a
 * sound, and addPoint collects trail points. render draws a trail frame on each point plus a
 * growing burst at the head, and update switches everything off and clears the points 0.4 s after
 * activation.
 */
package com.galdalor.pig.free.adventure.games.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.AudioManager;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;

import java.util.ArrayList;

public final class SwipeTrail {

    private float time;
    private boolean active;

    private ArrayList<Vector2> points  = new ArrayList<Vector2>();
    private final Vector2 head = new Vector2();

    public SwipeTrail() {
        reset();
    }

    private void reset() {
        time = 0;
        active = false;
        points.clear();
    }

    /**
     * Points are kept by reference and are added even while inactive; only reset clears them.
     */
    public final void addPoint(Vector2 point) {
        points.add(point);
    }

    public final void update(float deltaTime) {
        if(active) {
            time += deltaTime;

            if(time > .4f)
                reset();
        }
    }

    /**
     * The burst scales by time * 12 about its centre, so it is 1.2 times its 13.75 size at 0.1 s
     * and 4.8 times at 0.4 s.
     */
    public final void render(SpriteBatch batch) {
        if(active) {
            for(int i = 0; i < points.size(); i++) {
                // Each trail sprite is 3.925 by 3.875, so subtracting half of each size centres it
                // on the point.
                batch.draw(Assets.trailAnimation.frameAt(1, time), points.get(i).x - 1.9625f, points.get(i).y - 1.9375f, 3.925f,
                        3.875f);
            }

            // burst around the head, growing with time
            batch.draw(Assets.burstAnimation.nextFrame(0), head.x - 6.875f, head.y - 6.875f, 6.875f, 6.875f, 13.75f, 13.75f, time * 12, time * 12, 0);
        }
    }

    public final void start() {
        active = true;
        // Copies the position into head and leaves time running, so a second start while active
        // keeps the old 0.4 s deadline.
        head.set(EntityManager.currentEntity.body.getPosition());

        AudioManager.playSound(AudioManager.empSound);
    }
}
