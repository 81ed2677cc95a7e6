/*
 * Turns a Retrofit response body into a T. convert reads the whole body as text, removes line
 * feeds, logs the text under the tag "tagjson", and passes it to the Gson TypeAdapter given at
 * construction. The body is closed in a finally block whether parsing succeeds or throws.
 * isGoodJson is a separate static check of whether a string parses as JSON.
 */
package cn.galvalix.ziwei.network.convert;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class CustomResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private String mResult;

    CustomResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String mResult;
        try {
            try {
                // If reading the body throws, the exception is printed and rethrown to the caller.
                mResult = value.string().toString();
                // Only "\n" is removed, so any "\r" stays in the text that is logged and parsed.
                mResult = mResult.replaceAll("\n", "");
                Log.d("tagjson", mResult);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
            T t = adapter.fromJson(mResult);
            return t;
        } finally {
            value.close();
        }
    }

    public static boolean isGoodJson(String json) {
        // Null and "" both return false before any parsing is tried.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            new JsonParser().parse(json);
            return true;
        } catch (JsonSyntaxException e) {
            return false;
        } catch (JsonParseException e) {
            return false;
        }
    }


}
