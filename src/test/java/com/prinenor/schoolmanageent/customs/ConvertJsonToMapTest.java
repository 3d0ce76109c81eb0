/*
 * Feeds jsonToMap one object holding every kind of JSON value: a string, a number, an object keyed
 * "0", an array mixing a number with an object that holds true and null, and a null field. It
 * checks that nested objects come back as Maps and arrays as Lists at every depth, and that JSON
 * null keeps its key.
 */
package com.prinenor.schoolmanageent.customs;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Every request body passes through jsonToMap: nested objects and arrays must reach Gson as maps and lists. */
public class ConvertJsonToMapTest {

    @Test
    public void convertsNestedObjectsArraysAndNulls() throws Exception {
        JSONObject json = new JSONObject("{\"FunctionName\":\"UpdateManageBook\",\"book_id\":7,"
                + "\"update\":{\"0\":{\"topic_title\":\"Algebra\"}},\"ids\":[1,{\"k\":[true,null]}],\"note\":null}");

        Map<String, Object> map = new ConvertJsonToMap().jsonToMap(json);

        assertEquals("UpdateManageBook", map.get("FunctionName"));
        // assertEquals(7, Object) boxes 7 as an Integer and compares with equals, so a Long or
        // Double here would fail.
        assertEquals(7, map.get("book_id"));
        Map<?, ?> update = (Map<?, ?>) map.get("update");
        assertEquals("Algebra", ((Map<?, ?>) update.get("0")).get("topic_title"));
        List<?> ids = (List<?>) map.get("ids");
        assertEquals(1, ids.get(0));
        // An object nested inside an array is converted too, and so is its own array. The null
        // element stays in the list rather than being dropped.
        assertEquals(Collections.singletonMap("k", Arrays.asList(true, null)), ids.get(1));
        // map.get returns null both for a missing key and for a kept null, so containsKey tells
        // the two apart.
        assertTrue(map.containsKey("note"));
        assertNull(map.get("note"));
    }
}
