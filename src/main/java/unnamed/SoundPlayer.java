package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays one looping MIDI file through MMAPI. Callers may call play every frame: a file already
 * started is not started again. Without a sound device the player cannot be made and the game goes
 * on silent.
 */
public final class SoundPlayer {
  private static SoundPlayer instance;
  private Player player;
  private String current;
  public int volume = Common.volume;

  public static SoundPlayer getInstance() {
    if (instance == null) {
      instance = new SoundPlayer();
    }
    return instance;
  }

  public void play(String path) {
    // current is set before the player is made, so a file that failed to play is not tried again
    // every frame.
    if (path.equals(current)) {
      return;
    }
    stop();
    current = path;
    try {
      player = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/midi");
      player.realize();
      // A loop count of -1 repeats without end.
      player.setLoopCount(-1);
      player.start();
      // setVolume also unmutes, so a new file starts unmuted wherever a volume control exists.
      setVolume(volume);
    } catch (Throwable e) {
      player = null;
    }
  }

  public void stop() {
    // Clearing current lets a later play of the same file start it again.
    current = null;
    if (player != null) {
      try {
        player.close();
      } catch (Throwable e) {
      }
      player = null;
    }
  }

  public void mute() {
    VolumeControl control = volumeControl();
    if (control != null) {
      control.setMute(true);
    }
  }

  /** Sets the volume, kept within 0 to 100, and unmutes the playing file. */
  public void setVolume(int v) {
    volume = Math.max(0, Math.min(100, v));
    VolumeControl control = volumeControl();
    if (control != null) {
      control.setMute(false);
      control.setLevel(volume);
    }
  }

  private VolumeControl volumeControl() {
    // Answers null when nothing plays or the player offers no volume control.
    return player == null ? null : (VolumeControl)player.getControl("VolumeControl");
  }
}
