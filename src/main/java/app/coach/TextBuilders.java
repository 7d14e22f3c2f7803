/*
 * Starts a fresh builder holding the number then the text, e.g. 2 and '/' give '2/'.
 */
package app.coach;

public final class TextBuilders {
    public static StringBuilder newBuilder(int value, String text) {
        return new StringBuilder().append(value).append(text);
    }
}
