package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageLoader {

  /** Loads an image from the MIDlet's resources; a missing image is reported and answers null. */
  public static Image load(String path) {
    try {
      return Image.createImage(path);
    } catch (Exception e) {
      System.out.println("image not loaded: " + path);
      return null;
    }
  }
}
