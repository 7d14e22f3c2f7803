/*
 * Mutable, Serializable box for any value; toString gives "null" for a null value, otherwise the
 * value's own toString.
 */
package holder;

import java.io.Serializable;

public final class ObjectHolder<T> implements Serializable {
  public T value;

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
