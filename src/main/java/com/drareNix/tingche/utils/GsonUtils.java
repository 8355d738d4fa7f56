/*
 * Parses server JSON envelopes into beans and serializes beans back to JSON. Each parser first
 * opens the string with org.json to reach a wrapper key such as data, body, msg, head or
 * resultcode. It then hands the inner text to Gson with a target class or Type. A lazily created
 * singleton shares one static Gson; the methods that use the static gson field need getInstance or
 * getGson to have run first, while the others build a new Gson on each call. A missing key or a
 * value of the wrong type raises JSONException to the caller.
 */
package com.drareNix.tingche.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils {
    /**
     * Shared by the Type-based parsers and the serializers; it stays null until getGson runs.
     */
    private static Gson gson;
    private static GsonUtils instance;

    /**
     * 获取单例
     *
     * @return
     */
    public static GsonUtils getInstance() {
        // The first call also fills the static gson, and that is what lets the instance methods
        // that use it work.
        if (instance == null) {
            instance = new GsonUtils();
            gson = getGson();
        }
        return instance;
    }

    /**
     * 获取Gson对象
     *
     * @return
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * 解析
     * <p/>
     * 得到data的JsonArray集合
     *
     * @param result
     * JSON字符串
     * @return Json格式解析数据
     */
    public <T> List<T> parseGetCustomListResult(String result, Class<T[]> c)
            throws
            Exception {
        JSONObject json = new JSONObject(result);
        // Expects {"data": [...]}; Arrays.asList returns a fixed-size list backed by the parsed
        // array, so add or remove on the result throws.
        JSONArray data = json.getJSONArray("data");
        Gson gson = new Gson();
        T[] bean = gson.fromJson(data.toString(), c);

        return Arrays.asList(bean);
    }

    /**
     * 解析
     * <p/>
     * 得到data的JsonArray集合中的对象
     *
     * @param result
     * JSON字符串
     * @param type
     * 实体数据类型
     * @return Json格式解析数据
     */
    public <T> List<T> parseGetCustomDataOfListResult(String result, Class<T> type)
            throws
            Exception {
        JSONObject json = new JSONObject(result);
        List<T> temp = null;
        // With an array class such as Foo[].class, the whole array becomes one element, so the
        // list has size 1 and holds the Foo[] itself; otherwise data is read as text and parsed
        // into one object, also wrapped in a one-element list.
        if (type.isArray()) {
            JSONArray msg = json.getJSONArray("data");
            Gson gson = new Gson();
            T bean = gson.fromJson(msg.toString(), type);
            temp = Arrays.asList(bean);
        } else {
            String msg = json.getString("data");
            Gson gson = new Gson();
            T bean = gson.fromJson(msg, type);
            temp = Arrays.asList(bean);
        }
        return temp;
    }

    /**
     * 解析
     * <p/>
     * 得到data中action的JsonArray集合
     *
     * @param result
     * JSON字符串
     * @return Json格式解析数据
     */
    public <T> List<T> parseGetCustomListResult(String result, Class<T[]> c, String action)
            throws
            Exception {
        JSONObject json = new JSONObject(result);
        // Expects data to be an object and reads the array stored under the action key, for
        // example {"data":{"list":[...]}} with action "list".
        JSONObject data_json = json.getJSONObject("data");
        JSONArray data = data_json.getJSONArray(action);
        Gson gson = new Gson();
        T[] bean = gson.fromJson(data.toString(), c);

        return Arrays.asList(bean);
    }

    /**
     * 解析
     * <p/>
     * 得到data的JsonArray集合
     *
     * @param result
     * JSON字符串
     * @return Json格式解析数据
     */
    public <T> List<T> parseGetCustomListResult01(String result, Class<T[]> c, String action)
            throws
            Exception {
        JSONObject json = new JSONObject(result);
        // getString accepts data whether it holds a JSON array or a string containing one, because
        // org.json coerces the value to its text.
        String data = json.getString("data");
        Gson gson = new Gson();
        T[] bean = gson.fromJson(data, c);

        return Arrays.asList(bean);
    }

    /**
     * 解析
     * <p/>
     * 泛型解释得到data实例
     *
     * @param result
     * JSON字符串
     * @param type
     * 实体数据类型
     * @return Json格式解析数据
     */
    public <T> List<T> parseGetCustomListResult(String result, Type type) throws
            Exception {
        List<T> templist;
        JSONObject json = new JSONObject(result);
        JSONArray data = json.getJSONArray("data");
        // 解析Json数组字符串
        templist = gson.fromJson(data.toString(), type);
        return templist;
    }

    /**
     * 解析
     * <p/>
     * 泛型解释得到data实例
     *
     * @param result
     * JSON字符串
     * @param type
     * 实体数据类型
     * @return Json格式解析数据
     */
    public <T> List<T> parseCustomListResult(String result, Type type) throws
            Exception {
        List<T> templist;
        // 解析Json数组字符串
        templist = gson.fromJson(result, type);
        return templist;
    }

    /**
     * 泛型解释得到data实例
     *
     * @param type
     * 实体数据类型
     * @param result
     * JSON字符串
     * @return Json格式解析的数据
     * @throws Exception
     */
    public <T> T parseGetCustomObjResult(String result, Type type) throws
            Exception {
        JSONObject json = new JSONObject(result);
        // Two levels deep, body and then data; if either is missing, JSONException is thrown.
        JSONObject obj = json.getJSONObject("body");
        JSONObject data = obj.getJSONObject("data");
        return gson.fromJson(data.toString(), type);
    }

    public <T> T parseGetFanObjResult(String result, Type type) throws
            Exception {
        JSONObject json = new JSONObject(result);
        JSONObject data = json.getJSONObject("data");
        return gson.fromJson(data.toString(), type);
    }

    /**
     * 泛型解释得到data实例
     *
     * @param type
     * 实体数据类型
     * @param result
     * JSON字符串
     * @return Json格式解析的数据
     * @throws Exception
     */
    public <T> T parseGetCustomObjResult(String result, String data1, Type type) throws
            Exception {
        JSONObject json = new JSONObject(result);
        JSONObject obj = json.getJSONObject("body");
        // Same as the two-level parser, except that the caller chooses the inner key under body.
        JSONObject data = obj.getJSONObject(data1);
        return gson.fromJson(data.toString(), type);
    }

    public <T> T parseGetObjResult(String result, Type type) {
        T templist;
        // 解析Json对象字符串
        templist = gson.fromJson(result, type);
        return templist;
    }

    public int parseResultObjResult(String result) throws
            JSONException {
        int templist;
        // 解析Json对象字符串
        JSONObject json = new JSONObject(result);
        // getInt also accepts a numeric string such as "5".
        templist = json.getInt("data");
        return templist;
    }

    /**
     * 将Bean类转换成JSON格式
     *
     * @param
     * @return
     */
    public String getBeantoJson(Object bean) {
        String json = gson.toJson(bean);
        return json;
    }

    /**
     * 将Bean类转换成JSON格式
     *
     * @param
     * @return
     */
    public <T> String getBeantoJson01(T type) {
        String json = gson.toJson(type).toString();
        return json;
    }

    /**
     * 泛型解释得到data实例
     *
     * @param result
     * JSON字符串
     * @param type
     * 实体数据类型
     * @return Json格式解析数据
     */
    public <T> List<T> parseGetCityResult(String result, Type type) throws
            Exception {
        List<T> templist;
        JSONObject json = new JSONObject(result);
        JSONArray data = json.getJSONArray("msg");
        // 解析Json数组字符串
        templist = gson.fromJson(data.toString(), type);
        return templist;
    }

    public JSONArray getJsonArray(JSONArray array, String result) {
        try {
            JSONObject item1 = new JSONObject(result);
            // put appends to the array passed in and returns that same array, so the caller's
            // array is changed; a result that is not a JSON object returns null and leaves the
            // array as it was.
            return array.put(item1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析Map数据
     *
     * @param map
     * @return 返回Map的Json字符串
     */
    public String getMapToJson(Map<String, String> map) {
        return gson.toJson(map);
    }

    /**
     * 比较操作的code是否正确
     *
     * @param result
     * JSON字符串
     * @return 返回是否正确操作
     */
    public boolean parseGetCode(String result) throws Exception {
        boolean flag = false;
        JSONObject json = new JSONObject(result);
        // Success here means resultcode 1; parseGetData applies the same test to data, while
        // parseCode treats code 0 as success.
        int code = json.getInt("resultcode");
        if (code == 1) {
            flag = true;
        }
        return flag;
    }

    /**
     * 比较操作的code是否正确
     *
     * @param result
     * JSON字符串
     * @return 返回是否正确操作
     */
    public boolean parseGetData(String result) throws Exception {
        boolean flag = false;
        JSONObject json = new JSONObject(result);
        int code = json.getInt("data");
        if (code == 1) {
            flag = true;
        }
        return flag;
    }

    /**
     * 比较操作的code是否正确
     *
     * @param result
     * JSON字符串
     * @return 返回是否正确操作
     */
    public boolean parseCode(String result) throws Exception {
        boolean flag = false;
        JSONObject json = new JSONObject(result);
        int code = json.getInt("code");
        if (code == 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * 得到返回操作失败的原因
     *
     * @param result
     * JSON字符串
     * @return 失败原因
     */
    public String parseGetFailureMsg(String result) throws
            Exception {
        String failureMsg = null;
        JSONObject json = new JSONObject(result);
        // Read as text so that both 1 and "1" match below; any other code returns the server's
        // message field.
        String code = json.getString("resultcode");

        if ("1".equals(code)) {
            failureMsg = "数据错误";
        } else {
            failureMsg = json.getString("message");
        }

        return failureMsg;
    }

    /**
     * 得到返回操作成功的信息
     *
     * @param result
     * JSON字符串
     * @return 成功信息
     */
    public String parseGetSuccessMsg(String result) throws
            Exception {
        String successMsg = "";
        JSONObject json = new JSONObject(result);
        // getJSONObject throws when head is missing or is not an object, so that case reaches the
        // caller as an exception; an empty string comes back only when respCode differs from
        // "0000000".
        JSONObject obj = json.getJSONObject("head");

        if (obj != null) {
            JSONObject code_json = json.getJSONObject("head");
            String code = code_json.getString("respCode");
            if ("0000000".equals(code)) {
                successMsg = code_json.getString("respContent");
            }
        }

        return successMsg;
    }

    /**
     * 得到返回操作成功的信息
     *
     * @param result
     * JSON字符串
     * @return 成功信息
     */
    public String parseGetSuccessBody(String result) throws
            Exception {
        String successMsg = "";
        JSONObject json = new JSONObject(result);
        // Same respCode check as parseGetSuccessMsg, applied to the body object instead of head.
        JSONObject obj = json.getJSONObject("body");

        if (obj != null) {
            JSONObject code_json = json.getJSONObject("body");
            String code = code_json.getString("respCode");
            if ("0000000".equals(code)) {
                successMsg = code_json.getString("respContent");
            }
        }


        return successMsg;
    }
}
