/*
 * Runs a tower-defence map game as a state machine on the static byte state, read by update and
 * render: 3 loads, 0 plays, 14 and its panels 7, 8, 9, 13 and 16 form the pause menu, and 5 and 6
 * end the game. In state 3 each update runs one loadResources step until progress 100 switches to
 * play. In play, updatePlay moves between map cursor, tool bar and menu, spends World.money on
 * Structure objects and spawns wave enemies until World.people runs out or the last wave clears.
 * Paint methods read the static mode fields that updates set and closeToolBar resets.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Inherits progress, loadingBar and drawProgress from ProgressScreen, since none of them is
 * declared here; loadResources advances progress, and render calls drawProgress while state is 3.
 */
public class GameScreen extends ProgressScreen {

	/**
	 * Switches on the static state, so it paints whatever the last setState or loading step chose;
	 * any value not listed, such as 1, 4, 10 to 12 or 15, paints nothing.
	 */
	public void render(Graphics g) {
	    // State 0 paints the game and state 3 paints the loading bar; state 2 also paints the
	    // game, the end states paint it under their image, and the menu states under the menu
	    // and its open panel.
	    switch (state) {
			// Play returns straight after the game, so no menu, panel or soft keys are drawn over
			// it.
			case 0://游戏中
		        paintGame(g);
		        return;
			case 2:
				paintGame(g);
				break;
			case 3://载入中
				drawProgress(g);
				return;
			// The two soft-key labels match updateEnd: confirm tries to buy a continue through
			// PromoTasks.activate, while the right key, or a confirm that is not paid, goes to
			// MainMenu. The overlay image is centred at (104, 72).
			case 5://失败，可购买继续
				paintGame(g);
				g.drawImage(gameOverImage, 104, 72, Graphics.HCENTER | Graphics.VCENTER);
				Common.drawSoftKeys(g, "继续", "返回", 0xFFFFFF);
				return;
			// Victory draws its image at the same centre but no soft keys, though updateEnd still
			// accepts confirm or the right key here.
			case 6://胜利
				paintGame(g);
				g.drawImage(gameCompleteImage, 104, 72, Graphics.HCENTER | Graphics.VCENTER);
				return;
			// The six menu states share one stack: the game as play left it, the right-key menu at
			// its current slide, then at most one panel. State 14 draws only the menu, and states
			// 13 and 16 both draw the shop list through paintMenu, so the purchase state looks
			// like the shop during its single update.
			case 7://帮助
			case 8://声音开关
			case 9://音量
			case 13://商店
			case 14://右键菜单
			case 16://商店购买
				paintGame(g);
				paintRightKeyMenu(g);
				if (state == 7) {
					paintHelp(g);
				} else if (state == 8) {
					paintTrueFalse(g);
				} else if (state == 9) {
					paintVolume(g);
				} else if (state != 14) {
					paintMenu(g);
				}
				return;
			default:
				break;
	    }
	}

	//光效
	public static final int[] flameFrameIndexA = {0,1,2,1};
	/**
	 * Glow animation for skill slot 0: flameFrameIndexA lists glowSprite frames in play order and
	 * flameDelaysA the delay of each position. In paintHud a position changes once its tick count
	 * reaches the delay, so with delay 2 each position shows for three paints once running, and
	 * the sequence 0, 1, 2, 1 repeats every 12 paints.
	 */
	public static final int[] flameDelaysA = {2,2,2,2};
	
	/**
	 * Sets B, C and D drive slots 1, 2 and 3 the same way; all four hold the same values, so
	 * changing one slot's look means editing that slot's own pair.
	 */
	public static final int[] flameFrameIndexB = {0,1,2,1};
	public static final int[] flameDelaysB = {2,2,2,2};
	
	public static final int[] flameFrameIndexC = {0,1,2,1};
	public static final int[] flameDelaysC = {2,2,2,2};
	
	public static final int[] flameFrameIndexD = {0,1,2,1};
	public static final int[] flameDelaysD = {2,2,2,2};

	/**
	 * Indexed by slot 0 to 3: flameFrameTicksA holds the position in the frame sequence and
	 * flameFrameTicksB the paints spent there. paintHud zeroes both while a slot is still
	 * refreshing, so the glow restarts from position 0 each time a skill becomes ready.
	 */
	public int[] flameFrameTicksA = {0,0,0,0};//光效当前帧序号
	public int[] flameFrameTicksB = {0,0,0,0};//光效帧延迟计数
	/**
	 * Three-frame glow drawn 3 pixels up and left of a ready skill icon.
	 */
	public SpriteSheet glowSprite;
	/**
	 * Supplies row, col and selected, the structure under the cursor; the info panel,
	 * confirmOnMap, the minimap box and placeMarker all read it, and update moves it only in state
	 * 0.
	 */
	public MapCursor mapCursor;//地图光标
	public MapRenderer mapRenderer;
	/**
	 * Scrolling help text for state 7; loading step 90 creates it once, and updatePanel calls its
	 * update on every frame the help panel is open.
	 */
	public TextPanel helpText;
	public TextPanel textPanel;
	/**
	 * Static, so every GameScreen and any class reading GameScreen.state share one value; each
	 * constructor sets it back to 3 through setState.
	 */
	public static byte state = 3;//游戏中0，载入中3
	/**
	 * Row 0 to 4 of the right-key menu, matched to the cases in updateRightKeyMenu; the highlight
	 * sits 18 pixels per row below Layout.offsetA.
	 */
	public static int selectedRow;//单行进行选择
	public static byte coinStatus;
	//bottom
	public Image topBarImage;//显示在地图上面的图片
	public Image bottomBarImage;//显示在地图下面的图片
	/**
	 * Taken from mapRenderer.minimap at loading step 15 rather than loaded from a file.
	 */
	public Image minimapImage;
	public SpriteSheet barbetteSprite;
	public SpriteSheet barbetteUnableSprite;
	public SpriteSheet buildSprite;//上层建筑
	public SpriteSheet buildUnableSprite;
	public Image attackImage;
	public Image greatTrickImage;
	public Image greatTrickUnableImage;
	public Image greatTrickRefreshImage;
	public SpriteSheet greatTrickSelectedSprite;
	public SpriteSheet skillNameSprite;
	/**
	 * Four description images, skillinfo0 to skillinfo3, indexed by activeSkillIndex minus 1 in
	 * the info panel.
	 */
	public Image[] skillInfoImages;
	public SpriteSheet moneyNumSprite;
	public SpriteSheet peopleNumSprite;
	public SpriteSheet timeNumSprite;
	public SpriteSheet attributeNumSprite;
	public SpriteSheet currentWaveSprite;
	public SpriteSheet allWaveSprite;
	public SpriteSheet barbetteWordSprite;
	public SpriteSheet technologyWordSprite;
	public SpriteSheet propertyWordSprite;
	public Image upgradeSelectImageA;
	public Image upgradeSelectImageB;
	public Image rightKeySelectImage;
	public Image buildOptionImageA;
	public Image buildOptionImageB;
	public Image buildOptionImageC;
	public Image arrowDownImage;
	public Image arrowLeftImage;
	public Image rightKeyOptionImage;
	public SpriteSheet rightKeyWordSprite;
	public Image menuImage;
	public Image returnImage;
	public Image tutorialBoxImage;
	public Image redArrowImage;
	public Image greenArrowImage;
	public Image levelImage;
	public Image menuBackImage;
	public Image soundImage;
	public Image trueFalseImage;
	public SpriteSheet trueFalseSelectSprite;
	public Image gameOverImage;
	public Image gameCompleteImage;
	public int selectedTowerIndex = 0;
	/**
	 * Tower chosen for conversion by confirmOnMap; while it is non-null, updateToolBar treats the
	 * open bar as a conversion bar rather than a build bar, and closeToolBar clears it.
	 */
	public GameObject oldTower;
	/**
	 * Candidate replacement for oldTower, rebuilt each time the tower row moves; it is null while
	 * the chosen kind equals the old tower's kind, and convert refuses to run then.
	 */
	public GameObject previewTower;
	/**
	 * updateToolBar flips it with 1 - selectionMode, so it only ever holds 0 or 1.
	 */
	public int selectionMode;//0 选中现在棋子，1选中预转化棋子
	public int spareIntA;
	public boolean isPaused;
	public SoundPlayer soundManager;
	/**
	 * Static positions on the top bar: barbetteId is a tower kind 0 to 12 and buildId a building 0
	 * to 4. Only the constructor resets them, so the bar reopens on the last choice, and build
	 * adds 13 to buildId to get the Structure kind.
	 */
	public static byte barbetteId,buildId;
	public static byte toolMode = 0;//0 没有 1 箭塔（用于准备建造） 2 建筑（用于准备建造）
	public int spareIntB;
	/**
	 * True from the update a wave starts until it clears; paintHud draws attackImage next to the
	 * timer while it holds.
	 */
	public boolean showAttackIcon = false;
	/**
	 * Slide position 0 to 2 of the right-key menu, drawn at x = (rightKeyCol - 2) * width / 2.
	 * With a 60-pixel option image, 0 gives x -60, 1 gives -30 and 2 gives 0, where the row
	 * highlight appears. pause sets it to 0 and updateRightKeyMenu adds one per update.
	 */
	public byte rightKeyCol = 0;//行转列，动态移动情况
	/**
	 * Slide position 0 to 2 of the panel on the right, drawn at x = 208 - panelCol * width / 2: at
	 * 0 the panel starts just past the right edge, and at 2 its left edge is one full width in
	 * from it. Each newly opened panel sets it to 0 and updatePanel adds one per update.
	 */
	public byte panelCol = 0;//行转列，棋盘跟着动态移动情况
	public int spareCounterA = 0;
	public int spareCounterB = 0;
	public int spareCounterC = 0;
	public int spareCounterD = 0;
	/**
	 * Per skill slot, the pixel rows of the icon already refreshed; a slot is ready once its value
	 * reaches greatTrickImage's height. useSkill sets it to 0 and updateSkills grows slots 0 to 2
	 * by one row every 10 frames while that skill's frames are 0; nothing in this class grows
	 * refreshOffset3.
	 */
	public static int refreshOffset0 = 0, refreshOffset3 = 0, refreshOffset1 = 0, refreshOffset2 = 0;//从整个光闪图用达到图形逐渐亮的效果
	/**
	 * Whether each skill slot is shown at all; updateSkills copies slots 0 to 2 from
	 * PromoTasks.isUnlocked(3 to 5) on every play frame, and paintHud reads slots 0 to 3.
	 */
	public static boolean[] flameActive = new boolean[5];
	public static boolean[] flameRefreshed = new boolean[4];
	public SelectionEffect mapSelector = null;
	/**
	 * Animated frame around the chosen top-bar icon; confirmOnMap creates it, paintTopBar moves
	 * and advances it, and paintTopBar drops it once no bar mode is set.
	 */
	public SelectionEffect toolBarSelector = null;
	/**
	 * Static mirrors of toolMode for a build bar: the tower row sets buildingMode and the building
	 * row upgradeMode, and paintInfoPanel picks the tower preview or the building panel from them.
	 * A conversion bar sets neither.
	 */
	public static boolean buildingMode = false;
	public static  boolean upgradeMode = false;
	public byte spareByte = 0;
	public boolean[] barbetteHidden = new boolean[4];/** barbette whether to display level bar image **/
	public int barbetteIndexA = 0, barbetteIndexB = 0;/** to trace which barbette was hidden, A for 1x1 B for 2x2 */
	public boolean towerSizeTwo = false;/** to check the tower size selected */
	/**
	 * Tile of the level marker, -1 until placeMarker copies the map cursor; paintGame draws the
	 * marker from these rather than from the live cursor.
	 */
	public int cursorCol = -1;
	public int cursorRow = -1;
	/**
	 * Counts down to the next wave: updateWaves starts a wave when tick() returns true and puts
	 * time back to WAVE_DELAY after a cleared wave. It is created at loading step 5, and render
	 * only reaches paintHud after loading has finished.
	 */
	public GameTimer waveTimer = null;
	public HelpLayer helpPanel = null;
	/**
	 * totalWaves comes from the level data's wave count; currentWave is 1-based and picks the row
	 * waves[currentWave - 1].
	 */
	public byte totalWaves;//总波数
	public byte currentWave;//当前波数
	public boolean spareFlagA = false;
	public boolean soundOn = false;
	/**
	 * Set by pause and cleared by resume; paintHud shows returnImage instead of menuImage while it
	 * is true.
	 */
	public boolean  helpVisible = false;
	/**
	 * True only between confirmOnMap opening a conversion and closeToolBar; the tower info panel
	 * shows a price line only while it holds.
	 */
	public boolean towerPreviewActive = false;
	/**
	 * updateSkills cycles it through 0 to 3, skipping slots that are not ready.
	 */
	public int activeSkillIndex = 0;/** index of the skill being selected right now, 0 for none */
	/**
	 * Written by the info painters during each paint and read right after in the same call to
	 * decide whether the price line is drawn.
	 */
	public boolean towerDisabled = false;
	public int menuPauseDelay = 30;
	public boolean spareFlagB = false;
	/**
	 * Description of the shop row menuSelection, rebuilt from
	 * PromoTasks.descriptions[menuSelection + 1] whenever the selection changes or the shop opens,
	 * so index 1 belongs to row 0.
	 */
	public TextBox descriptionBox = new TextBox(PromoTasks.descriptions[1], 64, 83);
	/**
	 * Shop row, kept by updatePanel between 0 and the last index of MenuText.items.
	 */
	public int menuSelection = 0;
	/**
	 * Set when the shop selection passes row 3; paintMenu then hides row 0 and moves rows 1 to 4
	 * up one place, so four rows fit.
	 */
	public boolean menuScrolled = false;
	/**
	 * Static play-frame counter, incremented once per updatePlay; only its remainder by 10 is
	 * used, to pace the icon refresh.
	 */
	public static int frameCounter = 0;
	/** Seconds before each wave, frames between two enemies of a wave, frames a skill's effect holds. */
	public static final int WAVE_DELAY = 15, SPAWN_FRAMES = 20, SKILL_FRAMES = 200;
	/**
	 * Set by the continuing constructor and read only at loading step 5, after currentWave has
	 * been set to 1, so a loaded record overrides the fresh values.
	 */
	private boolean continuing = false;
	public boolean waveRunning = false;//敌人正在进攻
	public int enemiesSent = 0;//本波已出发的敌人
	/**
	 * Frames left until the next enemy; updateWaves sets it to 0 at wave start and pre-decrements
	 * it, so the first enemy leaves on that same update and later ones every SPAWN_FRAMES updates.
	 */
	private int spawnCountdown = 0;

	
	/**
	 * Resets the static fields first, because statics keep whatever an earlier GameScreen left in
	 * them, while instance fields start from their initialisers.
	 */
	public GameScreen() {
		barbetteId = 0;
		buildId = 0;
		selectedRow = 0;
		buildingMode = false;
		upgradeMode = false;
		refreshOffset0 = 0; 
		refreshOffset3 = 0;
		refreshOffset1 = 0;
		refreshOffset2 = 0;	
		// The only image loaded outside loadResources, so it already exists on the first state-3
		// frame.
		loadingBar = ImageLoader.load("/img/loadingBar.png");
		buildingMode = false;
		upgradeMode = false;
		toolMode = 0;
		// Starts in loading; the next update calls init, which runs loadResources one step at a
		// time.
		setState((byte) 3);
	}

	/** With true, continues the saved game from the wave, money and people of "waverecord". */
	public GameScreen(boolean continueGame) {
		// this() has to be the first statement, and continuing is only read later at loading step
		// 5, so setting it after the full reset is in time.
		this();
		continuing = continueGame;
	}
	

	//右键页面滚动区域
	public final void paintRightKeyMenu(Graphics g) {
        // Five rows stacked by the option image's height; each label sits 5 pixels right and 4
        // down inside its row, anchored top-left (20). Every row uses the same x from rightKeyCol,
        // so the whole menu slides together.
        for (int i = 0; i < 5; i++) {
            g.drawImage(rightKeyOptionImage, (rightKeyCol-2)*rightKeyOptionImage.getWidth()/2, Layout.offsetA+i*rightKeyOptionImage.getHeight(), 20);
            	// Row 4 is the shop entry in updateRightKeyMenu and shows word frame 5, the same
            	// frame paintMenu uses as the shop title; frame 4 is the volume title in
            	// paintVolume.
            	if(i == 4){
            		rightKeyWordSprite.drawFrame(5, g, (rightKeyCol-2)*rightKeyOptionImage.getWidth()/2+5, Layout.offsetA+i*rightKeyOptionImage.getHeight()+4, 0, 20);//绘制右边跳转选项
            	}else{
            		rightKeyWordSprite.drawFrame(i, g, (rightKeyCol-2)*rightKeyOptionImage.getWidth()/2+5, Layout.offsetA+i*rightKeyOptionImage.getHeight()+4, 0, 20);//绘制右边跳转选项
            }
        }
        // The highlight appears only once the menu has finished sliding; for selectedRow 3 it is
        // drawn at y = Layout.offsetA + 1 + 54.
        if (rightKeyCol == 2) {
            g.drawImage(rightKeySelectImage, 1, Layout.offsetA+1+selectedRow*18, 20);
        }
    }
	
    //游戏页面
	public final void paintGame(Graphics g) {
		// Paint order sets layering: map, then soldiers, tower animations, siege units and other
		// objects, then level marker, cursor, overlay text, range, bars, minimap and info panel,
		// and finally World.effects over the whole HUD.
		World.map.draw(g);
        for (int i = 0; i < World.soldiers.size; i++) {
        	((GameObject) World.soldiers.get(i)).draw(g);//播放小兵制作的动画
        }
        for (int i = 0; i < World.towerAnimations.size; i++) {
        	((GameObject) World.towerAnimations.get(i)).draw(g);//播放箭塔制作的动画
        }
        for (int i = 0; i < World.siegeUnits.size; i++) {
        	((GameObject) World.siegeUnits.get(i)).draw(g);//投石机，弩炮等
        }
        for (int i = 0; i < World.objects.size; i++) {
        	((GameObject) World.objects.get(i)).draw(g);//图像，对象制作动画
        }
        //等级图片
    	if (World.showLevelMarker) {
    		// Tile to screen is column times tileWidth plus the map's left margin minus the
    		// horizontal scroll, and likewise for rows. A 1x1 marker sits 7 pixels down its tile;
    		// for a 2x2 tower four markers are drawn, 14 pixels down on the top row and 7 on the
    		// bottom row.
    		if (!towerSizeTwo) {
         		if (!barbetteHidden[barbetteIndexA]) {
                    g.drawImage(levelImage, cursorCol * TileMap.tileWidth + World.map.leftMargin-World.scrollX, cursorRow * TileMap.tileHeight + 7 + World.map.topMargin-World.scrollY,20);
                }
            } else if (!barbetteHidden[barbetteIndexB+3]) {//2x2箭塔
                g.drawImage(levelImage, cursorCol * TileMap.tileWidth + World.map.leftMargin-World.scrollX, cursorRow * TileMap.tileHeight + 14 + World.map.topMargin-World.scrollY,20);
                g.drawImage(levelImage, (cursorCol + 1) * TileMap.tileWidth + World.map.leftMargin-World.scrollX, cursorRow * TileMap.tileHeight + 14 + World.map.topMargin-World.scrollY,20);
                g.drawImage(levelImage, cursorCol * TileMap.tileWidth + World.map.leftMargin-World.scrollX, (cursorRow+1) * TileMap.tileHeight + 7 + World.map.topMargin-World.scrollY,20);
                g.drawImage(levelImage, (cursorCol + 1) * TileMap.tileWidth + World.map.leftMargin-World.scrollX, (cursorRow+1) * TileMap.tileHeight + 7 + World.map.topMargin-World.scrollY,20);
            }
    	}
        // The cursor goes over every structure and unit but under the overlay text and the HUD.
        mapCursor.draw(g);
		// The overlay text stays visible until finished is set; updatePlay advances it only while
		// it is unfinished.
		if( World.overlay!=null && World.overlay.finished==false){
			World.overlay.draw(g,0xA4F30B);
		}
		// A range is shown only for a Structure whose level is above 0.
		if (mapCursor.selected!=null && mapCursor.selected instanceof Structure && mapCursor.selected.getLevel()>0 ) {
			((Structure)mapCursor.selected).drawRange(g);
		}
        if (mapSelector != null) {
            mapSelector.draw(g);
        }
        // Bars come after the map so scrolled map content never covers them; paintInfoPanel
        // follows paintHud because its text lies over bottomBarImage.
        paintTopBar(g);
        paintHud(g);
        paintMinimap(g);
        paintInfoPanel(g);
        //显示光波
        for (int i = 0; i < World.effects.size; i++) {
        	((Effect) World.effects.get(i)).draw(g);
        }
    }

    //底部信息面板：技能、箭塔或建筑的说明
    private void paintInfoPanel(Graphics g) {
        // Picks one panel in priority order: a chosen skill, then the tower preview while
        // building, then the building panel on the building row, then the tile type under an empty
        // cursor, then the structure under the cursor.
        if (activeSkillIndex == 0) {//如果没有技能被选择
            if (buildingMode){//如果正在建造箭塔
            	paintTechInfo(g, barbetteId);
		    } else if (upgradeMode){//如果正在升级
            	paintBuildingInfo(g, buildId, false);
            } else if (mapCursor.selected == null) {//如果现在位置没有建筑物
            	// Tile codes follow the comments: 1 is tower build area, 6 obstacle and any other
            	// value free ground, named by frames 9, 10 and 11 of propertyWordSprite.
            	if(World.map.tiles[mapCursor.row][mapCursor.col] == 1){
            		// y = 208 - bottom bar height + Layout.offsetK - 20 is the panel's title line;
            		// the three text rows below sit at +0, +13 and +26 from 208 - height +
            		// offsetK.
            		propertyWordSprite.drawFrame(9, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK-20, 0, 20);//箭塔建造区域
            	}else if(World.map.tiles[mapCursor.row][mapCursor.col] == 6){
            		propertyWordSprite.drawFrame(10, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK-20, 0, 20);//障碍区域
            	}else{
            		propertyWordSprite.drawFrame(11, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK-20, 0, 20);//自由区域
            	}
            } else {
                // Kinds 0 to 12 are towers and 13 and up buildings, which the building panel
                // numbers from 0 by subtracting 13; a placed building passes disabled true, so no
                // price shows unless a conversion preview is active.
                byte towerType = ((Structure)mapCursor.selected).kind;
                if (towerType >= 13) {//如果是建筑
                	paintBuildingInfo(g, (byte)(towerType-13), true);
	            } else {
	            	//如果是箭塔	
	            	paintTowerInfo(g, towerType);
	            }
            }
        } else {
        	// Skill index 1 to 4 maps to frame and image 0 to 3 of skillNameSprite and
        	// skillInfoImages.
        	skillNameSprite.drawFrame(activeSkillIndex-1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK-20, 0, 20);
        	g.drawImage(skillInfoImages[activeSkillIndex-1], Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
        }
    }

	//绘制箭塔信息面板
	private void paintTowerInfo(Graphics g, byte kind) {
		// kind comes from the structure under the cursor, so the title and the second row's frames
		// follow that structure even when the numbers come from previewTower.
		barbetteWordSprite.drawFrame(kind, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK-20, 0, 20);
		// chosenTower supplies the numbers and type picks the price line: type 0 shows frame 2
		// with the full price, type 1 frame 27 with half the price by integer division, so a price
		// of 375 shows 187.
		Structure chosenTower = null;
		int type = 0;
		//selectionMode,0选中现在箭塔,1选中转化箭塔
		if (selectionMode == 0 && towerPreviewActive && previewTower !=null) {//如果选中的是旧箭塔并且有预置箭塔
			// selectionMode 0 with a preview present shows previewTower's stats and its full
			// price.
			chosenTower = (Structure)previewTower;
			towerDisabled = false;
		} else if (selectionMode == 1 && towerPreviewActive && previewTower!=null) {//如果选中预转化箭塔并且有预置箭塔
			// The cast assumes mapCursor.selected is a Structure whenever this panel is drawn.
			chosenTower = (Structure)mapCursor.selected;
			// selectionMode 1 with a preview shows the structure under the cursor with half its
			// price.
			type = 1;
			towerDisabled = false;
		} else if(selectionMode == 0 && towerPreviewActive && previewTower ==null){//如果选中旧箭塔并且无预置箭塔
			chosenTower = (Structure)mapCursor.selected;
			type = 1;
			towerDisabled = false;
		} else {
			chosenTower = (Structure)mapCursor.selected;
			towerDisabled = true;
		}					
		
		// All thirteen cases draw the same rows: attacks on row one, frame 3 then two to four
		// frames from 22 to 26 on row two, and the price line on row three; only the frames on row
		// two and their count differ by kind.
		switch (kind) {
			case 0:
		        propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
		        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
		        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.physicalAttack, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.magicAttack, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
		        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        if (towerDisabled == false) {
		        	if(type == 0){
		        		propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}else if(type == 1){
		        		propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//转化
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price/2, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}
		        }
				break;
			case 1:	
				propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
		        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
		        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.physicalAttack, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔物理攻击
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.magicAttack, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔魔法攻击
		        propertyWordSprite.drawFrame(25, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        if (towerDisabled == false) {
		        	if(type == 0){
		        		propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}else if(type == 1){
		        		propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//转化
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price/2, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);//花费金钱
		        	}
		        }
				break;
		
			case 2:
				propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
		        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
		        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.physicalAttack, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔物理攻击
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.magicAttack, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔魔法攻击
		        propertyWordSprite.drawFrame(26, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        if (towerDisabled == false) {
		        	if(type == 0){
		        		propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}else if(type == 1){
		        		propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//转化
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price/2, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);//花费金钱
		        	}
		        }
				break;
			case 3:
				propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
		        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
		        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.physicalAttack, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔物理攻击
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.magicAttack, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔魔法攻击
		        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        if (towerDisabled == false) {
		        	if(type == 0){
		        		propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}else if(type == 1){
		        		propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//转化
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price/2, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);//花费金钱
		        	}
		        }
				break;
			case 4:
				propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
		        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
		        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.physicalAttack, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔物理攻击
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.magicAttack, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔魔法攻击
		        propertyWordSprite.drawFrame(26, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        if (towerDisabled == false) {
		        	if(type == 0){
		        		propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}else if(type == 1){
		        		propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//转化
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price/2, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);//花费金钱
		        	}
		        }
				break;
			case 5:
				propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
		        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
		        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.physicalAttack, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔物理攻击
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.magicAttack, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔魔法攻击
		        propertyWordSprite.drawFrame(25, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        if (towerDisabled == false) {
		        	if(type == 0){
		        		propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}else if(type == 1){
		        		propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//转化
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price/2, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);//花费金钱
		        	}
		        }
				break;
			case 6:
				propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
		        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
		        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.physicalAttack, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔物理攻击
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.magicAttack, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔魔法攻击
		        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        // Kinds 6, 7 and 8 show three frames on row two, 24 pixels apart from offsetJ +
		        // 29.
		        propertyWordSprite.drawFrame(25, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+77, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        if (towerDisabled == false) {
		        	if(type == 0){
		        		propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}else if(type == 1){
		        		propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//转化
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price/2, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);//花费金钱
		        	}
		        }
				break;
			case 7:
				propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
		        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
		        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.physicalAttack, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔物理攻击
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.magicAttack, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔魔法攻击
		        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(26, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+77, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        if (towerDisabled == false) {
		        	if(type == 0){
		        		propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}else if(type == 1){
		        		propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//转化
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price/2, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);//花费金钱
		        	}
		        }
				break;
			case 8:
				propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
		        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
		        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.physicalAttack, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔物理攻击
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.magicAttack, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔魔法攻击
		        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(25, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+77, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        if (towerDisabled == false) {
		        	if(type == 0){
		        		propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}else if(type == 1){
		        		propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//转化
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price/2, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);//花费金钱
		        	}
		        }
				break;
			case 9:
				propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
		        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
		        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.physicalAttack, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔物理攻击
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.magicAttack, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔魔法攻击
		        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(25, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(26, g, Layout.offsetJ+77, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        // Kinds 9, 10 and 12 fill row two with four frames, out to offsetJ + 101.
		        propertyWordSprite.drawFrame(23, g, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        if (towerDisabled == false) {
		        	if(type == 0){
		        		propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}else if(type == 1){
		        		propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//转化
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price/2, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);//花费金钱
		        	}
		        }
				break;
			case 10:
				propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
		        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
		        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.physicalAttack, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔物理攻击
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.magicAttack, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔魔法攻击
		        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(25, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(26, g, Layout.offsetJ+77, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(23, g, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        if (towerDisabled == false) {
		        	if(type == 0){
		        		propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}else if(type == 1){
		        		propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//转化
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price/2, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);//花费金钱
		        	}
		        }
				break;
			case 11:
				propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
		        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
		        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.physicalAttack, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔物理攻击
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.magicAttack, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔魔法攻击
		        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(23, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        if (towerDisabled == false) {
		        	if(type == 0){
		        		propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}else if(type == 1){
		        		propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//转化
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price/2, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);//花费金钱
		        	}
		        }
				break;
			case 12:
				propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
		        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
		        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.physicalAttack, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔物理攻击
		        NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.magicAttack, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);//箭塔魔法攻击
		        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(25, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(26, g, Layout.offsetJ+77, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        propertyWordSprite.drawFrame(23, g, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		        if (towerDisabled == false) {
		        	if(type == 0){
		        		propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}else if(type == 1){
		        		propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//转化
		        		NumberPainter.drawNumber(g, attributeNumSprite, chosenTower.price/2, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);//花费金钱
		        	}
		        }
				break;
			default:
				break;
		}
		
	}

	//绘制建筑信息面板
	private void paintBuildingInfo(Graphics g, byte kind, boolean disabled) {
		// The title uses a fixed x of 57 rather than Layout.offsetJ, and the disabled argument
		// seeds towerDisabled before the conversion test below may clear it.
		technologyWordSprite.drawFrame(kind, g, 7+50, 208-bottomBarImage.getHeight()+Layout.offsetK-20, 0, 20);
		boolean converting = false;
		towerDisabled = disabled;
		
		// Same test as the first branch of paintTowerInfo; when it holds, the price line switches
		// to frame 27 and half the listed price.
		if (selectionMode == 0 && towerPreviewActive && previewTower!=null) {//如果选中旧态并且预转化箭塔
			converting = true;
			towerDisabled = false;
		}
		
		// Prices here are literals, 1000, 3000, 5000, 8000 and 12000 for kinds 0 to 4 and half of
		// each when converting, so they do not follow Structure.PRICES, which build and update
		// use.
		switch (kind) {
	        case 0:
	            propertyWordSprite.drawFrame(4, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);
	            propertyWordSprite.drawFrame(12, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);
	            propertyWordSprite.drawFrame(13, g, Layout.offsetJ+58, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);
	            propertyWordSprite.drawFrame(14, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
	            if (towerDisabled == false) {
		        	if(converting == false){
			            propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);
			            NumberPainter.drawNumber(g, attributeNumSprite, 1000, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}else if(converting == true){
			            propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);
			            NumberPainter.drawNumber(g, attributeNumSprite, 500, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}
	            }
	            break;
	        case 1:
	            propertyWordSprite.drawFrame(4, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);
	            propertyWordSprite.drawFrame(15, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);
	            propertyWordSprite.drawFrame(16, g, Layout.offsetJ+68, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);
	            propertyWordSprite.drawFrame(5, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
	            if (towerDisabled == false) {
		        	if(converting == false){
			            propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);
			            NumberPainter.drawNumber(g, attributeNumSprite, 3000, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}else if(converting == true){
			            propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);
			            NumberPainter.drawNumber(g, attributeNumSprite, 1500, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
		        	}
	            }
	            break;
	        case 2:
	            propertyWordSprite.drawFrame(4, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);
	            propertyWordSprite.drawFrame(17, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);
	            propertyWordSprite.drawFrame(18, g, Layout.offsetJ+58, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);
	            propertyWordSprite.drawFrame(6, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		            if (towerDisabled == false) {
			        	if(converting == false){
				            propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);
				            NumberPainter.drawNumber(g, attributeNumSprite, 5000, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
			        	}else if(converting == true){
				            propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);
				            NumberPainter.drawNumber(g, attributeNumSprite, 2500, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
			        	}
		            }
	            break;
	        case 3:
	        	propertyWordSprite.drawFrame(4, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);
	            propertyWordSprite.drawFrame(19, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);
	            propertyWordSprite.drawFrame(7, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		            if (towerDisabled == false) {
			        	if(converting == false){
				            propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);
				            NumberPainter.drawNumber(g, attributeNumSprite, 8000, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
			        	}else if(converting == true){
				            propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);
				            NumberPainter.drawNumber(g, attributeNumSprite, 4000, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
			        	}
		            }
	            break;
	        case 4:
	            propertyWordSprite.drawFrame(4, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);
	            propertyWordSprite.drawFrame(20, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);
	            propertyWordSprite.drawFrame(21, g, Layout.offsetJ+68, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);
	            propertyWordSprite.drawFrame(8, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
		            if (towerDisabled == false) {
			        	if(converting == false){
				            propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);
				            NumberPainter.drawNumber(g, attributeNumSprite, 12000, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
			        	}else if(converting == true){
				            propertyWordSprite.drawFrame(27, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);
				            NumberPainter.drawNumber(g, attributeNumSprite, 6000, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
			        	}
		            }
	            break;
	        default:
	            break;
	        }
	}


	//绘制待建造箭塔信息面板
	private void paintTechInfo(Graphics g, byte kind) {
		// Preview of a tower kind before it is built, drawn while buildingMode is set; every
		// number is a literal in this method, including the price on row three, while build
		// charges Structure.PRICES[kind].
		barbetteWordSprite.drawFrame(kind, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK-20, 0, 20);//箭塔名字
		// Worked values: kind 0 shows attack 200, magic 64 and price 100; kind 8 shows 375, 64 and
		// 500; kinds 9 and 10 show attack 0 with prices 1300 and 1500.
		switch (kind) {
	        	case 0:
	        		propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
			        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
			        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
			        
			        propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
			        
			        NumberPainter.drawNumber(g, attributeNumSprite, 200, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 64, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 100, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
	        		break;
        		case 1:
        			propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
			        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
			        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
			        propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
			        
			        NumberPainter.drawNumber(g, attributeNumSprite, 200, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 64, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        propertyWordSprite.drawFrame(25, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 100, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
	        		break;
        		case 2:
        			propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
			        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
			        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
			        propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
			        
			        NumberPainter.drawNumber(g, attributeNumSprite, 200, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 64, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        propertyWordSprite.drawFrame(26, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 100, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
	        		break;
		    	case 3:
		    		propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
			        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
			        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
			        propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
			        
			        NumberPainter.drawNumber(g, attributeNumSprite, 300, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 64, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 300, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
	    		break;
    			case 4:
    				propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
			        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
			        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
			        propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
			        
			        NumberPainter.drawNumber(g, attributeNumSprite, 300, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 64, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        propertyWordSprite.drawFrame(26, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 300, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
    			break;
   	    		case 5:
   	    			propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
			        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
			        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
			        propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
			        
			        NumberPainter.drawNumber(g, attributeNumSprite, 300, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 64, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        propertyWordSprite.drawFrame(25, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 300, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
   	    		break;
   	    		case 6:
   	    			propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
			        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
			        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
			        propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
			        
			        NumberPainter.drawNumber(g, attributeNumSprite, 350, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 64, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(25, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+77, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 400, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
   	    		break;
   	    		case 7:
   	    			propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
			        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
			        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
			        propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
			        
			        NumberPainter.drawNumber(g, attributeNumSprite, 350, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 64, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(26, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+77, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 400, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
   	    		break;
   	    		case 8:
   	    			propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
			        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
			        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
			        propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
			        
			        NumberPainter.drawNumber(g, attributeNumSprite, 375, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 64, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(25, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(22, g, Layout.offsetJ+77, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 500, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
   	    		break;
   	    		case 9:
   	    			propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
			        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
			        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
			        propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
			        
			        NumberPainter.drawNumber(g, attributeNumSprite, 0, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 64, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(25, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(26, g, Layout.offsetJ+77, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(23, g, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 1300, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
   	    		break;
   	    		case 10:
   	    			propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
			        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
			        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
			        propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
			        
			        NumberPainter.drawNumber(g, attributeNumSprite, 0, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 64, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(25, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(26, g, Layout.offsetJ+77, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(23, g, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 1500, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
   	    		break;
   	    		case 11:
   	    			propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
			        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
			        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
			        propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
			        
			        NumberPainter.drawNumber(g, attributeNumSprite, 400, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 64, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(23, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 1800, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
   	    		break;
   	    		case 12:
   	    			propertyWordSprite.drawFrame(1, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//物理攻击
			        propertyWordSprite.drawFrame(0, g, Layout.offsetJ+73, 208-bottomBarImage.getHeight()+Layout.offsetK, 0, 20);//魔法攻击
			        propertyWordSprite.drawFrame(3, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);//攻击间隔
			        propertyWordSprite.drawFrame(2, g, Layout.offsetJ, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 0, 20);//购买价格
			        
			        NumberPainter.drawNumber(g, attributeNumSprite, 450, Layout.offsetJ+38, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 64, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK, 20);
			        propertyWordSprite.drawFrame(24, g, Layout.offsetJ+29, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(25, g, Layout.offsetJ+53, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(26, g, Layout.offsetJ+77, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        propertyWordSprite.drawFrame(23, g, Layout.offsetJ+101, 208-bottomBarImage.getHeight()+Layout.offsetK+13, 0, 20);
			        NumberPainter.drawNumber(g, attributeNumSprite, 2000, Layout.offsetJ+51, 208-bottomBarImage.getHeight()+Layout.offsetK+26, 20);
			default:
				break;
		}
	}


	//绘制小地图
	private void paintMinimap(Graphics g) {
        // The minimap sits 4 pixels from the left and 3 above the bottom of the 208-pixel screen,
        // and each map tile takes 2 by 2 pixels of it.
        g.drawImage(minimapImage, 4, 208 - minimapImage.getHeight() - 3, 20);
		for (int i = 0; i < World.enemies.size; i++) {
			g.setColor(0xff0000);
			// An enemy's pixel position becomes a tile by integer division, then 2 pixels per
			// tile: an enemy at x = 5 * tileWidth lands at minimap x 14.
			g.fillRect(4+(((Enemy)World.enemies.get(i)).x / TileMap.tileWidth)*2, (208 - minimapImage.getHeight() - 3)+(((Enemy)World.enemies.get(i)).y / TileMap.tileHeight)*2, 2, 2);
		}
		for (int i = 0; i < World.towers.size; i++) {
			// Towers, kinds below 13, are 2-pixel dots in one colour and buildings 3-pixel dots in
			// another, both placed at their top-left tile.
			if( ((Structure)World.towers.get(i)).kind<13 ){
				g.setColor(0x00FF00);
				g.fillRect(4+(((Structure)World.towers.get(i)).x / TileMap.tileWidth)*2, (208 - minimapImage.getHeight() - 3)+(((Structure)World.towers.get(i)).y / TileMap.tileHeight)*2, 2, 2);
			}else{
				g.setColor(0xFFFF00);
				g.fillRect(4+(((Structure)World.towers.get(i)).x / TileMap.tileWidth)*2, (208 - minimapImage.getHeight() - 3)+(((Structure)World.towers.get(i)).y / TileMap.tileHeight)*2, 3, 3);
			}			
			
		}
		// The view box column is clamped so the box stays inside the minimap: below column 3 it is
		// held at 3, and near the right edge at the column count less 3. The row is clamped to
		// 2 through 18, and the box itself is 11 by 9 pixels.
		int boxCol = 0, boxRow = 0;
		if (mapCursor.col <= 3) {//横轴缩放
			boxCol = 3;
		} else if (mapCursor.col >= World.map.mapWidth-2) {
			boxCol = World.map.mapWidth-3;
		} else {
			boxCol = mapCursor.col;
		}
		
		if(mapCursor.row <= 2){//竖轴缩放
			boxRow = 2;
		} else if(mapCursor.row >= 16){
			boxRow = 18;
		}else{
			boxRow = mapCursor.row;
		}
		g.setColor(0xffffff);
		// Example: a cursor at column 10, row 8 of a wide map gives boxCol 10 and boxRow 8, so the
		// 11 by 9 box starts 14 pixels right and 12 down from the minimap's corner.
		g.drawRect(4+(boxCol-3)*2, (208 - minimapImage.getHeight() - 3)+(boxRow-2)*2, 11, 9);
	}
	/** 绘制顶部栏：箭塔和建筑图标、选择框以及人口和金钱数字 */
    public final void paintTopBar(Graphics g) {
    	// Top bar at the screen's top-left; tower icons go on the first row 16 pixels apart, and
    	// building icons on the second row from x 5, 17 pixels apart.
    	g.drawImage(topBarImage, 0, 0, 20);
        for (int i = 0; i < World.barbetteAvailable.length; i++) {
            // A kind that is not available leaves its slot empty; affordability, refreshed each
            // update, only switches between the normal and the unable sprite.
            if (World.barbetteAvailable[i]) {
            	if (World.barbetteAffordable[i]) {
                    barbetteSprite.drawFrame(i, g, i*16, 0, 0, 20);
                }else{
                    barbetteUnableSprite.drawFrame(i, g, i*16, 0, 0, 20);
                }
            }
        }

        for (int i = 0; i < World.buildAvailable.length; i++) {
            if (World.buildAvailable[i]) {
            	if (World.buildAffordable[i]) {
                    buildSprite.drawFrame(i, g, 5+i*17, 16, 0, 20);
                }else{
                    buildUnableSprite.drawFrame(i, g, 5+i*17, 16, 0, 20);
                }
            }
        }
        
        // The selector is centred on the chosen icon by adding 8: tower 4 puts it at x 72, y 8,
        // and building 2 at x 5 + 34 + 8 = 47, y 24. Painting also advances its animation, so it
        // runs at the paint rate.
        switch(toolMode) {
	        case 1:
	            if (toolBarSelector != null) {
	            	toolBarSelector.x = barbetteId * 16 + 8;//箭塔
	            	toolBarSelector.y = 8;
	                toolBarSelector.draw(g);
	                toolBarSelector.nextFrame();
	            }
	            break;
	        case 2:
	            if (toolBarSelector != null) {
	            	toolBarSelector.x = 5+buildId * 17 + 8;//建筑
	            	toolBarSelector.y = 24;
	                toolBarSelector.draw(g);
	                toolBarSelector.nextFrame();
	            }
	            break;
	        default:
	            // With no bar mode the selector is dropped here unless a build or upgrade flag is
	            // still set, in which case it keeps drawing where it last was.
	            if (!buildingMode && !upgradeMode) {
                    toolBarSelector = null;
	            }
	            if (toolBarSelector != null) {
	                toolBarSelector.draw(g);
	                toolBarSelector.nextFrame();
	            }
	            break;
            }
        // People and money are drawn last so they sit over the bar and any selector.
        NumberPainter.drawNumber(g, peopleNumSprite, World.people, Layout.peopleX, Layout.peopleY, 20);
    	NumberPainter.drawNumber(g, moneyNumSprite, World.money, Layout.moneyX, Layout.moneyY, 20);
    }

    
    /**
     * paintHud dereferences waveTimer with no null check, so a timer must be assigned before the
     * game is painted.
     */
    public final void paintHud(Graphics g) {
        // Bottom bar pinned to the screen's bottom edge; the wave timer is drawn in time form at
        // Layout.timeX, with attackImage 28 pixels left of it during a wave.
        g.drawImage(bottomBarImage, 0, 208 - bottomBarImage.getHeight(), 0);
        NumberPainter.drawTime(g, timeNumSprite, waveTimer.time, Layout.timeX, Layout.timeY, 20);
        if (showAttackIcon == true) {
        	g.drawImage(attackImage, Layout.timeX-28, Layout.timeY-2, 20);
        }
        // Each skill slot draws one quarter of the four-icon sheets, slot n taking source x =
        // greatTrickImage width / 4 * n. A selected slot shows greatTrickSelectedSprite frame n;
        // otherwise the slot is either refreshing or ready.
        if(flameActive[0]){
        	if(activeSkillIndex == 1){
                greatTrickSelectedSprite.drawFrame(0, g, Layout.skill0X, Layout.skill0Y, 0, 20);
            }else{
                if(refreshOffset0 < greatTrickImage.getHeight()){
                	// Refreshing: the whole unable quarter first, then the refresh image from row
                	// refreshOffset0 down, placed at the same offset, so the refresh layer shrinks
                	// from the top as the offset grows. With an icon 30 rows tall and offset 12,
                	// rows 12 to 29 of it are drawn 12 pixels down.
                	g.drawRegion(greatTrickUnableImage, 0, 0, greatTrickImage.getWidth()/4, greatTrickImage.getHeight(), 0, Layout.skill0X, Layout.skill0Y, 20);
                	g.drawRegion(greatTrickRefreshImage, 0, refreshOffset0, greatTrickUnableImage.getWidth()/4, greatTrickUnableImage.getHeight() - refreshOffset0, 0, Layout.skill0X, Layout.skill0Y+refreshOffset0, 20);
                	// Holding both glow counters at 0 while refreshing makes the glow start from
                	// its first position when the skill becomes ready.
                	flameFrameTicksB[0] = 0;
            		flameFrameTicksA[0] = 0;
                }else{
                	g.drawRegion(greatTrickImage, 0, 0, greatTrickImage.getWidth()/4, greatTrickImage.getHeight(), 0, Layout.skill0X, Layout.skill0Y, 20);
                	// Ready: advance the glow position when the tick count has reached the current
                	// position's delay, wrapping after the last position, otherwise count one more
                	// tick.
                	if(flameFrameTicksB[0] >= flameDelaysA[flameFrameTicksA[0]]){
            			flameFrameTicksA[0]++;
            			if(flameFrameTicksA[0] > flameDelaysA.length - 1){
            				flameFrameTicksA[0] = 0;
            			}
            			flameFrameTicksB[0] = 0;
            		}else{
            			flameFrameTicksB[0]++;
            		}	                     
                    glowSprite.drawFrame(flameFrameIndexA[flameFrameTicksA[0]], g, Layout.skill0X-3, Layout.skill0Y-3, 0, 20);
                }
            }
	    }
        // Slot 3 is drawn second and follows the same steps with quarter 3, flameDelaysD and
        // refreshOffset3; it is shown only while flameActive[3] is set and selected when
        // activeSkillIndex is 4.
        if(flameActive[3]){
        	if(activeSkillIndex == 4){
                greatTrickSelectedSprite.drawFrame(3, g, Layout.skill3X, Layout.skill3Y, 0, 20);
            }else{
                if(refreshOffset3 < greatTrickImage.getHeight()){
                	g.drawRegion(greatTrickUnableImage, greatTrickImage.getWidth()/4*3, 0, greatTrickImage.getWidth()/4, greatTrickImage.getHeight(), 0, Layout.skill3X, Layout.skill3Y, 20);
                	g.drawRegion(greatTrickRefreshImage, 0, refreshOffset3, greatTrickUnableImage.getWidth()/4, greatTrickUnableImage.getHeight() - refreshOffset3, 0, Layout.skill3X, Layout.skill3Y+refreshOffset3, 20);
                	flameFrameTicksA[3] = 0;
            		flameFrameTicksB[3] = 0;
                }else{
                	g.drawRegion(greatTrickImage, greatTrickImage.getWidth()/4*3, 0, greatTrickImage.getWidth()/4, greatTrickImage.getHeight(), 0, Layout.skill3X, Layout.skill3Y, 20);
                	if(flameFrameTicksB[3] >= flameDelaysD[flameFrameTicksA[3]]){
            			flameFrameTicksA[3]++;
            			if(flameFrameTicksA[3] > flameDelaysD.length - 1){
            				flameFrameTicksA[3] = 0;
            			}
            			flameFrameTicksB[3] = 0;
            		}else{
            			flameFrameTicksB[3]++;
            		}	                     
                    glowSprite.drawFrame(flameFrameIndexD[flameFrameTicksA[3]], g, Layout.skill3X-3, Layout.skill3Y-3, 0, 20);
                }
            }
        }
        // Slots 1 and 2 repeat the pattern with quarters 1 and 2, the B and C glow sets and
        // refreshOffset1 and refreshOffset2.
        if(flameActive[1]){
        	if(activeSkillIndex == 2){
                greatTrickSelectedSprite.drawFrame(1, g, Layout.skill1X, Layout.skill1Y, 0, 20);
            }else{
                if(refreshOffset1 < greatTrickImage.getHeight()){
                	g.drawRegion(greatTrickUnableImage, greatTrickImage.getWidth()/4, 0, greatTrickImage.getWidth()/4, greatTrickImage.getHeight(), 0, Layout.skill1X, Layout.skill1Y, 20);
                	g.drawRegion(greatTrickRefreshImage, 0, refreshOffset1, greatTrickUnableImage.getWidth()/4, greatTrickUnableImage.getHeight() - refreshOffset1, 0, Layout.skill1X, Layout.skill1Y+refreshOffset1, 20);
                	flameFrameTicksA[1] = 0;
            		flameFrameTicksB[1] = 0;
                }else{
                	g.drawRegion(greatTrickImage, greatTrickImage.getWidth()/4, 0, greatTrickImage.getWidth()/4, greatTrickImage.getHeight(), 0, Layout.skill1X, Layout.skill1Y, 20);
                	if(flameFrameTicksB[1] >= flameDelaysB[flameFrameTicksA[1]]){
            			flameFrameTicksA[1]++;
            			if(flameFrameTicksA[1] > flameDelaysB.length - 1){
            				flameFrameTicksA[1] = 0;
            			}
            			flameFrameTicksB[1] = 0;
            		}else{
            			flameFrameTicksB[1]++;
            		}	                     
                    glowSprite.drawFrame(flameFrameIndexB[flameFrameTicksA[1]], g, Layout.skill1X-3, Layout.skill1Y-3, 0, 20);
                }
            }
        }
        if(flameActive[2]){
        	if(activeSkillIndex == 3){
                greatTrickSelectedSprite.drawFrame(2, g, Layout.skill2X, Layout.skill2Y, 0, 20);
            }else{
                if(refreshOffset2 < greatTrickImage.getHeight()){
                	g.drawRegion(greatTrickUnableImage, greatTrickImage.getWidth()/4*2, 0, greatTrickImage.getWidth()/4, greatTrickImage.getHeight(), 0, Layout.skill2X, Layout.skill2Y, 20);
                	g.drawRegion(greatTrickRefreshImage, 0, refreshOffset2, greatTrickUnableImage.getWidth()/4, greatTrickUnableImage.getHeight() - refreshOffset2, 0, Layout.skill2X, Layout.skill2Y+refreshOffset2, 20);
                	flameFrameTicksA[2] = 0;
            		flameFrameTicksB[2] = 0;
                }else{
                	g.drawRegion(greatTrickImage, greatTrickImage.getWidth()/4*2, 0, greatTrickImage.getWidth()/4, greatTrickImage.getHeight(), 0, Layout.skill2X, Layout.skill2Y, 20);
                	if(flameFrameTicksB[2] >= flameDelaysC[flameFrameTicksA[2]]){
            			flameFrameTicksA[2]++;
            			if(flameFrameTicksA[2] > flameDelaysC.length - 1){
            				flameFrameTicksA[2] = 0;
            			}
            			flameFrameTicksB[2] = 0;
            		}else{
            			flameFrameTicksB[2]++;
            		}	                     
                    glowSprite.drawFrame(flameFrameIndexC[flameFrameTicksA[2]], g, Layout.skill2X-3, Layout.skill2Y-3, 0, 20);
                }
            }
        }
    	// Both wave numbers are centred on their x positions; frame 10 of allWaveSprite is drawn
    	// between them.
    	NumberPainter.drawNumber(g, currentWaveSprite, currentWave, 15, 148, Graphics.TOP | Graphics.HCENTER);//当前波字样
        allWaveSprite.drawFrame(10, g, 20, 149, 0, 20);
        NumberPainter.drawNumber(g, allWaveSprite, totalWaves, 37, 149, Graphics.TOP | Graphics.HCENTER);//一共多少波
        // The corner button shows menuImage during play and returnImage while helpVisible, which
        // pause sets for the menu states.
        if(!helpVisible){
        	// The menu or return button sits in the bottom-right corner of the 208-pixel screen.
        	g.drawImage(menuImage, 208-16, 208, Graphics.BOTTOM | Graphics.RIGHT);
        }else{
        	g.drawImage(returnImage, 208-16, 208, Graphics.BOTTOM | Graphics.RIGHT);
        }
    }
    
    /**
     * Runs once per frame: affordability first, in every state, then one state handler; loading
     * returns right after its step.
     */
    public void update() {
        // Refreshes which top-bar icons can be afforded: towers use PRICES 0 to 12 and buildings
        // PRICES 13 to 17, so Structure.PRICES needs at least 18 entries. Money equal to the price
        // counts as affordable.
        for (int i = 0; i < 13; i++) {
        	World.barbetteAffordable[i] = World.money >= Structure.PRICES[i];
        }
        for (int i = 0; i < 5; i++) {
        	World.buildAffordable[i] = World.money >= Structure.PRICES[13 + i];
        }
        switch (state) {
	        case 0:
	            // Cursor and scrolling update before updatePlay, so confirmOnMap and the tool bar
	            // see this frame's cursor.
	            mapCursor.update();
	        	World.map.scroll();
	        	updatePlay();
	            break;
	        case 3:
	            // init runs one loadResources step per update.
	            this.init();
	            return;
	        case 5:
	        case 6:
	        	updateEnd();
	        	break;
	        case 14:
	        	updateRightKeyMenu();
	        	break;
	        case 7:
	        case 8:
	        case 9:
	        case 13:
	        case 16:
	        	updatePanel();
	        	break;
	        default:
	            break;
        }
    }

	//游戏中：地图上的确定键、顶部栏、右键菜单、技能和波次
	private void updatePlay() {
		// frameCounter advances only in play, so the icon refresh pauses while a menu is open.
		frameCounter++;
		updateSkills();
		// Only one input branch runs per frame: while a bar is open, confirm and the right key go
		// to updateToolBar instead of the map or the menu.
		if (toolMode != 0) {
			updateToolBar();
		} else if (Keys.isPressed(49184)) {
			confirmOnMap();
		} else if (Keys.isPressed(65536)) {
			// pause resets the menu, then state 14 takes over from the next update; waves and
			// World still update for the rest of this frame.
			pause();
			setState((byte)14);
		}
		// Waves and World advance on every play frame whether or not a bar is open, so building
		// happens under live enemies.
		updateWaves();
		// World.overlay is created at loading step 15, so it is set by the time play starts.
		if (!World.overlay.finished) {
			World.overlay.update();
		}
	}

	//技能：商店买下后显示，效果结束后图标逐渐刷新（每10帧1像素），刷新完毕才能再用；0键选择
	private void updateSkills() {
		// Three slots only; World.skillFrames counts a skill's remaining effect frames down to 0
		// and stops there.
		for (int i = 0; i < 3; i++) {
			flameActive[i] = PromoTasks.isUnlocked((byte)(i + 3));
			if (World.skillFrames[i] > 0) {
				World.skillFrames[i]--;
			}
		}
		// Every 10th play frame each spent slot regains one icon row, capped at the icon height.
		if (frameCounter % 10 == 0) {
			if (World.skillFrames[0] == 0 && refreshOffset0 < greatTrickImage.getHeight()) {
				refreshOffset0++;
			}
			if (World.skillFrames[1] == 0 && refreshOffset1 < greatTrickImage.getHeight()) {
				refreshOffset1++;
			}
			if (World.skillFrames[2] == 0 && refreshOffset2 < greatTrickImage.getHeight()) {
				refreshOffset2++;
			}
		}
		// Key mask 1 steps the skill selection.
		if (Keys.isPressed(1)) {
			// Goes on to the next shown, ready skill, and back to none after the last.
			do {
				// The loop ends because 0 stops it and stepping modulo 4 reaches 0 within four
				// steps, so with no skill ready one press goes straight back to 0. Example: from 0
				// with only slot 1 ready, index 1 is skipped and index 2 is kept.
				activeSkillIndex = (activeSkillIndex + 1) % 4;
			} while (activeSkillIndex != 0 && !skillReady(activeSkillIndex - 1));
		}
	}

	/**
	 * slot is 0 to 2, and any other value reads refreshOffset2; ready means shown and fully
	 * refreshed.
	 */
	private boolean skillReady(int slot) {
		int offset = slot == 0 ? refreshOffset0 : slot == 1 ? refreshOffset1 : refreshOffset2;
		return flameActive[slot] && offset >= greatTrickImage.getHeight();
	}

	/**
	 * Starts the slot's effect for SKILL_FRAMES and darkens its icon; the refresh begins only once
	 * those frames run out, and the selection returns to none.
	 */
	private void useSkill(int slot) {
		World.skillFrames[slot] = SKILL_FRAMES;
		if (slot == 0) {
			refreshOffset0 = 0;
		} else if (slot == 1) {
			refreshOffset1 = 0;
		} else {
			refreshOffset2 = 0;
		}
		activeSkillIndex = 0;
	}

	//确定键：选中技能时使用技能；空的箭塔建造区域打开顶部栏，箭塔上打开转化
	private void confirmOnMap() {
		// A chosen skill takes the confirm key first, even on a build tile or a tower.
		if (activeSkillIndex != 0) {
			useSkill(activeSkillIndex - 1);
		} else if (mapCursor.selected == null) {
			if (World.map.tiles[mapCursor.row][mapCursor.col] == 1) {
				toolMode = 1;
				buildingMode = true;
				toolBarSelector = new SelectionEffect();
				// placeMarker runs after toolMode becomes 1 so the level marker shows, and
				// towerSizeTwo follows whatever barbetteId the last bar left.
				placeMarker();
			}
		} else if (((Structure)mapCursor.selected).kind < 13) {
			// A tower opens a conversion bar on its own kind, so previewTower stays null until the
			// row moves; buildings, kind 13 and up, ignore the key.
			oldTower = mapCursor.selected;
			barbetteId = ((Structure)oldTower).kind;
			previewTower = null;
			towerPreviewActive = true;
			selectionMode = 0;
			toolMode = 1;
			toolBarSelector = new SelectionEffect();
		}
	}

	//顶部栏：左右选择图标，上下切换箭塔行和建筑行（转化时切换新旧箭塔面板），确定建造，右键离开
	private void updateToolBar() {
		// Key mask 4112 steps -1 and 8256 steps +1; if both are pressed, 4112 wins.
		int step = Keys.isPressed(4112) ? -1 : Keys.isPressed(8256) ? 1 : 0;
		boolean converting = oldTower != null;
		if (toolMode == 1) {
			// Adding 13 before the remainder keeps the left side non-negative, since Java's %
			// keeps the dividend's sign: id 0 with step -1 gives 12, and id 12 with step 1 gives
			// 0.
			barbetteId = (byte)((barbetteId + step + 13) % 13);
		} else {
			// The building row wraps the same way over 5, so id 0 with step -1 gives 4.
			buildId = (byte)((buildId + step + 5) % 5);
		}
		// Key mask 3332 switches panels: during a conversion it flips selectionMode, otherwise 3 -
		// toolMode swaps row 1 and row 2.
		if (Keys.isPressed(3332)) {
			if (converting) {
				selectionMode = 1 - selectionMode;
			} else {
				toolMode = (byte)(3 - toolMode);
			}
		}
		// In a conversion the tower row stays in use and only a move rebuilds the preview at the
		// old tower's tile, found from its pixel position by integer division; choosing the old
		// kind again clears the preview.
		if (converting) {
			if (step != 0) {
				previewTower = barbetteId == ((Structure)oldTower).kind ? null : newStructure(barbetteId, oldTower.x / TileMap.tileWidth, oldTower.y / TileMap.tileHeight);
			}
		} else {
			// For a build bar the mode flags and the marker follow toolMode and the cursor on
			// every update.
			buildingMode = toolMode == 1;
			upgradeMode = toolMode == 2;
			placeMarker();
		}
		// Confirm closes the bar only when the build or conversion succeeded, so a refused one
		// leaves it open; the right key closes it without spending.
		if (Keys.isPressed(49184)) {
			if (converting ? convert() : build(toolMode == 1 ? barbetteId : (byte)(13 + buildId))) {
				closeToolBar();
			}
		} else if (Keys.isPressed(65536)) {
			closeToolBar();
		}
	}

	/**
	 * The level marker shows only on the tower row; its size follows barbetteId, and the cursor
	 * tile is copied for paintGame.
	 */
	private void placeMarker() {
		World.showLevelMarker = toolMode == 1;
		towerSizeTwo = Structure.sizeOf(barbetteId) == 2;
		cursorCol = mapCursor.col;
		cursorRow = mapCursor.row;
	}

	/**
	 * Returns every bar field to its idle value while barbetteId and buildId stay as they are;
	 * game over and victory call it too, so the end screens show no marker or preview.
	 */
	private void closeToolBar() {
		toolMode = 0;
		buildingMode = false;
		upgradeMode = false;
		World.showLevelMarker = false;
		oldTower = null;
		previewTower = null;
		towerPreviewActive = false;
		selectionMode = 0;
	}

	/** Builds kind at the cursor when its footprint is free build area and the money covers its price. */
	private boolean build(byte kind) {
		// The cursor tile is the top-left of the footprint, so a size-2 tower at column c, row r
		// covers columns c to c+1 and rows r to r+1.
		int size = Structure.sizeOf(kind);
		// Money is checked first and an equal amount is enough: with 300 money and a price of 300
		// the build goes ahead and leaves 0.
		if (World.money < Structure.PRICES[kind] || !footprintFree(mapCursor.col, mapCursor.row, size)) {
			return false;
		}
		World.money -= Structure.PRICES[kind];
		// fillFlags is the counterpart of the setFlags call convert uses to free a footprint; it
		// gets the footprint's top-left and a size-by-size array, and footprintFree later refuses
		// any tile whose flag is not 0.
		World.map.fillFlags((short)mapCursor.col, (short)mapCursor.row, new byte[size][size]);
		// The new Structure joins World.towers and its draw list, so both the minimap and the map
		// show it.
		addStructure(newStructure(kind, mapCursor.col, mapCursor.row));
		return true;
	}

	/** Replaces the tower oldTower by previewTower for half the new kind's price. */
	private boolean convert() {
		// old and next are oldTower and previewTower; the conversion keeps the old footprint's
		// top-left tile.
		Structure old = (Structure)oldTower;
		Structure next = (Structure)previewTower;
		// No preview, or money below half its price, refuses at once: a preview priced 375 needs
		// at least 187.
		if (next == null || World.money < next.price / 2) {
			return false;
		}
		short col = (short)(old.x / TileMap.tileWidth);
		short row = (short)(old.y / TileMap.tileHeight);
		// The old footprint is freed before the test so the new structure may reuse those tiles; a
		// size-1 tower becoming a size-2 one needs the three extra tiles free as well.
		World.map.setFlags(col, row, new byte[old.size][old.size]);//先腾出旧箭塔的位置
		if (!footprintFree(col, row, next.size)) {
			// On refusal the old footprint is marked again, leaving the map as it was.
			World.map.fillFlags(col, row, new byte[old.size][old.size]);
			return false;
		}
		// Money is taken only now, so a refusal costs nothing.
		World.money -= next.price / 2;
		World.map.fillFlags(col, row, new byte[next.size][next.size]);
		// The old structure leaves World.towers and the draw list of its own kind, then the
		// preview object itself is added, so previewTower refers to a live structure until
		// closeToolBar clears the field.
		World.towers.remove(old);
		drawList(old.kind).remove(old);
		addStructure(next);
		return true;
	}

	/**
	 * Checks every tile of a size-by-size square from col, row: each must lie inside the map, be
	 * build area (tile 1) and be unflagged. Bounds come first in the condition so the arrays are
	 * never read past their edge; only upper bounds are tested, so col and row must not be
	 * negative.
	 */
	private static boolean footprintFree(int col, int row, int size) {
		for (int r = row; r < row + size; r++) {
			for (int c = col; c < col + size; c++) {
				// A size-2 check at the last column reaches c = mapWidth and returns false.
				if (r >= World.map.mapHeight || c >= World.map.mapWidth || World.map.tiles[r][c] != 1 || World.map.flags[r][c] != 0) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Towers use the tower icon sheet and buildings the building sheet; the position is given as
	 * column and row.
	 */
	private Structure newStructure(byte kind, int col, int row) {
		return new Structure(kind, col, row, kind < 13 ? barbetteSprite : buildSprite);
	}

	//箭塔画在箭塔动画里，投石机弩炮（9-12）画在攻城器械里，建筑画在其他对象里
	private static ObjectList drawList(byte kind) {
		// Kinds 0 to 8 go to towerAnimations, 9 to 12 to siegeUnits and 13 up to objects; adding
		// and removing both go through here so a structure leaves the same list it joined.
		return kind < 9 ? World.towerAnimations : kind < 13 ? World.siegeUnits : World.objects;
	}

	/**
	 * Each structure lives in two lists: World.towers, which the minimap reads and convert removes
	 * from, and its draw list for paintGame.
	 */
	private static void addStructure(Structure s) {
		World.towers.add(s);
		drawList(s.kind).add(s);
	}

	//波次：倒计时结束后本波敌人依次出发，全部消失后下一波开始倒计时
	private void updateWaves() {
		// A wave starts on the update where tick() returns true while none is running; the
		// countdown is not ticked during a wave.
		if (!waveRunning && waveTimer.tick()) {
			waveRunning = true;
			enemiesSent = 0;
			spawnCountdown = 0;
			showAttackIcon = true;
			// Saved at wave start before any enemy leaves, so a continued game restarts this wave
			// with the money and people held at this moment.
			saveWaveRecord();
			// The overlay gets loopCount 1 and a text built around currentWave, which is still the
			// wave just starting.
			World.overlay.loopCount = 1;
			World.overlay.setText("第" + currentWave + "波敌人来袭！");
		}
		// The wave row is read on every play frame, so currentWave must stay between 1 and the
		// wave count; element 0 is the wave's enemy count, and the whole row is passed to each
		// Enemy.
		int[] wave = World.levelData.waves[currentWave - 1];
		// Pre-decrement: the countdown set to 0 at wave start becomes -1, so the first enemy
		// spawns at once, and after that 20 decrements pass between spawns. With wave[0] equal to
		// 5, enemies leave on frames 0, 20, 40, 60 and 80 of the wave.
		if (waveRunning && enemiesSent < wave[0] && --spawnCountdown <= 0) {
			// Each enemy goes into World.enemies, which the wave end and the minimap count, and
			// into World.soldiers, which paintGame draws.
			Enemy enemy = new Enemy(wave);
			World.enemies.add(enemy);
			World.soldiers.add(enemy);
			enemiesSent++;
			spawnCountdown = SPAWN_FRAMES;
		}
		// World.update runs after the spawn, so a new enemy moves on the frame it appears.
		World.update();
		// Loss is checked before the wave end, so running out of people wins over clearing the
		// wave on the same frame; people is clamped to 0.
		if (World.people <= 0) {
			World.people = 0;
			closeToolBar();
			setState((byte)5);
		} else if (waveRunning && enemiesSent == wave[0] && World.enemies.size == 0) {
			waveRunning = false;
			showAttackIcon = false;
			// The last wave leads to victory; otherwise the next wave waits WAVE_DELAY on the
			// timer.
			if (currentWave >= totalWaves) {
				closeToolBar();
				setState((byte)6);
			} else {
				currentWave++;
				waveTimer.time = WAVE_DELAY;
			}
		}
	}

	/**
	 * Writes three ints, wave, money and people, 12 bytes in that order; writes to a
	 * ByteArrayOutputStream do not fail, and the empty catch is required by the checked exception.
	 */
	private void saveWaveRecord() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeInt(currentWave);
			out.writeInt(World.money);
			out.writeInt(World.people);
		} catch (IOException e) {
		}
		// Utils.findRecord is called with false and the bytes here, and with true and null in
		// loadWaveRecord, under the same record name.
		Utils.findRecord(false, bytes.toByteArray(), "waverecord");
	}

	/**
	 * Reads the three ints in the order saveWaveRecord writes them; a shorter record makes readInt
	 * throw EOFException, an IOException, which is caught and leaves the fields read before it.
	 */
	private void loadWaveRecord() {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(Utils.findRecord(true, null, "waverecord")));
		try {
			// The wave is cast back to byte, matching currentWave's type.
			currentWave = (byte)in.readInt();
			World.money = in.readInt();
			World.people = in.readInt();
		} catch (IOException e) {
		}
	}

	//失败：确定键购买继续（5个人口和1000金币），未付费或右键回到主菜单；胜利：按键回到主菜单
	private void updateEnd() {
		// Read once so both branches judge the same press.
		boolean confirm = Keys.isPressed(49184);
		// Only the defeat screen offers a continue, and only a true result from
		// PromoTasks.activate(6) pays out 5 people and 1000 money; play then resumes with the wave
		// fields as they were at the loss.
		if (state == 5 && confirm && PromoTasks.activate((byte)6)) {
			World.people += 5;
			World.money += 1000;
			setState((byte)0);
		} else if (confirm || Keys.isPressed(65536)) {
			// Any other confirm, an unpaid one included, or the right key leaves for MainMenu,
			// followed by Keys.clear as in updateRightKeyMenu.
			GameCanvas.setScreen(new MainMenu());
			Keys.clear();
		}
	}

	/** Stops the timer and the waves, which run only in state 0; the caller opens the menu on row 0. */
	public void pause() {
		isPaused = true;
		helpVisible = true;
		// The menu starts off-screen and slides in over the next two updates from rightKeyCol 0.
		rightKeyCol = 0;
		selectedRow = 0;
	}

	/**
	 * Leaves the menu straight for play and clears GameCanvas.hiddenWhilePlaying with it; the
	 * slide fields are left alone because pause resets them next time.
	 */
	private void resume() {
		isPaused = false;
		helpVisible = false;
		GameCanvas.hiddenWhilePlaying = false;
		setState((byte)0);
	}

	//右键菜单：0继续游戏 1主菜单 2帮助 3声音 4商店
	private void updateRightKeyMenu() {
		// One slide step per update until rightKeyCol reaches 2; keys are already read during the
		// slide.
		if (rightKeyCol < 2) {
			rightKeyCol++;
		}
		// Key 1028 moves up and 2304 down, both wrapping over five rows: (row + 4) % 5 takes row 0
		// to 4, and (row + 1) % 5 takes 4 to 0.
		if (Keys.isPressed(1028)) {
			selectedRow = (selectedRow + 4) % 5;
		}
		if (Keys.isPressed(2304)) {
			selectedRow = (selectedRow + 1) % 5;
		}
		// The right key resumes before confirm is looked at.
		if (Keys.isPressed(65536)) {
			resume();
		} else if (Keys.isPressed(49184)) {
			// Every panel opened from here slides in from the right, starting at panelCol 0.
			panelCol = 0;
			switch (selectedRow) {
			case 0:
				resume();
				break;
			case 1:
				GameCanvas.setScreen(new MainMenu());
				Keys.clear();
				break;
			case 2:
				setState((byte)7);
				break;
			case 3:
				// The sound panel edits a copy, soundOn, and writes Common.soundOn only on
				// confirm.
				soundOn = Common.soundOn;
				setState((byte)8);
				break;
			default:
				// Opening the shop starts at row 0, unscrolled, with row 0's description.
				menuSelection = 0;
				menuScrolled = false;
				descriptionBox = new TextBox(PromoTasks.descriptions[1], 64, 83);
				setState((byte)13);
				break;
			}
		}
	}

	//菜单面板：帮助、声音开关、音量、商店和购买；右键回到菜单
	private void updatePanel() {
		// Same slide as the menu: one step per update until 2.
		if (panelCol < 2) {
			panelCol++;
		}
		// The selection before this update's keys, so a change can be detected in the shop case.
		int selection = menuSelection;
		switch (state) {
		case 7:
			helpText.update();
			break;
		case 8:
			// Key 4112 chooses on and 8256 off; if both are pressed, off wins because it is tested
			// second.
			if (Keys.isPressed(4112)) {
				soundOn = true;
			}
			if (Keys.isPressed(8256)) {
				soundOn = false;
			}
			// Confirm commits: sound on plays /back.mid and opens the volume panel with a fresh
			// slide, while sound off stops the player and goes back to the menu.
			if (Keys.isPressed(49184)) {
				Common.soundOn = soundOn;
				if (soundOn) {
					SoundPlayer.getInstance().play("/back.mid");
					panelCol = 0;
					setState((byte)9);
				} else {
					SoundPlayer.getInstance().stop();
					setState((byte)14);
				}
			}
			break;
		case 9:
			// Volume steps by 10: -10 for 4112 and +10 for 8256, with 4112 winning when both are
			// pressed.
			int step = Keys.isPressed(4112) ? -10 : Keys.isPressed(8256) ? 10 : 0;
			if (step != 0) {
				// As in the main menu's sound menu, volume 0 turns the sound off.
				SoundPlayer.getInstance().setVolume(SoundPlayer.getInstance().volume + step);
				// Common.volume takes the player's value after setVolume, so whatever limit
				// setVolume applies is what gets stored.
				Common.volume = SoundPlayer.getInstance().volume;
				Common.soundOn = Common.volume > 0;
				if (!Common.soundOn) {
					SoundPlayer.getInstance().stop();
				}
			}
			break;
		case 13:
			// The shop selection stops at both ends rather than wrapping.
			if (Keys.isPressed(1028) && menuSelection > 0) {
				menuSelection--;
			}
			if (Keys.isPressed(2304) && menuSelection < MenuText.items.length - 1) {
				menuSelection++;
			}
			// Only a real change rebuilds the description and the scroll flag; rows above 3
			// scroll, so row 4 shows rows 1 to 4.
			if (selection != menuSelection) {
				menuScrolled = menuSelection > 3;
				descriptionBox = new TextBox(PromoTasks.descriptions[menuSelection + 1], 64, 83);
			}
			// Confirm moves to state 16, handled on the next update.
			if (Keys.isPressed(49184)) {
				setState((byte)16);
			}
			break;
		case 16:
			// Only a paid purchase changes the game; items 3 to 5 unlock their skills through
			// PromoTasks.isUnlocked.
			if (PromoTasks.activate((byte)(menuSelection + 1))) {
				// Row 0 adds 10 people and row 1 adds 5000 money; the item number given to
				// activate is the row plus 1, the same number paintMenu passes to isUnlocked.
				if (menuSelection == 0) {
					World.people += 10;
				} else if (menuSelection == 1) {
					World.money += 5000;
				}
			}
			// Whether the purchase succeeded or not, the shop list comes back.
			setState((byte)13);
			break;
		default:
			break;
		}
		// Checked after the switch, so the right key overrides any state set above in the same
		// update and returns to the menu.
		if (Keys.isPressed(65536)) {
			setState((byte)14);
		}
	}
    

	public final void paintVolume(Graphics g) {
		// Panel x is 208 - panelCol * width / 2; with a 120-pixel panel it goes 208, 148 and then
		// 88.
		g.drawImage(menuBackImage, 208-panelCol*menuBackImage.getWidth()/2, Layout.offsetA, 20);
		rightKeyWordSprite.drawFrame(4, g, 208-panelCol*menuBackImage.getWidth()/2+50, Layout.offsetA+4, 0, 20);//绘制右边跳转选项
        g.drawImage(soundImage, 208-panelCol*menuBackImage.getWidth()/2+30, Layout.offsetA+60, 20);
        g.setColor(0xFFF6DC);
        // One bar per 10 volume, 6 pixels apart from x + 45: volume 70 draws 7 bars, the last at x
        // + 81.
        for(int i=0;i<SoundPlayer.getInstance().volume/10;i++){
	       g.fillRect(208-panelCol*menuBackImage.getWidth()/2+45+i*6, Layout.offsetA+61, 3, 8);
	     }
	}

    /**
     * Draws the shop list with a divider 73 pixels into the panel and the description box to its
     * right; rows are 20 pixels apart from y + 23.
     */
    public final void paintMenu(Graphics g) {
        g.drawImage(menuBackImage, 208-panelCol*menuBackImage.getWidth()/2, Layout.offsetA, 20);
        g.setColor(0x6E7275);
        g.fillRect(208-panelCol*menuBackImage.getWidth()/2+73, Layout.offsetA+17, 1, 90);
        rightKeyWordSprite.drawFrame(5, g, 208-panelCol*menuBackImage.getWidth()/2+55, Layout.offsetA+4, 0, 20);//绘制右边跳转选项
        for (int i=0; i<MenuText.items.length; i++) {
        	// Unscrolled shows rows 0 to 3; scrolled shows rows 1 to 4, each one place higher
        	// through (i - 1) * 20, and rows past 4 are not drawn in either case.
        	if(!menuScrolled){
	            switch(i) {				            
		            case 0:
		            	// Row i is coloured by PromoTasks.isUnlocked(i + 1): rows 0 and 1 take one
		            	// colour once unlocked whatever the selection, while a locked row takes
		            	// one colour when selected and another when not.
		            	if(PromoTasks.isUnlocked((byte) 1)){
	            			g.setColor(0x6E7275);
	            		}else{
	            			if(menuSelection == 0){
	            				g.setColor(0x63FF63);
	            			}else{
	            				g.setColor(0x019B01);
	            			}
	            		}
		            	g.drawString(MenuText.items[i], 208-panelCol*menuBackImage.getWidth()/2+6, Layout.offsetA+23+i*20, 20);
		            	// The description box is drawn at the same place for every row.
		            	descriptionBox.draw(g, 208-panelCol*menuBackImage.getWidth()/2+77, Layout.offsetA+19);
	                    break;
		            case 1:
		            	if(PromoTasks.isUnlocked((byte) 2)){
		            		g.setColor(0x6E7275);
	            		}else{
	            			if(menuSelection == 1){
	            				g.setColor(0x63FF63);
	            			}else{
	            				g.setColor(0x019B01);
	            			}
	            		}
		            	g.drawString(MenuText.items[i], 208-panelCol*menuBackImage.getWidth()/2+6, Layout.offsetA+23+i*20, 20);
		            	descriptionBox.draw(g, 208-panelCol*menuBackImage.getWidth()/2+77, Layout.offsetA+19);
	                    break;
		            case 2:
		            	// Rows 2 to 4 keep a separate selected colour even when unlocked, so the
		            	// selection still shows on them.
		            	if(PromoTasks.isUnlocked((byte) 3)){
		            		if(menuSelection == 2){
		            			g.setColor(0xB5B5B5);
		            		}else{
		            			g.setColor(0x6E7275);
		            		}
		            		g.drawString(MenuText.items[i], 208-panelCol*menuBackImage.getWidth()/2+6, Layout.offsetA+23+i*20, 20);
	            		}else{
	            			if(menuSelection == 2){
	            				g.setColor(0x63FF63);
	            			}else{
	            				g.setColor(0x019B01);
	            			}
	            			g.drawString(MenuText.items[i], 208-panelCol*menuBackImage.getWidth()/2+6, Layout.offsetA+23+i*20, 20);
	            		}
	            		descriptionBox.draw(g, 208-panelCol*menuBackImage.getWidth()/2+77, Layout.offsetA+19);
	            		break;	
		            case 3:
		            	if(PromoTasks.isUnlocked((byte) 4)){
		            		if(menuSelection == 3){
		            			g.setColor(0xB5B5B5);
		            		}else{
		            			g.setColor(0x6E7275);
		            		}
		            		g.drawString(MenuText.items[i], 208-panelCol*menuBackImage.getWidth()/2+6, Layout.offsetA+23+i*20, 20);
	            		}else{
	            			if(menuSelection == 3){
	            				g.setColor(0x63FF63);
	            			}else{
	            				g.setColor(0x019B01);
	            			}
	            			g.drawString(MenuText.items[i], 208-panelCol*menuBackImage.getWidth()/2+6, Layout.offsetA+23+i*20, 20);
	            		}
	            		descriptionBox.draw(g, 208-panelCol*menuBackImage.getWidth()/2+77, Layout.offsetA+19);
		            	break;
		            default:
		            	break;
	            }
        	}else{
        		switch(i) {					            
		            case 1:
		            	if (PromoTasks.isUnlocked((byte) 2)) {
		            		g.setColor(0x6E7275);
	            		}else{
	            			if(menuSelection == 1){
	            				g.setColor(0x63FF63);
	            			}else{
	            				g.setColor(0x019B01);
	            			}
	            		}
		            	g.drawString(MenuText.items[i], 208-panelCol*menuBackImage.getWidth()/2+6, Layout.offsetA+23+(i-1)*20, 20);
		            	descriptionBox.draw(g, 208-panelCol*menuBackImage.getWidth()/2+77, Layout.offsetA+19);
	                    break;
		            case 2:
		            	if (PromoTasks.isUnlocked((byte) 3)) {
		            		if(menuSelection == 2){
		            			g.setColor(0xB5B5B5);
		            		}else{
		            			g.setColor(0x6E7275);
		            		}
		            		g.drawString(MenuText.items[i], 208-panelCol*menuBackImage.getWidth()/2+6, Layout.offsetA+23+(i-1)*20, 20);
	            		}else{
	            			if(menuSelection == 2){
	            				g.setColor(0x63FF63);
	            			}else{
	            				g.setColor(0x019B01);
	            			}
	            			g.drawString(MenuText.items[i], 208-panelCol*menuBackImage.getWidth()/2+6, Layout.offsetA+23+(i-1)*20, 20);
	            		}
		            	descriptionBox.draw(g, 208-panelCol*menuBackImage.getWidth()/2+77, Layout.offsetA+19);
	            		break;	
		            case 3:
		            	if (PromoTasks.isUnlocked((byte) 4)) {
		            		if(menuSelection == 3){
		            			g.setColor(0xB5B5B5);
		            		}else{
		            			g.setColor(0x6E7275);
		            		}
		            		g.drawString(MenuText.items[i], 208-panelCol*menuBackImage.getWidth()/2+6, Layout.offsetA+23+(i-1)*20, 20);
	            		}else{
	            			if(menuSelection == 3){
	            				g.setColor(0x63FF63);
	            			}else{
	            				g.setColor(0x019B01);
	            			}
	            			g.drawString(MenuText.items[i], 208-panelCol*menuBackImage.getWidth()/2+6, Layout.offsetA+23+(i-1)*20, 20);
	            		}
		            	descriptionBox.draw(g, 208-panelCol*menuBackImage.getWidth()/2+77, Layout.offsetA+19);
		            	break;
		            case 4:
		            	if (PromoTasks.isUnlocked((byte) 5)) {
		            		if (menuSelection == 4) {
		            			g.setColor(0xB5B5B5);
		            		}else{
		            			g.setColor(0x6E7275);
		            		}
		            		g.drawString(MenuText.items[i], 208-panelCol*menuBackImage.getWidth()/2+6, Layout.offsetA+23+(i-1)*20, 20);
	            		}else{
	            			if(menuSelection == 4){
	            				g.setColor(0x63FF63);
	            			}else{
	            				g.setColor(0x019B01);
	            			}
	            			g.drawString(MenuText.items[i], 208-panelCol*menuBackImage.getWidth()/2+6, Layout.offsetA+23+(i-1)*20, 20);
	            		}
	            		descriptionBox.draw(g, 208-panelCol*menuBackImage.getWidth()/2+77, Layout.offsetA+19);
		            	break;	    
		            default:
		            	break;
	            }
        	}
        }
    }

	/**
	 * Help panel: title frame 2 and helpText 10 pixels in and 25 down, sliding with panelCol.
	 */
	public final void paintHelp(Graphics g) {
		g.drawImage(menuBackImage, 208-panelCol*menuBackImage.getWidth()/2, Layout.offsetA, 20);
    	rightKeyWordSprite.drawFrame(2, g, 208-panelCol*menuBackImage.getWidth()/2+50, Layout.offsetA+4, 0, 20);//绘制右边跳转选项
    	helpText.draw(g, 208-panelCol*menuBackImage.getWidth()/2+10, Layout.offsetA+25);
	}
	
	public final void paintTrueFalse(Graphics g) {
		g.drawImage(menuBackImage, 208-panelCol*menuBackImage.getWidth()/2, Layout.offsetA, 20);
    	rightKeyWordSprite.drawFrame(3, g, 208-panelCol*menuBackImage.getWidth()/2+50, Layout.offsetA+4, 0, 20);//绘制右边跳转选项
    	// The true/false image and its highlight line up on their right edges.
    	g.drawImage(trueFalseImage, 208-panelCol*menuBackImage.getWidth()/2+105, Layout.offsetA+60, Graphics.TOP | Graphics.RIGHT);
    	// Sound on highlights the left choice with frame 0 at x + 51, and off the right one with
    	// frame 1 at x + 104; both are right-anchored.
    	if(soundOn){
    		trueFalseSelectSprite.drawFrame(0, g,208-panelCol*menuBackImage.getWidth()/2+50+1, Layout.offsetA+60+1, 0, Graphics.TOP | Graphics.RIGHT);
    	}else{
    		trueFalseSelectSprite.drawFrame(1, g,208-panelCol*menuBackImage.getWidth()/2+105-1, Layout.offsetA+60+1, 0, Graphics.TOP | Graphics.RIGHT);
    	}
	}
	
	
	//按模块载入资源
    public void init() {
        // Called from update on every frame of state 3.
        loadResources();
    }
    
    /**
     * Only writes the static state, which the next update and render act on; loading step 100
     * assigns state directly instead.
     */
    public void setState(byte newState) {
        state = newState;
    }
    

	/**
	 * 分步加载UI和界面资源
	 */
	public final void loadResources() {
		// Each call runs one case and moves progress to the next value, so loading takes ten
		// updates, the last only switching to play; step 65 loads nothing, and a call with
		// progress at 100 only sets state to 0 again.
		switch(progress){
		case 0://开始资源
			// Step 0: glow and bar sprites, whose 13 and 5 frame counts match the 13 tower kinds
			// and 5 buildings that updateToolBar wraps over.
			glowSprite = new SpriteSheet("/img/guang.png", (byte)3, (byte)1, 0, 0);
			topBarImage = ImageLoader.load("/img/interface/top.png");
			bottomBarImage = ImageLoader.load("/img/interface/bottom.png");
			barbetteSprite = new SpriteSheet("/img/interface/barbette.png", (byte)13, (byte)1, 0, 0);
			barbetteUnableSprite = new SpriteSheet("/img/interface/barbetteunable.png", (byte)13, (byte)1, 0, 0);
			buildSprite = new SpriteSheet("/img/interface/build.png", (byte)5, (byte)1, 0, 0);
			buildUnableSprite = new SpriteSheet("/img/interface/buildunable.png", (byte)5, (byte)1, 0, 0);
			progress = 5;
			break;
		case 5:
			// The level is loaded with the fixed index 3 and supplies the wave table.
			World.levelData = LevelLoader.load((byte)3);
			World.enemyMoneySprite = new SpriteSheet("/img/enemymoneynum.png", (byte)11, (byte)1, 0, 0);
			waveTimer = new GameTimer();
			// The timer starts at WAVE_DELAY and the game at wave 1; for a continued game
			// loadWaveRecord then replaces wave, money and people.
			waveTimer.time = WAVE_DELAY;
			totalWaves = (byte)World.levelData.waves.length;
			currentWave = 1;
			if (continuing) {
				loadWaveRecord();
			}
			progress = 15;
			break;
		case 15:
			mapCursor = new MapCursor();
			mapRenderer = new MapRenderer();
			// The minimap image comes from the MapRenderer built on the line before, so these two
			// lines must stay in this order.
			minimapImage = mapRenderer.minimap;
			// The overlay must exist before play, because updatePlay reads World.overlay.finished
			// without a null check.
			World.overlay = new ScrollText((short)208, (short)34, (short)208, (short)16);
			attackImage = ImageLoader.load("/img/interface/attackly.png");
			greatTrickImage = ImageLoader.load("/img/interface/greattrick.png");
			greatTrickUnableImage = ImageLoader.load("/img/interface/greattrickunable.png");
			greatTrickSelectedSprite = new SpriteSheet("/img/interface/greattrickselected.png", (byte)6, (byte)1, 0, 0);
			greatTrickRefreshImage = ImageLoader.load("/img/interface/greattrickrefresh.png");
			skillNameSprite = new SpriteSheet("/img/interface/skillName.png", (byte)1, (byte)4, 0, 0);
			// Four images, skillinfo0 to skillinfo3, one per skill index.
			skillInfoImages = new Image[4];
	        for (int i = 0; i < skillInfoImages.length; i++) {
	            skillInfoImages[i] = ImageLoader.load("/img/interface/skillinfo"+i+".png");
	        }
			progress = 25;
			break;
		case 25:
			moneyNumSprite = new SpriteSheet("/img/interface/moneynum.png", (byte)10, (byte)1, 0, 0);
	        peopleNumSprite = new SpriteSheet("/img/interface/peoplenum.png", (byte)10, (byte)1, 0, 0);
	    	timeNumSprite = new SpriteSheet("/img/interface/timenum.png", (byte)10, (byte)1, 0, 0);
	    	attributeNumSprite = new SpriteSheet("/img/interface/shuxingshu.png", (byte)10, (byte)1, 0, 0);
	    	currentWaveSprite = new SpriteSheet("/img/interface/currentwave.png", (byte)10, (byte)1, 0, 0);
	    	allWaveSprite = new SpriteSheet("/img/interface/allwave.png", (byte)11, (byte)1, 0, 0);
			progress = 35;
			break;
		case 35:
			barbetteWordSprite = new SpriteSheet("/img/interface/barbetteWord.png", (byte)1, (byte)13, 0, 0);
	    	technologyWordSprite = new SpriteSheet("/img/interface/technologyWord.png", (byte)1, (byte)5, 0, 0);
	    	propertyWordSprite = new SpriteSheet("/img/interface/propertyWord.png", (byte)1, (byte)28, 0, 0);
	    	ImageLoader.load("/img/interface/buildselect.png");
	    	ImageLoader.load("/img/interface/towerselect.png");
	    	upgradeSelectImageA = ImageLoader.load("/img/interface/upgradeselect1.png");
	    	upgradeSelectImageB = ImageLoader.load("/img/interface/upgradeselect2.png");
	    	rightKeySelectImage = ImageLoader.load("/img/interface/rightkeyselect.png");
	    	buildOptionImageA = ImageLoader.load("/img/interface/buildoption1.png");
	    	buildOptionImageB = ImageLoader.load("/img/interface/buildoption2.png");
	    	buildOptionImageC = ImageLoader.load("/img/interface/buildoption3.png");
	    	arrowDownImage = ImageLoader.load("/img/interface/jiantoudown.png");
	    	arrowLeftImage = ImageLoader.load("/img/interface/jiantouleft.png");
			progress = 50;
			break;
		case 50:
			rightKeyOptionImage = ImageLoader.load("/img/interface/rightkeyoption.png");
	    	rightKeyWordSprite = new SpriteSheet("/img/interface/rightkeyoptionword.png", (byte)1, (byte)6, 0, 0);
	    	menuImage = ImageLoader.load("/img/interface/menu.png");
	    	returnImage = ImageLoader.load("/img/interface/return.png");
	    	tutorialBoxImage = ImageLoader.load("/img/interface/jiaoxuekuang.png");
			progress = 65;
			break;
		case 65:
			// Step 65 only advances progress.
			progress = 80;
			break;
		case 80:
			redArrowImage = ImageLoader.load("/img/redarrow.png");
	    	greenArrowImage = ImageLoader.load("/img/greenarrow.png");
	    	levelImage = ImageLoader.load("/img/lv.png"); 
	    	menuBackImage = ImageLoader.load("/img/gamemenuback.png");
	    	soundImage = ImageLoader.load("/img/sound.png");
	    	trueFalseImage = ImageLoader.load("/img/truefalse.png");
	    	trueFalseSelectSprite = new SpriteSheet("/img/truefalseselect.png", (byte)1, (byte)2, 0, 0);
	    	gameOverImage = ImageLoader.load("/img/interface/gameover.png");
	    	gameCompleteImage = ImageLoader.load("/img/interface/gamecomple.png");
			progress = 90;
			break;
		case 90:
			// The help panel is created only once, so a second pass through loading reuses it,
			// but its colours are set again on every pass.
			if(helpText == null){
				helpText = new TextPanel(115, 75, "/doc/help.javatxt");
			}
			helpText.backgroundColor = 0xEDE3B6;
			helpText.setColors(0xE3D394, 0xCABB69);
			progress = 100;
			break;
		case 100:
			// Loading is done: state 0 is set directly, so the next update starts play.
			state = 0;//载入完成，进入游戏
			break;
		default:
			break;
		}
	}

}
