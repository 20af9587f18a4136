package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/** The waves' jobs, run inside the emulator. */
public final class WaveScenario {

  /** The stored wave, money and people, read as the game writes them. */
  private static String record() throws Exception {
    // The three ints are read in the order the game writes them: wave, money, then people. A new
    // game gives 1,2000,20.
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(Utils.findRecord(true, null, "waverecord")));
    return "record=" + in.readInt() + "," + in.readInt() + "," + in.readInt();
  }

  /** The timer counts down with the frames; at 0 the wave starts and is saved and announced. */
  public static String waveStarts() throws Exception {
    GameScreen game = Drive.newGame();
    // This is one frame short of 15 * 20 = 300, so the timer still reads 1 and the wave has not
    // begun.
    Drive.frames(15 * 20 - 1);
    String before = "time=" + game.waveTimer.time + " running=" + game.waveRunning;
    Drive.frames(1);
    // The two sizes are joined with no separator, so "enemies=11" means one enemy and one drawn
    // soldier.
    return before + " then time=" + game.waveTimer.time + " running=" + game.waveRunning + " attack=" + game.showAttackIcon
        + " enemies=" + World.enemies.size + World.soldiers.size + " " + record() + " overlay=" + World.overlay.hasSuffix("第1波敌人来袭！")
        + " shown=" + !World.overlay.finished;
  }

  /** An enemy walks the path at its speed; at its end it leaves and takes one person. */
  public static String enemyReachesTheEnd() throws Exception {
    GameScreen game = Drive.newGame();
    Drive.startWave(game);
    // The count starts at 1, not 0, and the expected 592 relies on that.
    int frames = 1;
    // A new game starts with 20 people. The loop ends on the first frame that takes one, and never
    // ends if no enemy gets through.
    while (World.people == 20) {
      Drive.frames(1);
      frames++;
    }
    return "frames=" + frames + " people=" + World.people + " enemies=" + World.enemies.size + " drawn=" + World.soldiers.size;
  }

  /** A tower kills an enemy in range; its money is added and shown where it fell. */
  public static String towerKills() throws Exception {
    GameScreen game = Drive.newGame();
    Drive.build(game, 0, 2, 1);
    Drive.startWave(game);
    int frames = 1;
    // After the build the money is 1900, down from 2000. The first frame it changes is the kill's
    // drop, which is 20.
    while (World.money == 1900) {
      Drive.frames(1);
      frames++;
    }
    return "frames=" + frames + " money=" + World.money + " effects=" + World.effects.size + " enemies=" + World.enemies.size;
  }

  /** A hit is the physical attack less the defence, not below 0, plus the magic attack. */
  public static String damage() throws Exception {
    Drive.newGame();
    Structure tower = new Structure((byte)0, 0, 0, null);
    StringBuffer hp = new StringBuffer();
    // The expected hp goes up by 50 at defence 50 and by 200 at defence 300. The physical part
    // stops at 0 there while the magic part still hits.
    int[] defences = {0, 50, 300};
    for (int i = 0; i < defences.length; i++) {
      Enemy enemy = new Enemy(new int[] {1, 1000, defences[i], 2, 10});
      enemy.hit(tower);
      hp.append(enemy.hp).append(' ');
    }
    return hp.toString();
  }

  /** People at 0 loses: item 6 continues when paid; unpaid or declined, back to the main menu. */
  public static String defeat() throws Exception {
    StringBuffer seen = new StringBuffer();
    // The first pass pays for item 6 and the second leaves it unpaid.
    for (int paid = 1; paid >= 0; paid--) {
      GameScreen game = Drive.newGame();
      // With a timer of 1 the wave starts on the next frame, and with one person the first enemy
      // through ends the game.
      game.waveTimer.time = 1;
      World.people = 1;
      while (GameScreen.state == 0) {
        Drive.frames(1);
      }
      seen.append("state=").append(GameScreen.state).append(" image=").append(Drive.pixel(104, 72) == Drive.colourOf("/img/interface/gameover.png"));
      // In the stub only this recorded state makes the item count as paid.
      Billing.setPurchaseState("6", paid);
      Drive.press(Drive.FIRE);
      seen.append(" then ").append(Drive.screen() == game ? "game state " + GameScreen.state : Drive.name(Drive.screen())).append(" people=").append(World.people).append(" money=").append(World.money).append("; ");
    }
    // After the paid continue, item 6 is cleared so it can be bought again.
    return seen + "paid again=" + PromoTasks.isUnlocked((byte)6);
  }

  /** Clearing the last wave wins; then the main menu. */
  public static String victory() throws Exception {
    GameScreen game = Drive.newGame();
    // Starting on the last wave makes clearing it the win.
    game.currentWave = game.totalWaves;
    game.waveTimer.time = 1;
    while (GameScreen.state == 0) {
      Drive.frames(1);
    }
    String won = "state=" + GameScreen.state + " image=" + (Drive.pixel(104, 72) == Drive.colourOf("/img/interface/gamecomple.png")) + " people=" + World.people;
    Drive.press(Drive.RIGHT_SOFT);
    return won + " then " + Drive.name(Drive.screen());
  }

  /** The next wave comes after the last one is gone: the timer starts again, the wave number rises. */
  public static String nextWave() throws Exception {
    GameScreen game = Drive.newGame();
    Drive.startWave(game);
    while (game.waveRunning) {
      Drive.frames(1);
    }
    return "wave=" + game.currentWave + "/" + game.totalWaves + " time=" + game.waveTimer.time + " attack=" + game.showAttackIcon + " people=" + World.people;
  }

  /** Continue starts from the stored wave, money and people; a new game from the level's. */
  public static String saveAndContinue() throws Exception {
    GameScreen game = Drive.newGame();
    // These values differ from a new game's, so the record proves they were stored.
    game.currentWave = 3;
    World.money = 1234;
    World.people = 7;
    Drive.startWave(game);
    String saved = record();
    Drive.show(new MainMenu());
    Drive.frames(7);
    Drive.press(Drive.FIRE);
    Drive.frames(12);
    game = (GameScreen)Drive.screen();
    String continued = " continued=" + game.currentWave + "," + World.money + "," + World.people + " time=" + game.waveTimer.time;
    Drive.show(new MainMenu());
    Drive.frames(7);
    // FIRE alone continues, and LEFT first picks the new game.
    Drive.press(Drive.LEFT);
    Drive.press(Drive.FIRE);
    Drive.frames(12);
    game = (GameScreen)Drive.screen();
    return saved + continued + " new=" + game.currentWave + "," + World.money + "," + World.people;
  }
}
