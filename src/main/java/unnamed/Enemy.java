package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An enemy of a wave. It walks the level's path from its first point to its last, speed pixels a
 * frame; x and y are its centre in map pixels.
 */
public final class Enemy extends GameObject {
  public int hp;
  private int maxHp;
  public int defence;
  public int speed;
  public int money;
  private int nextPoint = 1;

  /** wave holds count, hit points, defence, speed and money, as LevelLoader reads them. */
  public Enemy(int[] wave) {
    // maxHp stays fixed after this, so the health bar can show the share of hp left.
    this.hp = this.maxHp = wave[1];
    this.defence = wave[2];
    this.speed = wave[3];
    this.money = wave[4];
    this.x = pointX(0);
    this.y = pointY(0);
  }

  private static int pointX(int i) {
    return World.levelData.path[i * 2] * TileMap.tileWidth + TileMap.tileWidth / 2;
  }

  private static int pointY(int i) {
    return World.levelData.path[i * 2 + 1] * TileMap.tileHeight + TileMap.tileHeight / 2;
  }

  /**
   * A hit takes the tower's physical attack less this enemy's defence, never below 0, plus its
   * magic attack. The attack skill raises both attacks by 20%, the weakening skill lowers the
   * defence by 20%.
   */
  public final void hit(Structure tower) {
    int attack = World.skillFrames[0] > 0 ? 120 : 100;
    int defence = World.skillFrames[1] > 0 ? this.defence * 4 / 5 : this.defence;
    // Example: physical 300, magic 64, defence 250, attack skill on: max(0, 360 - 250) + 76 = 186.
    this.hp -= Math.max(0, tower.physicalAttack * attack / 100 - defence) + tower.magicAttack * attack / 100;
  }

  /** Walks one frame along the path; answers true once the last point is reached. */
  public final boolean walk() {
    int step = this.speed;
    int points = World.levelData.path.length / 2;
    while (step > 0 && this.nextPoint < points) {
      int dx = pointX(this.nextPoint) - this.x;
      int dy = pointY(this.nextPoint) - this.y;
      // Segments are straight, so the sum of both offsets is the length left to the next point.
      int distance = Math.abs(dx) + Math.abs(dy);
      // Reaching a point exactly or passing it carries the leftover step on to the next segment in
      // the same frame.
      if (distance <= step) {
        this.x += dx;
        this.y += dy;
        step -= distance;
        this.nextPoint++;
      } else {
        // Path segments are horizontal or vertical, so only one of dx and dy is not 0.
        this.x += dx == 0 ? 0 : (dx > 0 ? step : -step);
        this.y += dy == 0 ? 0 : (dy > 0 ? step : -step);
        step = 0;
      }
    }
    return this.nextPoint >= points;
  }

  public final void draw(Graphics g) {
    int sx = screenX(this.x);
    int sy = screenY(this.y);
    g.setColor(0xC82828);
    g.fillArc(sx - 6, sy - 6, 12, 12, 0, 360);
    g.setColor(0x28C828);
    // The bar is 12 pixels at full health and empty once hp is 0 or below; hp 50 of 200 gives 3
    // pixels.
    g.fillRect(sx - 6, sy - 9, 12 * Math.max(0, this.hp) / this.maxHp, 2);
  }
}
