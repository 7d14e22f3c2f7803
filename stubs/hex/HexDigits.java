package hex;

/** Stand-in for the hex digit table of the image library's util class (private there). */
public class HexDigits {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();
}
