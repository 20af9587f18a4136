package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Between the splash and the main menu: the cover waits for a key press.
 */
public final class IntroScreen extends ProgressScreen {
  private Image cover = ImageLoader.load("/img/TDcover0.png");
  private int timer;

  public final void render(Graphics g) {
    g.drawImage(this.cover, 0, 0, Graphics.TOP | Graphics.LEFT);
    // The prompt blinks: shown for 10 frames, hidden for 10.
    if (this.timer / 10 % 2 == 0) {
      g.setColor(16777215);
      g.drawString("按任意键继续", 104, 150, Graphics.TOP | Graphics.HCENTER);
    }
  }

  public final void update() {
    this.timer++;
    if (Keys.pressed != 0) {
      // Clearing before the switch keeps this same press from also acting on the main menu.
      Keys.clear();
      GameCanvas.setScreen(new MainMenu());
    }
  }
}
