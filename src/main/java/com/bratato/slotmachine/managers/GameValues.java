/*
 * Both switches start on; ManageUserData saves them with the player's data.
 */
package com.bratato.slotmachine.managers;

/**
 * The player's music and sound settings, read wherever a track or a sound would play.
 */
public class GameValues {
	public static boolean isMusicOn = true;
	public static boolean isSoundOn = true;
}
