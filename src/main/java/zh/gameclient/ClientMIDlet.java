package zh.gameclient;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;

/**
 * The game's MIDlet: it shows the one GameCanvas, which starts on the splash screen.
 */
public class ClientMIDlet extends MIDlet {
  public static ClientMIDlet clientMIDlet;
  public static GameCanvas gameCanvas;

  public ClientMIDlet() {
    clientMIDlet = this;
  }

  protected void startApp() {
    // startApp also runs when the MIDlet resumes, so the canvas is made only once.
    if (gameCanvas == null) {
      gameCanvas = new GameCanvas();
    }
    Display.getDisplay(this).setCurrent(gameCanvas);
  }

  protected void pauseApp() {
  }

  protected void destroyApp(boolean unconditional) {
  }

  public void quitApp() {
    destroyApp(true);
    notifyDestroyed();
  }
}
