package text;

/**
 * Starts a builder holding both texts, e.g. "" and "(" give "(", for the caller to append to.
 */
public final class TextBuilder {
    public static StringBuilder create(String text, String suffix) {
        return new StringBuilder().append(text).append(suffix);
    }
}
