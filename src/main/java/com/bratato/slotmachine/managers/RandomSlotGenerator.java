/*
 * Fills a 3-row by 5-column grid of symbol type codes for one spin, writing into the array passed
 * to the constructor so any holder of that array sees the result. Each cell rolls one float to
 * pick a band (normal, mid, wild, bonus, collectible or jackpot), and the helpers then pick a
 * member of that band with equal chance. Per-grid counters limit wilds and collectibles, and
 * collectibles are drawn only from items the player's PlayerInfo has not yet collected.
 */
package com.bratato.slotmachine.managers;

import java.util.Random;

public class RandomSlotGenerator {
	
	public static int TYPE_NORMAL_ONE = 	1;
	public static int TYPE_NORMAL_TWO = 	2;
	public static int TYPE_NORMAL_THREE = 	3;
	private static final int[] normalArray = {TYPE_NORMAL_ONE, TYPE_NORMAL_TWO, TYPE_NORMAL_THREE};
	
	public static int TYPE_MID_ONE = 		4;
	public static int TYPE_MID_TWO = 		5;
	public static int TYPE_MID_THREE = 		6;
	private static final int[] midArray = {TYPE_MID_ONE, TYPE_MID_TWO, TYPE_MID_THREE};
	
	public static int TYPE_WILD = 			7;
	public static int TYPE_BONUS = 			8;
	public static int TYPE_JACKPOT = 		9;
	
	/**
	 * Codes 10 to 16 are collectibles; PlayerInfo subtracts this start to index its seven
	 * collected flags.
	 */
	public static int COLLECTIBLES_RANGE_START = 	10;
	private static int TYPE_COLLECTIBLE_ZERO = 		10;
	private static int TYPE_COLLECTIBLE_ONE = 		11;
	private static int TYPE_COLLECTIBLE_TWO = 		12;
	private static int TYPE_COLLECTIBLE_THREE = 	13;
	private static int TYPE_COLLECTIBLE_FOUR = 		14;
	private static int TYPE_COLLECTIBLE_FIVE = 		15;
	private static int TYPE_COLLECTIBLE_SIX = 		16;
	
	public static int COLLECTIBLES_RANGE_END = 		16;
	
	public static final int[] collectibleArray = {TYPE_COLLECTIBLE_ZERO, TYPE_COLLECTIBLE_ONE, TYPE_COLLECTIBLE_TWO, 
												TYPE_COLLECTIBLE_THREE, TYPE_COLLECTIBLE_FOUR, 
												TYPE_COLLECTIBLE_FIVE, TYPE_COLLECTIBLE_SIX};

	private int[][] slotMachineTypes;
	
	private final Random random;
	//PlayerInfo object is referenced to get access to collected and non-collected collectables
	private final PlayerInfo playerInfo;
	
	private int debugNum;
	
	public RandomSlotGenerator(int[][] array, PlayerInfo playerInfo)
	{
		this.slotMachineTypes = array;
		random = new Random();
		this.playerInfo = playerInfo;
	}

	public void createRandomSlots() 
	{
		int numberOfCollectibles = 0;
		int numberOfWild = 0;
		
		for(int i=0; i<3; i++)
		{
			for(int j=0; j<5; j++)
			{
				int type;
				float randomNumber = random.nextFloat();
				
				// Bands on one roll in [0,1): about 40% normal, 32% wild-free mid, 15% wild
				// candidate, 10% bonus, 2% collectible and the remaining 1% jackpot.
				if(randomNumber <= 0.40)
					type = addARandomNormalSlot();
				else if(randomNumber > 0.40 && randomNumber <= 0.72)
					type = addARandomMidSlot();
				else if(randomNumber > 0.72 && randomNumber <= 0.87)
				{
					//Allow wild slots only in second, third or fourth column
					if(j == 0 || j == 4)
						type = addARandomNormalSlot();
					else
					{
						// The count rises before the check, so the first two wild rolls in middle
						// columns become wild and every later one turns into a normal symbol.
						numberOfWild++;
						
						//Not more than 2 wild slots allowed per slot generation
						if(numberOfWild >= 3)
							type = addARandomNormalSlot();
						else
							type = TYPE_WILD;
					}
				}
				else if(randomNumber > 0.87 && randomNumber <= 0.97)
					type = TYPE_BONUS;
				else if(randomNumber > 0.97 && randomNumber <= 0.99) 
				{
					//Not more than 1 collectible present at a time
					if(numberOfCollectibles >= 1)
						type = addARandomNormalSlot();
					else
					{
						type = addARandomCollectibleSlot();
						// Counted even when all items are collected and a normal symbol came back,
						// so no later collectible roll is tried in that grid.
						numberOfCollectibles++;
					}
				}
				else
					type = TYPE_JACKPOT;
				
				slotMachineTypes[i][j] = type;
			}
		}
	}
	private int addARandomNormalSlot()
	{
		float randomNumber = random.nextFloat();
		// Thresholds double from one third to two thirds, then four thirds, splitting the roll
		// evenly among three types; a roll of 0.5 passes 1/3 and returns the second type, and the
		// return after the loop is only a fallback.
		float divisor = 1f / normalArray.length;
		
		for(int i=0; i < normalArray.length; i++)
		{
			if(randomNumber <= divisor)
			{
				return normalArray[i];
			}
			else
				divisor += divisor;
		}
		
		return normalArray[normalArray.length - 1];
	}
	
	private int addARandomMidSlot()
	{
		float randomNumber = random.nextFloat();
		// Same even three-way split as the normal pick, over the mid types.
		float divisor = 1f / midArray.length;
		
		for(int i=0; i < midArray.length; i++)
		{
			if(randomNumber <= divisor)
			{
				return midArray[i];
			}
			else
				divisor += divisor;
		}
		
		return midArray[midArray.length - 1];
	}
	
	private int addARandomCollectibleSlot()
	{
		//Find non-collected Collectible from the Collected Array
		int[] nonCollectedArray = new int[7];
		int numberOfNonCollectedCollectibles = 0;
		int j = 0;
		
		for(int i=0; i<7; i++)
		{
			// Gathers the indexes whose collected flag is 0; j and the counter always stay equal.
			if(playerInfo.getCollectedArray()[i] == 0)
			{
				nonCollectedArray[j] = i;
				j++;
				numberOfNonCollectedCollectibles++;
			}
		}
		
		//If all Collectables are collected, return a normal slot type
		if(numberOfNonCollectedCollectibles == 0)
		{
			return addARandomNormalSlot();
		}
		else
		{
			float randomNumber = random.nextFloat();
			// Equal steps give each uncollected item the same chance; with items 1 and 4
			// uncollected the step is 0.5 and a roll of 0.7 returns collectibleArray[4], type 14.
			float step = 1f / numberOfNonCollectedCollectibles;
			float divisor = step;
			
			for(int i = 0; i < numberOfNonCollectedCollectibles; i++)
			{
				if(randomNumber <= divisor)
				{
					return collectibleArray[nonCollectedArray[i]];
				}
				else
					divisor += step;
			}
			
			return collectibleArray[nonCollectedArray[numberOfNonCollectedCollectibles - 1]];
		}

	}
	
	public int[][] getSlotMachineTypes()
	{
		return slotMachineTypes;
	}
	
}
