/*
 * Checks store skills through SkillScenario inside the shared emulator: unpaid shows no slot,
 * while paid skills change a hit on a 1000-hp enemy, shown as damage taken, or a money drop.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SkillTest {

  @Test
  public void unpaidNoSkillShows() throws Throwable {
    assertEquals("slots=0000 chosen=0", Emu.call("unnamed.SkillScenario", "unpaid"));
  }

  @Test
  public void attackSkillRaisesAHitUntilItRefreshes() throws Throwable {
    assertEquals("slots=1000 before refresh=0 refreshed=1 used: hit=316 bar=0 again=0 after: hit=264 chosen=1 none=0",
        Emu.call("unnamed.SkillScenario", "attackSkill"));
  }

  @Test
  public void weakeningLowersDefenceAndDoubleMoneyDoublesDrops() throws Throwable {
    assertEquals("slots=0110 chosen=3 hit=184 money=2050", Emu.call("unnamed.SkillScenario", "defenceAndMoney"));
  }
}
