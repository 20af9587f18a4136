/*
 * Stand-in for the billing service's start-up, which on a phone opens its banner page. Here it
 * only counts that it was started.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

public final class BillingSetup {
  public static int initCount;

  public static void init(MIDlet midlet, Canvas canvas, String productCode, String title, String version, int width, int height, int leftKey, int rightKey) {
    initCount++;
  }
}
