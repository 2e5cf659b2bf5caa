/*
 * Owns one instance of every playable form and switches the player between them by a state number.
 * A switch spawns the new form at the old body's position and then disposes the old body.
 * currentEntity and currentState are static, so entity updates compare currentState with their own
 * number to act only while active. A respawn asked for through scheduleReset runs after the active
 * entity's update, not during it.
 */
package com.galdalor.pig.free.adventure.games.entities;

import com.badlogic.gdx.physics.box2d.World;
import com.galdalor.pig.free.adventure.games.hazard.FartCloud;
import com.galdalor.pig.free.adventure.games.hazard.GoldenApe;
import com.galdalor.pig.free.adventure.games.hazard.GoldenBike;
import com.galdalor.pig.free.adventure.games.hazard.GoldenBird;
import com.galdalor.pig.free.adventure.games.hazard.GoldenBucket;
import com.galdalor.pig.free.adventure.games.hazard.GoldenHorse;
import com.galdalor.pig.free.adventure.games.hazard.TeleportActor;
import com.galdalor.pig.free.adventure.games.level.GameLevel;
import com.galdalor.pig.free.adventure.games.settings.SaveData;

public final class EntityManager{

    /**
     * Each form is built once in the constructor and reused; it has a body only between its
     * spawnAt and disposeBody.
     */
    public Piggy piggy = null;
    public Bike bike = null;
    public GravityApe gravityApe = null;
    public MetalBird metalBird = null;
    public WoodenHorse woodenHorse = null;
    public Rocket rocket = null;
    public SuperPig superPig = null;
    public GoldenBike goldenBike = null;
    public TeleportActor teleportActor = null;
    public FartCloud fartCloud = null;
    public GoldenBird goldenBird = null;
    public GoldenBucket goldenBucket = null;
    public GoldenApe goldenApe = null;
    public GoldenHorse goldenHorse = null;
    /**
     * Static, so entity code can read the active form and state without holding this manager; any
     * second manager would share them.
     */
    public static GameObject currentEntity;
    public static int currentState;
    /**
     * Set by scheduleReset and cleared in update, so the body swap happens after the active
     * entity's update returns.
     */
    private boolean resetPending;
    /**
     * states must be this order:
     * PIGGY = 0;
     * BIKE = 1;
     * SUPPY = 2;
     * APE   = 3;
     * METAL = 4;
     * HALF_HORSE = 5;
     * ROCKET = 7;
     * GOLDEN BIKE = 8;
     * TELEPORTER = 9;
     * FART CLOUD = 10;
     * GOLDEN BIRD = 11;
     * SNEAK BUCKET = 12;
     * GOLDEN APE = 13;
     * GOLDEN HORSE = 14;
     **/
    private GameLevel level;
    
    /**
     * reset must run before update or switchTo, since both use currentEntity, which nothing here
     * sets before reset.
     */
    public EntityManager(World world, GameLevel l){
        this.level = l;
        
        bike = new Bike(world, l);
        piggy = new Piggy(world,l);
        gravityApe = new GravityApe(world, l);
        metalBird = new MetalBird(world, l);
        woodenHorse = new WoodenHorse(world, l);
        rocket = new Rocket(world, l);
        superPig = new SuperPig(world, l);
        goldenBike = new GoldenBike(world, l);
        goldenBird = new GoldenBird(world, l);
        teleportActor = new TeleportActor(world, l);
        fartCloud = new FartCloud(world, l);
        goldenBucket = new GoldenBucket(world, l);
        goldenApe = new GoldenApe(world, l);
        goldenHorse = new GoldenHorse(world, l);
        
    }
    
    /**
     * Always restarts as piggy at (5, 3) in state 0, then switches by the equipped prop: 0→14, 1→8, 2→11,
     * 3→13. Any other value stays piggy.
     */
    public final void reset(){
        // Worked case: a saved prop of 1 spawns piggy at (5, 3), then switchTo(8) spawns the
        // golden bike at (5, 3) and disposes piggy's body.
        resetPending = false;
        currentState = 0;
        piggy.spawnAt(5, 3);
        currentEntity = piggy;
        // The prop is read only after piggy has a body, because every switch takes its position
        // from currentEntity.body.
        switch(SaveData.getInstance().getCurrentProp()){
                case 0:
                    this.switchTo(14);
                break;
                case 1:
                    this.switchTo(8);
                break;
                case 2:
                    this.switchTo(11);
                break;
                case 3:
                    this.switchTo(13);
                break;
       }
    }
    
    public final void respawn() {
        System.out.println("before emp "); System.out.println(currentEntity.body == null);
        level.scene.effect.start();
        System.out.println("after emp");
        // The position is read from the old body before it is disposed, and piggy spawns after, so
        // a respawn while piggy is already current does not dispose its new body.
        final float x = currentEntity.body.getPosition().x, y = currentEntity.body.getPosition().y;
        currentEntity.disposeBody();
        piggy.spawnAt(x, y);
        currentEntity = piggy;
        currentState = 0;
    }
    public final void switchTo(int state) {
        // currentState is set before the switch, so an unlisted state such as 6 or 15 changes the
        // number but keeps the current entity.
        currentState = state;
        switch (state) {
            case 1: // BIKE
                // The new form is spawned at the old body's position before that body is disposed,
                // because disposeBody nulls the body the position is read from.
                bike.spawnAt(currentEntity.body.getPosition().x,
                        currentEntity.body.getPosition().y);
                currentEntity.disposeBody();
                currentEntity = bike;
                return;
            case 2: // SUPPY
                superPig.spawnAt(currentEntity.body.getPosition().x,
                        currentEntity.body.getPosition().y);
                currentEntity.disposeBody();
                currentEntity = superPig;
                return;
            case 3: // APE
                gravityApe.spawnAt(currentEntity.body.getPosition().x,
                        currentEntity.body.getPosition().y);
                currentEntity.disposeBody();
                currentEntity = gravityApe;
                return;
            case 4: // METAL
                metalBird.spawnAt(currentEntity.body.getPosition().x,
                		currentEntity.body.getPosition().y);
                currentEntity.disposeBody();
                currentEntity = metalBird;
                return;
            case 5: // HALF_HORSE
                woodenHorse.spawnAt(currentEntity.body.getPosition().x,
                		currentEntity.body.getPosition().y);
                currentEntity.disposeBody();
                currentEntity = woodenHorse;
                return;
            case 7: // ROCKET
                rocket.spawnAt(currentEntity.body.getPosition().x, currentEntity.body.getPosition().y);
                currentEntity.disposeBody();
                currentEntity = rocket;
                return;
            case 8: // GOLDEN BIKE
                goldenBike.spawnAt(currentEntity.body.getPosition().x, currentEntity.body.getPosition().y);
                currentEntity.disposeBody();
                currentEntity = goldenBike;
                return;
            case 9: // TELEPORTER
                // The teleporter keeps the horizontal position but always starts at height 6.
                teleportActor.spawnAt(currentEntity.body.getPosition().x, 6f);
                currentEntity.disposeBody();
                currentEntity = teleportActor;
                return;
            case 10: // FART CLOUD
                fartCloud.spawnAt(currentEntity.body.getPosition().x, currentEntity.body.getPosition().y);
                currentEntity.disposeBody();
                currentEntity = fartCloud;
                return;
            case 11: // GOLDEN BIRD
                goldenBird.spawnAt(currentEntity.body.getPosition().x, currentEntity.body.getPosition().y);
                currentEntity.disposeBody();
                currentEntity = goldenBird;
                return;
            case 12: // SNEAK BUCKET
                goldenBucket.spawnAt(currentEntity.body.getPosition().x, currentEntity.body.getPosition().y);
                currentEntity.disposeBody();
                currentEntity = goldenBucket;
                return;
            case 13: // GOLDEN APE
                goldenApe.spawnAt(currentEntity.body.getPosition().x, currentEntity.body.getPosition().y);
                currentEntity.disposeBody();
                currentEntity = goldenApe;
                return;
            case 14: // GOLDEN HORSE
                goldenHorse.spawnAt(currentEntity.body.getPosition().x, currentEntity.body.getPosition().y);
                currentEntity.disposeBody();
                currentEntity = goldenHorse;
                return;

            default:
                break;
        }
    }
    
    /**
     * The active entity updates first. A respawn asked for during that update waits until it has
     * returned.
     */
    public final void update(float deltatime){
        currentEntity.update(deltatime);
        if(this.resetPending) {
            resetPending = false;
            respawn();
        }
    }
    /**
     * Only raises the flag, so several calls before the next update still give a single respawn.
     */
    public final void scheduleReset(){
        resetPending = true;
    }
}
