/*
 * Runs a three-state shop menu: state 0 shows three tabs over a 2x4 grid of unit tiles, state 1
 * adds an info panel for the tile picked through UnitRules.selectUnit, and state 2 shows three
 * equip slots. update turns each completed tap into a state change or a UnitRules call, and
 * present redraws the current state from UnitRules and GameState. Successful actions start a short
 * flash that shifts the matching button down. StageTimer can claim a frame before any input is
 * handled.
 */
package bloody.stickman.god.warrior;

import bloody.framework.GameHost;
import bloody.framework.Input;
import bloody.framework.Input.TouchEvent;
import bloody.collision.Collision;
import bloody.collision.Rectangle;
import bloody.collision.Vector2;
import bloody.framework.gl.Camera2D;
import bloody.render.SpriteBatcher;
import bloody.framework.screen.GLScreen;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class MenuScreen extends GLScreen{
	SpriteBatcher renderer=graphics.batcher;
	/**
	 * Every rectangle and draw coordinate in this class is in this 720x480 world space.
	 */
	Camera2D viewport=new Camera2D(glView,720,480);
	Vector2 touchPoint=new Vector2();
	
	Rectangle playButton=new Rectangle(0,400,184,80);
	
	Rectangle leftPanel=new Rectangle(74,294,164,164);
	
	/**
	 * Hit boxes for the 160-wide action buttons drawn centred at 258, 360 and 462: A is the left
	 * panel, B the single centred panel, C the right buy-more panel. A and B overlap at x 280-340,
	 * so pickHitButton tests only one of them per tap.
	 */
	Rectangle hitButtonA=new Rectangle(180,46,160,64);
	Rectangle hitButtonB=new Rectangle(280,46,160,64);
	Rectangle hitButtonC=new Rectangle(380,46,160,64);
	
	/**
	 * Rectangles are a lower-left corner plus a size while drawRect takes a centre, so the drawing
	 * code adds half the size, e.g. +54 for a 108 tile.
	 */
	Rectangle slotButtons[]=new Rectangle[3];
	Rectangle unitButtons[];
	Rectangle upgradeButtons[];
	
	/**
	 * Set by a successful action; while set, drawInfoPanel draws button A or B 8 units lower until
	 * tickFlash clears it.
	 */
	boolean aFlashing, bFlashing;
	float aTimer, bTimer;
	
	/**
	 * True between a TOUCH_DOWN and the next TOUCH_UP; a lone TOUCH_UP never triggers a button.
	 */
	boolean waitingTap;
	
	//MAIN, PAY, EQUIP
	int state;
	/**
	 * Tab 0-2; the grid shows units selectedSlot*8 to selectedSlot*8+7.
	 */
	int selectedSlot;
	int selectedUnit;
	
	public MenuScreen(GameHost game,boolean resetTimer){
			super(game);
			for(int i=0;i<3;i++)slotButtons[i]=new Rectangle(36+i*216,324,216,72);
			unitButtons=new Rectangle[8];
			for(int row=0;row<2;row++)
				for(int col=0;col<4;col++){
						// Row 0 sits at y=187 and row 1 at y=49; the 138 step leaves 30 units
						// between 108-wide tiles. Index row*4+col matches the one drawSlots uses.
						unitButtons[row*4+col]=new Rectangle(99+col*138,187-row*138,108,108);
					}
			upgradeButtons=new Rectangle[3];
			for(int i=0;i<3;i++){
					// Equip hit boxes under the gold slot icons drawn centred at 418, 534 and 650
					// in state 2.
					upgradeButtons[i]=new Rectangle(370+i*116,20,96,96);
				}
			aFlashing=false;
			bFlashing=false;
			aTimer=0;
			bTimer=0;
			waitingTap=false;
			state=0;
			selectedSlot=0;
			selectedUnit=0;
			if(resetTimer)StageTimer.reset();
		}
	
	private void setAFlashing(boolean value){
			aFlashing=value;
			// At dt 0.016 the timer goes 0.034, 0.018, 0.002, then -0.014, so tickFlash clears it
			// on the fourth update.
			aTimer=aFlashing?0.05f:0;
		}
		
	private void setBFlashing(boolean value){
			bFlashing=value;
			bTimer=bFlashing?0.05f:0;
		}
		
	private void tickFlash(float dt){
			if(aFlashing){
					aTimer-=dt;
					if(aTimer<=0)aFlashing=false;
				}
			if(bFlashing){
					bTimer-=dt;
					if(bTimer<=0)bFlashing=false;
				}
		}
		
	/**
	 * Button A only for a counted unit other than 8; every other unit uses B, matching the layout
	 * drawInfoPanel draws for it.
	 */
	private Rectangle pickHitButton(){
			if(UnitRules.isCurrentCounted())
				if(!UnitRules.isCurrentSpecial())return hitButtonA;
			return hitButtonB;
		}
	
	
	private void drawSlots(){
	renderer.drawRect(360,438,168,48,Assets.menuButtonLarge);
	
	renderer.drawRect(360,196,648,352,Assets.pipIndicatorA);
	
	for(int col=0;col<3;col++){
		renderer.drawRect(36+col*216+108,360,216,72,Assets.levelCards[col]);
		if(selectedSlot!=col)renderer.drawRect(36+col*216+108,360,216,72,Assets.levelCardWide);
	}
	
	for(int row=0;row<2;row++){ 
			for(int col=0;col<4;col++){ 
					// E.g. tab 1, row 1, column 2 gives 8+4+2=14.
					int index=selectedSlot*8+row*4+col;
					renderer.drawRect(99+col*138+54,187-row*138+54,108,108,Assets.tileGrid[index]);
			 
					if(UnitRules.isCounted(index)){ 
							if(UnitRules.isUnlocked(index)||UnitRules.isSpecialSlot(index))
								NumberDrawer.drawDigits(99+col*138+54+15+24,(187-row*138+15)+8,GameState.charges[UnitRules.units[index].group],2,0,true);
						}else{ 
							
							// Shows getLevel+1 once the level unit has reached its required count
							// (isUnlocked), else getLevel+2; e.g. level 2 not yet at its required
							// count shows 4.
							if(UnitRules.isLevelType(index)&&!UnitRules.units[index].locked){  
									int levelToShow=UnitRules.isUnlocked(index)?UnitRules.getLevel(index)+1:UnitRules.getLevel(index)+2;
									NumberDrawer.drawDigits(99+col*138+89,(187-row*138)+78+8,levelToShow,2,0,true);
								}else{ 
									if(UnitRules.isUpgradeType(index))
										renderer.drawRect(99+col*138+54,187-row*138+54,96,96,Assets.emblemFrames[UnitRules.units[index].subType]);
								}
						}
			 
					// At most one overlay, checked in order: locked, then in use or at its
					// required count, then buyable but not yet owned.
					if(UnitRules.units[index].locked){ 
							renderer.drawRect(99+col*138+54,187-row*138+54,108,108,Assets.tileSpecialB);
						}else if(UnitRules.isAvailable(index)||(UnitRules.isLevelType(index)&&UnitRules.isUnlocked(index))){
						 renderer.drawRect(99+col*138+54,187-row*138+54,108,108,Assets.tileSpecialA);
						}else if(UnitRules.isBuyable(index)&&!UnitRules.isUnlocked(index)){
						 renderer.drawRect(99+col*138+54,187-row*138+54,108,108,Assets.tileSpecialC);
						}
				}
		}
	}
	
	/**
	 * Picks one of three layouts for UnitRules.current and returns after it: unit 8 alone, a
	 * counted unit as a left unlock-or-use panel plus a right buy-more panel, or one centred
	 * panel.
	 */
	private void drawInfoPanel(){
	int aOffset=aFlashing?8:0;
	int bOffset=bFlashing?8:0;
	
	renderer.drawRect(360,208,436,376,Assets.pipIndicatorB);
	renderer.drawRect(360,344,396,72,Assets.pipIndicatorC);
	
	renderer.drawRect(360,344,384,40,Assets.tileStripe[selectedUnit]);
	renderer.drawRect(156,376,64,64,Assets.circleButton);
	
	if(UnitRules.isCurrentSpecial()){
	renderer.drawRect(360,168,192,256,Assets.pipIndicatorD);
	renderer.drawRect(360,222,108,108,Assets.tileGrid[selectedUnit]);
	NumberDrawer.drawDigits(399,188,UnitRules.getCurrentCount(),2,0,true);
	
	renderer.drawRect(360,82-bOffset,160,64,Assets.buttonLong);
	NumberDrawer.drawLargePrefixed(360,141,UnitRules.getCurrentValue(),1,0,true);
	renderer.drawRect(360,82-bOffset,120,24,Assets.hpBarFrame);
	if(!UnitRules.canAffordCurrentValue())renderer.drawRect(360,82-bOffset,160,64,Assets.buttonLongAlt);
	return;
	}
	
	
	if(UnitRules.isCurrentCounted()){//Left panel: unlock or use
	renderer.drawRect(258,168,192,256,Assets.pipIndicatorD);
	renderer.drawRect(258,222,108,108,Assets.tileGrid[selectedUnit]);
	if(UnitRules.isCurrentUsable()||UnitRules.isCurrentSpecial())
		NumberDrawer.drawDigits(300,188,UnitRules.getCurrentCount(),2,0,true);
	
	renderer.drawRect(258,82-aOffset,160,64,Assets.buttonLong);
	if(UnitRules.isCurrentUsable()){
			renderer.drawRect(258,82-aOffset,120,24,Assets.hpBarFill);
			if(UnitRules.isCurrentAvailable())renderer.drawRect(258,222,108,108,Assets.tileSpecialA);
		}else{
			NumberDrawer.drawLargePrefixed(258,141,UnitRules.getCurrentPrice(),1,0,true);
			renderer.drawRect(258,82-aOffset,120,24,Assets.shopRowB);
			if(!UnitRules.canAffordCurrentPrice())renderer.drawRect(258,82-aOffset,160,64,Assets.buttonLongAlt);
		}
	
	//Right panel: buy more
	renderer.drawRect(462,168,192,256,Assets.pipIndicatorD);
	// The right panel offers maxCount charges for getCurrentValue coins, exactly what
	// purchaseCurrent adds and deducts.
	renderer.drawRect(462,222,108,108,Assets.tileRow[UnitRules.current.group]);
	NumberDrawer.drawPrefixedDigits(462+39,188,UnitRules.current.maxCount,2,0,true);
	NumberDrawer.drawLargePrefixed(462,141,UnitRules.getCurrentValue(),1,0,true);
	
	renderer.drawRect(462,82-bOffset,160,64,Assets.buttonLong);
	renderer.drawRect(462,82-bOffset,120,24,Assets.shopRowC);
	if(!UnitRules.isCurrentUsable()||!UnitRules.canAffordCurrentValue())renderer.drawRect(462,82-bOffset,160,64,Assets.buttonLongAlt);
	return;
	}
	
	//Single panel
	renderer.drawRect(360,168,192,256,Assets.pipIndicatorD);
	renderer.drawRect(360,222,108,108,Assets.tileGrid[selectedUnit]);
	
	if(UnitRules.isCurrentLevelType())
		NumberDrawer.drawDigits(383,256,UnitRules.isCurrentUsable()?UnitRules.getCurrentLevel()+1:UnitRules.getCurrentLevel()+2,0,0,true);
	
	renderer.drawRect(360,82-aOffset,160,64,Assets.buttonLong);
	// Every branch below returns early except for an upgrade-type unit that is already selected or
	// an unaffordable purchase; those two cases reach the greyed cover at the end.
	if(UnitRules.isCurrentUsable()){
			if(!UnitRules.isCurrentBuyable()){
					renderer.drawRect(360,82-aOffset,120,24,Assets.shopRowA);
					renderer.drawRect(360,82-aOffset,160,64,Assets.buttonLongAlt);
					renderer.drawRect(360,222,108,108,Assets.tileSpecialA);
					return;
				}
			renderer.drawRect(360,82-aOffset,120,24,UnitRules.isCurrentUpgradeType()?Assets.shopRowD:Assets.hpBarFill);
			if(UnitRules.isCurrentAvailable())renderer.drawRect(360,222,108,108,Assets.tileSpecialA);
			else return;
			if(!UnitRules.isCurrentUpgradeType())return;
		}else{
			NumberDrawer.drawLargePrefixed(360,141,UnitRules.getCurrentPrice(),1,0,true);
			renderer.drawRect(360,82-aOffset,120,24,UnitRules.isCurrentLevelType()?Assets.shopRowA:Assets.shopRowB);
			if(UnitRules.canAffordCurrentPrice())return;
		}
	renderer.drawRect(360,82-aOffset,160,64,Assets.buttonLongAlt);}
	
	
	@Override
	public void resume(){
		onEnter();
	}
	
	@Override
	public void update(float dt){ 
			int action; 
			// Touch events are fetched before the StageTimer check, so taps from a frame where
			// StageTimer.update returns true are never handled.
			game.getInput().getKeyEvents(); 
			List<Input.TouchEvent> touchEvents=game.getInput().getTouchEvents();
			
			if(StageTimer.update(dt))return;
			
			tickFlash(dt);
			
			for(Input.TouchEvent event:touchEvents){
					touchPoint.set(event.x,event.y);
					viewport.touchToWorld(touchPoint);
					if(event.type==TouchEvent.TOUCH_DOWN){
							waitingTap=true;
			}else if(event.type==TouchEvent.TOUCH_UP&&waitingTap){
							waitingTap=false;
							switch(state){//1 - purchase or equip, 2 - equip
									case 0://Main menu
											if(Collision.containsPoint(playButton,touchPoint)){
													Assets.playSound(Assets.keyPressSound);
													game.setScreen(new StageSelectScene(game,false));
													return;
												}
											
											for(int i=0;i<3;i++){
					if(Collision.containsPoint(slotButtons[i],touchPoint)){
							Assets.playSound(Assets.keyPressSound);
							selectedSlot=i;
							return;
				}
						}
						
											
											for(int i=0;i<8;i++){
							if(Collision.containsPoint(unitButtons[i],touchPoint)){
							
								// selectUnit sets UnitRules.current even for a locked unit but
								// returns false, so a locked tile leaves the menu in state 0;
								// break stops at the first hit tile.
								if(UnitRules.selectUnit(selectedSlot*8+i)){
											Assets.playSound(Assets.keyPressSound);
											selectedUnit=selectedSlot*8+i;
											state=1;
										}
									break;
						}
					}
										
										continue;
									case 1://Item info panel
											// Handled in order: unit 8 buys stock; an unowned unit
											// is unlocked or levelled with upgradeCurrent; an
											// owned unbuyable unit errors; an upgrade-type unit
											// becomes the chosen character unless already
											// selected; a free unit opens the equip panel.
											if(Collision.containsPoint(pickHitButton(),touchPoint)){
													if(UnitRules.isCurrentSpecial()){
															if(UnitRules.purchaseCurrent()){
																	Assets.playSound(Assets.crocSound);
																	setBFlashing(true);
																}else{
																	Assets.playSound(Assets.errorSound);
																}
															continue;
														}
													if(!UnitRules.isCurrentUsable()){
															if(UnitRules.upgradeCurrent()){
																	Assets.playSound(Assets.plinSound);
																	setAFlashing(true);
																}else{
																	Assets.playSound(Assets.errorSound);
																}
															continue;
														}
													if(!UnitRules.isCurrentBuyable()){
															Assets.playSound(Assets.errorSound);
															continue;
														}
													if(UnitRules.isCurrentUpgradeType()){
															
															if(!UnitRules.isCurrentAvailable()){
																	UnitRules.chooseCurrent();
																	Assets.playSound(Assets.crocSoundB);
																	setAFlashing(true);
																}else{
																	Assets.playSound(Assets.errorSound);
																}
															continue;
														}else if(!UnitRules.isCurrentFree())continue;
													Assets.playSound(Assets.keyPressSound);
													action=2;
												}else{
													// Outside the main button: first the buy-more button
													// for counted units, then the left panel area, which
													// returns to state 0.
													if(UnitRules.isCurrentCounted()&&Collision.containsPoint(hitButtonC,touchPoint)){
													
															if(UnitRules.isCurrentUsable()&&UnitRules.purchaseCurrent()){
																	Assets.playSound(Assets.crocSound);
																	setBFlashing(true);
																}else{
																	Assets.playSound(Assets.errorSound);
																}
															continue;
														}
														if(Collision.containsPoint(leftPanel,touchPoint)){
														 Assets.playSound(Assets.keyPressSound);
														 action=0;}
														else continue;
												}
												state=action;
												continue;
									case 2://Equip panel
										// equip swaps slots if the unit is already equipped
										// elsewhere; playButton is still tested after a slot hit
										// and returns to state 1.
										for(int i=0;i<3;i++)
											if(Collision.containsPoint(upgradeButtons[i],touchPoint)){
													Assets.playSound(Assets.crocSoundB);
													UnitRules.equip(i);
													break;
												}
										if(Collision.containsPoint(playButton,touchPoint)){
														Assets.playSound(Assets.keyPressSound);
														state=1;
													}
										continue;
								}
							}
					}
		}
	
	@Override
	public void pause(){
		onExit();
	}
	
	private void onEnter(){
		
	}
	
	private void onExit(){
		
	}
	
	@Override
	public void present(float dt){ 
		// Draws the background, six cards, the state's content, then the StageTimer overlay in one
		// otherAtlas batch ended by flush.
		GL10 gl=glView.getGL();
		
		viewport.setViewportAndMatrices();
		
		
		gl.glEnable(GL10.GL_TEXTURE_2D); 
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		renderer.begin(Assets.otherAtlas);
		
		
		
		renderer.drawRect(720/2,480/2,720,480,Assets.ribbonTiles[Tuning.lastDifficulty]);
		for(int i=0;i<6;i++){
				// Cards centred at 60, 180, ..., 660; odd i passes width -120.
				renderer.drawRect(120*i+0+60,80,120*(i%2==0?1:-1),160,Assets.characterCards[Tuning.savedDifficulty]);
				
		}
		
		
		switch(state){
		case 0:
		drawSlots();
		
		
		renderer.drawRect(56,438,72,48,Assets.buttonSmall);
		NumberDrawer.drawLargePrefixed(720-36,438,GameState.coinCount,2,0,true);
		break;
		
		case 1:
		drawSlots();
		
		renderer.drawRect(720/2,480/2,720,480,Assets.digitRow[4]);
		NumberDrawer.drawLargePrefixed(720-36,438,GameState.coinCount,2,1,true);
		
		drawInfoPanel();
		break;
		
		case 2:
		renderer.drawRect(720/2,480/2,720,480,Assets.digitRow[4]);
		renderer.drawRect(56,438,72,48,Assets.buttonSmall);
		
		for(int i=0;i<3;i++){
				renderer.drawRect(386+i*116+32,186,64,72,Assets.sideTab);
				
			}
		
		
		renderer.drawRect(360,268,640,96,Assets.pipIndicatorB);
		renderer.drawRect(360,268,608,64,Assets.pipIndicatorE);
		renderer.drawRect(360,268,544,40,Assets.bottomBar);
		
		
		// The three left emblems always get the grey cover; only the gold slots reflect
		// GameState.slotWeapons.
		renderer.drawRect(70,68,96,96,Assets.emblemRed);
		renderer.drawRect(70,68,96,96,Assets.emblemGrey);
		
		
		renderer.drawRect(186,68,96,96,Assets.emblemBlue);
		renderer.drawRect(186,68,96,96,Assets.emblemGrey);

		
		renderer.drawRect(302,68,96,96,Assets.emblemGreen);
		renderer.drawRect(302,68,96,96,Assets.emblemGrey);
		
		

		// Slot i's centre sits over upgradeButtons[i], so each icon shows what equip(i) changes.
		renderer.drawRect(418,68,96,96,Assets.emblemGold);
		// slotWeapons holds subTypes, which index both the badges and charges; counts are
		// hidden for unlimited items.
		renderer.drawRect(418,68,96,96,Assets.achievementBadges[GameState.slotWeapons[0]]);
		if(!GameState.isMeleeType(GameState.slotWeapons[0]))
			NumberDrawer.drawDigits(418,42,GameState.charges[GameState.slotWeapons[0]],1,0,true);
			
			
		renderer.drawRect(534,68,96,96,Assets.emblemGold);
		renderer.drawRect(534,68,96,96,Assets.achievementBadges[GameState.slotWeapons[1]]);
		if(!GameState.isMeleeType(GameState.slotWeapons[1]))
			NumberDrawer.drawDigits(534,42,GameState.charges[GameState.slotWeapons[1]],1,0,true);
		

		renderer.drawRect(650,68,96,96,Assets.emblemGold);
		renderer.drawRect(650,68,96,96,Assets.achievementBadges[GameState.slotWeapons[2]]);
		if(!GameState.isMeleeType(GameState.slotWeapons[2]))
			NumberDrawer.drawDigits(650,42,GameState.charges[GameState.slotWeapons[2]],1,0,true);
		}
		
		
		
		StageTimer.render(graphics,0);
		
		
		renderer.flush();
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}
	
	@Override public void dispose(){}
	
}
