package data.loader;

/**
 * Receives what a KeyedLoader loads.
 */
public interface LoaderCallback {
}
