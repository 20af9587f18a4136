package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A tower (kinds 0 to 12) or a building (kinds 13 to 17) on the map. Kinds 9 to 12 take 2x2
 * tiles, all others one. A tower hits the nearest enemy in its range once every INTERVAL frames.
 */
public final class Structure extends GameObject {
  /**
   * Indexed by tower kind 0 to 12; kinds 9 and 10 have no physical attack.
   */
  public static final int[] PHYSICAL_ATTACKS = {200, 200, 200, 300, 300, 300, 350, 350, 375, 0, 0, 400, 450};
  public static final int MAGIC_ATTACK = 64;
  /**
   * Indexed by kind 0 to 17, buildings included.
   */
  public static final int[] PRICES = {100, 100, 100, 300, 300, 300, 400, 400, 500, 1300, 1500, 1800, 2000, 1000, 3000, 5000, 8000, 12000};
  public static final int INTERVAL = 20;

  public byte kind;
  public int physicalAttack;
  public int magicAttack;
  public int price;
  /** Tiles a side. */
  public int size;
  public int range;
  private int cooldown;
  private SpriteSheet icon;

  /** icon is the top bar's sheet of the kind's row: towers by kind, buildings by kind-13. */
  public Structure(byte kind, int col, int row, SpriteSheet icon) {
    this.kind = kind;
    this.x = col * TileMap.tileWidth;
    this.y = row * TileMap.tileHeight;
    this.size = sizeOf(kind);
    this.price = PRICES[kind];
    this.icon = icon;
    // Buildings keep level 0, with no attacks and no range.
    if (kind < 13) {
      this.level = 1;
      this.physicalAttack = PHYSICAL_ATTACKS[kind];
      this.magicAttack = MAGIC_ATTACK;
      // Range reaches one tile past the footprint: with 32-pixel tiles, 64 for 1x1 and 96 for 2x2.
      this.range = TileMap.tileWidth * (this.size + 1);
    }
  }

  public static int sizeOf(int kind) {
    return kind >= 9 && kind <= 12 ? 2 : 1;
  }

  public final int centerX() {
    // With x 64 and a 2x2 footprint of 32-pixel tiles, the centre is at 96.
    return this.x + this.size * TileMap.tileWidth / 2;
  }

  public final int centerY() {
    return this.y + this.size * TileMap.tileHeight / 2;
  }

  public final boolean covers(int col, int row) {
    // The top-left tile is worked out from x and y, which the constructor sets on tile boundaries.
    int c = this.x / TileMap.tileWidth;
    int r = this.y / TileMap.tileHeight;
    return col >= c && col < c + this.size && row >= r && row < r + this.size;
  }

  public final void draw(Graphics g) {
    g.setColor(this.kind < 13 ? 0x3C5A8C : 0x8C6E3C);
    g.fillRect(screenX(this.x) + 2, screenY(this.y) + 2, this.size * TileMap.tileWidth - 4, this.size * TileMap.tileHeight - 4);
    this.icon.drawFrame(this.kind < 13 ? this.kind : this.kind - 13, g, screenX(centerX()), screenY(centerY()), 0, Graphics.HCENTER | Graphics.VCENTER);
  }

  public final void drawRange(Graphics g) {
    g.setColor(0xFFFFFF);
    g.drawArc(screenX(centerX()) - this.range, screenY(centerY()) - this.range, this.range * 2, this.range * 2, 0, 360);
  }

  /** Counts down the interval, then hits the nearest enemy within range. */
  public final void update() {
    if (this.kind >= 13) {
      return;
    }
    if (this.cooldown > 0) {
      this.cooldown--;
      // After a hit, 20 updates only count down, and the next one may fire again.
      return;
    }
    Enemy target = null;
    // Starting at range squared means only enemies within range can become targets; each closer
    // one lowers the bound.
    int nearest = this.range * this.range;
    for (int i = 0; i < World.enemies.size; i++) {
      Enemy e = (Enemy)World.enemies.get(i);
      int dx = e.x - centerX();
      int dy = e.y - centerY();
      // Enemies at 0 hp or below wait for World.update to remove them and are not targeted.
      if (e.hp > 0 && dx * dx + dy * dy <= nearest) {
        nearest = dx * dx + dy * dy;
        target = e;
      }
    }
    if (target != null) {
      target.hit(this);
      // The cooldown is only set after a hit, so an idle tower fires as soon as an enemy comes
      // within range.
      this.cooldown = INTERVAL;
    }
  }
}
