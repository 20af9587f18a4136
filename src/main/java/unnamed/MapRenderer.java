package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws World.map into the minimap, 2 pixels a tile: build areas green, obstacles grey, free
 * ground sand.
 */
public final class MapRenderer {
  public Image minimap;

  public MapRenderer() {
    TileMap map = World.map;
    this.minimap = Image.createImage(map.mapWidth * 2, map.mapHeight * 2);
    Graphics g = this.minimap.getGraphics();
    for (int row = 0; row < map.mapHeight; row++) {
      for (int col = 0; col < map.mapWidth; col++) {
        // Tile value 1 is drawn as build area and 6 as obstacle; every other value counts as free
        // ground.
        g.setColor(map.tiles[row][col] == 1 ? 0x5A963C : map.tiles[row][col] == 6 ? 0x646464 : 0xC8B478);
        g.fillRect(col * 2, row * 2, 2, 2);
      }
    }
  }
}
