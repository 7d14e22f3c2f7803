package app.device;

public class StringUtils {

    public static String concat(String first, String second) {
        // Used to append ", " or "+" to the extra-time text of match rows.
        return first + second;
    }
}
