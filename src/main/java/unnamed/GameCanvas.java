/*
 * Runs the game on a full-screen canvas. A worker thread calls the current screen's update and
 * then repaints about every 50 ms, and paint hands drawing to that same screen inside a fixed 208
 * by 208 area. The screen is held in a static field, so any class can switch screens through
 * setScreen and the next frame picks up the new one. showNotify starts the loop, and hideNotify
 * ends it by dropping the thread reference, which the loop checks before each frame.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {
  private Thread gameThread;
  private static ProgressScreen currentScreen;
  private long frameStartTime;

  public static boolean hiddenWhilePlaying = false;

  public GameCanvas() {
    setFullScreenMode(true);
    setScreen(new SplashScreen());
    hasPointerMotionEvents();
  }

  /**
   * Clears the 208x208 play area before the screen draws, then paints the strips to the right of
   * it and below it in one solid color, so a larger display shows a fixed border around the game.
   */
  public final void paint(Graphics g) {
    g.setColor(0);
    g.fillRect(0, 0, 208, 208);
    g.setFont(Layout.font);
    currentScreen.render(g);
    g.setColor(16777215);
    g.fillRect(0, 208, this.getWidth(), this.getHeight() - 208);
    g.fillRect(208, 0, this.getWidth() - 208, this.getHeight());
  }

  private void startThread() {
    this.gameThread = new Thread(this);
    this.gameThread.start();
  }

  private void stopThread() {
    // The running loop sees that gameThread no longer refers to it and exits after its current
    // frame; no interrupt is sent.
    this.gameThread = null;
  }

  public final void run() {
    Thread currentThread = Thread.currentThread();

    while(currentThread == this.gameThread) {
      try {
        this.frameStartTime = System.currentTimeMillis();
        this.updateAndRepaint();
        // frameStartTime now holds how long the frame took. For example, 12 ms of work waits 38
        // ms, while a 60 ms frame only yields.
        this.frameStartTime = System.currentTimeMillis() - this.frameStartTime;
        if (this.frameStartTime < 50L) {
          synchronized(this) {
            this.wait(50L - this.frameStartTime);
          }
        } else {
          Thread.yield();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  private void updateAndRepaint() {
    currentScreen.update();
    this.repaint();
    this.serviceRepaints();
  }

  public static void setScreen(ProgressScreen s) {
    currentScreen = s;
  }

  public final void keyPressed(int keyCode) {
    // After each key down, pressed is set to all held bits, so it also includes keys that were
    // already held.
    Keys.held |= Keys.toMask(keyCode);
    Keys.pressed = Keys.held;
  }

  public final void keyReleased(int keyCode) {
    // Only the bit in held is cleared here; pressed keeps whatever it was last set to.
    Keys.held &= ~Keys.toMask(keyCode);
  }

  /**
   * Stops the loop and sound while hidden, and pauses an ongoing game once. The listed GameScreen
   * states are left alone, and hiddenWhilePlaying stops a second pause.
   */
  public final void hideNotify() {
    // soundOn is cleared here, and showNotify does not set it again, so sound stays off until
    // other code turns it back on, such as the sound menu when the volume is not zero.
    Common.soundOn = false;
    if (currentScreen != null) {
      SoundPlayer.getInstance().stop();
    }

    this.stopThread();
    if (currentScreen instanceof GameScreen) {
      if (GameScreen.state != 0 && GameScreen.state != 6 && GameScreen.state != 5 && GameScreen.state != 16 && GameScreen.state != 18 && GameScreen.state != 3 && GameScreen.state != 13) {
        if (!hiddenWhilePlaying) {
          ((GameScreen)currentScreen).pause();
          ((GameScreen)currentScreen).setState((byte)14);
          hiddenWhilePlaying = true;
        }
      }
    }

  }

  public final void showNotify() {
    this.startThread();
  }
}
