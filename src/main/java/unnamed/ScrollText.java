/*
 * Holds a line of text that scrolls left. setText measures the text with the shared layout font
 * and restarts scrolling. update holds the text still for 20 frames and then moves it 3 px per
 * frame, and draw paints it at the current offset. Each time the text has moved its own width plus
 * 208 px, it restarts at offset 0 and loopCount counts down. finished becomes true when loopCount
 * reaches 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollText {
  private short posX;
  private short posY;
  private short scrollX = 0;
  private short frameCounter;
  private String text;
  private byte scrollSpeed;
  private short textWidth;
  public boolean finished = true;

  public byte loopCount;

  public ScrollText(short x, short y, short width, short height) {
    this.scrollX = 0;
    this.posX = x;
    this.posY = y;
    this.scrollSpeed = 3;
    this.frameCounter = 0;
    this.textWidth = 0;
  }

  public final void reset(short x, short y, short widthA, short widthB) {
    this.scrollX = 0;
    this.posX = x;
    this.posY = y;
    this.scrollSpeed = 3;
    this.frameCounter = 0;
    this.textWidth = 0;
  }

  public final void setText(String text) {
    this.scrollX = 0;
    this.frameCounter = 0;
    this.text = text;
    char[] chars = new char[this.text.length()];
    this.text.getChars(0, chars.length, chars, 0);
    this.textWidth = (short)Layout.font.charsWidth(chars, 0, chars.length);
    this.finished = false;
  }

  public final void draw(Graphics g, int color) {
    g.setColor(color);
    g.drawString(this.text, this.posX + this.scrollX, this.posY + 3, Graphics.TOP | Graphics.LEFT);
    g.setClip(0,0,208,208);
  }

  public final void update() {
    this.frameCounter++;
    if (this.frameCounter >= 20) {
      // frameCounter is pinned at 20, so the 20-frame pause happens only after setText; after each
      // wrap the text keeps moving without a pause.
      this.frameCounter = 20;
      this.scrollX = (short)(this.scrollX - this.scrollSpeed);
      // For example, with text 100 px wide the wrap happens once scrollX reaches -309, which is
      // 103 steps of 3 px after the pause.
      if (-this.scrollX > this.textWidth + 208) {
        this.loopCount--;
        // A loopCount that is already 0 or negative also finishes at the first wrap and is set
        // back to 0.
        if (this.loopCount <= 0) {
          this.loopCount = 0;
          this.finished = true;
        }

        this.scrollX = 0;
      }
    }

  }

  public final boolean hasSuffix(String suffix) {
    return this.text.endsWith(suffix);
  }
}
