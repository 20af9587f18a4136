package unnamed;

/**
 * Labels of the in-game store's rows, which sell PromoTasks items 1 to 5 in this order.
 */
public final class MenuText {
  /**
   * Index i of this array labels PromoTasks item i + 1.
   */
  public static String[] items = {"增加人口", "获得金币", "攻击强化", "削弱敌人", "金钱加倍"};
}
