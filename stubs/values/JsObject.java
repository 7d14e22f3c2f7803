package values;

import java.util.HashMap;
import java.util.Map;

/** Stand-in: an object value of the measurement runtime (not served). */
public class JsObject extends JsValue {
    public final Map<String, JsValue> properties = new HashMap<>();

    public JsValue get(String key) {
        JsValue value = properties.get(key);
        return value == null ? UNDEFINED_VALUE : value;
    }
}
