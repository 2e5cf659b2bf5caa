/*
 * Base for the player forms. It holds the world and level, a Box2D body made by spawnAt and
 * destroyed by disposeBody, and a bounds rectangle that subclasses supply. Hits do nothing unless
 * a subclass overrides registerHit.
 */
package com.galdalor.pig.free.adventure.games.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.scene.core.Interactive;

public abstract class GameObject implements Interactive {

    protected World world;
    protected GameLevel level;
    public Body body;
    public Rectangle bounds;

    public GameObject(World world, GameLevel level) {
        this.world = world;
        this.level = level;
        bounds = null;
    }

    public void spawnAt(float x, float y) {
        // createBody must assign body, because the next lines tag it with this object as user data
        // and move it into place.
        createBody();
        body.setUserData(this);
        body.setTransform(x, y, 0);
    }

    public abstract void update(float deltatime);

    public abstract void render(SpriteBatch batch);

    protected abstract void createBody();

    public void disposeBody() {
        if (body != null) {
            world.destroyBody(body);
            body = null;
        }
    }

    @Override
    public void registerHit() {
        
    }

    
}
