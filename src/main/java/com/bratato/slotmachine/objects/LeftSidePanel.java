/*
 * Manages a panel that slides in from the left to show collectibles and lets the player sell the
 * ones they hold. Its background starts at x equal to minus its own width, which puts it fully
 * left of world x 0. update() does nothing until that x has moved to the right of the start. From
 * then on, each call re-anchors every child sprite to the background and, while isSidePanelOpen is
 * set, handles taps on the close and sell buttons. The collected array in PlayerInfo is shared
 * state: index i flags slot i, decides what draw() shows for that slot, and is cleared when the
 * slot is sold.
 */
package com.bratato.slotmachine.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.bratato.slotmachine.Assets;
import com.bratato.slotmachine.managers.PlayerInfo;
import com.bratato.slotmachine.managers.RandomSlotGenerator;
import com.bratato.slotmachine.screens.GameScreen;
import com.bratato.slotmachine.utils.OverlapTester;

import java.util.ArrayList;

public class LeftSidePanel {
	/**
	 * Gates tap handling only; how far the panel has slid is read from the background sprite's x,
	 * not from this flag.
	 */
	public boolean isSidePanelOpen = false;

	private GameScreen gameScreen;

	/**
	 * Reused for every tap so no vector is allocated per touch; after unprojection it holds world
	 * coordinates.
	 */
	private Vector3 touchPoint;

	private Sprite backgoundSprite;
	private final float xPos;
	private Sprite closeButton;
	public final Sprite collectiblesButton;

	private ArrayList<Sprite> collectibleSpriteArrayList;
	private ArrayList<Sprite> collectedSpriteArrayList;
	private ArrayList<Sprite> sellSpriteArrayList;

	public LeftSidePanel(GameScreen gameScreen) {
		this.gameScreen = gameScreen;

		touchPoint = new Vector3();

		// This is the sprite object Assets holds, not a copy, so positioning it here also moves
		// the sprite that Assets hands out.
		backgoundSprite = Assets.leftSidePanelBackground;

		// Hidden position: a 400-wide background gives x = -400, which puts its right edge at
		// world x 0.
		xPos = -backgoundSprite.getWidth();

		backgoundSprite.setPosition(xPos, 0);

		closeButton = new Sprite(Assets.closeButton);
		closeButton.setPosition(xPos + 300, 415);

		collectiblesButton = Assets.sidePanelLeft;

		collectibleSpriteArrayList = new ArrayList<Sprite>();
		collectedSpriteArrayList = new ArrayList<Sprite>();
		sellSpriteArrayList = new ArrayList<Sprite>();

		int i;
		TextureRegion slotTexture;
		Sprite s;
		// One black placeholder per entry of collectibleArray, kept in the same order, drawn for
		// slots not yet collected.
		for (i = 0; i < RandomSlotGenerator.collectibleArray.length; i++) {
			slotTexture = Assets.blackCollectiblesArrayList.get(i);
			s = new Sprite(slotTexture);
			collectibleSpriteArrayList.add(s);

			System.out.println("Loadded till " + i);
		}
		// The range is inclusive at both ends. List index 0 is slot COLLECTIBLES_RANGE_START,
		// matching the offset in getCollectibleSprite().
		for (i = RandomSlotGenerator.COLLECTIBLES_RANGE_START; i <= RandomSlotGenerator.COLLECTIBLES_RANGE_END; i++) {
			// Coloured sprites come from the shared square texture list; for example, a range of
			// 10 to 16 yields seven sprites for slots 10 through 16.
			slotTexture = Assets.squareTextureArrayList.get(i);
			s = new Sprite(slotTexture);
			collectedSpriteArrayList.add(s);
		}

		// One sell button per coloured sprite, so sellSpriteArrayList and collectedSpriteArrayList
		// share indexes.
		for (i = 0; i < collectedSpriteArrayList.size(); i++) {
			s = new Sprite(Assets.leftSidePanelSellButton);
			sellSpriteArrayList.add(s);
		}

		// Lays the children out at the hidden x so they start off-screen along with the
		// background.
		setPositions();
	}

	/**
	 * Lays out the grid relative to the background's current x: two sprites at y 65, three at y
	 * 200 and two at y 350, 125 apart. Indexes 0 to 6 are read directly, so the coloured list must
	 * hold at least seven sprites. The placeholder and sell lists must be at least as long as the
	 * coloured list.
	 */
	public void setPositions() {
		collectedSpriteArrayList.get(0).setPosition(backgoundSprite.getX() + 25, 65);
		collectedSpriteArrayList.get(1).setPosition(backgoundSprite.getX() + 150, 65);

		collectedSpriteArrayList.get(2).setPosition(backgoundSprite.getX() + 25, 200);
		collectedSpriteArrayList.get(3).setPosition(backgoundSprite.getX() + 150, 200);
		collectedSpriteArrayList.get(4).setPosition(backgoundSprite.getX() + 275, 200);

		collectedSpriteArrayList.get(5).setPosition(backgoundSprite.getX() + 25, 350);
		collectedSpriteArrayList.get(6).setPosition(backgoundSprite.getX() + 150, 350);

		// Each placeholder sits exactly over its coloured sprite so draw() can swap one for the
		// other; the sell button goes 35 below.
		for (int i = 0; i < collectedSpriteArrayList.size(); i++) {
			collectibleSpriteArrayList.get(i).setPosition(collectedSpriteArrayList.get(i).getX(), collectedSpriteArrayList.get(i).getY());

			sellSpriteArrayList.get(i).setPosition(collectedSpriteArrayList.get(i).getX(), collectedSpriteArrayList.get(i).getY() - 35);
		}
	}

	public void update() {
		// At or left of the hidden x the panel is off-screen, so layout and tap checks are
		// skipped, and the close button keeps the x that the constructor or refresh() gave it.
		if (backgoundSprite.getX() <= xPos) {
			return;
		} else {
			setPositions();

			// While the panel is out, this replaces the constructor and refresh() offsets: with
			// the background at x 0 the button sits at 340.
			closeButton.setX(340 + backgoundSprite.getX());

			if (isSidePanelOpen) {
				checkCloseButtonClick();
				checkSellButtonsClick();
			}
		}
	}

	private void checkCloseButtonClick() {
		if (Gdx.input.justTouched()) {
			// Unproject turns the screen touch, whose y runs down from the top, into the camera's
			// world coordinates that the sprite rectangles use.
			gameScreen.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (OverlapTester.pointInRectangle(closeButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
				// refresh() both clears the open flag and snaps the panel back to its hidden x,
				// with no slide.
				refresh();
			}
		}
	}

	private void checkSellButtonsClick() {
		if (Gdx.input.justTouched()) {
			gameScreen.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			for (int i = 0; i < sellSpriteArrayList.size(); i++) {
				// A tap on either the sell button or the coloured sprite itself counts as selling
				// slot i.
				if (OverlapTester.pointInRectangle(sellSpriteArrayList.get(i).getBoundingRectangle(), touchPoint.x, touchPoint.y)
						||
						OverlapTester.pointInRectangle(collectedSpriteArrayList.get(i).getBoundingRectangle(), touchPoint.x, touchPoint.y)) {

					// Only a held collectible (flag 1) can be sold; clearing the flag before
					// paying means a second tap on the same slot pays nothing.
					if (PlayerInfo.getInsance().getCollectedArray()[i] == 1) {
						PlayerInfo.getInsance().getCollectedArray()[i] = 0;
						// Sell price drops by 20 for each later slot
						PlayerInfo.getInsance().addMoney(140 - i * 20);

						gameScreen.playSound(Assets.musicSellCollectible);
					}
				}
			}
		}
	}

	public Sprite getSprite() {
		return backgoundSprite;
	}

	public void draw(SpriteBatch batch) {
		// Drawn first and whatever the panel's state, so the background and its contents cover it
		// where they overlap.
		collectiblesButton.draw(batch);

		drawSprite(backgoundSprite, batch);

		for (int i = 0; i < collectibleSpriteArrayList.size(); i++) {
			// A flag of 0 shows the black placeholder; any other value shows the coloured sprite
			// with its sell button and price.
			if (PlayerInfo.getInsance().getCollectedArray()[i] == 0) {
				drawSprite(collectibleSpriteArrayList.get(i), batch);
			} else {
				drawSprite(collectedSpriteArrayList.get(i), batch);
				drawSprite(sellSpriteArrayList.get(i), batch);
				// The price is centred in a 110-wide box that starts at the sprite's x, 6 units
				// below its bottom edge.
				Assets.fontScores.drawWrapped(batch, "" + (140 - i * 20), collectedSpriteArrayList.get(i).getX(), collectedSpriteArrayList.get(i).getY() - 6, 110, BitmapFont.HAlignment.CENTER);
			}
		}

		drawSprite(closeButton, batch);
	}

	/**
	 * Draws the sprite's region with its scale and rotation applied about its centre, using half
	 * the width and height as the origin rather than the sprite's own origin.
	 */
	public void drawSprite(Sprite s, SpriteBatch batch) {
		batch.draw(s, s.getX(), s.getY(), s.getWidth() / 2, s.getHeight() / 2, s.getWidth(), s.getHeight(), s.getScaleX(), s.getScaleY(), s.getRotation());
	}

	/**
	 * Returns the hidden x; comparing the background's x against it tells whether the panel is
	 * out.
	 */
	public float getInitXPos() {
		return xPos;
	}

	/**
	 * Closes the panel at once and lays its children out again at the hidden x.
	 */
	public void refresh() {
		isSidePanelOpen = false;
		backgoundSprite.setX(xPos);
		setPositions();
		closeButton.setX(xPos + 150);
	}

	/**
	 * Takes a slot type, not a list index: COLLECTIBLES_RANGE_START maps to 0.
	 */
	public Sprite getCollectibleSprite(int type) {
		// A type outside the collectible range gives an index outside the list, and get() then
		// throws.
		return collectibleSpriteArrayList.get(type - RandomSlotGenerator.COLLECTIBLES_RANGE_START);
	}
}
