package app.animation.util;

import com.airbnb.lottie.LottieLogger;

public class LottieLog {
  public static LottieLogger logger = new WarnOnceLogger();

  /**
   * Assigning any other LottieLogger type to logger makes these casts throw.
   */
  public static void warn(String message) {
    ((WarnOnceLogger) logger).logOnce(message, null);
  }

  public static void warnWithError(String message, Throwable throwable) {
    ((WarnOnceLogger) logger).logOnce(message, throwable);
  }
}
