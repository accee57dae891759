/*
 * Holds the 24 shop entries and the one chosen through selectUnit, and answers shop questions
 * about them from GameState. An entry's category sets its rules: 0 is owned once bought, 1 gains
 * levels until progressCounts reaches requiredCounts, and 2 is unlocked once and can then be
 * chosen as the character. The *Current methods index units through current.type, so a unit must
 * be selected first. Purchases deduct GameState.coinCount before changing ownership, levels or
 * charges.
 */
package bloody.stickman.god.warrior;

public class UnitRules {
	public static final StageData[] units=new StageData[]{
			new StageData(0), new StageData(1), new StageData(2), new StageData(3), new StageData(4), new StageData(5), new StageData(6), new StageData(7),
			new StageData(8), new StageData(9), new StageData(10), new StageData(11), new StageData(12), new StageData(13), new StageData(14), new StageData(15), new StageData(16), new StageData(17),
			new StageData(18), new StageData(19), new StageData(20), new StageData(21), new StageData(22), new StageData(23)
	};
	
	/**
	 * Set by selectUnit, including for locked entries; null until the first selection.
	 */
	static StageData current;
	
	public static boolean selectUnit(int unit){
			current=units[unit];
			if(current.locked){
					return false;
				}else{
				return true;
			}
		}
	
	public static boolean isCurrentUsable(){
			return isUnlocked(current.type);
		}
		
	/**
	 * Returns the first slot holding current's subType, or 0 when none does; equip calls it only
	 * after isCurrentEquipped.
	 */
	public static int findEquippedSlot(){
				for(int i=0;i<3;i++){
					if(GameState.slotWeapons[i]==current.subType)
						return i;
					}
				return 0;
		}
		
	/**
	 * Spends the entry's cost, not its rewards price, and adds maxCount charges to its group, e.g.
	 * cost 50 and maxCount 5 turn 120 coins and 2 charges into 70 and 7.
	 */
	public static boolean purchaseCurrent(){
			if(canAffordCurrentValue()){
					GameState.coinCount-=getCurrentValue();
					GameState.charges[current.group]+=current.maxCount;
						return true;
				}
			return false;
		}
		
	/**
	 * If current already sits in another slot, that slot takes the target slot's contents, making
	 * a swap: slots [3,5,7] with current subType 5 and slot 2 become [3,7,5]. Equipping into the
	 * slot it already holds changes nothing.
	 */
	public static void equip(int slot){
				if(isCurrentEquipped()){
						int foundSlot=findEquippedSlot();
							if(foundSlot==slot)
								return;
								
							GameState.slotWeapons[foundSlot]=GameState.slotWeapons[slot];
							GameState.slotItems[foundSlot]=GameState.slotItems[slot];
					}
				GameState.slotWeapons[slot]=current.subType;
				GameState.slotItems[slot]=current.type;
		}
	
	public static boolean isUnlocked(int unit){
				switch(units[unit].category){
						case 0:
							// Unit 8 counts as unlocked while its group still has stock, not
							// through unitOwned.
							if(unit==8){
									return GameState.charges[units[unit].group]>0;
								}else{
									return GameState.unitOwned[units[unit].subType];
								}
							
						case 1:
							// A level entry counts as unlocked only when its progress equals the
							// required count.
							return GameState.progressCounts[units[unit].subType]==GameState.requiredCounts[units[unit].subType];
							
						case 2:
						return GameState.unitUnlocked[units[unit].subType];
					}
				return false;
		}
		
	public static boolean isCounted(int unit){
			return units[unit].unlockedByDefault;
		}
		
	public static boolean hasStock(int unit){
			return units[unit].unlockedByDefault&&GameState.charges[units[unit].group]>0;
		}
		
	public static int getCount(int unit){
			if(isCounted(unit)){
					return GameState.charges[units[unit].group];
				}else{
					return 0;
				}
		}
		
	public static int getCurrentCount(){
		return getCount(current.type);
		}
		
	public static boolean isFreeUnit(int unit){
			return units[unit].category==0&&unit!=8;
		}
		
	public static boolean isCurrentFree(){
			return isFreeUnit(current.type);
		}
		
	public static boolean isBuyable(int unit){
			// Category 2, or category 0 except entry 8; level entries and entry 8 are never
			// buyable.
			return units[unit].category==2||units[unit].category==0&&unit!=8;
		}
		
	public static boolean isCurrentBuyable(){
			return isBuyable(current.type);
		}
		
	public static boolean isSpecialSlot(int unit){
			return unit==8;
		}
		
	public static boolean isCurrentSpecial(){
			return isSpecialSlot(current.type);
		}
		
	public static int getLevel(int unit){
			return GameState.progressCounts[units[unit].subType];
		}
		
	public static int getCurrentLevel(){
		return getLevel(current.type);
		}
		
	public static int getValue(int unit){
			return units[unit].cost;
		}
		
	public static int getCurrentValue(){
	return getValue(current.type);
		}
		
	public static boolean isLevelType(int unit){
			return units[unit].category==1;
		}
		
	public static boolean isCurrentLevelType(){
			return isLevelType(current.type);
		}
		
	/**
	 * Level entries pay rewards[1+level], so level 0 costs rewards[1] and level 2 costs
	 * rewards[3]; other entries pay rewards[0].
	 */
	public static int getPrice(int unit){
			int rewardIndex;
			if(isLevelType(unit)){
					rewardIndex=1+getLevel(unit);
				}else{
					rewardIndex=0;
				}
			return units[unit].rewards[rewardIndex];
		}
		
	public static int getCurrentPrice(){
	return getPrice(current.type);
		}
		
	public static boolean canAffordCurrentPrice(){
			return GameState.coinCount>=getCurrentPrice();
		}
		
	public static boolean canAffordCurrentValue(){
			return GameState.coinCount>=getCurrentValue();
		}
		
	/**
	 * Pays getCurrentPrice and applies the category's effect: ownership, one more level, or
	 * unlock. Nothing changes when coins are short.
	 */
	public static boolean upgradeCurrent(){
			if(canAffordCurrentPrice()){
					GameState.coinCount-=getCurrentPrice();
					switch(current.category){
							case 0:
								GameState.unitOwned[current.subType]=true;
							break;
							
							case 1:
								GameState.progressCounts[current.subType]=GameState.progressCounts[current.subType]+1;
							break;
							
							case 2:
								GameState.unitUnlocked[current.subType]=true;
							break;
						}
					PlayGamesHelper.syncAchievements();
					return true;
				}
			return false;
		}
		
	public static boolean isUpgradeType(int unit){
			return units[unit].category==2;
		}
		
	public static boolean isCurrentUpgradeType(){
			return isUpgradeType(current.type);
		}
		
	public static boolean isSelected(int unit){
			return GameState.selectedCharacter==unit;
		}
		
	public static boolean isCurrentSelected(){
			return isSelected(current.type);
		}
		
	/**
	 * Returns false without change when the entry is already the selected character.
	 */
	public static boolean chooseCurrent(){
			if(!isCurrentSelected()){
					GameState.selectedCharacter=current.type;
					GameState.selectedSkin=current.subType;
					return true;
				}
			return false;
		}
		
	public static boolean isEquipped(int unit){
				for(int i=0;i<3;i++){
					if(GameState.slotWeapons[i]==units[unit].subType)return true;
				}
			return false;
		}
		
	public static boolean isCurrentEquipped(){
			return isEquipped(current.type);
		}
		
	/**
	 * In use means either a category-2 entry that is the selected character or a free entry
	 * sitting in an equip slot.
	 */
	public static boolean isAvailable(int unit){
			if(isUpgradeType(unit)&&isSelected(unit))return true;
			if(isFreeUnit(unit)&&isEquipped(unit))return true;
			return false;
		}
		
	public static boolean isCurrentAvailable(){
			return isAvailable(current.type);
		}
		
	public static boolean isCurrentCounted(){
			return isCounted(current.type);
		}
	
	}
