package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * Small helpers shared by the screens: random numbers, wrapped text and one-record RMS stores.
 */
public final class Utils {
  private static Random random = new Random();

  /** A random number from min to max, both included. */
  public static int random(int min, int max) {
    // max must not be below min; random(3, 5) answers 3, 4 or 5.
    return min + random.nextInt(max - min + 1);
  }

  /**
   * Splits text into lines no wider than width pixels in Layout.font. Chinese has no spaces, so a
   * line breaks at the character that does not fit; '\n' also ends a line.
   */
  public static Vector wrap(String text, int width) {
    Vector lines = new Vector();
    int start = 0;
    int lineWidth = 0;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\n') {
        lines.addElement(text.substring(start, i));
        start = i + 1;
        lineWidth = 0;
      } else if (c != '\r') {
        int w = Layout.font.charWidth(c);
        // i > start keeps at least one character on every line, even one wider than width.
        if (lineWidth + w > width && i > start) {
          lines.addElement(text.substring(start, i));
          start = i;
          lineWidth = 0;
        }
        lineWidth += w;
      }
    }
    // A trailing '\n' adds no empty last line, and empty text gives no lines.
    if (start < text.length()) {
      lines.addElement(text.substring(start));
    }
    return lines;
  }

  /** Draws text wrapped to width, one font height a line, each line with the given anchor. */
  public static void drawText(Graphics g, String text, int x, int y, int anchor, int width) {
    Vector lines = wrap(text, width);
    for (int i = 0; i < lines.size(); i++) {
      g.drawString((String)lines.elementAt(i), x, y + i * Layout.font.getHeight(), anchor);
    }
  }

  /**
   * Reads or writes the single record of the record store called name. Reading answers the record,
   * or null when the store does not exist; writing stores data as that record and answers it.
   */
  public static byte[] findRecord(boolean read, byte[] data, String name) {
    RecordStore store = null;
    try {
      // Only a write creates a missing store; reading a missing store throws and so answers null.
      store = RecordStore.openRecordStore(name, !read);
      if (read) {
        // Record IDs start at 1, and this method only ever adds that one record.
        return store.getNumRecords() > 0 ? store.getRecord(1) : null;
      }
      if (store.getNumRecords() > 0) {
        store.setRecord(1, data, 0, data.length);
      } else {
        store.addRecord(data, 0, data.length);
      }
      return data;
    } catch (Exception e) {
      return null;
    } finally {
      // finally closes the store on every path, including a read's early return.
      if (store != null) {
        try {
          store.closeRecordStore();
        } catch (Exception e) {
        }
      }
    }
  }
}
