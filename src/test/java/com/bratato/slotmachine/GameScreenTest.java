/*
 * Checks a full spin cycle on the slot machine: taking the bet, stopping the reels in turn, paying
 * lines, showing pop-ups one after another, flying collectibles to their button and updating the
 * bars. spinTo fixes the grid the reels stop on, so every win is deterministic.
 */
package com.bratato.slotmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratato.slotmachine.managers.PlayerInfo;
import com.bratato.slotmachine.objects.SlotMachineColumn;
import com.bratato.slotmachine.screens.GameScreen;

import org.junit.Before;
import org.junit.Test;

/**
 * A spin on the slot machine, from the start button to its last pop-up.
 */
public class GameScreenTest extends GdxTestSupport {
	/** The middle row, pay line 0, holds three of normal symbol 1. */
	static final int[][] THREE_ONES = {{4, 5, 6, 4, 5}, {1, 1, 1, 2, 3}, {5, 6, 4, 5, 6}};

	private GameScreen screen;

	@Before
	public void open() {
		screen = newPlayerAtTheSlotMachine();
	}

	/**
	 * The columns are numbered from left to right, so column 0 is the first reel to stop.
	 */
	private SlotMachineColumn column(int i) {
		return screen.slotMachineColumnArrayList.get(i);
	}

	@Test
	public void spinTakesTheBetStopsOnTheGridAndPaysItsLines() {
		int money = player().getTotalMoney();
		spinTo(screen, THREE_ONES);

		for (int row = 0; row < 3; row++)
			for (int c = 0; c < 5; c++)
				assertEquals(THREE_ONES[row][c], column(c).getSlot(row).getType());
		assertEquals(money - 1 + 4, player().getTotalMoney());
		assertEquals(4, player().getLastWin());
		assertEquals(1, player().getUserXP());
		assertEquals(1, player().getFreeSpinXP());
		assertEquals(GameScreen.STATE_READY, screen.state);
	}

	@Test
	public void reelsStopOneAfterAnotherAndOtherButtonsWait() {
		tap(screen.startStopButton);
		assertEquals(GameScreen.STATE_SPINNING, screen.state);
		// While the reels turn, the bet buttons do nothing.
		tap(screen.increaseBidLinesButton);
		assertEquals(1, player().getNumberOfBidLines());

		// After 1.1 seconds the first reel has stopped and the last is still turning; after
		// another 1.5 seconds all five have stopped.
		frames(1.1f);
		assertEquals(GameScreen.STATE_STOPPING, screen.state);
		assertFalse(column(0).isSpinning());
		assertTrue(column(4).isSpinning());
		frames(1.5f);
		assertFalse(column(4).isSpinning());
		assertTrue(screen.state == GameScreen.STATE_CHECKING || screen.state == GameScreen.STATE_READY);
	}

	@Test
	public void tooLittleMoneyShowsThePopUpAndTakesNothing() {
		player().decreaseMoney(player().getTotalMoney());
		tap(screen.startStopButton);

		assertTrue(screen.notEnoughCoinsPopUp.isVisible);
		assertEquals(0, player().getTotalMoney());
		assertEquals(GameScreen.STATE_READY, screen.state);
		closePopUp(screen.notEnoughCoinsPopUp);
		assertFalse(screen.notEnoughCoinsPopUp.isVisible);
	}

	@Test
	public void eachWinPopUpWaitsForItsButtonBeforeTheNextCheck() {
		int money = player().getTotalMoney();
		// Adding LEVEL_UP_XP before the spin means the XP that the spin gives causes a level-up,
		// which queues a level-up pop-up behind the win pop-up.
		player().increasePlayerXP(PlayerInfo.LEVEL_UP_XP);
		spinTo(screen, new int[][]{{9, 8, 4, 5, 6}, {8, 4, 5, 6, 4}, {8, 5, 6, 4, 5}});

		assertTrue(screen.popUpDisplay.isVisible);
		assertEquals(money - 1 + 500, player().getTotalMoney());
		// A start tap while the pop-ups are still checking does not start a new spin.
		tap(screen.startStopButton);
		assertEquals(GameScreen.STATE_CHECKING, screen.state);

		closePopUp(screen.popUpDisplay);
		assertEquals(2, player().getUserLevel());
		// The level-up reward is paid only once the win pop-up is closed.
		assertEquals(money - 1 + 500 + PlayerInfo.LEVEL_UP_REWARD, player().getTotalMoney());
		assertFalse(screen.popUpDisplay.isVisible);
		tap(Assets.levelUpPopUpClose);

		assertTrue(screen.popUpDisplay.isVisible);
		closePopUp(screen.popUpDisplay);
		assertEquals(GameScreen.STATE_READY, screen.state);
	}

	@Test
	public void bigWinShowsAboveAThousand() {
		tap(screen.maxBetButton);
		screen.boostManager.buyBoost(10);
		tap(screen.boostButton);
		int[][] allFours = {{4, 4, 4, 4, 4}, {4, 4, 4, 4, 4}, {4, 4, 4, 4, 4}};
		spinTo(screen, allFours);

		// The expected win is the product in this assertion, 5500, which is above the 1000 that
		// shows the big-win pop-up.
		assertEquals(10 * 5 * 11 * 10, player().getLastWin());
		assertTrue(screen.popUpDisplay.isVisible);
		closePopUp(screen.popUpDisplay);
		assertEquals(GameScreen.STATE_READY, screen.state);
	}

	@Test
	public void wonCollectibleFliesToTheButtonAndIsCollected() {
		// Symbol 10 in the bottom row is the collectible. It is counted only after its 1.2-second
		// flight, and the state stays CHECKING until then.
		spinTo(screen, new int[][]{{4, 5, 6, 4, 5}, {1, 2, 3, 1, 2}, {5, 6, 10, 5, 6}});
		assertEquals(GameScreen.STATE_CHECKING, screen.state);
		assertEquals(0, player().getCollectedArray()[0]);

		frames(1.2f);
		assertEquals(1, player().getCollectedArray()[0]);
		assertEquals(GameScreen.STATE_READY, screen.state);
	}

	@Test
	public void payLinesShowWhileTheBetChangesThenOnlyTheLinesThatPaid() {
		tap(screen.increaseBidLinesButton);
		tap(screen.increaseBidLinesButton);
		assertTrue(screen.bidLinesToShow.isLineShown(2));
		assertFalse(screen.bidLinesToShow.isLineShown(3));
		frames(2.1f);
		assertFalse(screen.bidLinesToShow.isLineShown(0));

		spinTo(screen, THREE_ONES);
		assertTrue(screen.bidLinesToShow.isLineShown(0));
		assertFalse(screen.bidLinesToShow.isLineShown(1));
		// borderCombos marks the cells of a paying line: the middle row's third cell is part of
		// the three ones, and its fourth cell is not.
		assertEquals(1, screen.slotWinCalculator.borderCombos[1][2]);
		assertEquals(0, screen.slotWinCalculator.borderCombos[1][3]);
	}

	@Test
	public void barsShowLevelXpAndTheTimeSinceTheWheel() {
		// 250 XP fills the level bar to half for a new player; the wheel bar is full while the
		// wheel is available and empty right after it is used.
		player().increasePlayerXP(250);
		frame(0);
		assertEquals(0.5f, screen.levelProgressBar.getRatio(), 0.001f);
		assertEquals(1f, screen.spinningProgressBar.getRatio(), 0.001f);

		player().setIsSpinningWheelUseAvailableToFalse();
		frame(0);
		assertEquals(0f, screen.spinningProgressBar.getRatio(), 0.01f);
	}
}
