package values;

import java.util.ArrayList;
import java.util.List;

/** Stand-in: an array value of the measurement runtime (not served). */
public class JsArray extends JsValue {
    public final List<JsValue> items = new ArrayList<>();

    @Override
    public Object arrayValue() {
        return items;
    }
}
