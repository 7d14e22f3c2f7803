package values;

import java.util.Iterator;

/** Stand-in: walks the items of an array value of the measurement runtime (not served). */
public class JsArrayIterator implements Iterator<JsValue> {
    private final Iterator<JsValue> items;

    public JsArrayIterator(JsArray array) {
        items = array.items.iterator();
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public JsValue next() {
        return items.next();
    }
}
