package com.galdalor.pig.free.adventure.games.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.galdalor.pig.free.adventure.games.Assets;
import com.galdalor.pig.free.adventure.games.settings.SaveData;
import com.galdalor.pig.free.adventure.games.entities.EntityManager;
import com.galdalor.pig.free.adventure.games.scene.GameScene;
import com.galdalor.pig.free.adventure.games.scene.PiggyQueryCallback;
import com.galdalor.pig.free.adventure.games.scene.effect.EffectManager;
import com.galdalor.pig.free.adventure.games.scenery.ObstacleManager;
import com.galdalor.pig.free.adventure.games.hazards2.GroundBodies;

public final class GameLevel {
    public GroundBodies groundBodies = null; // Repeating ground bodies
    public EntityManager entities = null;
    public ObstacleManager scenery = null;
    public GameScene scene = null;
	// Physics world
	public World world = new World(new Vector2(0, -1.5f), true); // Gravity vector
	// Advanced by a fixed amount on every update
	public static float scrollOffset = 0; 
	public PiggyQueryCallback piggyQuery;
	// Bubble particle effect
	public ParticleEffect particleEffect; 
	public ParticleEmitter particleEmitter; 
	// Effect Manager
	EffectManager effects;
	public GameLevel() {	
		// Register contact listener with the world
		world.setContactListener(new GameContactListener(world, this));
		piggyQuery = new PiggyQueryCallback();
		// Initialize ground bodies
        groundBodies = new GroundBodies(world);      
        // Initialize entity manager
        entities = new EntityManager(world, this);
        // Initialize obstacle manager
        scenery = new ObstacleManager();
        // Initialize particle effect
        particleEffect = new ParticleEffect();
		particleEffect.load(Gdx.files.internal("data/bubbleParticleEffect"), Gdx.files.internal("data"));
		particleEffect.start();
		particleEmitter = particleEffect.findEmitter("Untitled");
		// The sprite is chosen from the jetpack selected at construction. A later selection does
		// not change it. With none equipped (-1) the effect is never drawn.
		if (SaveData.getInstance().getCurrentJetpack() >= 0)
			particleEmitter.setSprites(Array.with(Assets.jetpackSprites[SaveData.getInstance().getCurrentJetpack()]));
        // Initialize game scene
        scene = new GameScene(world, this);
        // Initialize effect manager
        effects = new EffectManager();
	}
	// Reset level state
	public final void reset() {
		// Reset obstacle manager
		scenery.reset();
		// Set initial positions for repeating ground objects
		groundBodies.ground.setTransform(0, 0, 0); // Set initial position for ground object 01
		groundBodies.ceiling.setTransform(0, 0, 0); // Set initial position for ground object 02
		entities.reset();
		// Reset game scene
		scene.reset();
		effects.reset();
	}

    public final void update(float deltaTime) {	
    	// Grows by 6 per update regardless of frame time.
    	scrollOffset+=6;
    	// Step the world twice per update
    	world.step(1/40f, 8, 3);
    	world.step(1/40f, 8, 3);
    	
    	effects.update(deltaTime);
    	// Update obstacle manager
    	scenery.update(); 
		// Update entities
		entities.update(deltaTime);
		
    	// Move both ground bodies ahead once the entity has passed them
    	if(groundBodies.ground.getPosition().x + 40 < EntityManager.currentEntity.body.getPosition().x) { 
    		groundBodies.ground.setTransform((groundBodies.ground.getPosition().x + 35), 0, 0);
    		groundBodies.ceiling.setTransform((groundBodies.ceiling.getPosition().x + 35), 0, 0);
    	} 
    	// Update obstacle spawner and spawn the next obstacles when the entity comes close
    	scene.spawner.update(deltaTime);
    	// Spawns once the entity is within 20 of nextSpawnX. Adding 15 allows at most one batch
    	// per update.
    	if(EntityManager.currentEntity.body.getPosition().x + 20 > scene.nextSpawnX) {
    		scene.spawner.spawnObstacles();
    		scene.nextSpawnX += 15;
    	}
    }
}
