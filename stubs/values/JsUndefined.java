package values;

/** Stand-in: the undefined value of the measurement runtime (not served). */
public class JsUndefined extends JsValue {
}
