package com.galdalor.pig.free.adventure.games.util;

import aurelienribon.bodyeditor.BodyEditorLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Every method reuses the shared static definitions below and overwrites them. Any field a method
 * does not set keeps the value from the last call that set it, so calls must not interleave.
 */
public final class BodyFactory {
	/**
	 * Only the type is ever set here, so position, angle and every other field stay at whatever
	 * was last assigned.
	 */
	public static BodyDef bodyDef = new BodyDef();
	private static final CircleShape circleShape;
    private static final PolygonShape boxShape;
    public static final FixtureDef sensorFixtureDef;
    public static final FixtureDef fixtureDef;

	static {
		fixtureDef = new FixtureDef();
		sensorFixtureDef = new FixtureDef();
		circleShape = new CircleShape();
		boxShape = new PolygonShape();
	}
	public static Body createChainBody(final World world, final BodyDef.BodyType type, final Vector2[] coordinates) {
		// Create a new body
		bodyDef.type = type;
		final Body body = world.createBody(bodyDef);
		final ChainShape chain = new ChainShape();
		chain.createChain(coordinates);
		// Modify fixture definitions
		fixtureDef.density = 1f;
		fixtureDef.friction = 0f;
		// Reset explicitly because createEditorSensorBody leaves this shared definition marked as
		// a sensor.
		fixtureDef.isSensor = false;
		fixtureDef.restitution = 0f;
		// Box2D collides two fixtures only when each one's mask contains the other's category.
		// Here the chain touches categories 0x0002, 0x0004 and 0x0010.
		fixtureDef.filter.categoryBits = 0x0008; 
        fixtureDef.filter.maskBits = 0x0004 | 0x0002 | 0x0010;
		// Attach fixtures to the body
		fixtureDef.shape = chain;
		// createFixture copies the shape, so the chain can be disposed straight after.
		body.createFixture(fixtureDef);
		// Clean up
		chain.dispose();

        return body;
	}
    public static Body createEditorSensorBody(final World world, final BodyDef.BodyType type, final FileHandle file, String itemName) {
        // Create a BodyEditorLoader instance, which is responsible for loading the physics fixture
        final BodyEditorLoader loader = new BodyEditorLoader(file);
        // Create a new body
        bodyDef.type = type;
        final Body body = world.createBody(bodyDef);
        // Add a sensor fixture and attach it to the body
        fixtureDef.density = 0.1f;
        fixtureDef.isSensor = true;
        fixtureDef.restitution = 0f;
        fixtureDef.friction = 0f;
        fixtureDef.filter.categoryBits = 0x0004;
        // This sensor pairs only with category 0x0010, and that category's masks include 0x0004.
        fixtureDef.filter.maskBits = 0x0010;
        // BodyEditorLoader scales the stored outline by this factor before attaching it.
        loader.attachFixture(body, itemName, fixtureDef, 2.325f);
        return body;
    }
    public static Body createEditorBody(final World world, final BodyDef.BodyType type, final String file, String itemName) {
        // Create a BodyEditorLoader instance, which is responsible for loading the physics fixture
        final BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal(file));
        // Create a new body
        bodyDef.type = type;
        final Body body = world.createBody(bodyDef);
        // Initialize the rectangular box shape
        boxShape.setAsBox(0.9f, 0.75f);
        // Configure the fixture definition
        sensorFixtureDef.density = 0.4f;
        sensorFixtureDef.friction = 0.0f;
        sensorFixtureDef.restitution = 0.0f;
        sensorFixtureDef.isSensor = false;
        // A positive group index makes fixtures of the same group always collide, overriding the
        // category and mask test. The value stays on the shared definition until createBoxBody or
        // createCircleBody replaces it.
        sensorFixtureDef.filter.groupIndex = 8;
        sensorFixtureDef.filter.categoryBits = 0x0010;
        sensorFixtureDef.filter.maskBits = 0x0002 | 0x0004 | 0x0008;
        // Attach fixtures to the body
        sensorFixtureDef.shape = boxShape;
        loader.attachFixture(body, itemName, sensorFixtureDef, 1.8f);
        return body;
    }
    // Box body shape creation method
    public static Body createBoxBody(final World world, final BodyDef.BodyType type, float width, float height, float density, float friction, final short categoryBits, final short maskBits, final short groupIndex, final boolean isSensor) {
    	// Set the requested body type
    	bodyDef.type = type;   	
    	// Create a new box body with new parameters
        final Body body = world.createBody(bodyDef);
        // Create box shape based upon dimensions
        boxShape.setAsBox(width / 2, height / 2);
        // Modify fixture definitions
        sensorFixtureDef.density = density;
        sensorFixtureDef.restitution = 0.0f;
        sensorFixtureDef.filter.groupIndex = groupIndex;
        sensorFixtureDef.filter.categoryBits = categoryBits;
        sensorFixtureDef.filter.maskBits = maskBits;
        sensorFixtureDef.isSensor = isSensor;
        sensorFixtureDef.friction = friction;
        // Attach fixtures to the body
        sensorFixtureDef.shape = boxShape;
        body.createFixture(sensorFixtureDef);
        return body;
    }
    public static Body createPolygonBody(final World world, final BodyDef.BodyType type, final Vector2[] vertices) {
    	// Set the requested body type
    	bodyDef.type = type;   	
    	// Create a new polygon body with new parameters
        final Body body = world.createBody(bodyDef);
        // Box2D polygons need 3 to 8 vertices. This also replaces any box previously held by the
        // shared shape.
        boxShape.set(vertices);
        // Modify polygon fixture definitions
        fixtureDef.density = 4f;
        fixtureDef.restitution = 0f; // No bouncing
        fixtureDef.friction = 0f; // No friction
        fixtureDef.isSensor = false; // createEditorSensorBody leaves it set
        fixtureDef.filter.categoryBits = 0x0010; 
        fixtureDef.filter.maskBits = 0x0002 | 0x0004 | 0x0008;
    	fixtureDef.shape = boxShape;
        // Attach fixtures to the body
        body.createFixture(fixtureDef);
        return body;
    }
    // Circle body shape creation method
    public static Body createCircleBody(final World world, final BodyDef.BodyType type, float restitution, float radius, float density, final short categoryBits, final short maskBits, final boolean isSensor) {
    	// Set the requested body type
    	bodyDef.type = type;    	
    	// Create a new circle body with new parameters
        final Body body = world.createBody(bodyDef);
        circleShape.setRadius(radius);
        // Modify fixture definitions
        sensorFixtureDef.density = density;
        sensorFixtureDef.isSensor = isSensor;       
        sensorFixtureDef.friction = 0.0f;
        sensorFixtureDef.restitution = restitution;
        // A negative group index means circles sharing group -1 never collide with each other,
        // whatever their masks say.
        sensorFixtureDef.filter.groupIndex = -1;
        sensorFixtureDef.filter.categoryBits = categoryBits;
        sensorFixtureDef.filter.maskBits = maskBits;
        // Attach fixtures to the body
        sensorFixtureDef.shape = circleShape;
        body.createFixture(sensorFixtureDef);
        return body;
    }
}
