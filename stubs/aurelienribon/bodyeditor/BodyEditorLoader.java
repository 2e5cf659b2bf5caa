/*
 * Stand-in for the Physics Body Editor's loader (not served by any registry): own code that reads a
 * body file (the editor's JSON: rigidBodies with a name, an origin and convex polygons and circles
 * in units of the image width) and attaches a named body's shapes to a Box2D body, scaled.
 * See README, "Stand-ins".
 */
package aurelienribon.bodyeditor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Only the FileHandle constructor and attachFixture exist here; the editor's loader also parses a
 * JSON string and offers getOrigin and getImagePath.
 */
public final class BodyEditorLoader {

	private final JsonValue rigidBodies;

	public BodyEditorLoader(FileHandle file) {
		rigidBodies = new JsonReader().parse(file).get("rigidBodies");
	}

	/**
	 * Attaches one fixture per polygon and circle of the named body, each point taken relative to
	 * the body's origin and multiplied by scale. The FixtureDef's shape is replaced for each one.
	 */
	public void attachFixture(Body body, String name, FixtureDef fixtureDef, float scale) {
		final JsonValue rigidBody = find(name);
		final float originX = rigidBody.get("origin").getFloat("x");
		final float originY = rigidBody.get("origin").getFloat("y");

		for (JsonValue polygon : rigidBody.get("polygons")) {
			final Vector2[] vertices = new Vector2[polygon.size];
			for (int i = 0; i < vertices.length; i++) {
				final JsonValue point = polygon.get(i);
				vertices[i] = new Vector2((point.getFloat("x") - originX) * scale, (point.getFloat("y") - originY) * scale);
			}
			final PolygonShape shape = new PolygonShape();
			shape.set(vertices);
			fixtureDef.shape = shape;
			body.createFixture(fixtureDef);
			shape.dispose();
		}

		final JsonValue circles = rigidBody.get("circles");
		if (circles != null) {
			for (JsonValue circle : circles) {
				final CircleShape shape = new CircleShape();
				shape.setPosition(new Vector2((circle.getFloat("cx") - originX) * scale, (circle.getFloat("cy") - originY) * scale));
				shape.setRadius(circle.getFloat("r") * scale);
				fixtureDef.shape = shape;
				body.createFixture(fixtureDef);
				shape.dispose();
			}
		}
	}

	private JsonValue find(String name) {
		for (JsonValue rigidBody : rigidBodies) {
			if (name.equals(rigidBody.getString("name"))) {
				return rigidBody;
			}
		}
		// The editor's loader throws a plain RuntimeException for an unknown name; this subclass
		// still reaches its handlers.
		throw new IllegalArgumentException("No rigid body named " + name);
	}
}
