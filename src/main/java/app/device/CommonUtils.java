/*
 * Static helpers used across the app, in three groups. One group converts script-engine values
 * (JsValue and its subtypes) into plain Java maps, lists, numbers and strings, checks argument
 * counts and compares values. A second does the numeric coercions ToInteger, ToInt32 and ToUint32
 * and keeps an instruction counter. The third covers odds, decimal, date and time formatting plus
 * Android display, keyboard and string-resource lookups. The class keeps no fields:
 * countInstruction reads and writes "runtime.counter" in the ExecutionContext passed to it, and
 * formatOdds reads the current account's oddsFormat.
 */
package app.device;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zenrolia.win2win.App;
import values.JsArray;
import com.google.android.gms.internal.measurement.d_2;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import values.JsArray;
import values.JsArrayIterator;
import values.JsBoolean;
import values.JsNumber;
import values.JsObject;
import values.JsString;
import values.JsUndefined;
import values.JsValue;

import engine.ExecutionContext;
import config.GoogleAppIdResolver;
import hex.HexDigits;

public class CommonUtils {

    /**
     * Looks up the string resource named barcode plus "_desc". When no such resource exists,
     * getLocalizedString returns that key text itself.
     */
    public static String getDescription(String barcode, Context context) {
        return getLocalizedString(barcode + "_desc", context);
    }

    /**
     * The argument must be a decimal integer that is a key of d_2.y0. Null, empty or unknown ids
     * throw IllegalArgumentException, and non-numeric text throws NumberFormatException from
     * parseInt.
     */
    public static d_2 valueForString(String elementClassHierarchy) {

        d_2 element = null;
        if (elementClassHierarchy != null && !elementClassHierarchy.isEmpty()) {
            int elementClassId = Integer.parseInt(elementClassHierarchy);
            element = d_2.y0.get(elementClassId);
        }
        if (element == null) {
            throw new IllegalArgumentException(String.format("Unsupported commandId %s", elementClassHierarchy));
        }
        return element;
    }

    /**
     * Maps null to null, undefined to the empty string, objects to maps and arrays to lists. Any
     * other value becomes its number when that is not NaN, otherwise its string.
     */
    public static Object toNativeValue(JsValue value) {
        if (JsValue.NULL_VALUE.equals(value)) {
            return null;
        } else if (JsValue.UNDEFINED_VALUE.equals(value)) {
            return "";
        } else if (value instanceof JsObject) {
            return toNativeMap((JsObject) value);
        } else if (value instanceof JsArray) {
            List<Object> arrayList = new ArrayList<Object>();
            JsArrayIterator iter = new JsArrayIterator((JsArray) value);
            while (iter.hasNext()) {
                // Elements that convert to null are dropped, so the list can be shorter than the
                // array and later indices shift down.
                Object item = toNativeValue((JsValue) iter.next());
                if (item != null) {
                    arrayList.add(item);
                }
            }
            return arrayList;
        } else {
            Double numberValue = value.numberValue();
            if (!numberValue.isNaN()) {
                return numberValue;
            }
            return value.stringValue();
        }
    }

    public static Map<String, Object> toNativeMap(JsObject value) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Iterates a copy of the key set rather than the live one, and keys whose value converts
        // to null are left out of the map.
        for (String key : new ArrayList<String>(value.properties.keySet())) {
            Object nativeValue = toNativeValue(value.get(key));
            if (nativeValue != null) {
                map.put(key, nativeValue);
            }
        }
        return map;
    }

    /**
     * Requires exactly count parameters; for example checkParamCount("abs", 1, two params) throws
     * "abs operation requires 1 parameters found 2".
     */
    public static void checkParamCount(String functionName, int count, List<JsValue> params) {
        if (params.size() != count) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s",
                    functionName, count, params.size()));
        }

    }

    public static void checkMinParamCount(String functionName, int count, List<JsValue> params) {
        if (params.size() < count) {
            throw new IllegalArgumentException(String.format("%s operation requires at least %s parameters found %s",
                    functionName, count, params.size()));
        }

    }

    public static void checkMaxParamCount(String functionName, int count, List<JsValue> params) {
        if (params.size() > count) {
            throw new IllegalArgumentException(String.format("%s operation requires at most %s parameters found %s",
                    functionName, count, params.size()));
        }

    }


    /**
     * Accepts values whose number is not NaN, at least zero and equal to its floor: 3 passes and
     * 2.5 fails. Negative zero and positive infinity also pass, since floor leaves them unchanged.
     */
    public static boolean isNonNegativeInteger(JsValue containerSize) {
        if (containerSize == null) {
            return false;
        }
        Double sizeDouble = containerSize.numberValue();
        return !sizeDouble.isNaN()
                && (sizeDouble >= 0)
                && sizeDouble == Math.floor(sizeDouble);
    }

    /**
     * Both arguments must be non-null and of exactly the same class, so subclasses never compare
     * equal to their base type. Object-like values fall through to reference identity at the end.
     */
    public static boolean valuesEqual(JsValue left, JsValue right) {
        if (!left.getClass().equals(right.getClass())) {
            return false;
        }

        if (left instanceof JsUndefined) {
            return true;
        }
        if (left instanceof JsBoolean) {
            return left.stringValue().equals(right.stringValue());
        }
        if (left instanceof JsNumber) {
            // NaN is unequal to everything, itself included, matching strict equality in scripts.
            if (Double.isNaN(left.numberValue())
                    || Double.isNaN(right.numberValue())) {

                return false;
            }
            return left.numberValue().equals(right.numberValue());
        }
        if (left instanceof JsString) {
            return left.stringValue().equals(right.stringValue());
        }
        if (left instanceof JsArray) {
            return left.arrayValue().equals(right.arrayValue());
        }

        return left == right;
    }

    public static final boolean regionEquals(byte[] bytes, int thisOffset, byte[] other, int otherOffset, int byteCount) {
        // Performs no bounds checks, so callers must validate the ranges first, for instance with
        // checkOffsetAndCount. A byteCount of zero returns true.
        for (int i = 0; i < byteCount; ++i) {
            if (bytes[i + thisOffset] != other[i + otherOffset]) {
                return false;
            }
        }

        return true;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // ORing offset and byteCount is negative when either one is, so one test covers both.
        // Comparing size - offset with byteCount avoids overflowing offset + byteCount. Example:
        // size 10, offset 4, byteCount 7 gives 6 < 7, which throws.
        if (((offset | byteCount) >= 0L) && offset <= size) {
            if ((size - offset) < byteCount) {
                throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
            }
        } else {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static String getShortDescription(String barcode, Context context) {
        return getLocalizedString(barcode + "_short", context);
    }

    public static void logInfo(String tag, String msg) {
        // Every tag gets the same fixed prefix, so all of this app's log entries can be filtered
        // together.
        Log.i("SecurityComp10105306: " + tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e("SecurityComp10105306: " + tag, msg);
    }

    public static String capitalize(String str) {
        // Turns "hELLO" into "Hello" using the default locale. An empty string throws from
        // substring and null throws NullPointerException.
        return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
    }

    public static String formatDecimal(Double number, int scale) {
        // Separators are fixed to '.' and ',' whatever the device locale. For example, 1234.5 with
        // scale 2 prints 1,234.50 where the locale pattern groups thousands.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');

        DecimalFormat altDf = new DecimalFormat();
        altDf.setDecimalFormatSymbols(symbols);

        altDf.setMinimumFractionDigits(scale);
        altDf.setMaximumFractionDigits(scale);

        return altDf.format(number);
    }

    public static String formatOdds(Double number) {
        // The input is decimal odds. A null or unrecognised format falls back to two-decimal
        // decimal odds.
        if (App.getAccount().oddsFormat == null) {
            return formatDecimal(number, 2);
        }
        switch (App.getAccount().oddsFormat) {
            case "decimal":
                return formatDecimal(number, 2);
            case "american":
                // Example: 3.0 gives (2)*100, printed as 200, while 1.5 gives -100/0.5, printed as
                // -200.
                if (number >= 2) {
                    return formatDecimal((number - 1) * 100, 0);
                } else {
                    return formatDecimal(-100 / (number - 1), 0);
                }
            case "hong kong":
                // Example: 2.5 prints as 1.50.
                return formatDecimal(number - 1, 2);
            case "fractional":
                // Finds the smallest denominator (up to about 100) that makes the numerator whole
                Double fracKey = roundTo(number - 1, 2);
                Double fracVal = fracKey;
                int den = 1;
                // Trace for 2.5: fracKey and fracVal start at 1.5 with den 1. The first pass makes
                // fracVal 3.0 and den 2, which is whole, so the result is 3/2. If nothing whole
                // turns up within 100 passes, the rounded last numerator is printed over den.
                for (int i = 1; !(Math.floor(fracVal) == fracVal) && i <= 100; i++) {
                    fracVal = roundTo(fracKey + fracVal, 2);
                    den++;
                }

                return formatDecimal(fracVal, 0) + "/" + den;
            case "malay":
                // Example: 3.0 gives -1/2, printed as -0.50, while 1.5 prints as 0.50.
                if (number >= 2) {
                    return formatDecimal(-1 / (number - 1), 2);
                } else {
                    return formatDecimal(number - 1, 2);
                }
            case "indonesian":
                // The sign choice is the reverse of the malay case: 3.0 prints as 2.00 and 1.5
                // gives -1/0.5, printed as -2.00.
                if (number >= 2) {
                    return formatDecimal(number - 1, 2);
                } else {
                    return formatDecimal(-1 / (number - 1), 2);
                }
        }

        return formatDecimal(number, 2);
    }

    public static String formatDate(Date date) {
        // Uses the default locale's medium date style in the default time zone; formatTime below
        // uses the short time style.
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
        df.setTimeZone(TimeZone.getDefault());
        return df.format(date);
    }

    public static String formatTime(Date date) {
        DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT);
        df.setTimeZone(TimeZone.getDefault());
        return df.format(date);
    }

    public static Double roundTo(Double number, int digits) {
        Double pow = Math.pow(10, digits);
        // Math.round returns a long, and dividing it by the double pow gives a double again.
        // Example: 1.256 with 2 digits becomes 125.6, then 126, then 1.26.
        return Math.round(number * pow) / pow;
    }

    public static Point getDisplaySize(Context context) {
        // A missing context or WindowManager yields a zero-sized Point rather than null. getSize
        // excludes system decorations, whereas getRealDisplaySize uses getRealSize, which includes
        // them.
        if (context == null) {
            return new Point();
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return new Point();
        }
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public static int dpToPx(final int dp, Context context) {
        if (context == null) {
            // Without a context, a density of 2 is assumed. Otherwise adding 0.5 rounds positive
            // results to nearest: 10 dp at density 1.5 gives 15.5, truncated to 15.
            return dp * 2;
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Point getRealDisplaySize(Context context) {
        if (context == null) {
            return new Point();
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return new Point();
        }
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        return size;
    }

    public static String getTrimmedText(EditText editText) {
        String valueEntered = "";
        Editable editableValue = editText.getText();
        // A null Editable yields the empty string instead of null.
        if (editableValue != null) {
            valueEntered = editableValue.toString().trim();
        }

        return valueEntered;

    }

    public static void hideKeyboard(View view, Context context) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags of 0 ask for the keyboard to be hidden unconditionally.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(EditText editText, Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as implicit rather than user-initiated.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static final String toHexString(byte value) {
        char[] result = new char[2];
        // Shifting sign-extends the byte, but the mask keeps only the high four bits. For byte -1
        // the shift gives -1, masked to 15, so both characters come from CHARS[15].
        result[0] = HexDigits.CHARS[value >> 4 & 15];
        result[1] = HexDigits.CHARS[value & 15];
        return new String(result);
    }

    public static String getLocalizedString(String key, Context context) {
        String text;
        // getIdentifier returns 0 when no string resource has that name, and then the key itself
        // is returned as the text.
        int resId = context.getResources().getIdentifier(key, "string", context.getPackageName());

        if (resId != 0) {
            text = context.getString(resId);
        } else {
            text = key;
        }
        return text;

    }


    // Truncates toward zero; NaN becomes 0, infinities and zeros are returned unchanged
    public static double toIntegerValue(double n) {
        if (Double.isNaN(n)) {
            // NaN becomes zero.
            return 0.0F;
        } else if (!Double.isInfinite(n) && n != 0.0F && n != -0.0F) {
            // Example: -3.7 gives abs 3.7, floor 3, times sign -1, so -3.
            double sign = n > (double) 0 ? 1 : -1;
            double abs = Math.abs(n);
            return Math.floor(abs) * sign;
        } else {
            return n;
        }
    }


    // Truncates and wraps the value modulo 2^32 into a 32-bit int
    public static int toInt32(double n) {
        if (!Double.isNaN(n) && !Double.isInfinite(n) && n != (double) 0 && !(n == (double) -0)) {
            double sign = n > (double) 0 ? 1 : -1;
            double abs = Math.abs(n);
            double truncated = Math.floor(abs) * sign;
            // Java's % keeps the dividend's sign, and the long-to-int narrowing then keeps the low
            // 32 bits. Example: 3e9 stays 3e9 after %, becomes long 3000000000 and then int
            // -1294967296. Likewise 4294967297 reduces to 1.
            return (int) (long) (truncated % 4.294967296E9D);
        } else {
            return 0;
        }
    }

    public static String mapLookup(String key, String[] keyMap, String[] values) {
        // Treats keyMap and values as parallel arrays and returns the value at the first matching
        // key. A null key matches a null entry, entries past the shorter array are ignored, and
        // null means no match.
        int i = Math.min(keyMap.length, values.length);
        for (int j = 0; j < i; j++) {
            if (key == null && keyMap[j] == null) {
                return values[j];
            }
            if (key != null && key.equals(keyMap[j])) {
                return values[j];
            }
        }
        return null;
    }

    // Increments the runtime instruction counter and enforces its upper limit
    public static int countInstruction(ExecutionContext ctx) {
        final Double credits = ctx.get("runtime.counter").numberValue();

        // A NaN counter converts to 0 through toInt32, so counting then restarts at zero.
        int counter = toInt32(credits + 1);
        // The store happens only after this check. Once the stored count reaches 1000000, the next
        // call computes 1000001 and throws, leaving 1000000 in place, so every later call throws
        // too.
        if (counter > 1000000) {
            throw new IllegalStateException("Instructions allowed exceeded");
        }

        ctx.set("runtime.counter", new JsNumber((double) counter));
        return counter;
    }

    public static String getAppId(Context context, String betradarId, String country) {
        Objects.requireNonNull(context, "null reference");
        // TextUtils.isEmpty is true for null as well as for an empty string. In that case the
        // resource package name is passed to GoogleAppIdResolver.getString in place of country.
        boolean isGlobal = TextUtils.isEmpty(country);

        Resources r = context.getResources();

        return GoogleAppIdResolver.getString("google_app_id", r, isGlobal ? GoogleAppIdResolver.getResourcePackageName(context) : country);
    }

    public static long toUint32(double n) {
        // Reinterprets the signed 32-bit result as unsigned: -1 becomes 4294967295.
        return (long) toInt32(n) & 0xFFFFFFFFL;
    }
}
