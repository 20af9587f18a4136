/*
 * Checks cursor movement, tower and building placement, mistakes and conversion on the
 * battlefield. Each test calls one static method of BattlefieldScenario inside the emulated game
 * through Emu.call and compares the summary string it returns with an exact expected one. The
 * emulator and its statics stay shared between calls, so the strings also depend on state that the
 * scenarios leave behind.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BattlefieldTest {

  @Test
  public void cursorStopsAtTheEdgesAndTheCameraFollows() throws Throwable {
    // Three semicolon-separated readings, each taken at a cursor position; the camera stays at 0,0
    // for position 0,0 and reaches 560,496 at 19,23.
    assertEquals("0,0 camera=0,0 view=0,0 at 0,0 white=false; 5,10 camera=232,104 view=7,3 at -8,-8 white=true; 19,23 camera=560,496 view=17,15 at -16,-16 white=true past=0,0",
        Emu.call("unnamed.BattlefieldScenario", "cursorAndCamera"));
  }

  @Test
  public void buildingATowerTakesItsPrice() throws Throwable {
    assertEquals("bar=1true marker=true money=1700 kind=3 attacks=300/64 flag=1 lists=11 bar=0 number300=truetruefalse range=true",
        Emu.call("unnamed.BattlefieldScenario", "buildTower"));
  }

  @Test
  public void twoByTwoTowersMarkFourTiles() throws Throwable {
    assertEquals("marker=true kind=9 two=true at 1,0 money=700 flags=11110 siege=1", Emu.call("unnamed.BattlefieldScenario", "buildTwoByTwo"));
  }

  @Test
  public void buildingRowAndLeavingTheBar() throws Throwable {
    assertEquals("row=2 id=0 upgrade=true left=0 towers=0 money=1000 objects=1 kind=13 level=0", Emu.call("unnamed.BattlefieldScenario", "buildBuilding"));
  }

  @Test
  public void noMoneyOrWrongTileBuildsNothing() throws Throwable {
    // Expects building with no money or on the wrong tile to leave money and the bar as the
    // scenario reports.
    assertEquals("ground=0 poor=250,0 bar=1 affordable=truefalse edge=2000,0", Emu.call("unnamed.BattlefieldScenario", "buildMistakes"));
  }

  @Test
  public void convertingReplacesTheTowerForHalfThePrice() throws Throwable {
    assertEquals("bar=1 preview=true new=null chosen=3 mode=1 poor=0 money=1750 kind=3 towers=11 two=1100 kind=9 lists=01 flags=11",
        Emu.call("unnamed.BattlefieldScenario", "convertTower"));
  }

  @Test
  public void kindTenNumbersSitOnTheirLabelRow() throws Throwable {
    assertEquals("kind=10 magic on label row=true 10 px above=false", Emu.call("unnamed.BattlefieldScenario", "kindTenNumbers"));
  }
}
