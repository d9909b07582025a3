/*
 * Scores one finished spin from the 3-by-5 type grid it was given: it walks the first N paylines,
 * N being the player's bid-line count, finds runs of equal symbols from the left with wilds
 * bridging gaps, and sums their payouts. calculateWins first clears the public result arrays
 * (border marks, lines won, run lengths), which callers can read afterwards to highlight winners,
 * and plays the combo sound once per call. Payouts read the bid per line from the PlayerInfo
 * singleton, while the line count comes from the game screen's player object. Separate checks
 * report a jackpot anywhere, three or more bonus symbols, and the slot holding a collectible.
 */
package com.bratato.slotmachine.managers;

import com.bratato.slotmachine.Assets;
import com.bratato.slotmachine.objects.Slots;
import com.bratato.slotmachine.screens.GameScreen;

public class SlotWinCalculator {
	
	public static int AWARD_FOR_JACKPOT = 500; 
	
	private final PlayerInfo playerInfo;
	//PATTERN TABLE
    public int[][] pattern;
    
    private GameScreen gameScreen;
    
    private int[][] slotMachinesTypes; 
    
    //COMBO BORDER -> To draw the rectangle surrounding the combos 
  	public int[][] borderCombos;
  	
  	//COMBOS MADE
  	public int[] comboLinesMade;
  	
  	//NUMBER OF COMBOS IN A PATTERN
  	public int[] numberOfCombosInPattern;
  	
  	private boolean isComboMadeSoundPlayed;

	public SlotWinCalculator(int[][] types, GameScreen gameScreen)
	{
		// Each row is one payline naming the grid row to read in columns 0 to 4; {0, 1, 2, 1, 0}
		// is a V shape. The 25 entries match the largest bid-line table value, and only the first
		// N are lines in play.
		pattern = new int[][]{
				{1, 1, 1, 1, 1},
				{0, 0, 0, 0, 0},
				{2, 2, 2, 2, 2},
				{0, 1, 2, 1, 0},
				{2, 1, 0, 1, 2},
				{1, 0, 0, 0, 1},
				{1, 2, 2, 2, 1},
				{0, 0, 1, 2, 2},
				{2, 2, 1, 0, 0},
				{1, 2, 1, 0, 1},
				{1, 0, 1, 2, 1},
				{1, 1, 0, 1, 1},
				{1, 1, 2, 1, 1},
				{2, 2, 1, 2, 2},
				{0, 0, 1, 0, 0},
				{1, 0, 0, 1, 1},
				{1, 2, 2, 1, 1},
				{0, 0, 2, 0, 0},
				{2, 2, 0, 2, 2},
				{0, 2, 2, 2, 0}, 
				{2, 0, 0, 0, 2}, 
				{1, 2, 0, 2, 1},
				{1, 0, 2, 0, 1},
				{0, 2, 0, 2, 0},
				{2, 0, 2, 0, 2}
		};

		isComboMadeSoundPlayed = false;
		
		slotMachinesTypes = types;
		// Indexed [row][column] like the type grid, with 1 for each cell that belongs to a winning
		// run.
		borderCombos = new int[3][5];
		
		comboLinesMade = new int[pattern.length];
		numberOfCombosInPattern = new int[pattern.length];
		
		playerInfo = gameScreen.playerInfo;
		this.gameScreen = gameScreen;
	}

	/**
	 * Debug dump of the grid to standard output, one row per printed line.
	 */
	public void printTypes()
	{
		for(int i=0; i<3; i++)
		{
			for(int j=0; j<5; j++)
			{
				System.out.print(slotMachinesTypes[i][j] + " ");
			}
			
			System.out.println(" ");
		}
	}
	
	public int calculateWins()
	{
		refresh();
		
		int combo = 0;
		int previousType;
		int currentType;
		int j;
		
		int totalMoneyWon = 0;
		
		for(int i=0; i<playerInfo.getNumberOfBidLines(); i++)
		{
			combo = 0;
			
			// The first cell of the line fixes the symbol every later cell must match; it is never
			// updated inside the loop.
			previousType = slotMachinesTypes[pattern[i][0]][0];
			
			boolean isWildInvolved = false;
			int wildCount = 0;
			
			for(j=1; j<5; j++)
			{
				currentType = slotMachinesTypes[pattern[i][j]][j];
				
				if(previousType == currentType)
				{
					//If only-Wild slots present in between.
					if(isWildInvolved)
					{
						// Wilds count only once a matching symbol follows them, so trailing wilds
						// add nothing. Example on line {1,1,1,1,1} with row 1 = 3, 7, 3, 5, 3: the
						// wild is held, the second 3 credits it and itself for combo 2, then 5
						// stops the line with 3 symbols in the run.
						for(int k=0; k<wildCount; k++)
						{
							combo++;
							
							//Make Border Combo to draw rectangle around slots
							borderCombos[pattern[i][j - 1 - k]][j - 1 - k] = 1;
						}
						
						wildCount = 0;
						isWildInvolved = false;
					}
					
					combo++;
					
					//Make Border Combo to draw rectangle around slots
					borderCombos[pattern[i][0]][0] = 1;
					borderCombos[pattern[i][j]][j] = 1;
					
					//MARK COMBO MADE LINE
					comboLinesMade[i] = 1;
				}
				else 
				{		
					//If only-Wild present in between or exist at the end
					if(currentType == RandomSlotGenerator.TYPE_WILD)
					{
						isWildInvolved = true;
						wildCount++;
					}
					else
						break;
				}
			}
			
			//SET TOTAL COMBOS FOR EACH PATTERN
			numberOfCombosInPattern[i] = combo + 1; 
				
			if(combo > 0)
			{
				// Pays for combo + 1 symbols of the first cell's type; the example above calls
				// calculatePayout(3, 3), which with a bid of 2 per line gives 8.
				totalMoneyWon += calculatePayout(combo + 1, previousType);
				
				// The flag limits the combo sound to one play per calculateWins call however many
				// lines win.
				if(!isComboMadeSoundPlayed)
				{
					isComboMadeSoundPlayed = true;
					gameScreen.playSound(Assets.musicComboMade);
				}
			}
		}
		
		return totalMoneyWon;
	}
	
	/**
	 * Returns 0 for wild, jackpot and collectible types and for run lengths outside 2 to 5.
	 */
	private int calculatePayout(int totalCombos, int type)
	{
		if(type == RandomSlotGenerator.TYPE_NORMAL_ONE || type == RandomSlotGenerator.TYPE_NORMAL_TWO || type == RandomSlotGenerator.TYPE_NORMAL_THREE)
		{
			switch(totalCombos)
			{
				case 2:
					// Floating division, as for the mid symbols, so a bid of 1 gives 1 and a bid of
					// 5 gives ceil(2.5) = 3.
					if((int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine() / 2.0) >= 1)
						return (int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine() / 2.0);
					else
						return 1;
					
				case 3:
					return (int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine() * 4);
					
				case 4:
					return (int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine() * 7);
				
				case 5:
					return (int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine() * 10);
			}
		}
		else if(type == RandomSlotGenerator.TYPE_MID_ONE || type == RandomSlotGenerator.TYPE_MID_TWO || type == RandomSlotGenerator.TYPE_MID_THREE)
		{
			switch(totalCombos)
			{
				case 2:
					// Dividing by 1.5 pays mid symbols more than normal ones for a run of two: a
					// bid of 5 gives ceil(3.33) = 4 against 3.
					if((int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine() / 1.5) >= 1)
						return (int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine() / 1.5);
					else
						return 1;
					
				case 3:
					return (int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine() * 5);
					
				case 4:
					return (int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine() * 8);
				
				case 5:
					return (int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine() * 11);
			}
		}
		else if(type == RandomSlotGenerator.TYPE_BONUS)
		{
			switch(totalCombos)
			{
				case 2:
					// Bonus runs pay whole multiples of the bid, from 1 times for two symbols up
					// to 10 times for five.
					return (PlayerInfo.getInsance().getBidAmountPerLine());
					
				case 3:
					return (PlayerInfo.getInsance().getBidAmountPerLine() * 5);
					
				case 4:
					return (PlayerInfo.getInsance().getBidAmountPerLine() * 7);
					
				case 5:
					return (PlayerInfo.getInsance().getBidAmountPerLine() * 10);
			}
		}
	
		return 0;
	}
	
	public boolean isJackpotPresent()
	{
		for(int i=0; i<3; i++)
		{
			for(int j=0; j<5; j++)
			{
				// A jackpot in any cell counts, not just on a bid line.
				if(slotMachinesTypes[i][j] == RandomSlotGenerator.TYPE_JACKPOT)
					return true;
			}
		}
		
		return false;
	}
	
	public boolean showBonusStage()
	{
		int numberOfBonusStages = 0;
		
		for(int i=0; i<3; i++)
		{
			for(int j=0; j<5; j++)
			{
				if(slotMachinesTypes[i][j] == RandomSlotGenerator.TYPE_BONUS)
					numberOfBonusStages++;
			}
		}
		
		// Bonus symbols are counted over all 15 cells regardless of paylines; three or more
		// trigger the stage.
		return numberOfBonusStages >= 3;
	}

	public Slots checkIfCollectibleWon()
	{
		for(int i=0; i<3; i++)
		{
			for(int j=0; j<5; j++)
			{	
				if(slotMachinesTypes[i][j] >= RandomSlotGenerator.COLLECTIBLES_RANGE_START && 
						slotMachinesTypes[i][j] <= RandomSlotGenerator.COLLECTIBLES_RANGE_END)
				{
					// The screen's list is indexed by column and each column's getSlot by row,
					// hence j then i; scanning goes row by row, so only the first collectible
					// found is returned, and null means none.
					return gameScreen.slotMachineColumnArrayList.get(j).getSlot(i);
				}
			}
		}
		
		return null;
	}
	
	private void refresh()
	{
		//REFRESH COMBO BORDER ARRAY
	    for(int i = 0; i < 3; i++)
	    {
	    	for(int j = 0; j < 5; j++)
	    		borderCombos[i][j] = 0;
	    }
	    
	    //REFRESH COMBOS MADE
	    for(int i = 0; i < comboLinesMade.length; i++)
	    {
	    	comboLinesMade[i] = 0;
	    }
	    
	    //REFRESH NUMBER OF COMBOS IN A PATTERN
	    for(int i = 0; i < numberOfCombosInPattern.length; i++)
	    {
	    	numberOfCombosInPattern[i] = 0;
	    }
	    
	    // Clearing every array first means the results reflect only the latest grid, not earlier
	    // spins.
	    isComboMadeSoundPlayed = false;
	}

	public int[][] getSlotMachineTypesArray()
	{
		return slotMachinesTypes;
	}
}
