package values;

/** Stand-in: a string value of the measurement runtime (not served). */
public class JsString extends JsValue {
    private final String value;

    public JsString(String value) {
        this.value = value;
    }

    @Override
    public String stringValue() {
        return value;
    }
}
