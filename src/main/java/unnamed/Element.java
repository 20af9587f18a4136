package unnamed;

/**
 * A part of a screen with a size and a drawing layer.
 */
public interface Element {
  void reset();

  int getWidth();

  int getHeight();

  /**
   * A byte layer allows only values from -128 to 127.
   */
  byte getLayer();
}
