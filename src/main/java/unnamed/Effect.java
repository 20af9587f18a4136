package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The money a destroyed enemy drops, shown where it fell and rising for a second.
 */
public final class Effect extends GameObject {
  private int amount;
  public int frames = 20;

  public Effect(int x, int y, int amount) {
    this.x = x;
    this.y = y;
    this.amount = amount;
  }

  public final void draw(Graphics g) {
    SpriteSheet digits = World.enemyMoneySprite;
    int sx = screenX(this.x);
    // The label rises one pixel a frame: at frames 20 it is on the drop point, and at 0 it is 20
    // pixels above.
    int sy = screenY(this.y) - (20 - this.frames);
    // Frame 10 of the money digits is the plus sign before the amount.
    digits.drawFrame(10, g, sx, sy, 0, Graphics.TOP | Graphics.LEFT);
    NumberPainter.drawNumber(g, digits, this.amount, sx + digits.frameWidth, sy, Graphics.TOP | Graphics.LEFT);
  }
}
