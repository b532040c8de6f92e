/*
 * Wraps one Gson JsonObject, usually a server response, and reads its properties as typed values.
 * isFailed and msg check its rspCode and rspDesc fields. Callers set the object with setJson
 * before any opt call. getInstance hands out one shared wrapper whose object each setJson
 * replaces, while newInstance gives a separate one.
 */
package com.torletia.mryd.retrofit;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

/*************************************
 * 功能：JSON文件工具类
 *************************************/
public class JsonUtil{

    private JsonObject obj;
    private Gson       gson = new Gson();

    public static JsonUtil util;

    public static JsonUtil getInstance(){
        if(util==null){
            synchronized(JsonUtil.class){
                if (util==null){
                    util= new JsonUtil();
                }
            }
        }
        return util;
    }

    public static JsonUtil newInstance(){
        return new JsonUtil();
    }

    public JsonUtil setJson(JsonObject obj){
        this.obj=obj;
        return this;
    }

    public JsonObject getJson(){
        return obj;
    }
    public String optString(String property){
        // A missing key gives null, since obj.get returns null and Gson maps a null element to
        // null. A nested object or array under the key makes Gson throw JsonSyntaxException.
        return gson.fromJson(obj.get(property),String.class) ;
    }

    // An absent or null property gives 0, or false for optBoolean.
    public int optInt(String property){
        Integer value = gson.fromJson(obj.get(property),Integer.class);
        return value == null ? 0 : value;
    }

    public long optLong(String property){
        Long value = gson.fromJson(obj.get(property),Long.class);
        return value == null ? 0 : value;
    }

    public float optFloat(String property){
        Float value = gson.fromJson(obj.get(property),Float.class);
        return value == null ? 0 : value;
    }

    public double optDouble(String property){
        Double value = gson.fromJson(obj.get(property),Double.class);
        return value == null ? 0 : value;
    }

    public boolean optBoolean(String property){
        Boolean value = gson.fromJson(obj.get(property),Boolean.class);
        return value == null ? false : value;
    }

    /**
     * Parses the property's string value as JSON, so the property must hold JSON text inside a
     * string, as in "data":"{\"id\":1}". An object placed directly under the key fails in
     * optString. optObject, optArray and optModelList work the same way.
     */
    public <T> T optModel(String property, Class<T> t){
        return gson.fromJson(optString(property),t);
    }

    public JsonObject optObject(String property){
        return gson.fromJson(optString(property),JsonObject.class);
    }

    public JsonArray optArray(String property){
        return gson.fromJson(optString(property),JsonArray.class);
    }

    public <T> List<T> optModelList(String property, Type type){
        return gson.fromJson(optString(property),type);
    }

    public Gson getGson(){
        return gson;
    }

    public boolean isFailed(){
        // Success is only the string "00". A missing rspCode gives null and a numeric 0 reads as
        // "0", so both count as failed.
        return !"00".equals(gson.fromJson(obj.get("rspCode"),String.class)); // code失败
    }

    public String msg(){
        return gson.fromJson(obj.get("rspDesc"),String.class);
    }

    /**
     * 异常捕捉器
     */
    public static void showError(Context mContent, Throwable e){
        e.printStackTrace();
        // Falls back to the fixed text when the message is null or empty.
        String error = !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "未知错误";
        Toast.makeText(mContent, error, Toast.LENGTH_SHORT).show();
    }
}
