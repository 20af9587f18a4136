/*
 * Checks the in-game menu by running each MenuScenario job inside the shared emulator through
 * Emu.call and comparing its summary string. Each job opens a fresh game with its menu before it
 * presses keys.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuTest {

  @Test
  public void rightSoftKeyPausesAndResumeGoesOn() throws Throwable {
    // The timer reads 14 after 100 frames under the menu and 13 after only 20 frames of play, so
    // it held still while paused.
    assertEquals("state=14 time=14 slid=2 map under menu=true menu=true resumed=0 time=13 row0=0", Emu.call("unnamed.MenuScenario", "pauseAndResume"));
  }

  @Test
  public void hideInAPanelPausesOnceAndAgainAfterResume() throws Throwable {
    assertEquals("help=7 hidden=14true row=0 resumed=0false; in play=0; help=7 hidden=14true row=0 resumed=0false; in play=0; ",
        Emu.call("unnamed.MenuScenario", "hideInAPanel"));
  }

  @Test
  public void helpScrollsAndSoundMutesOrStepsTheVolume() throws Throwable {
    // volume=40 comes from 30 plus two steps of 10 up and one down, and truefalse means the fourth
    // bar is lit and the fifth is not.
    assertEquals("help=2 off=false menu=14 on=true volume panel=9 volume=40 bars=truefalse zero=0false back=14", Emu.call("unnamed.MenuScenario", "helpAndSound"));
  }

  @Test
  public void unpaidStorePurchaseChangesNothing() throws Throwable {
    assertEquals("store=13 description changed=true scrolled at 3=false at 4=true4 after=13 money=2000 people=20 skills=000", Emu.call("unnamed.MenuScenario", "storeUnpaid"));
  }

  @Test
  public void paidStorePurchaseAddsItemTwosMoney() throws Throwable {
    // The starting 2000 rises to 7000 on the paid purchase and stays there when it is confirmed
    // again.
    assertEquals("money=7000 again=7000", Emu.call("unnamed.MenuScenario", "storePaid"));
  }

  @Test
  public void rowOneGoesBackToTheMainMenu() throws Throwable {
    assertEquals("MainMenu", Emu.call("unnamed.MenuScenario", "backToMainMenu"));
  }
}
