package engine;

import java.util.HashMap;
import java.util.Map;

import values.JsValue;

/** Stand-in for the variable scope of the measurement runtime (not served); only CommonUtils.countInstruction names it. */
public class ExecutionContext {
    private final Map<String, JsValue> values = new HashMap<>();

    public JsValue get(String name) {
        JsValue value = values.get(name);
        return value == null ? JsValue.UNDEFINED_VALUE : value;
    }

    public void set(String name, JsValue value) {
        values.put(name, value);
    }
}
