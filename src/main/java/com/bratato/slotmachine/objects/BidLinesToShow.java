/*
 * Decides for each pay line whether it is visible and draws it as four straight segments between
 * slot centers. showBidLines starts a two-second timer during which every bid line shows. Once
 * showComboLines is set, only the lines the win calculator marked show, and after the timer runs
 * out each slot of their combos is framed. update must run every frame to count the timer down.
 */
package com.bratato.slotmachine.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.bratato.slotmachine.Assets;
import com.bratato.slotmachine.managers.PlayerInfo;
import com.bratato.slotmachine.screens.GameScreen;

/**
 * Draws pay lines over the reels: for a while the lines bid on, after the player changes them,
 * and after a spin the lines that paid, with a frame on each slot of their combos.
 */
public class BidLinesToShow {
	private static final float BID_LINES_TIME = 2f;

	private final GameScreen gameScreen;
	/**
	 * Starts at 0, so nothing shows until showBidLines is called; update lets it fall below zero.
	 */
	private float bidLinesTimeLeft;
	private boolean showCombos;

	public BidLinesToShow(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}

	public void showBidLines() {
		bidLinesTimeLeft = BID_LINES_TIME;
		showCombos = false;
	}

	public void showComboLines(boolean show) {
		showCombos = show;
	}

	public void update(float delta) {
		bidLinesTimeLeft -= delta;
	}

	/**
	 * Whether pay line i is drawn now.
	 */
	public boolean isLineShown(int i) {
		if (i >= PlayerInfo.getInsance().getNumberOfBidLines())
			return false;
		// && binds tighter than ||, so while the timer runs every bid line shows, whether it paid
		// or not.
		return bidLinesTimeLeft > 0 || showCombos && gameScreen.slotWinCalculator.comboLinesMade[i] == 1;
	}

	public void draw(SpriteBatch batch) {
		int[][] pattern = gameScreen.slotWinCalculator.pattern;
		for (int i = 0; i < pattern.length; i++) {
			if (isLineShown(i)) {
				// pattern[i][j] is the row of line i in column j; four segments join the five
				// columns.
				for (int j = 1; j < 5; j++)
					drawSegment(batch, j - 1, pattern[i][j - 1], j, pattern[i][j]);
			}
		}
		if (showCombos && bidLinesTimeLeft <= 0) {
			int[][] borderCombos = gameScreen.slotWinCalculator.borderCombos;
			for (int row = 0; row < 3; row++) {
				for (int column = 0; column < 5; column++) {
					if (borderCombos[row][column] == 1)
						batch.draw(Assets.slotBorder, SlotMachineColumn.slotX(column), SlotMachineColumn.slotY(row));
				}
			}
		}
	}

	private void drawSegment(SpriteBatch batch, int column1, int row1, int column2, int row2) {
		// Example: from column 0 row 0 to column 1 row 1, x1 = 35 + 70.5 = 105.5 and y1 = 304 + 48
		// = 352, with dx = 141 and dy = -96, giving a segment about 170.6 long turned about -34.2
		// degrees.
		float x1 = SlotMachineColumn.slotX(column1) + SlotMachineColumn.WIDTH / 2;
		float y1 = SlotMachineColumn.slotY(row1) + SlotMachineColumn.HEIGHT / 2;
		float dx = SlotMachineColumn.slotX(column2) + SlotMachineColumn.WIDTH / 2 - x1;
		float dy = SlotMachineColumn.slotY(row2) + SlotMachineColumn.HEIGHT / 2 - y1;
		// The origin (0, 2) is the middle of the 4-high line's left end, so the rotation keeps the
		// line centered on the path between the two slots.
		batch.draw(Assets.lineDot, x1, y1 - 2, 0, 2, (float) Math.sqrt(dx * dx + dy * dy), 4, 1, 1, MathUtils.atan2(dy, dx) * MathUtils.radiansToDegrees);
	}
}
