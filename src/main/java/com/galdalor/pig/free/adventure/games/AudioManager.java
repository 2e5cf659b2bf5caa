/*
 * Holds the game's music and sound handles as static fields and plays them only when the saved
 * music or sound setting is on. Pausing ignores those settings, so music can always be stopped.
 * Every field must be assigned before these methods use it.
 */
package com.galdalor.pig.free.adventure.games;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.galdalor.pig.free.adventure.games.settings.SaveData;

public final class AudioManager {
    
    public static Music bikeMusic, woodenHorseMusic, superPigMusic, gameplayMusic,
			knifeSwingMusic, rocketMusic;

    public static Sound coinSound, empSound, electricSound, laserSound,
			axeSound, knifeHitSound, knifeDodgeSound, slicerSound, blastSound, birdSound,
			apeSound, boxSound;

    /**
     * A track that is already playing is not restarted, and looping is turned on so it repeats
     * until pauseMusic stops it.
     */
    public static void playMusic(Music m) {
        if(SaveData.getInstance().isMusicOn()) {
            if(!m.isPlaying())
                    m.play();
            if(!m.isLooping())
                    m.setLooping(true);
        }
    }

    public static void pauseMusic(Music m) {
        if (m.isPlaying()) {
            m.pause();
        }
        if (m.isLooping()) {
            m.setLooping(false);
        }
    }

    public static void playSound(Sound s) {
        if(SaveData.getInstance().isSoundOn()) {
            s.play();
        }
    }

    public static void pauseAllMusic() {
        pauseMusic(bikeMusic);
        pauseMusic(woodenHorseMusic);
        pauseMusic(superPigMusic);
        pauseMusic(gameplayMusic);
        pauseMusic(knifeSwingMusic);
        pauseMusic(rocketMusic);
    }
}
