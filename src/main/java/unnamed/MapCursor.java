package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The cursor on the battlefield, one tile, moved with the arrows or 2, 8, 4 and 6 while no top bar
 * is open. The camera keeps it in the middle of the 208 by 144 view as far as the map allows.
 */
public final class MapCursor {
  public int row;
  public int col;
  /** The structure under the cursor, or null. */
  public GameObject selected;

  public final void update() {
    if (GameScreen.toolMode == 0) {
      // 1028 is UP (1<<10) or 2 (1<<2); the other masks pair DOWN with 8, LEFT with 4 and RIGHT
      // with 6.
      if (Keys.isPressed(1028) && this.row > 0) {
        this.row--;
      }
      if (Keys.isPressed(2304) && this.row < World.map.mapHeight - 1) {
        this.row++;
      }
      if (Keys.isPressed(4112) && this.col > 0) {
        this.col--;
      }
      if (Keys.isPressed(8256) && this.col < World.map.mapWidth - 1) {
        this.col++;
      }
    }
    int tw = TileMap.tileWidth;
    int th = TileMap.tileHeight;
    // Centres the cursor's tile, clamped to 0 and the map's far edge. With 32-pixel tiles and col
    // 2: 80 - 104 is below 0, so 0. A map narrower than 208 stays at 0.
    World.scrollX = Math.max(0, Math.min(World.map.mapWidth * tw - 208, this.col * tw + tw / 2 - 104));
    World.scrollY = Math.max(0, Math.min(World.map.mapHeight * th - Layout.viewHeight, this.row * th + th / 2 - Layout.viewHeight / 2));
    World.map.pixelX = World.scrollX;
    World.map.pixelY = World.scrollY;
    this.selected = null;
    // If more than one tower covers the tile, the last one listed is selected.
    for (int i = 0; i < World.towers.size; i++) {
      if (((Structure)World.towers.get(i)).covers(this.col, this.row)) {
        this.selected = (Structure)World.towers.get(i);
      }
    }
  }

  public final void draw(Graphics g) {
    int x = GameObject.screenX(this.col * TileMap.tileWidth);
    int y = GameObject.screenY(this.row * TileMap.tileHeight);
    g.setColor(0xFFFFFF);
    g.drawRect(x, y, TileMap.tileWidth - 1, TileMap.tileHeight - 1);
    g.drawRect(x + 1, y + 1, TileMap.tileWidth - 3, TileMap.tileHeight - 3);
  }
}
