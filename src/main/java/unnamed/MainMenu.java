/*
 * Title menu in which a static state byte picks which draw and update pair runs each frame. It
 * starts in state 7, which runs one loadAssets step per update until progress reaches 100 and the
 * state switches to 0. In state 0, key masks 8256 and 4112 step through seven items, and mask
 * 49184 starts a GameScreen, opens a sub-screen state or runs the banner routine. The sub-screens
 * go back to state 0 on mask 65536. render also sets the volume and plays the background music, or
 * mutes it, on every frame according to Common.soundOn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import zh.gameclient.ClientMIDlet;

public final class MainMenu extends ProgressScreen implements Element {
  private int bounce = 0;

  public boolean bounceDown = false;
  private int selected;
  private TextPanel helpText;
  private TextPanel aboutText;
  private Image coverBottom;
  private Image arrow;
  private SpriteSheet coverWord;
  public Image menuBack;
  public SpriteSheet menuWord;
  public Image soundMenu;
  public Image coverBackground;
  private boolean hasSaveRecord = false;

  /**
   * state is static, so it is shared across MainMenu instances; the constructor sets it back to 7.
   */
  public static byte state;

  public MainMenu() {
    loadingBar = ImageLoader.load("/img/loadingBar.png");
    // When a "waverecord" record exists, item 1 is selected first and choosing it resumes the
    // saved game.
    if (Utils.findRecord(true, null, "waverecord") != null) {
      this.hasSaveRecord = true;
      this.selected = 1;
    }else{
      this.hasSaveRecord = false;
      this.selected = 0;
    }
    setState((byte)7);
  }

  public final void render(Graphics g) {
    // This runs on every paint, so setVolume and play are called each frame while sound is on.
    if (Common.soundOn) {
      SoundPlayer.getInstance().setVolume(Common.volume);
      SoundPlayer.getInstance().play("/back.mid");
    } else {
      SoundPlayer.getInstance().mute();
    }

    g.setColor(0);
    g.fillRect(0, 0, 208, 208);
    switch(state) {
      case 0: drawMainMenu(g);
        return;
      case 2: drawSoundMenu(g);
        return;
      case 4: drawHelp(g);
        return;
      case 5: drawAbout(g);
        return;
      case 6: drawExitConfirm(g);
        return;
      case 7: drawProgress(g);
    }
  }

  private void drawSoundMenu(Graphics g) {
    g.drawImage(menuBack, 104, 104, 3);
    menuWord.drawFrame(0, g, 104, 50, 0, 3);
    g.drawImage(soundMenu, 104, 104, 3);
    // One bar is drawn per 10 volume units. For example, volume 55 gives 5 bars, each 8 px to the
    // right of the previous one starting from barStartX.
    int r = SoundPlayer.getInstance().volume / 10;
    g.setColor(80, 51, 24);

    for(int j = 0; j < r; ++j) {
      g.fillRect(Layout.barStartX + j * 8, 98, 5, 12);
    }

  }

  private void drawAbout(Graphics g) {
    g.drawImage(menuBack, 104, 104, 3);
    menuWord.drawFrame(2, g, 104, 50, 0, 3);
    aboutText.draw(g, 40, 80);
  }

  private void drawHelp(Graphics g) {
    g.drawImage(menuBack, 104, 104, 3);
    menuWord.drawFrame(1, g, 104, 50, 0, 3);
    helpText.draw(g, 40, 80);
  }

  private static void drawExitConfirm(Graphics g) {
    g.setColor(0);
    g.fillRect(0, 0, 208, 208);
    g.setColor(16777215);
    g.drawString("确认退出", 104, 104 - Layout.font.getHeight() - 2, Graphics.BOTTOM | Graphics.HCENTER);
    Common.drawSoftKeys(g, "返回","退出", 16777215);
  }

  private void drawMainMenu(Graphics g) {
    g.drawImage(coverBackground, 0, 0, 20);
    g.drawImage(coverBottom, 104, 178, Graphics.HCENTER | Graphics.VCENTER);
    // selected doubles as the frame index, so each of the seven items shows its own frame of
    // coverWord.
    coverWord.drawFrame(selected, g, 104, 178, 0, Graphics.HCENTER | Graphics.VCENTER);
    // The left arrow is the right one rotated by 180 degrees.
    g.drawRegion(arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), Sprite.TRANS_ROT180, 54 - bounce, 178, Graphics.HCENTER | Graphics.VCENTER);
    // bounce moves each arrow 0 to 3 px outward.
    g.drawRegion(arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), 0, 154 + bounce, 178, Graphics.HCENTER | Graphics.VCENTER);
  }

  public final void update() {
    switch(state) {
      case 0: updateMainMenu();
        return;
      case 2: updateSoundMenu();
        return;
      case 3: returnToTitle();
        return;
      case 4: updateHelp();
        return;
      case 5: updateAbout();
        return;
      case 6: updateExitConfirm();
        return;
      case 7: updateLoading();
    }
  }

  private void updateLoading() {
    loadAssets();
  }

  /**
   * Reached both from state 3 and from menu item 3. It resets BannerHelper, shows the banner and
   * leaves the menu in state 0.
   */
  private static void returnToTitle() {
    BannerHelper.index = 0;
    BannerHelper.setState((byte)0);
    PromoTasks.showBanner();
    state = 0;
  }

  private void updateSoundMenu() {
    if (Keys.isPressed(4112)) {
      // Volume moves in steps of 10, and any limits are left to setVolume. Common.volume is read
      // back from the player, so it matches whatever value setVolume kept.
      SoundPlayer.getInstance().setVolume(SoundPlayer.getInstance().volume - 10);
      Common.volume = SoundPlayer.getInstance().volume;
    }

    if (Keys.isPressed(8256)) {
      SoundPlayer.getInstance().setVolume(SoundPlayer.getInstance().volume + 10);
      Common.volume = SoundPlayer.getInstance().volume;
    }

    if (Keys.isPressed(65536)) {
      setState((byte)0);
      Keys.clear();
    }

    // A volume of 0 turns sound off and stops playback; any other value turns sound on again, and
    // render acts on that from the next frame.
    if (SoundPlayer.getInstance().volume == 0) {
      Common.soundOn = false;
      SoundPlayer.getInstance().stop();
    } else {
      Common.soundOn = true;
    }

  }

  private void updateAbout() {
    aboutText.update();
    if (Keys.isPressed(65536)) {
      setState((byte)0);
      Keys.clear();
    }
  }

  private void updateHelp() {
    helpText.update();
    if (Keys.isPressed(65536)) {
      setState((byte)0);
      Keys.clear();
    }

  }

  private void updateExitConfirm() {
    // Mask 32768 goes back to the menu, and mask 65536 quits through the MIDlet.
    if (Keys.isPressed(32768)) {
      setState((byte)0);
    }
    if(Keys.isPressed(65536)){
      ClientMIDlet.clientMIDlet.quitApp();
    }
  }

  private void updateMainMenu() {
    // bounce runs 0, 1, 2, 3, 2, 1, 0 and repeats, one step per frame.
    if (!bounceDown) {
      ++bounce;
      if (bounce == 3) {
        bounceDown = true;
      }
    } else {
      --bounce;
      if (bounce == 0) {
        bounceDown = false;
      }
    }

    if (Keys.isPressed(8256)) {
      ++selected;
      // selected wraps within 0 to 6 in both directions, matching the seven cases below.
      if (selected >= 7) {
        selected = 0;
      }
    }

    if (Keys.isPressed(4112)) {
      --selected;
      if (selected < 0) {
        selected = 6;
      }
    }

    if (Keys.isPressed(49184)) {
      switch(selected) {
        case 0:
          GameCanvas.setScreen(new GameScreen());
          break;
        case 1:
          if (hasSaveRecord) {
            GameCanvas.setScreen(new GameScreen(true));
          } else {
            GameCanvas.setScreen(new GameScreen());
          }
          break;
        case 2:
          setState((byte)2);
          break;
        case 3:
          returnToTitle();
          break;
        case 4:
          setState((byte)4);
          break;
        case 5:
          setState((byte)5);
          break;
        case 6:
          setState((byte)6);
      }

      // Key state is cleared after any choice, before the next frame reaches the new state or
      // screen.
      Keys.clear();
    }

  }

  private static void setState(byte s) {
    state = s;
  }

  private void loadAssets() {
    // Each update does one step and moves progress through 0, 10, 60, 80, 90 and 100, so
    // drawProgress shows the percentage between steps. At 100 the menu switches to state 0.
    switch(progress) {
      case 0:
        coverBottom = ImageLoader.load("/img/coverBottom.png");
        arrow = ImageLoader.load("/img/arrow.png");
        coverBackground = ImageLoader.load("/img/TDcover0.png");
        progress = 10;
        return;
      case 10:
        coverWord = new SpriteSheet("/img/coverWord.png", (byte)1, (byte)7, 0, 0);
        progress = 60;
        return;
      case 60:
        menuBack = ImageLoader.load("/img/gameinmenuback.png");
        menuWord = new SpriteSheet("/img/gameinmenuword.png", (byte)1, (byte)3, 0, 0);
        soundMenu = ImageLoader.load("/img/soundmenu.png");
        progress = 80;
        return;
      case 80:
        progress = 90;
        return;
      case 90:
        // The text panels are created only once, but their colors are set again on every pass
        // through this step.
        if (helpText == null) {
          helpText = new TextPanel(145, 100, "/doc/help.javatxt");
        }

        helpText.textColor = 3941390;
        helpText.setColors(7954226, 4144959);
        if (aboutText == null) {
          aboutText = new TextPanel(145, 100, "/doc/about.javatxt");
        }

        aboutText.textColor = 3941390;
        aboutText.setColors(7954226, 4144959);
        progress = 100;
        return;
      case 100:
        setState((byte)0);
    }

  }

  public final void reset() {
  }

  public final int getWidth() {
    return 104;
  }

  public final int getHeight() {
    return 104;
  }

  public final byte getLayer() {
    return 0;
  }
}
