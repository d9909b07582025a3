/*
 * Scores hand-made grids with the GameScreen's own SlotWinCalculator to check how pay lines count
 * and pay. The helper writes the rows straight into the calculator's type array before each
 * calculateWins call.
 */
package com.bratato.slotmachine;

import static org.junit.Assert.assertEquals;

import com.bratato.slotmachine.managers.SlotWinCalculator;
import com.bratato.slotmachine.screens.GameScreen;

import org.junit.Before;
import org.junit.Test;

/**
 * How pay lines score: from the left while symbols match, wilds only between matches, paid by
 * symbol group and count, on the lines bid on only.
 */
public class SlotWinCalculatorTest extends GdxTestSupport {
	private GameScreen screen;

	@Before
	public void open() {
		screen = newPlayerAtTheSlotMachine();
	}

	/**
	 * What the grid pays with the given middle row (pay line 0) and top row (pay line 1).
	 */
	private int wins(int[] top, int[] middle) {
		SlotWinCalculator calculator = screen.slotWinCalculator;
		int[][] types = calculator.getSlotMachineTypesArray();
		System.arraycopy(top, 0, types[0], 0, 5);
		System.arraycopy(middle, 0, types[1], 0, 5);
		// The bottom row is fixed and has no match, so only the top and middle rows can pay.
		System.arraycopy(new int[]{6, 5, 4, 6, 5}, 0, types[2], 0, 5);
		return calculator.calculateWins();
	}

	@Test
	public void linesScoreFromTheLeftWithWildsOnlyBetweenMatches() {
		int[] top = {4, 5, 6, 4, 5};
		// The 7 between two 1s extends the run to three reels, which pays 4; in the next case, 7s
		// after the last 1 add nothing and it pays 1.
		assertEquals(4, wins(top, new int[]{1, 7, 1, 2, 3}));
		assertEquals(1, wins(top, new int[]{1, 1, 7, 7, 3}));
		// A leading 7, or a break on reel two, pays nothing.
		assertEquals(0, wins(top, new int[]{7, 1, 1, 1, 1}));
		assertEquals(0, wins(top, new int[]{1, 2, 1, 1, 1}));
		assertEquals(1, screen.slotWinCalculator.numberOfCombosInPattern[0]);
	}

	@Test
	public void payoutGoesBySymbolGroupAndCountOnBidLinesOnly() {
		int[] noWin = {1, 2, 3, 1, 2};
		// Pay depends on the symbol and the count: five 5s pay 11, five 3s pay 10, and two 8s
		// already pay 1.
		assertEquals(11, wins(noWin, new int[]{5, 5, 5, 5, 5}));
		assertEquals(1, wins(noWin, new int[]{8, 8, 1, 2, 3}));
		assertEquals(10, wins(noWin, new int[]{3, 3, 3, 3, 3}));
		assertEquals(0, wins(new int[]{2, 2, 2, 2, 2}, noWin));
		player().increaseBidLines();
		assertEquals(10, wins(new int[]{2, 2, 2, 2, 2}, noWin));
	}
}
