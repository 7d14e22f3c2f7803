/*
 * A LottieLogger that writes warnings to the Android log at most once per distinct message text,
 * while debug and error calls log every time under the same LOTTIE tag.
 */
package app.animation.util;

import android.util.Log;

import com.airbnb.lottie.LottieLogger;

import java.util.HashSet;
import java.util.Set;

public class WarnOnceLogger implements LottieLogger {
  /**
   * Static, so a message warned through any instance is suppressed for all of them; the throwable
   * plays no part in the match.
   */
  public static final Set<String> loggedMessages = new HashSet<>();

  public void logOnce(String message, Throwable exception) {
    if (loggedMessages.contains(message)) {
      return;
    }
    Log.w("LOTTIE", message, exception);
    loggedMessages.add(message);
  }

  @Override
  public void debug(String message) {
    debug(message, null);
  }

  @Override
  public void debug(String message, Throwable exception) {
    Log.d("LOTTIE", message, exception);
  }

  @Override
  public void warning(String message) {
    logOnce(message, null);
  }

  @Override
  public void warning(String message, Throwable exception) {
    logOnce(message, exception);
  }

  @Override
  public void error(String message, Throwable exception) {
    Log.e("LOTTIE", message, exception);
  }
}
