package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Quitting ends the MIDlet for good, so this runs last (Surefire's alphabetical order). */
public class ZExitTest {

  @Test
  public void exitConfirmGoesBackOrQuits() throws Throwable {
    assertEquals("back=0 quit=true", Emu.call("unnamed.StartScenario", "exitConfirm"));
  }
}
