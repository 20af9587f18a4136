/*
 * Startup screen. update counts frames, render shows startup.png while the count is at most 20 and
 * scr.png after that, and the screen hands over to IntroScreen once the count passes 40.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends ProgressScreen {
  private int timer;
  private Image scrImage = ImageLoader.load("/img/scr.png");
  private Image startupImage = ImageLoader.load("/startup.png");

  public final void render(Graphics g) {
    g.setColor(16777215);
    g.fillRect(0, 0, 208, 208);
    g.setColor(16777215);
    if (this.timer > 20) {
      g.drawImage(this.scrImage, 104, 104, Graphics.HCENTER | Graphics.VCENTER);
    } else if (this.timer <= 20) {
      g.drawImage(this.startupImage, 104, 104, Graphics.HCENTER | Graphics.VCENTER);
    }

  }

  public final void update() {
    // The post-increment compares the old value, so the switch happens on the 41st update, when
    // timer was 40.
    if (this.timer++ >= 40) {
      GameCanvas.setScreen(new IntroScreen());
      Keys.clear();
    }

  }
}
