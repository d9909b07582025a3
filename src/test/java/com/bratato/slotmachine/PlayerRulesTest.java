/*
 * Checks the player and manager rules for levels, bets, boosts, 4x spins and the random grid, each
 * on the fresh GameScreen that newPlayerAtTheSlotMachine returns before every test. Each test
 * drives the screen's managers or player() directly and then reads the changed state back through
 * player().
 */
package com.bratato.slotmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratato.slotmachine.managers.RandomSlotGenerator;
import com.bratato.slotmachine.screens.GameScreen;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules the spins rest on: levels, bets, boosts, 4x spins and the random grid.
 */
public class PlayerRulesTest extends GdxTestSupport {
	private GameScreen screen;

	@Before
	public void open() {
		screen = newPlayerAtTheSlotMachine();
	}

	@Test
	public void levelsRiseOneAtATimeAndLevelThreeRaisesTheBet() {
		// 5000 XP is more than one level needs, yet one checkAndManagePlayerLevelUp call returns
		// true and moves the level only from 1 to 2, so each call climbs a single level.
		player().increasePlayerXP(5000);
		assertTrue(player().checkAndManagePlayerLevelUp());
		assertEquals(2, player().getUserLevel());
		assertEquals(50, player().getMaxBet());
		player().checkAndManagePlayerLevelUp();
		assertEquals(60, player().getMaxBet());
		// Ten presses end at one bid line, so the line count does not simply grow by one per
		// press.
		for (int i = 0; i < 10; i++)
			player().increaseBidLines();
		assertEquals(1, player().getNumberOfBidLines());
	}

	@Test
	public void boostsCapAtTenTimesAndLastThreeWins() {
		// 199 boost XP is still below the bar, so the multiplier stays at 1.
		screen.boostManager.increaseBoostXP(199);
		assertEquals(1, screen.boostManager.getCurrentMultiplier());
		// 5000 more XP is stored as 1000 only, because the boost bar is capped there.
		screen.boostManager.increaseBoostXP(5000);
		assertEquals(1000, player().getUserBoostXP());
		// Using a full bar gives the tenfold multiplier, the top one.
		screen.boostManager.useBoost();
		assertEquals(10, player().getBoostMultiplier());
		// With the boost active, each of three wins of 1 is reported as 10; the fourth is back to
		// 1, so a boost lasts three wins.
		for (int i = 0; i < 3; i++)
			player().increaseMoneyWon(1);
		assertEquals(10, player().getLastWin());
		player().increaseMoneyWon(1);
		assertEquals(1, player().getLastWin());
	}

	@Test
	public void fourXSpinsNeedAFullBarAndReplaceSpinsLeft() {
		// 299 XP leaves the 4x bar short of full, so useFreeSpins refuses and returns false.
		screen.fourXSpinManager.increaseFreeSpinXP(299);
		assertFalse(screen.fourXSpinManager.useFreeSpins());
		// After 2 spins left plus 50 XP (349 in all), use succeeds and sets the spins to 4, not 2
		// + 4 = 6, and empties the bar.
		player().setNumberOfFreeSpins(2);
		screen.fourXSpinManager.increaseFreeSpinXP(50);
		assertTrue(screen.fourXSpinManager.useFreeSpins());
		assertEquals(4, player().getNumberOfFreeSpins());
		assertEquals(0, player().getFreeSpinXP());
	}

	@Test
	public void randomGridKeepsWildsInsideAndDrawsOnlyMissingCollectibles() {
		// Marks START+1 to START+6 as collected, so START is the only collectible still missing
		// and the only one the generator may draw.
		for (int i = 1; i < 7; i++)
			player().setCollectedCollectible(RandomSlotGenerator.COLLECTIBLES_RANGE_START + i);
		int[][] grid = new int[3][5];
		RandomSlotGenerator generator = new RandomSlotGenerator(grid, player());
		int allWilds = 0, allCollectibles = 0;
		// 2000 grids make it all but certain that both a wild and a collectible turn up, which the
		// check after the loop needs.
		for (int n = 0; n < 2000; n++) {
			generator.createRandomSlots();
			int wilds = 0, collectibles = 0;
			for (int row = 0; row < 3; row++) {
				for (int column = 0; column < 5; column++) {
					int type = grid[row][column];
					if (type == RandomSlotGenerator.TYPE_WILD) {
						wilds++;
						// A wild may sit only on the middle three reels, never on the first or the
						// last.
						assertTrue(column > 0 && column < 4);
					}
					if (type >= RandomSlotGenerator.COLLECTIBLES_RANGE_START) {
						collectibles++;
						assertEquals(RandomSlotGenerator.COLLECTIBLES_RANGE_START, type);
					}
					assertTrue(type >= 1 && type <= RandomSlotGenerator.COLLECTIBLES_RANGE_END);
				}
			}
			assertTrue(wilds <= 2 && collectibles <= 1);
			allWilds += wilds;
			allCollectibles += collectibles;
		}
		assertTrue(allWilds > 0 && allCollectibles > 0);
	}
}
