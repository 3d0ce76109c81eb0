/*
 * Turns an org.json object tree into plain Java collections, with nested objects becoming HashMaps
 * and arrays becoming ArrayLists. jsonToMap is the only public entry point; toMap, toList and
 * convertValue then recurse through each other to a depth that matches the JSON nesting.
 */
package com.prinenor.schoolmanageent.customs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Converts an org.json JSONObject into a Map (nested objects as Maps, arrays as Lists) for use as a Retrofit request body.
 */
public class ConvertJsonToMap {

    public Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        // A null argument or JSONObject.NULL yields an empty map, never null.
        if (json == null || json == JSONObject.NULL) {
            return new HashMap<>();
        }
        return toMap(json);
    }

    private Map<String, Object> toMap(JSONObject object) throws JSONException {
        // HashMap does not keep the key order of the JSON.
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, convertValue(object.get(key)));
        }
        return map;
    }

    private List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(convertValue(array.get(i)));
        }
        return list;
    }

    /**
     * Example: {"a":[1,{"b":null}]} becomes {a=[1,{b=null}]}: JSONObject.NULL turns into Java
     * null, and numbers, strings and booleans pass through unchanged.
     */
    private Object convertValue(Object value) throws JSONException {
        if (value == null || value == JSONObject.NULL) {
            return null;
        } else if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        } else if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        return value;
    }
}
