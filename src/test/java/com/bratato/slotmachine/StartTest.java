/*
 * Checks what a new player gets at the start: the first screen reached, the money and level, and
 * the loaded fonts, all read from state that GdxTestSupport records during the first run.
 */
package com.bratato.slotmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.bratato.slotmachine.architecture.MyScreen;
import com.bratato.slotmachine.managers.ManageUserData;
import com.bratato.slotmachine.screens.LevelSelectionScreen;

import org.junit.Test;

/**
 * The start as a new player sees it: company, loading, then the theme selector.
 */
public class StartTest extends GdxTestSupport {

	@Test
	public void newPlayerReachesTheSelectorWithFirstRunProgressAndOneAd() {
		assertTrue(firstRunScreen instanceof LevelSelectionScreen);
		assertEquals(ManageUserData.STARTING_MONEY, firstRunMoney);
		assertEquals(1, firstRunLevel);
		assertNotNull(Assets.fontScores);

		// Opening the selector again must not bring a second interstitial; times(1) counts every
		// showStartAppInter(false) call since the start.
		game.setScreen(new LevelSelectionScreen(game, MyScreen.Screen_Names.LEVEL_SELECTOR));
		verify(resolver, times(1)).showStartAppInter(false);
	}
}
