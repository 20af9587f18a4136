/*
 * Base class for screens that show a loading page. A subclass sets loadingBar and a progress from
 * 0 to 100, and drawProgress draws a randomly picked loading tip, the bar image, a dark cover over
 * the unfilled part of the bar and the percentage as text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class ProgressScreen {
  public Image loadingBar;
  public int progress;
  public int tipIndex = 0;

  public ProgressScreen() {
    this.tipIndex = Utils.random(0, Texts.loadingTips.length - 1);
  }

  public abstract void render(Graphics g);

  public abstract void update();

  public final void drawProgress(Graphics g) {
    g.setColor(0);
    g.fillRect(0, 0, 208, 208);
    g.setColor(16777215);
    Utils.drawText(g, Texts.loadingTips[this.tipIndex], 104, 54, 17, 104);
    g.drawImage(this.loadingBar, 208 - this.loadingBar.getWidth() >> 1, 158, 20);
    g.setColor(1776678);
    // The cover starts after the filled share of the bar and narrows as progress rises. For
    // example, with a 160 px bar at 50%, the cover starts at 24 + 8 + 80 = 112 and is 144 - 80 =
    // 64 px wide.
    g.fillRect((208 - this.loadingBar.getWidth() >> 1) + 8 + this.progress * this.loadingBar.getWidth() / 100, 162, 144 - this.progress * this.loadingBar.getWidth() / 100, 7);
    g.setColor(16777215);
    g.drawString((new StringBuffer()).append(this.progress).append("%").toString(), 104, 162, 17);
  }
}
