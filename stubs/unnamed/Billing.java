/*
 * Stand-in for the phone's billing service, which cannot be had here. It charges nothing and
 * answers unpaid: an item counts as paid only once setPurchaseState has recorded it so, which
 * PromoTasks does to clear items that may be bought again, and a test may do to pay.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

public final class Billing {
  private static Hashtable states = new Hashtable();

  /** Answers whether the item is paid; this stand-in takes no payment, so only a recorded state counts. */
  public static boolean purchase(MIDlet midlet, Canvas canvas, String description, String productCode, String id, String key, int cost) {
    return isPurchased(id, cost);
  }

  public static void setPurchaseState(String id, int state) {
    states.put(id, new Integer(state));
  }

  public static boolean isPurchased(String id, int cost) {
    Integer state = (Integer)states.get(id);
    return state != null && state.intValue() != 0;
  }
}
