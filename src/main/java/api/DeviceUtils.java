package api;

/** Text helpers for the device name sent with the device registration. */
public class DeviceUtils {

    /** Upper-cases the first letter: "acme" gives "Acme". */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty())
            return text;
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
