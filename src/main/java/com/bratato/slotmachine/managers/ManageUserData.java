/*
 * A single instance, created on first use, wraps one Preferences store. The getters return a
 * stored value or its first-run default. saveUserData copies PlayerInfo and GameValues into the
 * store and flushes it in one pass. Collectible keys carry the theme name, so each theme keeps its
 * own seven.
 */
package com.bratato.slotmachine.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The player's stored progress, kept in libGDX Preferences, with the values a first run starts
 * from. Collectibles are stored per theme.
 */
public class ManageUserData {
	public static final int STARTING_MONEY = 1000;
	private static final String COLLECTIBLE = "collectible";

	private static ManageUserData instance;
	private final Preferences preferences;

	private ManageUserData() {
		// Needs Gdx.app, so getInstance must not be called before the application has started.
		preferences = Gdx.app.getPreferences("SlotMachineUserData");
	}

	public static ManageUserData getInstance() {
		if (instance == null)
			instance = new ManageUserData();

		return instance;
	}

	public int getTotalUserScore() {
		// A player with nothing stored starts with 1000 coins, at level 1, with no XP.
		return preferences.getInteger("totalMoney", STARTING_MONEY);
	}

	public int getUserExperience() {
		return preferences.getInteger("playerXP", 0);
	}

	public int getUserLevel() {
		return preferences.getInteger("playerLevel", 1);
	}

	public int getUserBoostXP() {
		return preferences.getInteger("boostXP", 0);
	}

	public int getFreeSpinXP() {
		return preferences.getInteger("freeSpinXP", 0);
	}

	public boolean getMusicPreference() {
		return preferences.getBoolean("music", true);
	}

	public boolean getSoundPreference() {
		return preferences.getBoolean("sound", true);
	}

	public long getTimeOfLastSpinWheelUse() {
		// Returns 0 when no wheel time has been stored.
		return preferences.getLong("lastSpinningWheelTime", 0);
	}

	/**
	 * The seven collectibles of the current theme, 1 for each one collected.
	 */
	public int[] getUserCollectibles() {
		int[] collectibles = new int[7];
		// Each key is the theme, then collectible, then the index: for a theme named T, entry 3 is
		// stored under Tcollectible3.
		for (int i = 0; i < 7; i++)
			collectibles[i] = preferences.getInteger(PlayerInfo.getInsance().getCurrentTheme() + COLLECTIBLE + i, 0);

		return collectibles;
	}

	/**
	 * Writes what loadData() and loadCollectiblesData() read back.
	 */
	public void saveUserData() {
		PlayerInfo playerInfo = PlayerInfo.getInsance();
		preferences.putInteger("totalMoney", playerInfo.getTotalMoney());
		preferences.putInteger("playerXP", playerInfo.getUserXP());
		preferences.putInteger("playerLevel", playerInfo.getUserLevel());
		preferences.putInteger("boostXP", playerInfo.getUserBoostXP());
		preferences.putInteger("freeSpinXP", playerInfo.getFreeSpinXP());
		preferences.putBoolean("music", GameValues.isMusicOn);
		preferences.putBoolean("sound", GameValues.isSoundOn);
		preferences.putLong("lastSpinningWheelTime", playerInfo.getLastSpinningWheelUseTime());

		// With no theme chosen the collectibles are not written, and the money and settings are
		// saved either way.
		if (playerInfo.getCurrentTheme() != null) {
			for (int i = 0; i < 7; i++)
				preferences.putInteger(playerInfo.getCurrentTheme() + COLLECTIBLE + i, playerInfo.getCollectedArray()[i]);
		}
		// The puts only change the in-memory copy; flush writes them to storage.
		preferences.flush();
	}
}
