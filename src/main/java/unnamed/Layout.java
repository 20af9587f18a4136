package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Fixed layout values for a 208 by 208 drawing area.
 */
public final class Layout {

  public static Font font;

  public static int screenWidth;
  public static int viewHeight;
  public static short boxWidthA;
  public static short boxWidthB;
  public static short boxWidthC;
  public static short boxHeightA;
  public static short boxHeightB;
  public static short boxHeightC;
  public static short offsetA;
  public static short offsetB;
  public static short offsetC;
  public static short offsetD;
  public static short offsetE;
  public static short offsetF;
  public static short offsetG;
  public static short offsetH;
  public static short offsetI;
  public static short offsetJ;
  public static short offsetK;
  public static int[] xPositions;
  public static int[] yPositions;
  public static int barStartX;

  static {
    font = Font.getFont(0, 0, 8);
    screenWidth = 208;
    // The playfield height is less than the full 208 screen; TileMap uses it to center and size
    // the view vertically.
    viewHeight = 144;
    boxWidthA = 161;
    boxWidthB = 140;
    boxWidthC = 164;
    boxHeightA = 21;
    boxHeightB = 118;
    boxHeightC = 21;
    offsetA = 50;
    offsetB = 192;
    offsetC = 144;
    offsetD = 192;
    offsetE = 192;
    offsetF = 192;
    offsetG = 160;
    offsetH = 192;
    offsetI = 176;
    offsetJ = 55;
    offsetK = 40;
    // Parallel arrays: index i pairs xPositions[i] with yPositions[i], five entries each.
    xPositions = new int[]{165, 139, 99, 81, 109};
    yPositions = new int[]{34, 71, 107, 144, 179};
    // X of the first volume bar in the sound menu; each further bar is 8 pixels to the right.
    barStartX = 66;
  }
}
