package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A text wrapped into a box of a fixed size; lines below the box are cut off.
 */
public final class TextBox {
  private String text;
  private int width;
  private int height;

  public TextBox(String text, int width, int height) {
    this.text = text;
    this.width = width;
    this.height = height;
  }

  public final void draw(Graphics g, int x, int y) {
    g.setClip(x, y, this.width, this.height);
    Utils.drawText(g, this.text, x, y, Graphics.TOP | Graphics.LEFT, this.width);
    // The clip goes back to the whole 208 by 208 screen, not to the clip that was set before.
    g.setClip(0, 0, 208, 208);
  }
}
