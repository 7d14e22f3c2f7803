package values;

/** Stand-in: a number value of the measurement runtime (not served). */
public class JsNumber extends JsValue {
    private final double value;

    public JsNumber(double value) {
        this.value = value;
    }

    @Override
    public Double numberValue() {
        return value;
    }
}
