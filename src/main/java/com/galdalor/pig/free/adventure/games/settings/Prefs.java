/*
 * Static access to the libGDX Preferences store JETPIG2, keyed by each SaveKey's enum name. Each
 * put is flushed at once, so it persists without a separate commit.
 */
package com.galdalor.pig.free.adventure.games.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.galdalor.pig.free.adventure.games.settings.SaveData.SaveKey;

public final class Prefs
{
    /**
     * Created when the class loads, so Gdx.app must already be set up before first use.
     */
    static Preferences PREFS = Gdx.app.getPreferences("JETPIG2");
    
    
    public static void setInt(final SaveKey key, final int val)
    {
        PREFS.putInteger(key.name(), val);
        PREFS.flush();
    }
    
    
    public static int getInt(final SaveKey key)
    {
        return getInt(key, 0);
    }
    
    
    public static int getInt(final SaveKey key, final int def)
    {
        int i = PREFS.getInteger(key.name(), def);
        PREFS.flush();
        return i;
    }
    
    
    public static void setString(final SaveKey key, final String val)
    {
        PREFS.putString(key.name(), val);
        PREFS.flush();
    }
    
    
    public static String getString(final SaveKey key, final String def)
    {
        String s = PREFS.getString(key.name(), def);
        PREFS.flush();
        return s;
    }
    
    
    public static void setBoolean(final SaveKey key, final boolean val)
    {
        PREFS.putBoolean(key.name(), val);
        PREFS.flush();
    }
    
    
    /**
     * Missing keys read as true, so the music, sound and vibration settings that SaveData loads
     * this way start enabled on a first run.
     */
    public static boolean getBoolean(final SaveKey key)
    {
        boolean b = PREFS.getBoolean(key.name(), true);
        PREFS.flush();
        return b;
    }
}
