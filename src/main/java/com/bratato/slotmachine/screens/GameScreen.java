/*
 * Runs the slot machine's play loop. A touch on start pays for a spin, has the generator fill the
 * shared 3-by-5 grid, and sets all five reels spinning; after one second they stop from left to
 * right on that grid. DifferentWinCheck then runs its checks one at a time. Each check ends with a
 * pop-up or an animation that calls manageNextConditionFlow, until the last one returns the
 * machine to ready. state decides which touches count, and open pop-ups take touches ahead of the
 * buttons.
 */
package com.bratato.slotmachine.screens;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.bratato.slotmachine.Assets;
import com.bratato.slotmachine.WorldRenderer;
import com.bratato.slotmachine.architecture.Game;
import com.bratato.slotmachine.architecture.MyGame;
import com.bratato.slotmachine.architecture.MyScreen;
import com.bratato.slotmachine.managers.BoostManager;
import com.bratato.slotmachine.managers.DifferentWinCheck;
import com.bratato.slotmachine.managers.FourXSpinManager;
import com.bratato.slotmachine.managers.GameValues;
import com.bratato.slotmachine.managers.ManageUserData;
import com.bratato.slotmachine.managers.PlayerInfo;
import com.bratato.slotmachine.managers.RandomSlotGenerator;
import com.bratato.slotmachine.managers.SlotWinCalculator;
import com.bratato.slotmachine.objects.BidLinesToShow;
import com.bratato.slotmachine.objects.BuyBoostPopUp;
import com.bratato.slotmachine.objects.LeftSidePanel;
import com.bratato.slotmachine.objects.LevelUpPopUp;
import com.bratato.slotmachine.objects.PopUp;
import com.bratato.slotmachine.objects.SlotMachineColumn;
import com.bratato.slotmachine.objects.TweeningClass;
import com.bratato.slotmachine.utils.GenericAnimation;
import com.bratato.slotmachine.utils.OverlapTester;
import com.bratato.slotmachine.utils.ProgressBar;
import com.bratato.slotmachine.utils.SpriteAccessor;

import java.util.ArrayList;

/**
 * The slot machine: five reels of three rows, the bet and power-up buttons, the bars, and the
 * checks and pop-ups that follow each spin. WorldRenderer draws it.
 */
public class GameScreen extends MyScreen {
	/** States 1, 3 and 5 are those in which a spin runs or its results show. */
	public static final int STATE_READY = 0, STATE_SPINNING = 1, STATE_STOPPING = 3, STATE_CHECKING = 5;
	/**
	 * Reel 0 stops 1 s after the spin starts and each later reel 0.3 s after the one before, so
	 * the last stops at 1 + 4 × 0.3 = 2.2 s.
	 */
	private static final float SPIN_TIME = 1f, STOP_GAP = 0.3f;

	public int state = STATE_READY;
	public float animationTime;
	private float spinTime;
	/**
	 * Reused for every touch; after unproject it holds the touch in world coordinates.
	 */
	private final Vector3 touchPoint = new Vector3();
	/**
	 * Created on the first render, the first time the batch is available.
	 */
	private WorldRenderer renderer;

	public final PlayerInfo playerInfo = PlayerInfo.getInsance();
	/**
	 * Indexed [row][column]. The generator fills it, the win calculator reads it, and each reel
	 * copies its column when it stops, all through this one array.
	 */
	private final int[][] slotTypes = new int[3][5];
	/**
	 * Field initializers run in the order written, so slotTypes and playerInfo must stay above the
	 * objects that are built from them.
	 */
	private final RandomSlotGenerator randomSlotGenerator = new RandomSlotGenerator(slotTypes, playerInfo);
	public final SlotWinCalculator slotWinCalculator = new SlotWinCalculator(slotTypes, this);
	private final DifferentWinCheck differentWinCheck = new DifferentWinCheck(this);
	public final ArrayList<SlotMachineColumn> slotMachineColumnArrayList = new ArrayList<SlotMachineColumn>();

	public final Sprite backgroundSprite = Assets.gameBackground;
	public final Sprite startStopButton = Assets.startButton;
	public final Sprite increaseBidLinesButton = Assets.increaseBidLinesButton;
	public final Sprite increaseBidMoneyButton = Assets.increaseBidMoneyButton;
	public final Sprite maxBetButton = Assets.maxBetButton;
	public final Sprite homeButton = Assets.homeButton;
	public final Sprite freeCoinsButton = Assets.freeCoinsButton;
	public final Sprite fourXSpinButton = Assets.fourXSpinButton;
	public final Sprite boostButton = Assets.boostButton;
	public final Sprite boostBuyButton = Assets.boostBuyButton;
	public final Sprite payTableButton = Assets.payTableButton;
	public final Sprite spinningWheelButton = Assets.spinningWheelButton;
	public final GenericAnimation<Sprite> spinningWheelAvailableAnimation = new GenericAnimation<Sprite>(0.4f, Assets.spinningWheelAvailableFrames);

	public final Sprite fourXSpinBarEmpty = Assets.fourXSpinBarEmpty;
	public final Sprite boostBarEmpty = Assets.boostBarEmpty;
	public final Sprite levelBarEmpty = Assets.levelBarEmpty;
	public final Sprite spinningBarEmpty = Assets.spinningBarEmpty;
	public final Sprite levelLabel = Assets.levelLabel;
	public final Sprite boostLevelLabel = Assets.boostLevelLabel;
	public final BoostManager boostManager = new BoostManager();
	public final FourXSpinManager fourXSpinManager = new FourXSpinManager();
	public final ProgressBar levelProgressBar = new ProgressBar(Assets.levelBarFull, PlayerInfo.LEVEL_UP_XP);
	public final ProgressBar spinningProgressBar = new ProgressBar(Assets.spinningBarFull, (int) PlayerInfo.SPINNING_WHEEL_MAX);

	public final BidLinesToShow bidLinesToShow = new BidLinesToShow(this);
	public final LeftSidePanel sidePanel = new LeftSidePanel(this);
	public final BuyBoostPopUp buyBoostPopUp = new BuyBoostPopUp(this);
	public final PopUp notEnoughCoinsPopUp = new PopUp();
	public final PopUp popUpDisplay = new PopUp();
	public final TweeningClass tweeningClass = new TweeningClass(this);
	public final LevelUpPopUp levelUpPopUp = new LevelUpPopUp(this);

	public GameScreen(MyGame game, Screen_Names name) {
		super(game, name);
		// Each reel gets its column index and the shared grid.
		for (int column = 0; column < 5; column++)
			slotMachineColumnArrayList.add(new SlotMachineColumn(column, slotTypes));
	}

	@Override
	public void update(float delta) {
		animationTime += delta;
		// Uses integer division: 2500 XP at level 2 gives 1250 for the bar.
		levelProgressBar.update(playerInfo.getUserXP() / playerInfo.getUserLevel());
		// Milliseconds since the wheel was last used, capped at SPINNING_WHEEL_MAX so the value
		// never goes past the bar's maximum.
		spinningProgressBar.update((int) Math.min(System.currentTimeMillis() - playerInfo.getLastSpinningWheelUseTime(), PlayerInfo.SPINNING_WHEEL_MAX));
		bidLinesToShow.update(delta);
		// Every reel is updated each frame; a reel that is not spinning returns at once.
		for (SlotMachineColumn column : slotMachineColumnArrayList)
			column.update(delta);
		// Runs only while spinning or stopping; in the checking state the reels are already still.
		if (state == STATE_SPINNING || state == STATE_STOPPING)
			stopReelsInTurn(delta);

		if (Gdx.input.justTouched()) {
			// unproject turns window pixels, with y pointing down, into world units, with y
			// pointing up, through this screen's camera.
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			checkTouch();
		}
		sidePanel.update();
		if (!sidePanel.isSidePanelOpen)
			Game.tweenManager.killTarget(sidePanel.getSprite());
		levelUpPopUp.update();
	}

	private boolean isTouched(Sprite button) {
		return OverlapTester.pointInRectangle(button.getBoundingRectangle(), touchPoint.x, touchPoint.y);
	}

	/**
	 * An open pop-up or panel takes the touch; the other buttons work only in the ready state.
	 */
	private void checkTouch() {
		// The order sets the priority: the result pop-up, the coin pop-up, the boost pop-up and
		// the open side panel each take the whole touch, so nothing beneath them is pressed.
		if (popUpDisplay.isVisible) {
			if (isTouched(popUpDisplay.getButtonSprite())) {
				popUpDisplay.refresh();
				// Closing the result pop-up is what moves the win checks on.
				manageNextConditionFlow();
			}
		} else if (notEnoughCoinsPopUp.isVisible) {
			if (isTouched(notEnoughCoinsPopUp.getButtonSprite()))
				notEnoughCoinsPopUp.refresh();
		} else if (buyBoostPopUp.isVisible) {
			buyBoostPopUp.update(touchPoint);
		} else if (sidePanel.isSidePanelOpen) {
			// While the panel is open, none of the buttons here react.
			return;
		} else if (isTouched(startStopButton)) {
			// In the checking state a touch on this button does nothing, and the other buttons are
			// not reached either.
			if (state == STATE_READY)
				spin();
			else if (state == STATE_SPINNING || state == STATE_STOPPING)
				stopAllReels();
		} else if (state == STATE_READY) {
			// The bet and power-up buttons work only in the ready state.
			checkButtons();
		}
	}

	private void checkButtons() {
		if (isTouched(increaseBidLinesButton)) {
			playerInfo.increaseBidLines();
			betChanged();
		} else if (isTouched(increaseBidMoneyButton)) {
			playerInfo.increaseBidMoney();
			betChanged();
		} else if (isTouched(maxBetButton)) {
			playerInfo.setMaxBet();
			betChanged();
		} else if (isTouched(fourXSpinButton)) {
			// The sound plays only if free spins were used.
			if (fourXSpinManager.useFreeSpins())
				playSound(Assets.musicFourX);
		} else if (isTouched(boostButton)) {
			boostManager.useBoost();
			playSound(Assets.musicMultiplier);
		} else if (isTouched(boostBuyButton)) {
			buyBoostPopUp.show();
		} else if (isTouched(sidePanel.collectiblesButton)) {
			sidePanel.isSidePanelOpen = true;
			// Slides the panel sprite to x 0 over half a second.
			Tween.to(sidePanel.getSprite(), SpriteAccessor.POSITION_X, 0.5f).target(0).start(Game.tweenManager);
		} else if (isTouched(payTableButton)) {
			game.setScreen(new PayTableScreen(game, Screen_Names.PAY_TABLE));
		} else if (isTouched(homeButton)) {
			game.setScreen(new LevelSelectionScreen(game, Screen_Names.LEVEL_SELECTOR));
		} else if (isTouched(spinningWheelButton) || isTouched(freeCoinsButton)) {
			if (playerInfo.isSpinningWheelUseAvailable())
				game.setScreen(new SpinningWheelScreen(game, this, Screen_Names.SPINNING_WHEEL));
		}
	}

	private void betChanged() {
		playSound(Assets.musicBet);
		// Shows all bid lines for two seconds and hides any combo lines.
		bidLinesToShow.showBidLines();
	}

	/**
	 * Pays the bet, or uses a free spin, then fills the grid and spins the reels.
	 */
	private void spin() {
		int bet = playerInfo.getTotalBidAmount();
		// A free spin is used first, so no coins are taken and the coin check is skipped.
		if (playerInfo.getNumberOfFreeSpins() > 0) {
			playerInfo.decreaseFreeSpins();
		} else if (playerInfo.getTotalMoney() < bet) {
			showNotEnoughCoins();
			return;
		} else {
			playerInfo.decreaseMoney(bet);
		}
		// XP and free-spin progress grow by the bet even when the spin is free.
		playerInfo.increasePlayerXP(bet);
		fourXSpinManager.increaseFreeSpinXP(bet);

		// The result is fixed here, before any reel moves; the symbols that scroll past are drawn
		// separately at random.
		randomSlotGenerator.createRandomSlots();
		slotWinCalculator.printTypes();
		// Hides the previous spin's paid lines.
		bidLinesToShow.showComboLines(false);
		for (SlotMachineColumn column : slotMachineColumnArrayList)
			column.spin();
		// stopReelsInTurn counts from zero.
		spinTime = 0;
		state = STATE_SPINNING;
		playSound(Assets.musicSpinning);
	}

	/**
	 * After the spin time the reels stop one after another, from the left.
	 */
	private void stopReelsInTurn(float delta) {
		spinTime += delta;
		if (spinTime < SPIN_TIME)
			return;

		// Set once the spin time has passed; a touch on start can still stop every reel at once.
		state = STATE_STOPPING;
		for (int i = 0; i < slotMachineColumnArrayList.size(); i++) {
			// Example: at spinTime 1.65, reels 0, 1 and 2 have stopped, since their stop times are
			// 1.0, 1.3 and 1.6.
			if (slotMachineColumnArrayList.get(i).isSpinning() && spinTime >= SPIN_TIME + i * STOP_GAP)
				slotMachineColumnArrayList.get(i).stop();
		}
		// Reels stop left to right, so once the last one has stopped, all of them have.
		if (!slotMachineColumnArrayList.get(slotMachineColumnArrayList.size() - 1).isSpinning())
			reelsStopped();
	}

	private void stopAllReels() {
		for (SlotMachineColumn column : slotMachineColumnArrayList)
			column.stop();
		// Stops every reel at once and goes straight to the checks.
		reelsStopped();
	}

	private void reelsStopped() {
		// Leaving the spinning states here means stopReelsInTurn does not run again and start does
		// nothing until the checks end.
		state = STATE_CHECKING;
		differentWinCheck.refresh();
		checkConditions();
	}

	public void checkConditions() {
		differentWinCheck.checkNextCondition();
	}

	/**
	 * Called when a check's pop-up or animation ends: runs the next check, or after the last one
	 * makes the machine ready for the next spin.
	 */
	public void manageNextConditionFlow() {
		// After the last check the machine is ready and the paid lines are shown.
		if (differentWinCheck.state == DifferentWinCheck.WIN_CHECKS.ALL_CHECKS_COMPLETE) {
			state = STATE_READY;
			bidLinesToShow.showComboLines(true);
		} else {
			// Moves to the next constant by ordinal, so the enum's order is the order of the
			// checks; advancing from the last constant would throw, so ALL_CHECKS_COMPLETE has to
			// be reached first.
			differentWinCheck.state = DifferentWinCheck.WIN_CHECKS.values()[differentWinCheck.state.ordinal() + 1];
			checkConditions();
		}
	}

	public void showPopUp(String text) {
		popUpDisplay.showPopUpWithText(text);
	}

	public void showNotEnoughCoins() {
		notEnoughCoinsPopUp.showPopUpWithText("Not enough coins!", "Spin the bonus wheel for more");
		playSound(Assets.musicNotEnoughMoney);
	}

	public void playSound(Music music) {
		// Every effect goes through this method, so the sound setting is read in one place.
		if (GameValues.isSoundOn)
			music.play();
	}

	@Override
	public void render(SpriteBatch batch, float delta) {
		// The renderer needs the batch, which this screen only receives here.
		if (renderer == null)
			renderer = new WorldRenderer(batch, this);
		batch.begin();
		renderer.draw();
		batch.end();
	}

	@Override
	public void initMusic() {
		// Stops whatever the previous screen left playing before the gameplay track starts.
		Assets.stopAllMusic();
		if (GameValues.isMusicOn)
			Assets.gameplayMusic.play();
	}

	/**
	 * Leaving the slot machine stores the player's progress.
	 */
	@Override
	public void hide() {
		// Runs on every switch away from this screen, including to the pay table and wheel
		// screens.
		ManageUserData.getInstance().saveUserData();
	}
}
