/*
 * Drives the slot machine screen through its side controls by tapping sprites and world
 * coordinates, then checks the player's data, the pop-ups and which screen is showing. Every test
 * starts from a fresh first-run player on the Fruits theme, set up in open.
 */
package com.bratato.slotmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.bratato.slotmachine.screens.GameScreen;
import com.bratato.slotmachine.screens.LevelSelectionScreen;
import com.bratato.slotmachine.screens.PayTableScreen;
import com.bratato.slotmachine.screens.SpinningWheelScreen;

import org.junit.Before;
import org.junit.Test;

/**
 * The slot machine's other buttons, its panels and the ways out of it.
 */
public class GameScreenButtonsTest extends GdxTestSupport {
	/**
	 * No pay line on this grid holds a winning combination, so a spin onto it pays nothing.
	 */
	private static final int[][] NO_WIN = {{4, 5, 6, 4, 5}, {1, 2, 3, 1, 2}, {5, 6, 4, 5, 6}};

	private GameScreen screen;

	@Before
	public void open() {
		screen = newPlayerAtTheSlotMachine();
	}

	@Test
	public void betButtonsChangeLinesBetAndMaxBet() {
		tap(screen.increaseBidLinesButton);
		tap(screen.increaseBidMoneyButton);
		// Two bid lines at two coins each makes a total bid of 4.
		assertEquals(2 * 2, player().getTotalBidAmount());
		tap(screen.maxBetButton);
		assertEquals(10, player().getNumberOfBidLines());
		assertEquals(player().getMaxBet(), player().getTotalBidAmount());
	}

	@Test
	public void fourXSpinGivesFourSpinsThatTakeNoCoins() {
		tap(screen.fourXSpinButton);
		// Without enough free-spin XP the button grants nothing; once 300 XP has been added the
		// same tap grants four spins.
		assertEquals(0, player().getNumberOfFreeSpins());
		screen.fourXSpinManager.increaseFreeSpinXP(300);
		tap(screen.fourXSpinButton);
		assertEquals(4, player().getNumberOfFreeSpins());

		int money = player().getTotalMoney();
		spinTo(screen, NO_WIN);
		// A free spin takes no coins, and this grid pays nothing, so the money is unchanged while
		// one free spin is used up.
		assertEquals(money, player().getTotalMoney());
		assertEquals(3, player().getNumberOfFreeSpins());
	}

	@Test
	public void boostMultipliesTheNextWins() {
		screen.boostManager.increaseBoostXP(200);
		tap(screen.boostButton);
		assertEquals(2, player().getBoostMultiplier());

		spinTo(screen, GameScreenTest.THREE_ONES);
		// THREE_ONES pays 4 on one line at one coin, and a boost multiplier of 2 makes the win 8.
		assertEquals(2 * 4, player().getLastWin());
		assertEquals(2, player().getNumberOfBoostUseLeft());
	}

	@Test
	public void boostPacksCostTheirXpInCoins() {
		tap(screen.boostBuyButton);
		assertTrue(screen.buyBoostPopUp.isVisible);
		// Buying pack 1 leaves the first-run player with 500 coins and sets the multiplier to 5;
		// pack 2 costs more than the 500 coins left, so it shows the not-enough-coins pop-up
		// instead and the money stays the same.
		tap(Assets.buyBoostPacks[1]);
		assertEquals(500, player().getTotalMoney());
		assertEquals(5, screen.boostManager.getCurrentMultiplier());
		assertFalse(screen.buyBoostPopUp.isVisible);

		tap(screen.boostBuyButton);
		tap(Assets.buyBoostPacks[2]);
		assertTrue(screen.notEnoughCoinsPopUp.isVisible);
		assertEquals(500, player().getTotalMoney());
		closePopUp(screen.notEnoughCoinsPopUp);
		// This tap is at the world position of the buy pop-up's close control.
		tap(625, 355);
		assertFalse(screen.buyBoostPopUp.isVisible);
	}

	@Test
	public void collectiblesPanelSlidesInSellsAndCloses() {
		// Ten items are stored for the first collectible; selling them at the tap (80, 45) pays
		// 140 and sets that count to 0.
		player().setCollectedCollectible(10);
		int money = player().getTotalMoney();
		tap(screen.sidePanel.collectiblesButton);
		assertTrue(screen.sidePanel.isSidePanelOpen);
		// After 0.6 seconds the panel has finished sliding in to x = 0.
		frames(0.6f);
		assertEquals(0, screen.sidePanel.getSprite().getX(), 0.01f);

		tap(80, 45);
		assertEquals(money + 140, player().getTotalMoney());
		assertEquals(0, player().getCollectedArray()[0]);
		tap(365, 440);
		assertFalse(screen.sidePanel.isSidePanelOpen);

		tap(screen.sidePanel.collectiblesButton);
		frames(0.4f);
		// This closes the panel while it is still sliding, so the close button is tapped at its
		// current x offset. Once the panel is back at its starting x, the bid button responds
		// again.
		tap(377 + screen.sidePanel.getSprite().getX(), 440);
		frames(0.6f);
		assertEquals(screen.sidePanel.getInitXPos(), screen.sidePanel.getSprite().getX(), 0.01f);
		tap(screen.increaseBidLinesButton);
		assertEquals(2, player().getNumberOfBidLines());
	}

	@Test
	public void payTableHomeAndTheBackKeyLeaveTheSlotMachine() {
		tap(screen.payTableButton);
		assertTrue(game.getScreen() instanceof PayTableScreen);
		// On the pay table the back key returns to the slot machine.
		game.keyDown(Keys.BACK);
		assertTrue(game.getScreen() instanceof GameScreen);

		tap(((GameScreen) game.getScreen()).homeButton);
		assertTrue(game.getScreen() instanceof LevelSelectionScreen);
		screen = newPlayerAtTheSlotMachine();
		// On the theme selector a keyUp of Escape leaves the current screen in place.
		game.keyUp(Keys.ESCAPE);
		assertTrue(game.getScreen() instanceof LevelSelectionScreen);
	}

	@Test
	public void bonusWheelOpensOnlyWhenAvailableAndComesBack() {
		tap(screen.freeCoinsButton);
		assertTrue(game.getScreen() instanceof SpinningWheelScreen);
		tap(400, 240);
		// Waiting 4.2 seconds is longer than the wheel's 4-second spin, so the prize has been paid
		// before the tap that returns.
		frames(4.2f);
		tap(400, 240);
		assertSame(screen, game.getScreen());

		tap(screen.spinningWheelButton);
		// Once the wheel has been used, its button does not open it again.
		assertSame(screen, game.getScreen());
	}
}
