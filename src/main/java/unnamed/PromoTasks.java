/*
 * Handles paid unlocks for seven game items, numbered 0 to 6. Each index selects the matching
 * entry from the id, key, cost and description arrays. activate passes that entry to
 * Billing.purchase, and isUnlocked checks it with Billing.isPurchased.
 */
package unnamed;

import zh.gameclient.ClientMIDlet;

public final class PromoTasks {
    
    /**
     * ids, keys, costs and descriptions are parallel arrays read with the same byte index, so an
     * index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] ids;
    private static final String[] keys;
    private static final int[] costs;
    
    /**
     * Public and not final, so other code may replace entries; activate reads the current value at
     * call time.
     */
    public static String[] descriptions;

    static {
        ids = new String[]{"0", "1", "2", "3", "4", "5", "6"};
        keys = new String[]{"0", "1", "2", "3", "4", "5", "6"};
        costs = new int[]{200, 200, 200, 200, 200, 200, 200};

        descriptions = new String[]{
            "试玩结束，请您激活游戏，后面的战斗更激烈更富挑战性，您还犹豫什么马上加入战斗吧！",
            "增加10个人口，加大敌人通过上线，减轻防御压力。",
            "金钱不够用了吧？让您立刻获得5000金币。",
            "开启 “攻击强化”技能，使用技能可以提高游戏中我方全部“哨塔”20%的攻击力。",
            "开启 “削弱敌人”技能，使用技能可以降低游戏中所有敌人20%的防御力。",
            "开启 “金钱加倍”技能，使用技能可以使游戏中被击毁敌人掉落的金钱加倍。",
            "您就这样放弃战斗了？选择继续战斗，将赠送您5个人口和1000金币。"
        };
    }

    public static final boolean activate(final byte index) {
        final String description = descriptions[index];
        final boolean unlocked;
        // Assigning inside the condition keeps the purchase result, so it is returned unchanged
        // whether or not the reset below runs.
        if ((unlocked = Billing.purchase(
                ClientMIDlet.clientMIDlet,
                ClientMIDlet.gameCanvas,
                description,
                "1V01",
                ids[index],
                keys[index],
                costs[index]))) {
            
            // items 1, 2 and 6 get their stored state reset to 0 after a purchase
            if (index == 1 || index == 2 || index == 6) {
                Billing.setPurchaseState(ids[index], 0);
            }
            
        }
        return unlocked;
    }

    /**
     * Uses the same id and cost as activate for this index.
     */
    public static final boolean isUnlocked(final byte index) {
        return Billing.isPurchased(ids[index], costs[index]);
    }

    public static final void showBanner() {
        // Passes the same "1V01" code that activate sends with every purchase.
        BillingSetup.init(
                ClientMIDlet.clientMIDlet,
                ClientMIDlet.gameCanvas,
                "1V01",
                "帝都保卫战",
                "10",
                208,
                208,
                32768,
                32768);
    }

} // end class PromoTasks
