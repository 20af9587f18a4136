/*
 * Checks the start of the game, from splash to main menu and a new game, and the pieces under it.
 * Each test calls one static StartScenario method inside the shared emulator through Emu.call and
 * compares the summary string it returns. Sound and volume statics are set back by the scenarios
 * that change them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

  @Test
  public void splashIntroAndMenuLoad() throws Throwable {
    assertEquals("startup scr IntroScreen IntroScreen MainMenu loading=true bar=true state=0", Emu.call("unnamed.StartScenario", "start"));
  }

  @Test
  public void menuEntriesWrapAndOpen() throws Throwable {
    assertEquals("6 2 0 4 5 6 banner=1 GameScreen3", Emu.call("unnamed.StartScenario", "menuEntries"));
  }

  @Test
  public void continueNeedsASavedGame() throws Throwable {
    assertEquals("without record new=true with record continues=true", Emu.call("unnamed.StartScenario", "continueEntry"));
  }

  @Test
  public void soundMenuStepsVolume() throws Throwable {
    // The scenario sets the volume to 30 first, so three LEFT steps give 20, 10 and 0, with sound
    // off only at 0. RIGHT and then '6' give 20, which lights the first two of four bars.
    assertEquals("20on 10on 0off 20on bars=1100 back=0", Emu.call("unnamed.StartScenario", "soundMenu"));
  }

  @Test
  public void helpAndAboutWrapAndScroll() throws Throwable {
    assertEquals("4 fits down=2 up=1 back=0; 5 fits down=1 up=0 back=0; ", Emu.call("unnamed.StartScenario", "textPanels"));
  }

  @Test
  public void promoTasksAskTheBillingService() throws Throwable {
    assertEquals("0000000 paid3=truetrue paid1=true again1=false banner=1", Emu.call("unnamed.StartScenario", "promoTasks"));
  }

  @Test
  public void newGameLoadsAndPaintsTheBattlefield() throws Throwable {
    // Progress is read before each loading frame, so the list runs from 0 to 100 and the state
    // changes only on the frame after that.
    assertEquals("0 5 15 25 35 50 65 80 90 100 state=0 map=24x20 money=2000 people=20 time=15 waves=1/5 minimap=48x40", Emu.call("unnamed.StartScenario", "newGame"));
  }

  @Test
  public void tileMapsLoadAndScroll() throws Throwable {
    assertEquals("24x20 24x20 24x20 24x20 24x20 view=1,2 at -8,-6 back=0,0 at 0,0", Emu.call("unnamed.StartScenario", "tileMaps"));
  }

  @Test
  public void canvasKeysAndVisibility() throws Throwable {
    // 16388 is FIRE's bit 1<<14 plus 4 for '2'. Releasing FIRE drops it from held but not from
    // pressed, and isPressed reports it true once, then false.
    assertEquals("16388/16388 4/16388 once=truefalse hidden: loop=false sound=false shown: loop=true", Emu.call("unnamed.StartScenario", "canvas"));
  }
}
