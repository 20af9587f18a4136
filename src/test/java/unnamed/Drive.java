package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import zh.gameclient.ClientMIDlet;

/**
 * Emulator side: drives the running game as a player does, key presses into GameCanvas and one
 * update and paint a frame, with the canvas's own frame loop stopped so that each step is exact.
 */
public final class Drive {
  /**
   * Arrows, fire and soft keys are sent as these negative codes; digit keys are sent as their
   * characters, as in press('0').
   */
  static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
  /**
   * Frames paint here at 208x208, the screen size Emu starts the emulator with, so pixel() reads
   * what the screen would show.
   */
  static Image screenImage = Image.createImage(208, 208);

  public static void takeOver() throws Exception {
    // With gameThread cleared, the canvas's own loop stops; the pause lets a frame already under
    // way finish before scenarios step frames themselves.
    field(GameCanvas.class, "gameThread").set(ClientMIDlet.gameCanvas, null);
    Thread.sleep(200);
  }

  static Field field(Class c, String name) throws Exception {
    Field f = c.getDeclaredField(name);
    f.setAccessible(true);
    return f;
  }

  static ProgressScreen screen() throws Exception {
    return (ProgressScreen)field(GameCanvas.class, "currentScreen").get(null);
  }

  static void show(ProgressScreen s) {
    // Cleared first so a key left from an earlier scenario cannot act on the new screen.
    Keys.clear();
    GameCanvas.setScreen(s);
  }

  /** Runs n frames: update, then paint the whole canvas into screenImage. */
  static void frames(int n) throws Exception {
    for (int i = 0; i < n; i++) {
      screen().update();
      ClientMIDlet.gameCanvas.paint(screenImage.getGraphics());
    }
  }

  static void press(int keyCode) throws Exception {
    ClientMIDlet.gameCanvas.keyPressed(keyCode);
    ClientMIDlet.gameCanvas.keyReleased(keyCode);
    // keyReleased clears only the held bit (StartScenario.canvas checks this), so the one frame
    // run here still sees the press.
    frames(1);
  }

  static void press(int keyCode, int times) throws Exception {
    for (int i = 0; i < times; i++) {
      press(keyCode);
    }
  }

  /** A new game, as the main menu starts it, run until its loading is done. */
  static GameScreen newGame() throws Exception {
    GameScreen game = new GameScreen();
    show(game);
    // State 3 is loading; this loop never ends if the game stays in it.
    while (GameScreen.state == 3) {
      frames(1);
    }
    return game;
  }

  /** Runs the timer out: the wave starts in the last frame run. */
  static void startWave(GameScreen game) throws Exception {
    // A timer of 1 starts the wave within a few frames instead of waiting out the countdown.
    game.waveTimer.time = 1;
    while (!game.waveRunning) {
      frames(1);
    }
  }

  /** The main menu, loaded, with no saved game. */
  static MainMenu menu() throws Exception {
    Utils.findRecord(false, new byte[0], "waverecord");
    javax.microedition.rms.RecordStore.deleteRecordStore("waverecord");
    show(new MainMenu());
    // Seven frames let the menu finish loading before it is handed back.
    frames(7);
    return (MainMenu)screen();
  }

  /** The colour of a pixel of the last frame. */
  static int pixel(int x, int y) {
    int[] rgb = new int[1];
    screenImage.getRGB(rgb, 0, 1, x, y, 1, 1);
    // Alpha is dropped so colours compare as 0xRRGGBB.
    return rgb[0] & 0xFFFFFF;
  }

  /** The colour of a flat placeholder image. */
  static int colourOf(String path) {
    int[] rgb = new int[1];
    // The image is flat, so its top-left pixel stands for all of it.
    ImageLoader.load(path).getRGB(rgb, 0, 1, 0, 0, 1, 1);
    return rgb[0] & 0xFFFFFF;
  }

  /** Moves the map cursor from where it is to row, col with the arrow keys. */
  static void cursorTo(GameScreen game, int row, int col) throws Exception {
    // Rows first, then columns; each press moves one tile, so the press counts are the distances.
    press(row < game.mapCursor.row ? UP : DOWN, Math.abs(row - game.mapCursor.row));
    press(col < game.mapCursor.col ? LEFT : RIGHT, Math.abs(col - game.mapCursor.col));
  }

  /** Builds the tower or building kind with the top bar at row, col. */
  static void build(GameScreen game, int kind, int row, int col) throws Exception {
    cursorTo(game, row, col);
    press(FIRE);
    // Kinds from 13 up sit on the bar's second row, reached with DOWN, and RIGHT counts from 13
    // there: kind 15 is DOWN then RIGHT twice, kind 3 is RIGHT three times.
    if (kind >= 13) {
      press(DOWN);
    }
    press(RIGHT, kind >= 13 ? kind - 13 : kind);
    press(FIRE);
  }

  static String name(Object o) {
    // Drops the package, e.g. "MainMenu".
    String n = o.getClass().getName();
    return n.substring(n.lastIndexOf('.') + 1);
  }
}
