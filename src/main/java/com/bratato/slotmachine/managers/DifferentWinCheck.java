/*
 * Runs the end-of-spin checks one step per call, in the order jackpot, level up, normal combos,
 * collectible, bonus, big win. A check that finds something shows its pop-up, animation or sound
 * and returns without changing state, leaving the next call to GameScreen. A check that finds
 * nothing advances state and calls gameScreen.checkConditions to continue at once. The
 * normal-combo step always advances, and the big-win step ends the sequence by handing control to
 * manageNextConditionFlow. refresh must be called to start the sequence again.
 */
package com.bratato.slotmachine.managers;

import com.bratato.slotmachine.Assets;
import com.bratato.slotmachine.objects.PopUp;
import com.bratato.slotmachine.objects.Slots;
import com.bratato.slotmachine.screens.GameScreen;

/**
 * This class implements a state machine type functionality.
 * A change in the FSM state will lead to the game running condition checks that it needs to run once it finishes stopping the columns at the end of a spin
 */
public class DifferentWinCheck {
	public enum WIN_CHECKS {
		CHECK_JACKPOT,
		CHECK_LEVEL_UP,
		CHECK_NORMAL_COMBOS,
		CHECK_COLLECTIBLE,
		CHECK_BONUS,
		CHECK_BIG_WIN,
		ALL_CHECKS_COMPLETE
	}
	
	/**
	 * Public and read or reset from outside. ALL_CHECKS_COMPLETE makes checkNextCondition do
	 * nothing.
	 */
	public WIN_CHECKS state = WIN_CHECKS.CHECK_JACKPOT;
	private GameScreen gameScreen;
	
	/**
	 * Instantiates a new DifferentWinCheck object
	 * @param gameScreen the object of the main gameScreen
	 */
	public DifferentWinCheck(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}
	
	public void checkNextCondition() {
		switch(state) {
			case CHECK_JACKPOT:
				checkForJackpot();
				break;
			case CHECK_LEVEL_UP:
				checkForLevelUp();
				break;
			case CHECK_NORMAL_COMBOS:
				checkNormalCombos();
				break;
			case CHECK_COLLECTIBLE:
				checkCollectibleAnimation();
				break;
			case CHECK_BONUS:
				checkBonusCondition();
				break;
			case CHECK_BIG_WIN:
				checkBigWin();
				break;
			default:
				break;
		}
	}
	
	private void checkForJackpot() {
		if(gameScreen.slotWinCalculator.isJackpotPresent()) {
			gameScreen.popUpDisplay.showPopUpWithText(PopUp.STRING_JACKPOT, "+" + SlotWinCalculator.AWARD_FOR_JACKPOT);
			PlayerInfo.getInsance().addMoney(SlotWinCalculator.AWARD_FOR_JACKPOT);
			gameScreen.playSound(Assets.musicJackpot);
		}
		else {
			state = WIN_CHECKS.CHECK_LEVEL_UP;
			gameScreen.checkConditions();
		}
	}
	
	private void checkForLevelUp() {
		if(gameScreen.playerInfo.checkAndManagePlayerLevelUp()) {
			gameScreen.levelUpPopUp.showPopUp();
		}
		else {
			state = WIN_CHECKS.CHECK_NORMAL_COMBOS;
			gameScreen.checkConditions();
		}
	}
	
	private void checkNormalCombos() {
		int totalMoneyWon = gameScreen.slotWinCalculator.calculateWins();
		gameScreen.playerInfo.increaseMoneyWon(totalMoneyWon);
		// Reads the last win after increaseMoneyWon, so the boost XP gained matches whatever that
		// call recorded.
		gameScreen.boostManager.increaseBoostXP(gameScreen.playerInfo.getLastWin());
		state = WIN_CHECKS.CHECK_COLLECTIBLE;
		gameScreen.checkConditions();
	}
	
	private void checkCollectibleAnimation() {
		Slots collectibleSlot = gameScreen.slotWinCalculator.checkIfCollectibleWon();
		if(collectibleSlot != null) {
			gameScreen.tweeningClass.showCollectibleTweenAnimation(collectibleSlot);
		}
		else {
			state = WIN_CHECKS.CHECK_BONUS;
			gameScreen.checkConditions();
		}
	}
	
	private void checkBonusCondition() {
		if(gameScreen.slotWinCalculator.showBonusStage()) {
			gameScreen.showPopUp(PopUp.STRING_BONUS_ROUND);
		}
		else {
			state = WIN_CHECKS.CHECK_BIG_WIN;
			gameScreen.checkConditions();
		}
	}
	
	private void checkBigWin() {
		// State is set to complete before branching, so the sequence ends whether or not a big-win
		// pop-up is shown.
		state = WIN_CHECKS.ALL_CHECKS_COMPLETE;
		// The test is strictly greater: a last win of 1000 goes to manageNextConditionFlow, while
		// 1001 shows the pop-up.
		if(gameScreen.playerInfo.getLastWin() > 1000) {
			gameScreen.showPopUp("BIG WIN");
			gameScreen.playSound(Assets.musicBigwin);
		}
		else {
			gameScreen.manageNextConditionFlow();
		}
	}
	
	/**
	 * Resets the class
	 */
	public void refresh() {
		state = WIN_CHECKS.CHECK_JACKPOT;
	}
}
