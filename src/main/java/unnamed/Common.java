package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Settings shared by every screen: whether sound is on and its volume (0 to 100).
 */
public final class Common {
  public static boolean soundOn = true;
  public static int volume = 50;

  /** Draws the two soft key labels in the bottom corners of the 208 by 208 area. */
  public static void drawSoftKeys(Graphics g, String left, String right, int color) {
    g.setColor(color);
    // Both labels sit 2 pixels in from the side edges, with their bottoms at y 206.
    g.drawString(left, 2, 206, Graphics.BOTTOM | Graphics.LEFT);
    g.drawString(right, 206, 206, Graphics.BOTTOM | Graphics.RIGHT);
  }
}
