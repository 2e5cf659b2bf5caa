/*
 * Adds to Interactive a draw step that renders onto a SpriteBatch, which every concrete
 * PhysicsActor subclass must supply.
 */
package com.galdalor.pig.free.adventure.games.hazards.base;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.galdalor.pig.free.adventure.games.scene.core.Interactive;

public abstract interface RenderableActor
extends Interactive
{
	public abstract void draw(final SpriteBatch batch);
}
