/*
 * Stand-in for the billing service's banner: which banner is shown and its state. Nothing is
 * drawn here.
 */
package unnamed;

public final class BannerHelper {
  public static int index;
  public static byte state;

  public static void setState(byte s) {
    state = s;
  }
}
