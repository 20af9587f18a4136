package unnamed;

/** The battlefield's jobs and the kind-10 panel row, run inside the emulator. */
public final class BattlefieldScenario {

  private static String cursor(GameScreen game) {
    return game.mapCursor.row + "," + game.mapCursor.col + " camera=" + World.scrollX + "," + World.scrollY
        + " view=" + World.map.firstCol + "," + World.map.firstRow + " at " + World.map.drawX + "," + World.map.drawY
        + " white=" + (Drive.pixel(GameObject.screenX(game.mapCursor.col * 32) + 1, GameObject.screenY(game.mapCursor.row * 32) + 1) == 0xFFFFFF);
  }

  /** The cursor stops at the map's edges; the camera keeps it in view and the cached map follows. */
  public static String cursorAndCamera() throws Exception {
    GameScreen game = Drive.newGame();
    // UP and LEFT push against the edge, and the cursor must not go below row 0 or column 0.
    Drive.press(Drive.UP);
    Drive.press(Drive.LEFT);
    // Row 0 lies under the top bar, so the first cursor is not seen.
    StringBuffer seen = new StringBuffer(cursor(game));
    // Digit keys are tested as well: 6 moves right ten times and 8 moves down five.
    Drive.press('6', 10);
    Drive.press('8', 5);
    seen.append("; ").append(cursor(game));
    // Twenty presses each way drive the cursor against the far edges, where it must stop.
    Drive.press(Drive.RIGHT, 20);
    Drive.press(Drive.DOWN, 20);
    seen.append("; ").append(cursor(game));
    // The cached map's last column and row lie past the map, so nothing is drawn there.
    int[] rgb = new int[2];
    // Samples a pixel inside the cached image's last 32-pixel column, then one inside its last
    // row.
    World.map.mapImage.getRGB(rgb, 0, 1, World.map.mapImage.getWidth() - 31, 1, 1, 1);
    World.map.mapImage.getRGB(rgb, 1, 1, 1, World.map.mapImage.getHeight() - 31, 1, 1);
    return seen.append(" past=").append(Integer.toHexString(rgb[0] & 0xFFFFFF)).append(",").append(Integer.toHexString(rgb[1] & 0xFFFFFF)).toString();
  }

  /** Building takes the price, marks the tile, and the selected tower shows its figures and range. */
  public static String buildTower() throws Exception {
    GameScreen game = Drive.newGame();
    Drive.cursorTo(game, 1, 0);
    Drive.press(Drive.FIRE);
    // Read after FIRE on the build area, before any kind is chosen.
    String bar = "bar=" + GameScreen.toolMode + GameScreen.buildingMode + " marker=" + World.showLevelMarker;
    Drive.press(Drive.RIGHT, 3);
    Drive.press(Drive.FIRE);
    Drive.frames(1);
    Structure tower = (Structure)game.mapCursor.selected;
    int digits = Drive.colourOf("/img/interface/shuxingshu.png");
    // The digit row lies offsetK below the top of the bottom bar.
    int row = 208 - game.bottomBarImage.getHeight() + Layout.offsetK;
    return bar + " money=" + World.money + " kind=" + tower.kind + " attacks=" + tower.physicalAttack + "/" + tower.magicAttack
        + " flag=" + World.map.flags[1][0] + " lists=" + World.towers.size + World.towerAnimations.size + " bar=" + GameScreen.toolMode
        + " number300=" + (Drive.pixel(Layout.offsetJ + 38, row) == digits) + (Drive.pixel(Layout.offsetJ + 38 + 14, row) == digits)
        + (Drive.pixel(Layout.offsetJ + 38 + 15, row) == digits)
        + " range=" + (Drive.pixel(16 + tower.range, 48) == 0xFFFFFF);
  }

  /** Kinds 9 to 12 take 2x2 tiles; the placement marker shows them while choosing. */
  public static String buildTwoByTwo() throws Exception {
    GameScreen game = Drive.newGame();
    Drive.cursorTo(game, 1, 0);
    Drive.press(Drive.FIRE);
    Drive.press(Drive.LEFT, 4);
    // Marker, chosen kind and footprint are read before FIRE builds.
    String marker = "marker=" + World.showLevelMarker + " kind=" + GameScreen.barbetteId + " two=" + game.towerSizeTwo + " at " + game.cursorRow + "," + game.cursorCol;
    Drive.press(Drive.FIRE);
    // Flags of rows 1 and 2, columns 0 and 1 cover the 2x2 footprint; flags[1][2] lies just
    // outside it.
    return marker + " money=" + World.money + " flags=" + World.map.flags[1][0] + World.map.flags[1][1] + World.map.flags[2][0] + World.map.flags[2][1]
        + World.map.flags[1][2] + " siege=" + World.siegeUnits.size;
  }

  /** UP/DOWN switch to the building row; the right soft key leaves the bar without building. */
  public static String buildBuilding() throws Exception {
    GameScreen game = Drive.newGame();
    Drive.cursorTo(game, 1, 0);
    Drive.press(Drive.FIRE);
    Drive.press(Drive.DOWN);
    Drive.press(Drive.RIGHT, 5);
    String row = "row=" + GameScreen.toolMode + " id=" + GameScreen.buildId + " upgrade=" + GameScreen.upgradeMode;
    // The right soft key closes the bar, and towers stays 0 because nothing was built.
    Drive.press(Drive.RIGHT_SOFT);
    String left = " left=" + GameScreen.toolMode + " towers=" + World.towers.size;
    // Kind 13 is the first building: it is expected in objects and keeps level 0.
    Drive.build(game, 13, 4, 1);
    return row + left + " money=" + World.money + " objects=" + World.objects.size + " kind=" + ((Structure)World.objects.get(0)).kind + " level=" + ((Structure)World.objects.get(0)).getLevel();
  }

  /** Too little money, ground that is no build area, or a footprint leaving it builds nothing. */
  public static String buildMistakes() throws Exception {
    GameScreen game = Drive.newGame();
    // FIRE on the starting tile, which is not build area, must leave the bar closed.
    Drive.press(Drive.FIRE);
    String ground = "ground=" + GameScreen.toolMode;
    // 250 is below kind 3's price of 300, so that build must not happen.
    World.money = 250;
    Drive.build(game, 3, 1, 0);
    String poor = " poor=" + World.money + "," + World.towers.size + " bar=" + GameScreen.toolMode;
    Drive.press(Drive.RIGHT_SOFT);
    Drive.frames(1);
    // With 250, kind 2 at 100 should be affordable and kind 3 at 300 should not.
    String affordable = " affordable=" + World.barbetteAffordable[2] + World.barbetteAffordable[3];
    World.money = 2000;
    // Kind 9 is 2x2 and costs 1300; at this spot its footprint leaves the build area.
    Drive.build(game, 9, 2, 12);
    return ground + poor + affordable + " edge=" + World.money + "," + World.towers.size;
  }

  /** Converting a tower replaces it by the chosen kind for half the new kind's price. */
  public static String convertTower() throws Exception {
    GameScreen game = Drive.newGame();
    Drive.build(game, 0, 1, 0);
    Drive.press(Drive.FIRE);
    String opened = "bar=" + GameScreen.toolMode + " preview=" + game.towerPreviewActive + " new=" + game.previewTower;
    Drive.press(Drive.RIGHT, 3);
    Drive.press(Drive.DOWN);
    String chosen = " chosen=" + ((Structure)game.previewTower).kind + " mode=" + game.selectionMode;
    // With 149 the conversion must not happen, so the tower keeps its kind.
    World.money = 149;
    Drive.press(Drive.FIRE);
    String poor = " poor=" + ((Structure)World.towers.get(0)).kind;
    World.money = 1900;
    Drive.press(Drive.FIRE);
    Drive.frames(1);
    Structure now = (Structure)World.towers.get(0);
    String first = " money=" + World.money + " kind=" + now.kind + " towers=" + World.towers.size + World.towerAnimations.size;
    Drive.press(Drive.FIRE);
    Drive.press(Drive.RIGHT, 6);
    // Six more steps right choose another kind; the flags show whether it took a 2x2 footprint.
    Drive.press(Drive.FIRE);
    now = (Structure)World.towers.get(0);
    return opened + chosen + poor + first + " two=" + World.money + " kind=" + now.kind + " lists=" + World.towerAnimations.size + World.siegeUnits.size
        + " flags=" + World.map.flags[1][1] + World.map.flags[2][0];
  }

  /** A selected kind-10 tower draws its attack numbers on the row of their labels. */
  public static String kindTenNumbers() throws Exception {
    GameScreen game = Drive.newGame();
    World.money = 5000;
    Drive.build(game, 10, 1, 0);
    Drive.frames(1);
    int digits = Drive.colourOf("/img/interface/shuxingshu.png");
    int labels = 208 - game.bottomBarImage.getHeight() + Layout.offsetK;
    // Probes the label row, and 10 pixels above it, for the digit colour.
    return "kind=" + ((Structure)game.mapCursor.selected).kind + " magic on label row=" + (Drive.pixel(Layout.offsetJ + 101, labels) == digits)
        + " 10 px above=" + (Drive.pixel(Layout.offsetJ + 101, labels - 10) == digits);
  }
}
