/*
 * The base of request callbacks. Subclasses fix T, and getType recovers it at run time so that
 * BaseRequest.parse knows what to build.
 */
package com.taldabex.baselib.http.callback;

import com.taldabex.baselib.http.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of a request, delivered on the main thread: onStart, then onSuccess and onCompleted, or
 * onError. T is the type that the data of the server's answer is parsed into.
 */
public abstract class CallBack<T> {

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);

    /**
     * The type argument that a subclass gives T (e.g. new SimpleCallBack&lt;UserInfoBean&gt;() {}),
     * Object when none is given.
     */
    public Type getType() {
        Class<?> cls = getClass();
        // Walks up from the concrete class: for class A extends SimpleCallBack<UserInfoBean>, A's
        // generic superclass yields UserInfoBean at once. A type variable, as in class B<T>
        // extends SimpleCallBack<T>, is skipped, and if nothing above names a type the result is
        // Object. Only the first type argument is read.
        while (cls != null && cls != CallBack.class) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
            cls = cls.getSuperclass();
        }
        return Object.class;
    }
}
