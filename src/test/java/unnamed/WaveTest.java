/*
 * Each test runs one WaveScenario method inside the emulator through Emu.call, naming class and
 * method as strings, and compares the text it returns with a fixed expected one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WaveTest {

  @Test
  public void waveStartsWhenTheTimerRunsOut() throws Throwable {
    assertEquals("time=1 running=false then time=0 running=true attack=true enemies=11 record=1,2000,20 overlay=true shown=true",
        Emu.call("unnamed.WaveScenario", "waveStarts"));
  }

  @Test
  public void enemyAtThePathsEndTakesOnePerson() throws Throwable {
    assertEquals("frames=592 people=19 enemies=5 drawn=5", Emu.call("unnamed.WaveScenario", "enemyReachesTheEnd"));
  }

  @Test
  public void towerKillsAndTheMoneyRisesByTheDrop() throws Throwable {
    assertEquals("frames=22 money=1920 effects=1 enemies=1", Emu.call("unnamed.WaveScenario", "towerKills"));
  }

  @Test
  public void defenceLowersPhysicalDamageOnly() throws Throwable {
    // From 1000 hp the hits take 264, 214 and 64, which fit a physical part of 200 less defence
    // (0, 50, then 300 clamped to 0) plus 64 magic.
    assertEquals("736 786 936 ", Emu.call("unnamed.WaveScenario", "damage"));
  }

  @Test
  public void peopleAtZeroIsADefeat() throws Throwable {
    // The paid run comes first and continues in state 0 with 5 people and 3000 money; the unpaid
    // run returns to MainMenu with people still 0.
    assertEquals("state=5 image=true then game state 0 people=5 money=3000; state=5 image=true then MainMenu people=0 money=2000; paid again=false",
        Emu.call("unnamed.WaveScenario", "defeat"));
  }

  @Test
  public void clearingTheLastWaveIsAVictory() throws Throwable {
    assertEquals("state=6 image=true people=5 then MainMenu", Emu.call("unnamed.WaveScenario", "victory"));
  }

  @Test
  public void theNextWaveFollowsTheClearedOne() throws Throwable {
    // People fall from the starting 20 to 14 before the wave clears, and the timer is back at 15.
    assertEquals("wave=2/5 time=15 attack=false people=14", Emu.call("unnamed.WaveScenario", "nextWave"));
  }

  @Test
  public void continueResumesTheStoredWave() throws Throwable {
    assertEquals("record=3,1234,7 continued=3,1234,7 time=15 new=1,2000,20", Emu.call("unnamed.WaveScenario", "saveAndContinue"));
  }
}
