/*
 * Contract for a loader identified by a string key that reports through a settable LoaderCallback.
 */
package data.loader;

public interface KeyedLoader {
    void setCallback(LoaderCallback cb);
    String getKey();
}
