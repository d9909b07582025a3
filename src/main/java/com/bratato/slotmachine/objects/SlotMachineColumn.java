/*
 * Animates one reel with four Slots sprites: three rows in the window and a fourth held one row
 * above the top. While spinning, update slides all four down by an offset. Each time a full row
 * has passed, every type moves one row down and a new random type enters on top. stop resets the
 * offset and copies this column from the shared grid, so the grid must be filled before stop is
 * called.
 */
package com.bratato.slotmachine.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.bratato.slotmachine.managers.RandomSlotGenerator;

import java.util.ArrayList;

/**
 * One reel of the slot machine: the three rows of one column of the grid, row 0 on top. While it
 * spins, random symbols scroll down; when it stops it shows its column of the grid.
 */
public class SlotMachineColumn {
	/**
	 * In world units, slot columns are 141 wide starting at x 35, and rows are 96 high starting at
	 * y 112.
	 */
	public static final float LEFT = 35, BOTTOM = 112, WIDTH = 141, HEIGHT = 96;
	/**
	 * 1200 units a second is 12.5 rows a second.
	 */
	private static final float SPEED = 1200;

	private final int column;
	private final int[][] types;
	/** The three rows, then one more above the top row that scrolls in while spinning. */
	private final ArrayList<Slots> slots = new ArrayList<Slots>();
	private float offset;
	private boolean spinning;

	public SlotMachineColumn(int column, int[][] types) {
		this.column = column;
		this.types = types;
		for (int row = 0; row < 4; row++)
			slots.add(new Slots(randomType(), 0, 0));
		setPositions();
	}

	public static float slotX(int column) {
		return LEFT + column * WIDTH;
	}

	public static float slotY(int row) {
		// Row 0 is on top: slotY(0) = 304, slotY(2) = 112, and the extra row -1 gives 400.
		return BOTTOM + (2 - row) * HEIGHT;
	}

	private static int randomType() {
		return MathUtils.random(RandomSlotGenerator.TYPE_NORMAL_ONE, RandomSlotGenerator.TYPE_JACKPOT);
	}

	private void setPositions() {
		// Each sprite sits 10 in and 3 up from its slot corner; subtracting offset moves all four
		// down together.
		for (int row = 0; row < 4; row++)
			slots.get(row).sprite.setPosition(slotX(column) + 10, slotY(row == 3 ? -1 : row) + 3 - offset);
	}

	public void spin() {
		spinning = true;
	}

	public void update(float delta) {
		if (!spinning)
			return;

		offset += SPEED * delta;
		// A loop rather than an if, so a long frame can pass several rows: a delta of 0.2 adds
		// 240, shifts twice and leaves 48.
		while (offset >= HEIGHT) {
			offset -= HEIGHT;
			// Every symbol moves down one row and a new one comes in above.
			for (int row = 2; row >= 0; row--)
				slots.get(row).setType(row == 0 ? slots.get(3).getType() : slots.get(row - 1).getType());
			// The rows above are copied from the bottom up, so each reads the old type above it
			// before that type is overwritten; only then does the top row get a new random type.
			slots.get(3).setType(randomType());
		}
		setPositions();
	}

	/**
	 * Stops the reel on its column of the grid.
	 */
	public void stop() {
		spinning = false;
		// Clearing the offset lines the three rows up with the window again.
		offset = 0;
		for (int row = 0; row < 3; row++)
			slots.get(row).setType(types[row][column]);
		setPositions();
	}

	public boolean isSpinning() {
		return spinning;
	}

	public Slots getSlot(int row) {
		return slots.get(row);
	}

	public void draw(SpriteBatch batch) {
		for (Slots slot : slots)
			slot.draw(batch);
	}
}
