package unnamed;

/**
 * The battlefield of the running game: its map, what stands and walks on it, the camera, money and
 * people. Enemies are listed twice, in soldiers to be drawn and in enemies for the towers and the
 * minimap; structures likewise in towers and in the draw list of their kind.
 */
public final class World {
  public static TileMap map;
  public static ObjectList soldiers;
  public static ObjectList towerAnimations;
  public static ObjectList siegeUnits;
  public static ObjectList objects;
  public static ObjectList effects;
  public static ObjectList enemies;
  public static ObjectList towers;
  public static boolean showLevelMarker;
  public static int scrollX;
  public static int scrollY;
  public static ScrollText overlay;
  /**
   * One flag for each tower kind 0 to 12; the build flags are one for each building kind 13 to 17.
   */
  public static boolean[] barbetteAvailable = new boolean[13];
  public static boolean[] barbetteAffordable = new boolean[13];
  public static boolean[] buildAvailable = new boolean[5];
  public static boolean[] buildAffordable = new boolean[5];
  /** How many more enemies may get through before the game is lost. */
  public static int people;
  public static int money;
  public static LevelLoader levelData;
  public static SpriteSheet enemyMoneySprite;
  /** Frames left of each store skill's effect: 0 attack +20%, 1 enemy defence -20%, 2 double money. */
  public static int[] skillFrames = new int[3];

  /** Empties the battlefield for a new level; every tower and building may be built. */
  public static void reset() {
    soldiers = new ObjectList();
    towerAnimations = new ObjectList();
    siegeUnits = new ObjectList();
    objects = new ObjectList();
    effects = new ObjectList();
    enemies = new ObjectList();
    towers = new ObjectList();
    skillFrames = new int[3];
    scrollX = 0;
    scrollY = 0;
    showLevelMarker = false;
    for (int i = 0; i < barbetteAvailable.length; i++) {
      barbetteAvailable[i] = true;
    }
    for (int i = 0; i < buildAvailable.length; i++) {
      buildAvailable[i] = true;
    }
  }

  /**
   * One frame of the battle: towers fire, destroyed enemies drop their money, the others walk and
   * one that reaches the path's end takes a person, and money effects fade.
   */
  public static void update() {
    // Towers fire before enemies are checked, so an enemy destroyed in this frame pays out in the
    // same frame.
    for (int i = 0; i < towers.size; i++) {
      ((Structure)towers.get(i)).update();
    }
    // Going backwards keeps the indices still to be visited valid while remove moves later items
    // down.
    for (int i = enemies.size - 1; i >= 0; i--) {
      Enemy e = (Enemy)enemies.get(i);
      if (e.hp <= 0) {
        // Double money doubles the drop, and the effect shows the doubled amount: 15 becomes 30.
        int drop = skillFrames[2] > 0 ? e.money * 2 : e.money;
        money += drop;
        effects.add(new Effect(e.x, e.y, drop));
        remove(e);
      } else if (e.walk()) {
        people--;
        remove(e);
      }
    }
    for (int i = effects.size - 1; i >= 0; i--) {
      Effect effect = (Effect)effects.get(i);
      // Effects start at 20 frames and are removed on reaching 0, so each lasts one second.
      if (--effect.frames <= 0) {
        effects.remove(effect);
      }
    }
  }

  private static void remove(Enemy e) {
    // The enemy is held in both lists, so it must leave both.
    enemies.remove(e);
    soldiers.remove(e);
  }
}
