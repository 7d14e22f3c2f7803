package values;

/** Stand-in for a script value of the measurement runtime (not served); only CommonUtils' unused helpers name it. */
public abstract class JsValue {
    public static final JsValue NULL_VALUE = new JsUndefined();
    public static final JsValue UNDEFINED_VALUE = new JsUndefined();

    public Double numberValue() {
        return Double.NaN;
    }

    public String stringValue() {
        return "";
    }

    public Object arrayValue() {
        return null;
    }
}
