// Stand-in for the okhttpfinal library: the request callback; T is read from the subclass's type argument.
package cn.finalteam.okhttpfinal;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Headers;
import okhttp3.Response;

public class BaseHttpRequestCallback<T> {
    public static final int ERROR_RESPONSE_NULL = 1001;
    public static final int ERROR_RESPONSE_JSON_EXCEPTION = 1002;
    public static final int ERROR_RESPONSE_UNKNOWN = 1003;
    public static final int ERROR_RESPONSE_TIMEOUT = 1004;
    public static final int ERROR_IO = -1;

    /** The resolved T, or null when the subclass is raw (then onSuccess gets the body String). */
    final Type type;

    public BaseHttpRequestCallback() {
        Type found = null;
        for (Class<?> c = getClass(); c != null && c != BaseHttpRequestCallback.class; c = c.getSuperclass()) {
            Type g = c.getGenericSuperclass();
            if (g instanceof ParameterizedType
                    && ((ParameterizedType) g).getRawType() == BaseHttpRequestCallback.class) {
                Type a = ((ParameterizedType) g).getActualTypeArguments()[0];
                if (a instanceof Class || a instanceof ParameterizedType) found = a;
                break;
            }
        }
        type = found;
    }

    public void onStart() {
    }

    public void onResponse(Response response, String httpResult, Headers headers) {
    }

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    public void onFinish() {
    }
}
