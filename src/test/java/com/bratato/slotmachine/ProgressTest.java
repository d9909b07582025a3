/*
 * Checks that progress outlives a restart, that a bought boost pack outlives a screen change, and
 * that a two-symbol win is paid as half the bet rounded up. Each test starts from
 * newPlayerAtTheSlotMachine and drives the game through taps, spins and key presses.
 */
package com.bratato.slotmachine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Input.Keys;
import com.bratato.slotmachine.architecture.MyScreen;
import com.bratato.slotmachine.managers.PlayerInfo;
import com.bratato.slotmachine.screens.CompanyScreen;
import com.bratato.slotmachine.screens.GameScreen;

import org.junit.Test;

/**
 * The player's progress kept between starts, and the two mended slips.
 */
public class ProgressTest extends GdxTestSupport {

	@Test
	public void progressSurvivesARestartAndEachThemeKeepsItsCollectibles() {
		GameScreen screen = newPlayerAtTheSlotMachine();
		// Collectible 12 goes to the first theme; the second theme opened below must show an empty
		// 7-slot array.
		player().setCollectedCollectible(12);
		tap(screen.maxBetButton);
		spinTo(screen, GameScreenTest.THREE_ONES);
		screen.boostManager.increaseBoostXP(30);
		tap(screen.homeButton);
		tap(Assets.levelScreenRightSlideButton);
		tap(Assets.levelsSelectionArray.get(1));
		assertArrayEquals(new int[7], player().getCollectedArray());
		player().setCollectedCollectible(10);
		// Marks the spinning wheel as used, so a last-use time exists to compare after the
		// restart.
		player().setIsSpinningWheelUseAvailableToFalse();
		player().addMoney(7);
		player().increasePlayerXP(5000);
		player().checkAndManagePlayerLevelUp();
		player().checkAndManagePlayerLevelUp();
		// pause must save the progress, since the restart below drops the in-memory player and
		// reads it back.
		game.pause();
		PlayerInfo before = player();

		// Clearing the singleton and opening the company screen makes player() give a newly loaded
		// PlayerInfo, not the old object.
		PlayerInfo.instance = null;
		game.setScreen(new CompanyScreen(game, MyScreen.Screen_Names.COMPANY));
		assertEquals(before.getTotalMoney(), player().getTotalMoney());
		assertEquals(before.getUserXP(), player().getUserXP());
		// The two level-ups from 5000 XP must come back as level 3, with a max single bet of 6.
		assertEquals(3, player().getUserLevel());
		assertEquals(6, player().getMaxSingleBet());
		assertEquals(before.getUserBoostXP(), player().getUserBoostXP());
		assertEquals(before.getFreeSpinXP(), player().getFreeSpinXP());
		assertEquals(before.getLastSpinningWheelUseTime(), player().getLastSpinningWheelUseTime());

		// Each theme keeps its own 7 slots: collectible 12 lands in slot 0 of food, and 10 in slot
		// 2 of fruits.
		player().setCurrentTheme(PlayerInfo.THEME_FRUITS);
		player().loadCollectiblesData();
		assertArrayEquals(new int[]{0, 0, 1, 0, 0, 0, 0}, player().getCollectedArray());
		player().setCurrentTheme(PlayerInfo.THEME_FOOD);
		player().loadCollectiblesData();
		assertArrayEquals(new int[]{1, 0, 0, 0, 0, 0, 0}, player().getCollectedArray());
	}

	@Test
	public void aBoughtPackSurvivesAVisitToThePayTable() {
		GameScreen screen = newPlayerAtTheSlotMachine();
		tap(screen.boostBuyButton);
		tap(Assets.buyBoostPacks[1]);
		tap(screen.payTableButton);
		// The back key leaves the pay table for a GameScreen, where the pack bought before must
		// still give a multiplier of 5.
		game.keyDown(Keys.BACK);

		assertEquals(5, ((GameScreen) game.getScreen()).boostManager.getCurrentMultiplier());
	}

	@Test
	public void twoNormalSymbolsPayHalfTheBetRoundedUp() {
		GameScreen screen = newPlayerAtTheSlotMachine();
		for (int i = 0; i < 4; i++)
			tap(screen.increaseBidMoneyButton);
		spinTo(screen, new int[][]{{4, 5, 6, 4, 5}, {1, 1, 2, 3, 2}, {5, 6, 4, 5, 6}});

		assertEquals(3, player().getLastWin());
	}
}
