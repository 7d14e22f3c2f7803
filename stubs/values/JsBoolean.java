package values;

/** Stand-in: a boolean value of the measurement runtime (not served). */
public class JsBoolean extends JsValue {
}
