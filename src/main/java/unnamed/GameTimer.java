package unnamed;

/**
 * Counts down the seconds to the next wave with the game's own frames, 20 a second.
 */
public final class GameTimer {
  public int time;
  private int frames;

  /** Counts one frame; answers true once time has run down to 0. */
  public final boolean tick() {
    // Once time is 0 the frames stop counting, so tick keeps answering true.
    if (this.time > 0 && ++this.frames >= 20) {
      this.frames = 0;
      this.time--;
    }
    return this.time == 0;
  }
}
