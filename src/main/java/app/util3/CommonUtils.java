/*
 * Static helpers for string defaults, JSON comparison and copying, and reflective permission
 * checks. Neither JSON helper passes a JSONException on to its caller: the comparison returns
 * false and the copy logs the exception and returns null. The methods share no state beyond the
 * defaults reference.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommonUtils {
    public static final Defaults defaults = Defaults.INSTANCE;

    /**
     * Returns true for null or "", and false for any other string, including whitespace-only ones
     * such as " ".
     */
    public static boolean isNullOrEmpty(String str) {
        if (str != null) {
            if (str.length() != 0) {

                return false;
            }
        }
        return true;
    }

    public static String toLowerOrDefault(String str) {
        if (isNullOrEmpty(str)) {
            str = "$default_instance";
        }

        // Example: null or "" gives "$default_instance", and "ABC" gives "abc"; toLowerCase() uses
        // the default locale.
        return str.toLowerCase();
    }

    // Deep comparison: nested objects are compared recursively, other values with equals().
    public static boolean jsonEquals(JSONObject obj1, JSONObject obj2) {
        if (obj1 == obj2) {
            return true;
        } else if ((obj1 == null || obj2 != null) && (obj1 != null || obj2 == null)) {
            try {
                // Equal length plus every key of obj1 being present in obj2 means the key sets
                // match, so obj2's keys need no second pass.
                if (obj1.length() != obj2.length()) {
                    return false;
                }

                Iterator<String> keys = obj1.keys();

                while (keys.hasNext()) {
                    String name = keys.next();

                    if (!obj2.has(name)) {
                        return false;
                    }

                    Object item1 = obj1.get(name);
                    Object item2 = obj2.get(name);

                    // Values must share a runtime class: {"a":1} and {"a":"1"} differ here, as do
                    // an Integer and a Long that both hold 1.
                    if (!item1.getClass().equals(item2.getClass())) {
                        return false;
                    }

                    if (item1.getClass() == JSONObject.class) {
                        if (jsonEquals((JSONObject) item1, (JSONObject) item2) == false) {
                            return false;
                        }
                    } else {
                        if (item1.equals(item2) == false) {
                            return false;
                        }
                    }
                }

                return true;
            } catch (JSONException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    // Shallow copy of all top-level names; returns null if the copy fails.
    public static JSONObject copyWithNames(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        if (jsonObject.length() == 0) {
            return new JSONObject();
        }

        JSONArray jsonArray = null;
        try {
            jsonArray = jsonObject.names();
        } catch (ArrayIndexOutOfBoundsException e) {
            defaults.getClass();
            LogInstrumentation.e("c5.w", e.toString());
        }

        // If names() threw, the count is 0 and the constructor below yields an empty object rather
        // than null.
        int numNames = (jsonArray != null) ? jsonArray.length() : 0;
        String names[] = new String[numNames];

        for (int i = 0; i < numNames; i++) {
            names[i] = jsonArray.optString(i);
        }

        JSONObject result = null;
        try {
            result = new JSONObject(jsonObject, names);
        } catch (JSONException e) {
            defaults.getClass();
            LogInstrumentation.e("c5.w", e.toString());
        }

        return result;
    }

    // Looks up checkSelfPermission reflectively; any failure counts as not granted.
    public static boolean hasPermission(Context context, String permission) {
        boolean result = false;
        try {
            Class[] types = {String.class};
            Object checkSelfPermission = Activity.class.getMethod("checkSelfPermission", types).invoke(context, permission);
            // The reflective call returns an Integer whose text is parsed back; only
            // PERMISSION_GRANTED (0) counts as granted, so PERMISSION_DENIED (-1) gives false.
            int permissionInt = Integer.parseInt(checkSelfPermission.toString());

            result = (permissionInt == PackageManager.PERMISSION_GRANTED);
        } catch (Exception e) {
        }

        return result;
    }

}
