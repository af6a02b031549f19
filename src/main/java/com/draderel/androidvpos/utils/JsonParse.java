/*
 * Converts between JSON text and Java values, using Gson for mapping to beans and org.json for
 * building arrays and walking object keys. Each method holds no state, and the Gson-based ones
 * create a new Gson per call. getMap is the only method that catches errors; the rest let parse
 * exceptions reach the caller.
 */
package com.draderel.androidvpos.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.draderel.androidvpos.receiver.pushUtils.ResultBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gson json解析
 */

public class JsonParse {

    /**
     * 数组对象转Json Array
     *
     * @param values
     * @return
     */
    public static JSONArray ObjectToJson(Object[] values) {
        // A null input gives an empty JSONArray. Elements are put in as they are, in order.
        JSONArray ja = new JSONArray();

        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                ja.put(values[i]);
            }
        }

        return ja;
    }

    /**
     * 实体类到Json
     * @param t
     * @return
     */
    public static String toJsonString(Object t) {
        // Serializes t with Gson's default settings on a new instance.
        return new Gson().toJson(t);
    }

    /**
     * 服务器返回的数据解析为实体类
     * @param json 解析的json
     * @param typeRef 携带目标类型的包装
     * @param <T> 返回类型
     * @return 实体类
     */
    public static <T> T getBean(String json, ResultBack<T> typeRef){
        // Uses the Type stored in typeRef.mType, so generic targets such as lists of beans keep
        // their element type.
        return new Gson().fromJson(json, typeRef.mType);
    }

    /**
     * 解析 json的对象, 每个key对应的值都解析为同一类型, 结果放入map
     * 解析异常返回 null
     * @param jsonStr 要解析的json
     * @param t 实体类
     * @param <T> 返回类型
     * @return
     */
    public static <T> Map<String,T> getMap(String jsonStr, Class<T> t){
        Map<String,T> map = null;
        try {
            // Any failure, including one value that does not match t, discards the whole map and
            // returns null.
            JSONObject json = new JSONObject(jsonStr);

            Iterator<String> keys = json.keys();

            map = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each value is turned back into JSON text and parsed into t. For
                // {"a":{...},"b":{...}}, the keys a and b each map to a parsed t.
                T value = new Gson().fromJson(json.get(key).toString(), t);
                map.put(key, value);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return map;
    }
    /**
     * json转ArrayList
     *
     * @param json
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> ArrayList<T> jsonToObject(String json, Class<T> clazz) {
        Gson gson = new Gson();
        // Empty input makes Gson return null, and then the method returns a null list. JSON that
        // is not an array throws.
        JsonArray array = gson.fromJson(json, JsonArray.class);
        ArrayList<T> list = null;
        if (array != null) {
            list = new ArrayList<>();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, clazz));
            }
        }

        return list;
    }

    /**
     * josn 转对象数组
     *
     * @param json
     * @return
     */
    public static Object[] jsonToObjects(String json) {
        Object[] objs;
        Gson gson = new Gson();

        // java 泛型擦除
        Type type = new TypeToken<Object[]>() {
        }.getType();

        // Elements have no declared type, so Gson maps JSON objects to maps and JSON numbers to
        // Double.
        objs = gson.fromJson(json.toString(), type);
        // JSON text of null, or empty input, gives an empty array instead of null.
        if (objs == null)
            objs = new Object[]{};

        return objs;
    }

    /**
     * String 转换成Jsonobj
     *
     * @param str
     * @return
     */
    public static JsonObject strToJsonObject(String str) {
        JsonObject jo = null;
        JsonParser parser = new JsonParser();
        // Throws when the text is not valid JSON or its top level is not an object.
        jo = parser.parse(str).getAsJsonObject();

        return jo;
    }
}
