package app.animation.util;

import com.airbnb.lottie.q_2;

public class LottieLog {
  public static q_2 logger = new WarnOnceLogger();

  /**
   * Assigning any other q_2 type to logger makes these casts throw.
   */
  public static void warn(String message) {
    ((WarnOnceLogger) logger).logOnce(message, null);
  }

  public static void warnWithError(String message, Throwable throwable) {
    ((WarnOnceLogger) logger).logOnce(message, throwable);
  }
}
