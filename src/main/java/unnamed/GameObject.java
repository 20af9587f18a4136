package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Something placed on the map, at x and y in map pixels.
 */
public class GameObject {
  public int x;
  public int y;
  public int level;

  public void draw(Graphics g) {
  }

  public final int getLevel() {
    return this.level;
  }

  /** Screen x of a map x, with the camera at World.scrollX. */
  static int screenX(int mapX) {
    return mapX + World.map.leftMargin - World.scrollX;
  }

  static int screenY(int mapY) {
    // As screenX, with the map's top margin and the camera's scrollY.
    return mapY + World.map.topMargin - World.scrollY;
  }
}
