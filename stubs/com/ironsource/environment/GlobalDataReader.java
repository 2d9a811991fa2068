// Stand-in for com.ironsource.environment.GlobalDataReader (ironSource SDK internals, not served):
// reads values for given keys from a small in-process store.
package com.ironsource.environment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalDataReader {

    private static final Map<String, Object> store = new HashMap<>();

    public static void set(String key, Object value) {
        store.put(key, value);
    }

    // only keys that have a value appear in the result
    public JSONObject getDataByKeys(List<String> keys) throws JSONException {
        JSONObject data = new JSONObject();
        for (String key : keys) {
            Object value = store.get(key);
            if (value != null) {
                data.put(key, value);
            }
        }
        return data;
    }
}
