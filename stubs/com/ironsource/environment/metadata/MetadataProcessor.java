// Stand-in for com.ironsource.environment.metadata.MetadataProcessor (ironSource SDK internals,
// not served): turns the metadata section into a copy holding only its non-empty entries.
package com.ironsource.environment.metadata;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class MetadataProcessor {

    public static JSONObject process(JSONObject metadata) throws JSONException {
        if (metadata == null) {
            return null;
        }
        JSONObject processed = new JSONObject();
        Iterator<String> keys = metadata.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = metadata.opt(key);
            if (value == null || value == JSONObject.NULL || value.toString().isEmpty()) {
                continue;
            }
            processed.put(key, value);
        }
        return processed;
    }
}
