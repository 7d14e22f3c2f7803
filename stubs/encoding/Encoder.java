package encoding;

/** Stand-in for the split encoder of the app-store delivery library (not served). */
public class Encoder {
}
