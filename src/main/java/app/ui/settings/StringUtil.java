/*
 * Appends num and str to sb, changing it, and returns sb's full text.
 */
package app.ui.settings;

public final class StringUtil {

    public static String concat(StringBuilder sb, Integer num, String str) {
        sb.append(num);
        sb.append(str);
        return sb.toString();
    }
}
