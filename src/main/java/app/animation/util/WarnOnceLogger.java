package app.animation.util;

import android.util.Log;

import com.airbnb.lottie.q_2;

import java.util.HashSet;
import java.util.Set;

public class WarnOnceLogger implements q_2 {
  /**
   * Shared by every instance and only ever grows, so each distinct message text is remembered for
   * the life of the process.
   */
  public static final Set<String> loggedMessages = new HashSet<>();

  /**
   * Repeats of a message are dropped even when they carry a different exception.
   */
  public void logOnce(String message, Throwable exception) {
    if (loggedMessages.contains(message)) {
      return;
    }
    Log.w("LOTTIE", message, exception);
    loggedMessages.add(message);
  }
}
