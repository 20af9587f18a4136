/*
 * Holds game objects in an array that doubles when full, so adding never fails for lack of room.
 * remove compares by identity and closes the gap, so indexes 0 to size-1 stay packed.
 */
package unnamed;

/**
 * A growing list of game objects; size is the number held.
 */
public final class ObjectList {
  private Object[] items = new Object[16];
  public int size;

  public final void add(Object o) {
    if (this.size == this.items.length) {
      Object[] bigger = new Object[this.size * 2];
      System.arraycopy(this.items, 0, bigger, 0, this.size);
      this.items = bigger;
    }
    this.items[this.size++] = o;
  }

  public final Object get(int i) {
    return this.items[i];
  }

  public final void remove(Object o) {
    for (int i = 0; i < this.size; i++) {
      if (this.items[i] == o) {
        // Shifts the later items down one place and nulls the freed last slot; only the first
        // match is removed.
        System.arraycopy(this.items, i + 1, this.items, i, this.size - i - 1);
        this.items[--this.size] = null;
        return;
      }
    }
  }
}
