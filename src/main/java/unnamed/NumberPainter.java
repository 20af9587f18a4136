package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws numbers with a sheet whose frames 0 to 9 are the digits.
 */
public final class NumberPainter {

  /** Draws value; the anchor's HCENTER or RIGHT places the whole number around x. */
  public static void drawNumber(Graphics g, SpriteSheet digits, int value, int x, int y, int anchor) {
    String text = String.valueOf(value);
    // Each character takes one frame width: three digits of 8 pixels span 24.
    int width = text.length() * digits.frameWidth;
    if ((anchor & Graphics.HCENTER) != 0) {
      x -= width / 2;
    } else if ((anchor & Graphics.RIGHT) != 0) {
      x -= width;
    }
    for (int i = 0; i < text.length(); i++) {
      int c = text.charAt(i);
      // A minus sign has no frame and is not drawn, but its slot still counts in the width.
      if (c >= '0' && c <= '9') {
        digits.drawFrame(c - '0', g, x + i * digits.frameWidth, y, 0, Graphics.TOP | Graphics.LEFT);
      }
    }
  }

  /** Draws seconds as minutes and seconds, two digits each, with a colon of two dots between. */
  public static void drawTime(Graphics g, SpriteSheet digits, int seconds, int x, int y, int anchor) {
    int w = digits.frameWidth;
    // Example: 754 seconds shows as 12:34, digits 1, 2, 3, 4; the minutes wrap past 99.
    int[] shown = {seconds / 600 % 10, seconds / 60 % 10, seconds % 60 / 10, seconds % 10};
    for (int i = 0; i < 4; i++) {
      // The seconds digits sit half a frame further right to leave room for the colon.
      digits.drawFrame(shown[i], g, x + i * w + (i >= 2 ? w / 2 : 0), y, 0, Graphics.TOP | Graphics.LEFT);
    }
    g.fillRect(x + 2 * w, y + digits.frameHeight / 4, 1, 1);
    g.fillRect(x + 2 * w, y + digits.frameHeight * 3 / 4, 1, 1);
  }
}
