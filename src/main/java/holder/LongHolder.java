/*
 * Mutable, Serializable box for one long; toString gives its decimal text, so 42 prints as "42".
 */
package holder;

import java.io.Serializable;

public final class LongHolder implements Serializable {
  public long value;

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
