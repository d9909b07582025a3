/*
 * Holds one player's session state for the slot machine: balance and last win, XP and level, the
 * current bet, boost and free-spin counters, theme, collected items and the spinning-wheel timer.
 * getInsance lazily creates one shared object, while loadData and loadCollectiblesData copy saved
 * values in from ManageUserData and also set the global music and sound flags. Bets are chosen by
 * stepping indexes through fixed tables, and leveling up widens the per-line table, so what the
 * bet getters return depends on level. Wins pass through the boost multiplier, which lasts for
 * three increaseMoneyWon calls.
 */
package com.bratato.slotmachine.managers;

public class PlayerInfo {

	public static PlayerInfo instance;
	
	/**
	 * Creates the object on the first call and returns that same object afterwards; the public
	 * field can still be reassigned directly.
	 */
	public static PlayerInfo getInsance()
	{
		if(instance == null)
			instance = new PlayerInfo();
		
		return instance;
	}

	//USER PROFILE	 
	private int totalMoney, lastWin;
	
	//USER & LEVEL XP, Money
	public static final int LEVEL_UP_XP = 500, LEVEL_UP_REWARD = 250;
	private int playerXP, playerLevel;
	
	//BETTING STATS
	private int numberOfBidLines = 1;
	/**
	 * Only indexes 0 to maxAllowedCurrentBidLinesIndex are reachable, so with the cap at 9 the
	 * player picks 1 to 10 lines; the chosen count bounds how many of SlotWinCalculator's 25
	 * paylines are checked.
	 */
	private int[] allowedBidLines = {1,2,3,4,5, 6,7,8,9,10,11,12,13,14,15,16,17,18,19,20, 21,22,23,24,25};
	private int currentBidLinesArrayIndex = 0;
	private int maxAllowedCurrentBidLinesIndex = 9;
	
	private int bidPerLine = 1;
	private int[] allowedBidMoneyPerLine = {1,2,3,4, 5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20};
	private int currentBidMoneyArrayIndex = 0;
	/**
	 * Raised to 5 on reaching level 3, or on loading a player stored at level 3 or above, which
	 * allows a bid of 6 per line.
	 */
	private int maxAllowedBidMoneyIndex = 4;
	
	//POWER-UP XP's
	public static final int BOOST_XP = 100, FREE_SPIN_XP = 300;
	private int userBoostXP = 0, freeSpinXP = 0;
	
	//POWER UP STATS
	private int boostMultiplier = 1;
	private int numberOfBoostUse = 0;
	private int numberOfFreeSpins = 0;
	
	/**
	 * Durations in milliseconds: 86,400,000 is one day and 3,600,000 is one hour.
	 */
	public static final long DAILY_BONUS_MAX = 1000 * 60 * 60 * 24;
	public static final long SPINNING_WHEEL_MAX = 1000 * 60 * 60;
	
	//THEMES
	private String themeSelected;
	public static final String THEME_FOOD = "Food_";
	public static final String THEME_FRUITS = "Fruits_";
	
	//COLLECTABLES
	private int[] collectedCollectablesArray = new int[7];
	private long lastSpinningWheelTime;
	
	public void setCurrentTheme(String theme)
	{
		themeSelected = theme;
	}
	
	public String getCurrentTheme()
	{
		return themeSelected;
	}
	
	public int[] getCollectedArray()
	{
		return collectedCollectablesArray;
	}
	
	public void setCollectedCollectible(int type)
	{
		// Collectible types run from 10 to 16, so subtracting the range start gives flag 0 to 6;
		// type 13 marks index 3, and a type outside that range throws
		// ArrayIndexOutOfBoundsException.
		collectedCollectablesArray[type - RandomSlotGenerator.COLLECTIBLES_RANGE_START] = 1;
	}

	public int getTotalMoney()
	{
		return totalMoney;
	}	
	
	public void increaseMoneyWon(int money)
	{
		// The boost multiplies both the balance added and the recorded last win; with a multiplier
		// of 2, a win of 15 adds 30.
		addMoney(boostMultiplier * money);
		setLastWin(boostMultiplier * money);
		
		System.out.println("Number of boosts: " + numberOfBoostUse);
		
		// Each call uses up one boost whatever the amount: after useBoostPowerUp sets 3, the third
		// call drops the count to 0 and the multiplier falls back to 1.
		if(numberOfBoostUse > 0)
			numberOfBoostUse--;

		if(numberOfBoostUse == 0)
			boostMultiplier = 1;
	}	
	
	public void addMoney(int money)
	{
		totalMoney = totalMoney + money;
	}
	
	public int getNumberOfBidLines()
	{
		return numberOfBidLines;
	}	
	
	public void increaseBidLines()
	{
		// Cycles through the allowed lines and wraps: at the cap of index 9 (10 lines) the next
		// press goes back to 1 line.
		if(currentBidLinesArrayIndex + 1 <= maxAllowedCurrentBidLinesIndex)
			currentBidLinesArrayIndex++;
		else
			currentBidLinesArrayIndex = 0;
		
		numberOfBidLines = allowedBidLines[currentBidLinesArrayIndex];
	}	
	
	public int getBidAmountPerLine()
	{
		return bidPerLine;
	}	
	
	public void increaseBidMoney()
	{
		// Same wrap-around as the lines: 1 to 5 per line by default, then back to 1.
		if(currentBidMoneyArrayIndex + 1 <= maxAllowedBidMoneyIndex)
			currentBidMoneyArrayIndex++;
		else
			currentBidMoneyArrayIndex = 0;
		
		bidPerLine = allowedBidMoneyPerLine[currentBidMoneyArrayIndex];
	}	
	
	public int getTotalBidAmount()
	{
		return numberOfBidLines * bidPerLine;
	}	
	
	public void setMaxBet()
	{
		// Sets both indexes to their caps, so the total bid equals getMaxBet, 10 lines times 5 =
		// 50 before level 3.
		currentBidLinesArrayIndex = maxAllowedCurrentBidLinesIndex;
		currentBidMoneyArrayIndex = maxAllowedBidMoneyIndex;
		
		bidPerLine = allowedBidMoneyPerLine[currentBidMoneyArrayIndex];
		numberOfBidLines = allowedBidLines[currentBidLinesArrayIndex];
	}
	
	public int getMaxBet()
	{
		return allowedBidLines[maxAllowedCurrentBidLinesIndex] * allowedBidMoneyPerLine[maxAllowedBidMoneyIndex];
	}
	
	public int getMaxBetLines()
	{
		return allowedBidLines[maxAllowedCurrentBidLinesIndex];
	}
	
	public int getMaxSingleBet()
	{
		return allowedBidMoneyPerLine[maxAllowedBidMoneyIndex];
	}
	
	public void decreaseMoney(int amount)
	{
		totalMoney -= amount;
	}
	
	public void setLastWin(int money)
	{
		lastWin = money;
	}
	
	public int getLastWin()
	{
		return lastWin;
	}
	
	public void increasePlayerXP(int xp)
	{
		playerXP += xp;
	}
	
	public boolean checkAndManagePlayerLevelUp()
	{
		boolean leveledUp = false;
		// The threshold grows with level, level times 500 XP, and at most one level is gained per
		// call, so a level-0 player always levels up. Example: level 2 with 1000 XP becomes level
		// 3, gains 250 money and unlocks the next per-line bid.
		if(playerXP >= playerLevel * LEVEL_UP_XP)
		{
			playerLevel++;
			addMoney(LEVEL_UP_REWARD);
			
			switch(playerLevel)
			{
				case 3:
					maxAllowedBidMoneyIndex++;
					break;
			}
			
			leveledUp = true;
		}
		
		return leveledUp;
	}
	
	public int getUserXP()
	{
		return playerXP;
	}	
	
	public int getUserLevel()
	{
		return playerLevel;
	}	
	
	public int getNumberOfFreeSpins()
	{
		return numberOfFreeSpins;
	}	
	
	public void useBoostPowerUp(int multiplier)
	{
		boostMultiplier = multiplier;
		numberOfBoostUse = 3;
	}
	
	public int getNumberOfBoostUseLeft()
	{
		return numberOfBoostUse;
	}
	
	public int getBoostMultiplier()
	{
		return boostMultiplier;
	}
	
	public void setNumberOfFreeSpins(int value)
	{
		numberOfFreeSpins = value;
	}
	
	public void decreaseFreeSpins()
	{
		numberOfFreeSpins--;
	}
	
	public boolean isSpinningWheelUseAvailable()
	{
		long timeDiff = System.currentTimeMillis() - lastSpinningWheelTime;

		// The field starts at 0 until loadData or a use sets it, and a time of 0 makes the wheel
		// available at once since the gap is far more than an hour.
		return timeDiff >= SPINNING_WHEEL_MAX;
	}	
	
	public void setIsSpinningWheelUseAvailableToFalse()
	{
		lastSpinningWheelTime = System.currentTimeMillis();
	}
	
	public long getLastSpinningWheelUseTime()
	{
		return lastSpinningWheelTime;
	}
	
	public void setUserBoostXP(int xp)
	{
		userBoostXP = xp;
	}
	
	public int getUserBoostXP()
	{
		return userBoostXP;
	}
	
	public void setFreeSpinXP(int xp)
	{
		freeSpinXP = xp;
	}
	
	public int getFreeSpinXP()
	{
		return freeSpinXP;
	}
	
	public void loadData()
	{
		totalMoney = ManageUserData.getInstance().getTotalUserScore();
		playerXP = ManageUserData.getInstance().getUserExperience();
		playerLevel = ManageUserData.getInstance().getUserLevel();
		// A player stored at level 3 or above keeps the per-line bid raised at level 3.
		if(playerLevel >= 3)
			maxAllowedBidMoneyIndex = 5;
		userBoostXP = ManageUserData.getInstance().getUserBoostXP();
		freeSpinXP = ManageUserData.getInstance().getFreeSpinXP();
		
		GameValues.isMusicOn = ManageUserData.getInstance().getMusicPreference();
		GameValues.isSoundOn = ManageUserData.getInstance().getSoundPreference();
		
		lastSpinningWheelTime = ManageUserData.getInstance().getTimeOfLastSpinWheelUse();
	}
	
	public void loadCollectiblesData()
	{
		int[] userCollectiblesArray = ManageUserData.getInstance().getUserCollectibles();
		
		// Copies exactly seven flags, so the saved array must hold at least seven entries; a 1
		// marks an item as collected and keeps it out of the generator's collectible draw.
		for(int i=0; i<7; i++)
			collectedCollectablesArray[i] = userCollectiblesArray[i];
	}
}
