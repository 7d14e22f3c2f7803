package app.cache.key;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

/**
 * Wraps any object as a cache key. The object's {@code toString} is fed into the digest, so it
 * should describe the object completely.
 */
public final class ObjectKey implements Key {
  public final Object object;

  public ObjectKey(Object object) {
    // Rejected up front so equals, hashCode and toString never meet a null object.
    Objects.requireNonNull(object, "Argument must not be null");
    this.object = object;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Equality follows the wrapped object's equals, but the digest follows its toString, so equal
    // keys digest alike only if their strings also match.
    messageDigest.update(object.toString().getBytes(Key.CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{object=" + object + '}';
  }
}
