/*
 * Static float and int helpers for the animation code: point addition, clamping, a floor-style
 * modulo on truncated floats, blending through Interpolation.blend, and collecting Lottie key
 * paths that match at a given depth.
 */
package app.animation.util;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.animation.content.KeyPathElementContent;
import device.Interpolation;
import com.airbnb.lottie.model.KeyPath;

public class GeometryUtils {
  public static PointF scratchPoint = new PointF();

  public static PointF addPoints(PointF p1, PointF p2) {
    return new PointF(p1.x + p2.x, p1.y + p2.y);
  }

  /**
   * When min exceeds max, min wins: clamp(5, 10, 0) gives max(10, min(0, 5)) = 10.
   */
  public static float clamp(float x, float min, float max) {
    return Math.max(min, Math.min(max, x));
  }

  public static int clampInt(int x, int min, int max) {
    return Math.max(min, Math.min(max, x));
  }

  /**
   * Truncates both arguments toward zero, then returns a remainder with the divisor's sign:
   * floorMod(-7, 3) gets quotient -2, corrected to -3, so -7 + 9 = 2. A y that truncates to 0
   * makes the division throw ArithmeticException.
   */
  public static int floorMod(float x, float y) {
    int flooredX = (int) x;
    int flooredY = (int) y;
    int floor = flooredX / flooredY;
    int floorSignum = flooredX ^ flooredY;
    int mod = flooredX % flooredY;
    // If the signs are different and modulo not zero, round down
    if (floorSignum < 0 && mod != 0) {
      floor -= 1;
    }
    return flooredX - floor * flooredY;
  }

  public static void addKeyPathIfMatches(
      KeyPath currentPartialKeyPath, int currentDepth,
      List<KeyPath> fullyResolvedKeyPaths,
      KeyPath keyPath, KeyPathElementContent content) {
    // Adds the content's path to the results when the partial path matches at this depth.
    if (currentPartialKeyPath.matches(content.getName(), currentDepth)) {
      fullyResolvedKeyPaths.add(
          keyPath.addKey(content.getName()).resolve(content));
    }
  }

  public static float lerp(float a, float b, float percentage) {
    return Interpolation.blend(b, a, percentage, a);
  }
}
