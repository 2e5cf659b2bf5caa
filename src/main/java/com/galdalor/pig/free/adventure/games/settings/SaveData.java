/*
 * In-memory copy of the player's progress and settings, created once through getInstance by
 * reading every value from Prefs. Owned items are kept as strings of '0' and '1', one character
 * per prop, jetpack or utility. Setters change only this copy, and save writes it all back. score
 * and currentProp are never stored, so each start sees score 0 and prop -1.
 */
package com.galdalor.pig.free.adventure.games.settings;

public final class SaveData
{
	public enum SaveKey
	{
		PROPS,
		CURRENT_PROPS,
		JETPACKS,
		CURRENT_JETPACK,
		UTILITIES,
		MUSIC,
		SOUND,
		VIBRATION,
		COINS,
		HIGHSCORE;
	}
	
	private static SaveData instance = null;
	
	private int score;
	
	private StringBuilder props, jetpacks, utilities;
	
	private int currentJetpack;
	private int highscore, coins;
	private boolean musicOn, soundOn, vibrationOn;
	
	private int currentProp;
	
	
	/**
	 * Counts the locked items whose price the coins strictly exceed, skipping prop 0, then
	 * subtracts one and floors at zero. With 6000 coins and nothing owned, props 1 and 2, jetpacks
	 * 0 and 1 and all three utilities count. That gives 7, so the result is 6.
	 */
	public final int getUnlockedCount()
	{
		int[] jpPrices = new int[] {0, 5000, 7500, 10000};
		int[] propPrices = new int[] {3000, 4000, 5000, 10000};
		int[] utilPrices = new int[] {500, 2500, 5000};
		int toUnlock = 0;
		
		for (int i = 1; i < 4; i++)
		{
			char c = props.charAt(i);
			if (c == '0')
			{
				if (this.coins > propPrices[i]) toUnlock++;
			}
		}
		
		for (int i = 0; i < 4; i++)
		{
			char c = jetpacks.charAt(i);
			if (c == '0')
			{
				if (this.coins > jpPrices[i]) toUnlock++;
			}
		}
		
		for (int i = 0; i < 3; i++)
		{
			char c = utilities.charAt(i);
			if (c == '0')
			{
				if (this.coins > utilPrices[i]) toUnlock++;
			}
		}
		
		toUnlock--;
		return Math.max(toUnlock, 0);
	}
	
	
	public final int getScore()
	{
		return this.score;
	}


	public final void setScore(final int pts)
	{
		this.score = pts;
		
		// The high score rises with the current score but is persisted only by save.
		if (this.score > this.highscore)
			this.highscore = this.score;
	}
	
	
	private SaveData()
	{
		// The defaults give four props, four jetpacks and three utilities, all unowned.
		// getUnlockedCount reads that many characters, so a shorter stored string makes it throw.
		this.props = new StringBuilder(Prefs.getString(SaveKey.PROPS, "0000"));
		this.jetpacks = new StringBuilder(Prefs.getString(SaveKey.JETPACKS, "0000"));
		this.utilities = new StringBuilder(Prefs.getString(SaveKey.UTILITIES, "000"));
		this.currentJetpack = Prefs.getInt(SaveKey.CURRENT_JETPACK);
		this.highscore = Prefs.getInt(SaveKey.HIGHSCORE);
		
		// A first start, with no coins saved, begins with 200.
		this.coins = Prefs.getInt(SaveKey.COINS, 200);
		
		this.musicOn = Prefs.getBoolean(SaveKey.MUSIC);
		this.soundOn = Prefs.getBoolean(SaveKey.SOUND);
		this.vibrationOn = Prefs.getBoolean(SaveKey.VIBRATION);
		
		this.currentProp = -1;
	}
	
	
	public final int getCoins()
	{
		return this.coins;
	}
	
	
	public final void setCoins(final int coins)
	{
		this.coins = coins;
	}
	
	
	public final int getHighscore()
	{
		return this.highscore;
	}
	
	
	public final boolean isMusicOn()
	{
		return this.musicOn;
	}
	
	
	public final void setMusicOn(final boolean musicOn)
	{
		this.musicOn = musicOn;
	}
	
	
	public final boolean isSoundOn()
	{
		return this.soundOn;
	}
	
	
	public final void setSoundOn(final boolean soundOn)
	{
		this.soundOn = soundOn;
	}
	
	
	public final boolean isVibrationOn()
	{
		return this.vibrationOn;
	}
	
	
	public final void setVibrationOn(final boolean vibrationOn)
	{
		this.vibrationOn = vibrationOn;
	}
	
	
	public final int getUtility(final int id)
	{
		// The character is parsed as a decimal digit, so anything other than a digit throws
		// NumberFormatException.
		return Integer.parseInt(this.utilities.charAt(id) + "");
	}
	
	
	public final void setUtility(final char c, final int id)
	{
		this.utilities.setCharAt(id, c);
	}
	
	
	public final int getJetpack(final int id)
	{
		return Integer.parseInt(this.jetpacks.charAt(id) + "");
	}
	
	
	public final void unlockJetpack(final int id)
	{
		this.jetpacks.setCharAt(id, '1');
	}
	
	
	public final int getCurrentJetpack()
	{
		return this.currentJetpack;
	}
	
	
	public final void setCurrentJetpack(final int id)
	{
		this.currentJetpack = id;
	}
	
	
	public final int getCurrentProp()
	{
		return this.currentProp;
	}
	
	
	public final void setCurrentProp(final int currentProp)
	{
		this.currentProp = currentProp;
	}
	
	
	public final void unlockProp(final int id)
	{
		this.props.setCharAt(id, '1');
	}
	
	
	public final int getProp(final int id)
	{
		return Integer.parseInt(this.props.charAt(id) + "");
	}
	
	
	public static SaveData getInstance()
	{
		if (instance == null)
			instance = new SaveData();
		
		return instance;
	}
	
	
	public final void save()
	{
		// Each Prefs setter flushes, so save flushes once per value written.
		Prefs.setString(SaveKey.PROPS, props.substring(0));
		Prefs.setString(SaveKey.UTILITIES, utilities.substring(0));
		Prefs.setString(SaveKey.JETPACKS, jetpacks.substring(0));
		Prefs.setInt(SaveKey.CURRENT_JETPACK, currentJetpack);
		Prefs.setInt(SaveKey.COINS, coins);
		Prefs.setInt(SaveKey.HIGHSCORE, highscore);
		Prefs.setBoolean(SaveKey.MUSIC, musicOn);
		Prefs.setBoolean(SaveKey.SOUND, soundOn);
		Prefs.setBoolean(SaveKey.VIBRATION, vibrationOn);
	}
}
