package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Key state as bit masks: digit d is 1<<d, UP 1<<10, DOWN 1<<11, LEFT 1<<12, RIGHT 1<<13, FIRE
 * 1<<14, left soft key 1<<15, right soft key 1<<16. held follows the keys that are down; pressed
 * keeps each press until a screen has handled it once.
 */
public final class Keys {
  public static int held;
  public static int pressed;

  public static int toMask(int keyCode) {
    if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
      return 1 << (keyCode - Canvas.KEY_NUM0);
    }
    switch (keyCode) {
      case -1: return 1 << 10;
      case -2: return 1 << 11;
      case -3: return 1 << 12;
      case -4: return 1 << 13;
      case -5: return 1 << 14;
      case -6: return 1 << 15;
      case -7: return 1 << 16;
      // Any other key code answers 0, which matches no mask.
      default: return 0;
    }
  }

  /** Answers whether any key of mask was pressed, and takes those keys out so one press is handled once. */
  public static boolean isPressed(int mask) {
    boolean result = (pressed & mask) != 0;
    // Only the asked keys are taken out; other pending presses stay for later checks.
    pressed &= ~mask;
    return result;
  }

  public static void clear() {
    pressed = 0;
    held = 0;
  }
}
