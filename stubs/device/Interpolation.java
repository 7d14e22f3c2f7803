package device;

/** Stand-in for the animation library's linear-interpolation helper (its MiscUtils). */
public class Interpolation {
    public static float blend(float x, float y, float t, float base) {
        return (x - y) * t + base;
    }
}
