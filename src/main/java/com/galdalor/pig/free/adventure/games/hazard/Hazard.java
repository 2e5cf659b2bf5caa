/*
 * Base for hazards that count hits. spawnAt clears the count, registerHit raises it, and update
 * destroys the body once two hits are registered; subclasses that override update without calling
 * super replace that rule.
 */
package com.galdalor.pig.free.adventure.games.hazard;

import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.entities.GameObject;

public abstract class Hazard extends GameObject {

    protected int hits;

    public Hazard(World world, GameLevel level) {
        super(world, level);
    }

    @Override
    public void spawnAt(float x, float y) {
        super.spawnAt(x, y);
        hits = 0;
    }

    @Override
    public void update(float dt) {
        if (hits >= 2) {
            disposeBody();
        }
    }

    @Override
    public void disposeBody() {
        if (body != null) {
            world.destroyBody(body);
            hits = 0;
            body = null;
        }
    }

    @Override
    public void registerHit() {
        hits++;
    }
}
