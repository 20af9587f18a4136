package unnamed;

import java.lang.reflect.InvocationTargetException;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;

/**
 * Test side: starts the game once per JVM in MicroEmulator's headless host, as the README's start
 * command does, and calls scenario methods through the MIDlet's own class loader, so that they run
 * on the running game's classes and statics.
 */
final class Emu {
  /**
   * Set once, when the game's canvas shows, and never reset, so one running game and its statics
   * serve every test in the JVM.
   */
  private static MIDlet midlet;

  /**
   * Synchronized so the game starts only once and only one scenario drives it at a time.
   */
  static synchronized Object call(String scenario, String method) throws Throwable {
    if (midlet == null) {
      Thread host = new Thread(new Runnable() {
        public void run() {
          // In-memory record stores and a 208x208 screen, the size Drive paints into.
          org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "208", "208", "zh.gameclient.ClientMIDlet"});
        }
      });
      // A daemon, so the emulator does not keep the JVM alive after the tests.
      host.setDaemon(true);
      host.start();
      long end = System.currentTimeMillis() + 30000;
      // The emulator's own launcher may be the current MIDlet before the game's is, and the game's
      // is current before startApp has shown its canvas.
      while (midlet == null && System.currentTimeMillis() < end) {
        MIDlet current = MIDletBridge.getCurrentMIDlet();
        if (current != null && current.getClass().getName().equals("zh.gameclient.ClientMIDlet")) {
          Displayable canvas = (Displayable)current.getClass().getField("gameCanvas").get(null);
          if (canvas != null && canvas.isShown()) {
            midlet = current;
          }
        }
        Thread.sleep(20);
      }
      // takeOver also goes through call, so it runs on the game's class loader like every
      // scenario.
      call("unnamed.Drive", "takeOver");
    }
    try {
      // Loaded through the MIDlet's loader so the scenario works on the same GameScreen, World and
      // other statics as the running game.
      return midlet.getClass().getClassLoader().loadClass(scenario).getMethod(method).invoke(null);
    } catch (InvocationTargetException e) {
      // Rethrows the scenario's own exception so a failed check shows as itself.
      throw e.getCause();
    }
  }
}
