package unnamed;

import java.io.InputStream;

/**
 * A level's figures, read from /level/levelN.txt: whole numbers separated by white space, in this
 * order: the starting money and people; the number of path points, then each point's column and
 * row (the path runs straight from point to point); the number of waves, then for each wave its
 * enemy count, hit points, defence, speed (pixels a frame) and the money each enemy drops.
 */
public final class LevelLoader {
  public int money;
  public int people;
  public int[] path;
  public int[][] waves;

  /** Reads level n, opens its map (TileMap n) as World.map and sets up the battlefield. */
  public static LevelLoader load(byte level) {
    int[] numbers = readNumbers("/level/level" + level + ".txt");
    LevelLoader data = new LevelLoader();
    int next = 0;
    data.money = numbers[next++];
    data.people = numbers[next++];
    // The count is of points, and each point takes two numbers: column, then row.
    data.path = new int[numbers[next++] * 2];
    for (int i = 0; i < data.path.length; i++) {
      data.path[i] = numbers[next++];
    }
    data.waves = new int[numbers[next++]][5];
    for (int i = 0; i < data.waves.length; i++) {
      for (int j = 0; j < 5; j++) {
        data.waves[i][j] = numbers[next++];
      }
    }
    // World.reset runs before the new map is set, so the level starts with empty lists and the
    // camera at 0, 0.
    World.reset();
    World.map = new TileMap(level);
    World.money = data.money;
    World.people = data.people;
    return data;
  }

  private static int[] readNumbers(String path) {
    int[] numbers = new int[16];
    int count = 0;
    try {
      InputStream in = LevelLoader.class.getResourceAsStream(path);
      int value = -1;
      int c;
      do {
        c = in.read();
        if (c >= '0' && c <= '9') {
          // value is -1 between numbers; each digit builds on it, so '1', '2', '0' gives 120.
          value = (value < 0 ? 0 : value * 10) + c - '0';
        } else if (value >= 0) {
          if (count == numbers.length) {
            // The array doubles when full: 16, then 32, then 64 slots.
            int[] bigger = new int[count * 2];
            System.arraycopy(numbers, 0, bigger, 0, count);
            numbers = bigger;
          }
          // The read of -1 at the end of the stream also ends the last number, so the file need
          // not end in white space.
          numbers[count++] = value;
          value = -1;
        }
      } while (c != -1);
      in.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return numbers;
  }
}
