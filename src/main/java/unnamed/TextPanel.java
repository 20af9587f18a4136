/*
 * Reads a UTF-8 resource into one string and wraps it once, in the constructor, to the panel's
 * width. topLine is the first line shown: update moves it with the keys, and draw paints the
 * optional background, the visible lines from topLine, and a scroll thumb sized and placed in
 * proportion to the lines.
 */
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A UTF-8 text file wrapped to a panel of a fixed size, scrolled a line at a time with UP/2 and
 * DOWN/8, with a scroll bar at its right edge.
 */
public final class TextPanel {
  private static final int BAR_WIDTH = 4;
  private int width;
  private int height;
  private Vector lines;
  public int topLine;
  public int textColor = 0;
  /** -1 leaves the panel's background unpainted. */
  public int backgroundColor = -1;
  private int barColor;
  private int thumbColor;

  public TextPanel(int width, int height, String path) {
    this.width = width;
    this.height = height;
    // Leaves room for the bar and a 2-pixel gap, so a 100-pixel panel wraps at 94 pixels.
    this.lines = Utils.wrap(readText(path), width - BAR_WIDTH - 2);
  }

  private static String readText(String path) {
    StringBuffer text = new StringBuffer();
    try {
      InputStream in = TextPanel.class.getResourceAsStream(path);
      InputStreamReader reader = new InputStreamReader(in, "UTF-8");
      int c;
      // A missing resource or a read error is caught, and whatever was read so far is wrapped,
      // possibly nothing.
      while ((c = reader.read()) != -1) {
        text.append((char)c);
      }
      reader.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return text.toString();
  }

  /** Colours of the scroll bar's track and of its thumb. */
  public final void setColors(int barColor, int thumbColor) {
    this.barColor = barColor;
    this.thumbColor = thumbColor;
  }

  private int visibleLines() {
    // Counts whole lines only: 100 pixels with a 16-pixel font gives 6.
    return this.height / Layout.font.getHeight();
  }

  public final void update() {
    if (Keys.isPressed(1028) && this.topLine > 0) {
      this.topLine--;
    }
    // Stops at lines minus visible lines, so the last page stays full; when all lines fit, topLine
    // never grows.
    if (Keys.isPressed(2304) && this.topLine < this.lines.size() - visibleLines()) {
      this.topLine++;
    }
  }

  public final void draw(Graphics g, int x, int y) {
    if (this.backgroundColor != -1) {
      g.setColor(this.backgroundColor);
      g.fillRect(x, y, this.width, this.height);
    }
    g.setColor(this.textColor);
    int lineHeight = Layout.font.getHeight();
    for (int i = 0; i < visibleLines() && this.topLine + i < this.lines.size(); i++) {
      g.drawString((String)this.lines.elementAt(this.topLine + i), x, y + i * lineHeight, Graphics.TOP | Graphics.LEFT);
    }
    g.setColor(this.barColor);
    g.fillRect(x + this.width - BAR_WIDTH, y, BAR_WIDTH, this.height);
    // The thumb is the visible share of the panel: 6 of 24 lines on 96 pixels gives 24. Math.max
    // keeps empty text from dividing by zero.
    int thumbHeight = this.height * Math.min(visibleLines(), this.lines.size()) / Math.max(1, this.lines.size());
    g.setColor(this.thumbColor);
    // At topLine 18 of 24 the thumb starts at 72 and ends at the bottom, 96.
    g.fillRect(x + this.width - BAR_WIDTH, y + this.height * this.topLine / Math.max(1, this.lines.size()), BAR_WIDTH, thumbHeight);
  }
}
