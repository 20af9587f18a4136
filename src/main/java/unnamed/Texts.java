package unnamed;

/**
 * Texts shown while a screen loads; ProgressScreen picks one at random.
 */
public final class Texts {
  /**
   * ProgressScreen may pick any entry, so their order does not matter.
   */
  public static String[] loadingTips = {
    "提示：在箭塔建造区域按确定键建造箭塔或建筑。",
    "提示：选中已建的箭塔按确定键可以转化为其他箭塔，花费新箭塔一半的价格。",
    "提示：敌人走到道路尽头会减少一个人口，人口为0时游戏失败。",
    "提示：击毁敌人可以获得金钱。",
    "提示：游戏中按右软键打开菜单。"
  };
}
