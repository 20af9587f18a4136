/*
 * Drives the in-game menu inside the emulator as a player would, with key presses and whole frames
 * through Drive, and returns a summary string for MenuTest to compare. Each job opens a fresh game
 * and its menu first. Pause, help, sound, store and exit are then reached through the menu rows.
 * Sound, volume and purchase flags are shared statics that later calls also see, so the jobs that
 * change them set them back before returning.
 */
package unnamed;

import zh.gameclient.ClientMIDlet;

/** The in-game menu's jobs, run inside the emulator. */
public final class MenuScenario {

  /**
   * Loads a new game with Drive.newGame, lets 30 frames of play run, then opens the menu with the
   * right soft key, so the menu always sits over a game already in play.
   */
  private static GameScreen openMenu() throws Exception {
    GameScreen game = Drive.newGame();
    Drive.frames(30);
    Drive.press(Drive.RIGHT_SOFT);
    return game;
  }

  /** The right soft key pauses under the menu; resume goes on where it stopped. */
  public static String pauseAndResume() throws Exception {
    GameScreen game = openMenu();
    // A hundred frames under the menu are enough for a running wave timer to show in the reading
    // that follows.
    Drive.frames(100);
    // The pixel at 150,80 matching the map tile colour shows the battlefield is still painted
    // beside the menu; the one near offsetA+10 matching the menu image shows the menu itself.
    String paused = "state=" + GameScreen.state + " time=" + game.waveTimer.time + " slid=" + game.rightKeyCol
        + " map under menu=" + (Drive.pixel(150, 80) == Drive.colourOf("/img/Tiles2.png"))
        + " menu=" + (Drive.pixel(71, Layout.offsetA + 10) == Drive.colourOf("/img/interface/rightkeyoption.png"));
    Drive.press(Drive.RIGHT_SOFT);
    Drive.frames(20);
    String resumed = " resumed=" + GameScreen.state + " time=" + game.waveTimer.time;
    // Reopens the menu and confirms its first row, which should return to play.
    Drive.press(Drive.RIGHT_SOFT);
    Drive.press(Drive.FIRE);
    return paused + resumed + " row0=" + GameScreen.state;
  }

  /** Hiding in a panel pauses once; resume clears that, and a later hide pauses again. */
  public static String hideInAPanel() throws Exception {
    GameScreen game = openMenu();
    StringBuffer seen = new StringBuffer();
    // Two passes, so that the test can show a second hide, after a resume, pauses again.
    for (int i = 0; i < 2; i++) {
      Drive.press(Drive.DOWN, 2);
      Drive.press(Drive.FIRE);
      seen.append("help=").append(GameScreen.state);
      // Hidden as the platform would hide the canvas, while the panel two rows down is open.
      ClientMIDlet.gameCanvas.hideNotify();
      seen.append(" hidden=").append(GameScreen.state).append(GameCanvas.hiddenWhilePlaying).append(" row=").append(GameScreen.selectedRow);
      Drive.press(Drive.FIRE);
      seen.append(" resumed=").append(GameScreen.state).append(GameCanvas.hiddenWhilePlaying).append("; ");
      // A hide during play, recorded to set against the hide in a panel.
      ClientMIDlet.gameCanvas.hideNotify();
      seen.append("in play=").append(GameScreen.state).append("; ");
      Drive.press(Drive.RIGHT_SOFT);
    }
    // hideNotify leaves sound off, so it is turned back on for scenarios run after this one.
    Common.soundOn = true;
    return seen.toString();
  }

  /** Help scrolls; sound off mutes, sound on leads to the volume, which steps by 10. */
  public static String helpAndSound() throws Exception {
    GameScreen game = openMenu();
    Drive.press(Drive.DOWN, 2);
    Drive.press(Drive.FIRE);
    Drive.press(Drive.DOWN, 3);
    Drive.press(Drive.UP);
    String help = "help=" + game.helpText.topLine;
    Drive.press(Drive.RIGHT_SOFT);
    Drive.press(Drive.DOWN);
    Drive.press(Drive.FIRE);
    Drive.press(Drive.RIGHT);
    Drive.press(Drive.FIRE);
    String off = " off=" + Common.soundOn + " menu=" + GameScreen.state;
    Drive.press(Drive.FIRE);
    Drive.press(Drive.LEFT);
    Drive.press(Drive.FIRE);
    String on = " on=" + Common.soundOn + " volume panel=" + GameScreen.state;
    // Starting from 30 makes the steps traceable: two RIGHT and one LEFT give 30+10+10-10 = 40.
    SoundPlayer.getInstance().setVolume(30);
    Drive.press(Drive.RIGHT, 2);
    Drive.press(Drive.LEFT);
    Drive.frames(2);
    int bar = 0xFFF6DC;
    // The menu image is right-aligned on the 208-pixel screen and the bars start 45 pixels in, 6
    // apart, so x+18 and x+24 fall on the fourth and fifth bars.
    int x = 208 - game.menuBackImage.getWidth() + 45;
    String volume = " volume=" + Common.volume + " bars=" + (Drive.pixel(x + 3 * 6, Layout.offsetA + 62) == bar) + (Drive.pixel(x + 4 * 6, Layout.offsetA + 62) == bar);
    // Four LEFT steps take 40 to 0, which should also switch sound off.
    Drive.press(Drive.LEFT, 4);
    String zero = " zero=" + Common.volume + Common.soundOn;
    Drive.press(Drive.RIGHT_SOFT);
    // Restores the player's volume and the volume and sound statics.
    SoundPlayer.getInstance().setVolume(50);
    Common.volume = 50;
    Common.soundOn = true;
    return help + off + on + volume + zero + " back=" + GameScreen.state;
  }

  /** The store lists items 1 to 5; unpaid, a purchase changes nothing. */
  public static String storeUnpaid() throws Exception {
    GameScreen game = openMenu();
    Drive.press(Drive.UP);
    Drive.press(Drive.FIRE);
    StringBuffer seen = new StringBuffer("store=" + GameScreen.state);
    // Kept so that a new description box after DOWN shows as a different reference.
    TextBox first = game.descriptionBox;
    Drive.press(Drive.DOWN);
    seen.append(" description changed=").append(game.descriptionBox != first);
    Drive.press(Drive.DOWN, 2);
    seen.append(" scrolled at 3=").append(game.menuScrolled);
    Drive.press(Drive.DOWN, 2);
    seen.append(" at 4=").append(game.menuScrolled).append(game.menuSelection);
    // Each pass confirms the selected item, lets one frame handle it, then moves up, so five items
    // are tried unpaid.
    for (int i = 0; i < 5; i++) {
      Drive.press(Drive.FIRE);
      Drive.frames(1);
      Drive.press(Drive.UP);
    }
    seen.append(" after=").append(GameScreen.state).append(" money=").append(World.money).append(" people=").append(World.people).append(" skills=");
    for (byte i = 3; i <= 5; i++) {
      seen.append(PromoTasks.isUnlocked(i) ? 1 : 0);
    }
    return seen.toString();
  }

  /** A purchase that the billing service answers paid adds item 2's money, once. */
  public static String storePaid() throws Exception {
    openMenu();
    Drive.press(Drive.UP);
    Drive.press(Drive.FIRE);
    Drive.press(Drive.DOWN);
    // Marks item 2 paid with the billing service before it is confirmed.
    Billing.setPurchaseState("2", 1);
    Drive.press(Drive.FIRE);
    Drive.frames(1);
    String paid = "money=" + World.money;
    // A second confirm checks that the money is granted only once.
    Drive.press(Drive.FIRE);
    Drive.frames(1);
    return paid + " again=" + World.money;
  }

  /** Row 1 leaves the game for the main menu. */
  public static String backToMainMenu() throws Exception {
    openMenu();
    Drive.press(Drive.DOWN);
    Drive.press(Drive.FIRE);
    return Drive.name(Drive.screen());
  }
}
