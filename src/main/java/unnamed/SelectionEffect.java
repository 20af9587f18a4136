package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A pulsing frame around the top bar icon centred at x, y.
 */
public final class SelectionEffect {
  public int x;
  public int y;
  private int frame;

  public final void draw(Graphics g) {
    // r switches between 8 and 9 every 2 frames.
    int r = 8 + this.frame / 2 % 2;
    g.setColor(0xFFFF00);
    g.drawRect(this.x - r, this.y - r, r * 2 - 1, r * 2 - 1);
  }

  public final void nextFrame() {
    this.frame++;
  }
}
