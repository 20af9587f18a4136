/*
 * Cuts a loaded image into equal frames and draws one by number. Frame f lies at column f %
 * columns and row f / columns, so with 4 columns frame 6 is column 2, row 1.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image cut into columns by rows frames of equal size, numbered across each row.
 */
public final class SpriteSheet {
  public Image image;
  public int frameWidth;
  public int frameHeight;
  private int columns;
  private int offsetX;
  private int offsetY;

  public SpriteSheet(String path, byte columns, byte rows, int offsetX, int offsetY) {
    this.image = ImageLoader.load(path);
    this.columns = columns;
    // Integer division drops leftover pixels at the image's right and bottom edges.
    this.frameWidth = this.image.getWidth() / columns;
    this.frameHeight = this.image.getHeight() / rows;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
  }

  public final void drawFrame(int frame, Graphics g, int x, int y, int transform, int anchor) {
    // The offsets move the anchor point of every frame drawn by the same fixed amount.
    g.drawRegion(this.image, frame % this.columns * this.frameWidth, frame / this.columns * this.frameHeight, this.frameWidth, this.frameHeight, transform, x + this.offsetX, y + this.offsetY, anchor);
  }
}
