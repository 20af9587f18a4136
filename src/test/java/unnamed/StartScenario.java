package unnamed;

import javax.microedition.lcdui.Image;

import zh.gameclient.ClientMIDlet;

/** The start's jobs, up to the main menu, run inside the emulator. */
public final class StartScenario {

  /** Splash (startup image, then scr), the intro waiting for a key, the main menu loading. */
  public static String start() throws Exception {
    Drive.show(new SplashScreen());
    StringBuffer seen = new StringBuffer();
    Drive.frames(20);
    // The images are flat, so one centre pixel tells which one is shown.
    seen.append(Drive.pixel(104, 104) == Drive.colourOf("/startup.png") ? "startup " : "? ");
    Drive.frames(5);
    seen.append(Drive.pixel(104, 104) == Drive.colourOf("/img/scr.png") ? "scr " : "? ");
    Drive.frames(16);
    seen.append(Drive.name(Drive.screen())).append(' ');
    // Thirty more frames and still the intro: it moves on only on a key.
    Drive.frames(30);
    seen.append(Drive.name(Drive.screen())).append(' ');
    Drive.press(Drive.FIRE);
    seen.append(Drive.name(Drive.screen())).append(" loading=").append(MainMenu.state == 7);
    seen.append(" bar=").append(Drive.pixel(104, 160) == Drive.colourOf("/img/loadingBar.png"));
    Drive.frames(6);
    seen.append(" state=").append(MainMenu.state);
    return seen.toString();
  }

  /** LEFT/RIGHT wrap over the 7 entries; each confirm key opens its entry. */
  public static String menuEntries() throws Exception {
    Drive.menu();
    // The count is taken before the presses, so the difference is the banners these presses show.
    int banners = BillingSetup.initCount;
    StringBuffer states = new StringBuffer();
    // LEFT from the first entry wraps to the last, entry 6.
    Drive.press(Drive.LEFT);
    Drive.press(Drive.FIRE);
    states.append(MainMenu.state);
    Drive.press(Drive.LEFT_SOFT);
    int[] confirmKeys = {Drive.FIRE, '5', Drive.LEFT_SOFT, Drive.FIRE, Drive.FIRE};
    for (int entry = 2; entry <= 6; entry++) {
      // From entry 6, three presses of '6' move right and wrap to 2: (6 + 3) mod 7 = 2. Each entry
      // after that is one RIGHT further, and the confirm key differs per entry so each one gets
      // tried.
      Drive.press(entry == 2 ? '6' : Drive.RIGHT, entry == 2 ? 3 : 1);
      Drive.press(confirmKeys[entry - 2]);
      states.append(' ').append(MainMenu.state);
      Drive.press(entry == 6 ? Drive.LEFT_SOFT : Drive.RIGHT_SOFT);
    }
    // Six moves left from entry 6 reach entry 0, which starts a new game, seen loading in state 3.
    Drive.press('4', 6);
    Drive.press(Drive.FIRE);
    return states + " banner=" + (BillingSetup.initCount - banners) + " " + Drive.name(Drive.screen()) + GameScreen.state;
  }

  /** Continue with a saved game opens it as a continued game; without one it starts anew. */
  public static String continueEntry() throws Exception {
    Drive.menu();
    Drive.press(Drive.RIGHT);
    Drive.press(Drive.FIRE);
    boolean fresh = !((Boolean)Drive.field(GameScreen.class, "continuing").get(Drive.screen())).booleanValue();
    // With a waverecord record written, the menu built afterwards continues the saved game.
    Utils.findRecord(false, new byte[12], "waverecord");
    Drive.show(new MainMenu());
    Drive.frames(7);
    Drive.press(Drive.FIRE);
    return "without record new=" + fresh + " with record continues=" + Drive.field(GameScreen.class, "continuing").get(Drive.screen());
  }

  /** Volume steps of 10 with a bar for each 10; 0 turns sound off, anything else on. */
  public static String soundMenu() throws Exception {
    Drive.menu();
    Drive.press(Drive.RIGHT, 2);
    Drive.press(Drive.FIRE);
    // From 30, LEFT three times gives 20, 10 and 0, with 0 turning sound off; RIGHT gives 10 and
    // '6' gives 20, both with sound on.
    SoundPlayer.getInstance().setVolume(30);
    StringBuffer seen = new StringBuffer();
    for (int i = 0; i < 3; i++) {
      Drive.press(Drive.LEFT);
      seen.append(Common.volume).append(Common.soundOn ? "on " : "off ");
    }
    Drive.press(Drive.RIGHT);
    Drive.press('6');
    // The bar colour, RGB 80, 51, 24.
    int bar = 80 << 16 | 51 << 8 | 24;
    seen.append(Common.volume).append(Common.soundOn ? "on" : "off").append(" bars=");
    for (int j = 0; j < 4; j++) {
      // Bars are 8 px apart; sampling 2 px in lands inside each one. At 20, two are lit: 1100.
      seen.append(Drive.pixel(Layout.barStartX + j * 8 + 2, 104) == bar ? 1 : 0);
    }
    Drive.press(Drive.RIGHT_SOFT);
    seen.append(" back=").append(MainMenu.state);
    SoundPlayer.getInstance().setVolume(50);
    Common.volume = 50;
    return seen.toString();
  }

  /** Help and about wrap their text to the panel and scroll with UP/DOWN. */
  public static String textPanels() throws Exception {
    MainMenu menu = Drive.menu();
    StringBuffer seen = new StringBuffer();
    String[] fields = {"helpText", "aboutText"};
    for (int i = 0; i < 2; i++) {
      // Four moves right reach help, five reach about; the same number left afterwards returns to
      // entry 0 for the next round.
      Drive.press(Drive.RIGHT, 4 + i);
      Drive.press(Drive.FIRE);
      TextPanel panel = (TextPanel)Drive.field(MainMenu.class, fields[i]).get(menu);
      java.util.Vector lines = (java.util.Vector)Drive.field(TextPanel.class, "lines").get(panel);
      int widest = 0;
      for (int j = 0; j < lines.size(); j++) {
        widest = Math.max(widest, Layout.font.stringWidth((String)lines.elementAt(j)));
      }
      // No wrapped line may be wider than 145 px.
      seen.append(MainMenu.state).append(widest <= 145 ? " fits" : " too wide");
      Drive.press(Drive.DOWN, 2);
      seen.append(" down=").append(panel.topLine);
      Drive.press(Drive.UP);
      seen.append(" up=").append(panel.topLine);
      Drive.press(Drive.RIGHT_SOFT);
      seen.append(" back=").append(MainMenu.state).append("; ");
      Drive.press(Drive.LEFT, 4 + i);
    }
    return seen.toString();
  }

  /** The exit confirm: the left soft key goes back, the right one quits the MIDlet. */
  public static String exitConfirm() throws Exception {
    Drive.menu();
    Drive.press(Drive.LEFT);
    Drive.press(Drive.FIRE);
    Drive.press(Drive.LEFT_SOFT);
    String back = "back=" + MainMenu.state;
    Drive.press(Drive.FIRE);
    Drive.press(Drive.RIGHT_SOFT);
    return back + " quit=" + (org.microemu.MIDletBridge.getCurrentMIDlet() != ClientMIDlet.clientMIDlet);
  }

  /** Unpaid, every item is refused; an item that the billing service records as paid is granted. */
  public static String promoTasks() throws Exception {
    StringBuffer seen = new StringBuffer();
    for (byte i = 0; i <= 6; i++) {
      // Unpaid, all seven items, 0 to 6, are refused and none is unlocked.
      seen.append(PromoTasks.activate(i) || PromoTasks.isUnlocked(i) ? 1 : 0);
    }
    Billing.setPurchaseState("3", 1);
    Billing.setPurchaseState("1", 1);
    seen.append(" paid3=").append(PromoTasks.activate((byte)3)).append(PromoTasks.isUnlocked((byte)3));
    // Item 1 activates once paid but does not report as unlocked afterwards, unlike item 3.
    seen.append(" paid1=").append(PromoTasks.activate((byte)1)).append(" again1=").append(PromoTasks.isUnlocked((byte)1));
    Billing.setPurchaseState("3", 0);
    int banners = BillingSetup.initCount;
    PromoTasks.showBanner();
    return seen + " banner=" + (BillingSetup.initCount - banners);
  }

  /** A new game loads step by step under the loading bar, then paints its battlefield. */
  public static String newGame() throws Exception {
    Drive.menu();
    Drive.press(Drive.FIRE);
    StringBuffer progress = new StringBuffer();
    GameScreen game = (GameScreen)Drive.screen();
    // Progress is read once per loading frame, giving 0, 5, 15 ... 100.
    while (GameScreen.state == 3) {
      progress.append(game.progress).append(' ');
      Drive.frames(1);
    }
    Drive.frames(2);
    Image minimap = game.minimapImage;
    return progress + "state=" + GameScreen.state + " map=" + World.map.mapWidth + "x" + World.map.mapHeight
        + " money=" + World.money + " people=" + World.people + " time=" + game.waveTimer.time
        + " waves=" + game.currentWave + "/" + game.totalWaves + " minimap=" + minimap.getWidth() + "x" + minimap.getHeight();
  }

  /** Each of the five maps loads; crossing a tile scrolls the cached view. */
  public static String tileMaps() throws Exception {
    StringBuffer seen = new StringBuffer();
    for (int i = 0; i < 5; i++) {
      TileMap map = new TileMap(i);
      seen.append(map.mapWidth).append('x').append(map.mapHeight).append(' ');
    }
    TileMap map = new TileMap(3);
    // With 32-pixel tiles, 40 = 32 + 8 and 70 = 2 * 32 + 6, so the view starts at column 1, row 2,
    // drawn at -8, -6.
    map.pixelX = 40;
    map.pixelY = 70;
    map.scroll();
    seen.append("view=").append(map.firstCol).append(',').append(map.firstRow).append(" at ").append(map.drawX).append(',').append(map.drawY);
    map.pixelX = 0;
    map.pixelY = 0;
    map.scroll();
    seen.append(" back=").append(map.firstCol).append(',').append(map.firstRow).append(" at ").append(map.drawX).append(',').append(map.drawY);
    return seen.toString();
  }

  /** Presses and releases reach Keys; hiding stops the loop and the sound, showing starts it again. */
  public static String canvas() throws Exception {
    Keys.clear();
    GameCanvas canvas = ClientMIDlet.gameCanvas;
    canvas.keyPressed(Drive.FIRE);
    canvas.keyPressed('2');
    String keys = Keys.held + "/" + Keys.pressed;
    canvas.keyReleased(Drive.FIRE);
    // FIRE is bit 14 (16384) and '2' is 4. Release leaves the press in place, and isPressed
    // consumes it: true, then false.
    keys += " " + Keys.held + "/" + Keys.pressed + " once=" + Keys.isPressed(1 << 14) + Keys.isPressed(1 << 14);
    Keys.clear();
    canvas.hideNotify();
    // hideNotify clears gameThread and turns sound off; showNotify starts a new loop, which
    // takeOver stops again.
    String hidden = " hidden: loop=" + (Drive.field(GameCanvas.class, "gameThread").get(canvas) != null) + " sound=" + Common.soundOn;
    canvas.showNotify();
    String shown = " shown: loop=" + (Drive.field(GameCanvas.class, "gameThread").get(canvas) != null);
    Drive.takeOver();
    Common.soundOn = true;
    return keys + hidden + shown;
  }
}
