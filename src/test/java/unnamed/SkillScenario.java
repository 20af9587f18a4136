package unnamed;

/** The store's skills' jobs, run inside the emulator. */
public final class SkillScenario {

  /**
   * One digit per skill slot, 1 where the slot shows.
   */
  private static String slots() {
    return "" + (GameScreen.flameActive[0] ? 1 : 0) + (GameScreen.flameActive[1] ? 1 : 0) + (GameScreen.flameActive[2] ? 1 : 0) + (GameScreen.flameActive[3] ? 1 : 0);
  }

  /** Unpaid, no slot shows and the skill key chooses nothing. */
  public static String unpaid() throws Exception {
    GameScreen game = Drive.newGame();
    Drive.frames(200);
    // '0' is the skill key.
    Drive.press('0');
    return "slots=" + slots() + " chosen=" + game.activeSkillIndex;
  }

  /** A paid attack skill shows, refreshes, raises a hit by 20% while it holds, then refreshes again. */
  public static String attackSkill() throws Exception {
    // Marked paid before newGame so the game sees the skill; it is reset at the end because the
    // billing state outlives the scenario.
    Billing.setPurchaseState("3", 1);
    GameScreen game = Drive.newGame();
    Drive.frames(1);
    Drive.press('0');
    StringBuffer seen = new StringBuffer("slots=" + slots() + " before refresh=" + game.activeSkillIndex);
    // The skill is chosen only after it refreshes, 160 frames in: the index goes from 0 to 1.
    Drive.frames(160);
    Drive.press('0');
    seen.append(" refreshed=").append(game.activeSkillIndex);
    Drive.press(Drive.FIRE);
    Enemy enemy = new Enemy(new int[] {1, 1000, 0, 2, 10});
    // With the attack skill the hit is 316; after it wears off it is 264, and 264 * 1.2 is about
    // 316.
    enemy.hit(new Structure((byte)0, 0, 0, null));
    seen.append(" used: hit=").append(1000 - enemy.hp).append(" bar=").append(GameScreen.toolMode);
    Drive.press('0');
    seen.append(" again=").append(game.activeSkillIndex);
    // Enough frames for the skill to wear off and refresh again.
    Drive.frames(GameScreen.SKILL_FRAMES + 160);
    enemy = new Enemy(new int[] {1, 1000, 0, 2, 10});
    enemy.hit(new Structure((byte)0, 0, 0, null));
    Drive.press('0');
    seen.append(" after: hit=").append(1000 - enemy.hp).append(" chosen=").append(game.activeSkillIndex);
    Drive.press('0');
    seen.append(" none=").append(game.activeSkillIndex);
    Billing.setPurchaseState("3", 0);
    return seen.toString();
  }

  /** The weakening skill lowers an enemy's defence by 20%; double money doubles a drop while it holds. */
  public static String defenceAndMoney() throws Exception {
    Billing.setPurchaseState("4", 1);
    Billing.setPurchaseState("5", 1);
    GameScreen game = Drive.newGame();
    Drive.frames(161);
    Drive.press('0');
    Drive.press('0');
    String chosen = "slots=" + slots() + " chosen=" + game.activeSkillIndex;
    Drive.press(Drive.FIRE);
    Drive.press('0');
    Drive.press(Drive.FIRE);
    Enemy enemy = new Enemy(new int[] {1, 1000, 100, 2, 10});
    // The weakening skill holds here, and the hit comes to 184.
    enemy.hit(new Structure((byte)0, 0, 0, null));
    Enemy rich = new Enemy(new int[] {1, 1000, 0, 2, 25});
    World.enemies.add(rich);
    World.soldiers.add(rich);
    // With hp at 0, one frame lets the game remove the enemy and pay its drop, doubled: money goes
    // from 2000 to 2050.
    rich.hp = 0;
    Drive.frames(1);
    Billing.setPurchaseState("4", 0);
    Billing.setPurchaseState("5", 0);
    return chosen + " hit=" + (1000 - enemy.hp) + " money=" + World.money;
  }
}
