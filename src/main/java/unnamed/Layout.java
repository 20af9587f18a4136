/*
 * Holds fixed screen positions and sizes as static fields, all set once in the static initializer.
 * It supplies the 208 px width and 144 px view height that TileMap uses to size its view, the font
 * that GameCanvas sets before every screen paint, and further coordinates for other screens.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class Layout {

  public static Font font;

  public static int screenWidth;
  public static int viewHeight;
  public static short timeX;
  public static short timeY;
  public static short moneyX;
  public static short moneyY;
  public static short peopleX;
  public static short peopleY;
  public static short offsetA;
  public static short skill0X;
  public static short skill0Y;
  public static short skill3X;
  public static short skill3Y;
  public static short skill1X;
  public static short skill1Y;
  public static short skill2X;
  public static short skill2Y;
  public static short offsetJ;
  public static short offsetK;
  public static int[] xPositions;
  public static int[] yPositions;
  /**
   * MainMenu draws its volume bars starting from this x.
   */
  public static int barStartX;

  static {
    // Small plain system font; ScrollText also measures its text with it.
    font = Font.getFont(0, 0, 8);
    screenWidth = 208;
    viewHeight = 144;
    timeX = 161;
    timeY = 140;
    moneyX = 164;
    moneyY = 21;
    peopleX = 118;
    peopleY = 21;
    offsetA = 50;
    skill0X = 192;
    skill0Y = 144;
    skill3X = 192;
    skill3Y = 192;
    skill1X = 192;
    skill1Y = 160;
    skill2X = 192;
    skill2Y = 176;
    offsetJ = 55;
    offsetK = 40;
    // Both arrays hold five entries.
    xPositions = new int[]{165, 139, 99, 81, 109};
    yPositions = new int[]{34, 71, 107, 144, 179};
    barStartX = 66;
  }
}
