/*
 * Divides f by f2, rounds to the nearest int and adds i: 7/2 rounds 3.5 to 4, plus 1 gives 5.
 */
package app.ui.settings;

public final class MathUtils {

    public static int roundQuotientPlus(float f, float f2, int i) {
        return Math.round(f / f2) + i;
    }

}
