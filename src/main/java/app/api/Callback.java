/*
 * Generic contract for asynchronous results: one value of type T plus an integer status code.
 */
package app.api;

public interface Callback<T> {
    void onResult(T result, int statusCode);
}
