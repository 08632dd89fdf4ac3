/*
 * Supplies the common request parameters and the request signature. addBaseParameters copies each
 * non-null String field of the SDK entity into the request. generateParameter then has
 * getListParameters turn every parameter into a "key=value&" string, sorts and joins those
 * strings, and stores a lowercase digest of the result under "sign". Errors are caught and
 * printed, so params keeps whatever was added before the failure.
 */
package com.learning.android.bean;

import android.text.TextUtils;

import com.subcontracting.core.a.d.SdkEntityHolder;
import com.subcontracting.core.b.CollectionUtils;
import com.subcontracting.core.b.LogUtils;
import com.subcontracting.core.b.ParamUtils;
import com.subcontracting.core.b.SignUtils;
import com.subcontracting.core.bean.SdkEntity;
import com.tiny.volley.bean.HttpParams;
import com.tiny.volley.core.RequestParameterGenerator;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BaseParameterGenerator implements RequestParameterGenerator {

    /**
     * Static, so signing is serialised across every generator instance and not per object.
     */
    private static final Object sLock = new Object();

    @Override
    public void addBaseParameters(HttpParams params) {
        try {
            SdkEntity sdkEntity = SdkEntityHolder.getEntity();
            Class<?> clazz = sdkEntity.getClass();
            // getDeclaredFields sees only the fields declared on the entity's own class, not
            // inherited ones.
            Field[] fields = clazz.getDeclaredFields();

            StringBuilder builder = new StringBuilder();
            for (Field field : fields) {
                field.setAccessible(true);
                String name = field.getName();
                Object value = field.get(sdkEntity);
                if (value == null) {
                    continue;
                }

                Class<?> clz = value.getClass();
                // Only values whose runtime class is String are sent, under the field's name as
                // key; numbers, booleans and other objects are skipped.
                if (clz != String.class) {
                    continue;
                }

                params.put(name, (String) value);
            }
            LogUtils.log("Request", "默认参数:" + builder.toString());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpParams generateHeader(HttpParams params) {
        return params;
    }

    @Override
    public HttpParams generateParameter(String url, HttpParams params) {
        try {

            synchronized (sLock) {
                // isNeedURLEncode returns false for every url, so the signed values are never
                // URL-encoded here.
                List<String> arr = getListParameters(isNeedURLEncode(url), params);

                if (CollectionUtils.isNotEmpty(arr)) {
                    // Sorting the whole pair strings makes the order independent of map iteration;
                    // for example "a=2&" sorts before "ab=1&" because '=' comes before 'b'.
                    Collections.sort(arr);
                    String joinStr = ParamUtils.join(arr);
                    // Drops the last character of the joined text and appends a fixed suffix
                    // before hashing. An empty list skips signing altogether.
                    joinStr = joinStr.substring(0, joinStr.length() - 1) + "YOUR_SIGN_SECRET";

                    if (!TextUtils.isEmpty(joinStr)) {
                        // The sign is added after the list is built, so it is not part of the text
                        // it signs.
                        params.put("sign", SignUtils.digest(joinStr).toLowerCase());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    public List<String> getListParameters(boolean isUrlEncode, HttpParams param) {
        List<String> arr = new ArrayList<>();
        try {
            Map<String, String> params = param.getParams();
            if (CollectionUtils.isNotEmpty(params)) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();

                    // Entries with a null or empty key are left out of the signature.
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    if (isUrlEncode) {
                        value = URLEncoder.encode(value, "UTF-8");
                        if (!TextUtils.isEmpty(value)) {
                            // After encoding, '*' becomes %2A and '+' (URLEncoder's form of a
                            // space) becomes %20, so "a b" ends up as "a%20b".
                            value = value.replaceAll("\\*", "%2A").replaceAll("\\+", "%20").replaceAll("~", "%7E");
                        }
                    }

                    String pair = key + "=" + value + "&";
                    if (!arr.contains(pair)) {
                        arr.add(pair);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as encoding a null value, ends the loop, and the pairs gathered
            // so far are returned.
            e.printStackTrace();
        }

        return arr;
    }

    public boolean isNeedURLEncode(String method) {
        return false;
    }
}
