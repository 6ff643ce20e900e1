/*
 * Base callback for MyHttp's ObjectHandler requests; it captures its subclass's generic type
 * argument so Gson can build results of that type.
 */
package com.example.mylib.HttpCore;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ObjectHandler<T> {
    /**
     * Name of the JSON field to bind; an empty key makes ParseResponse bind the whole body.
     */
    public String key;
    public Type mType;
    public ObjectHandler(String key) {

        this.key = key;

        this.mType = getSuperclassTypeParameter(getClass());


    }



    public ObjectHandler() {
        this.key = "obj";

        this.mType = getSuperclassTypeParameter(getClass());

    }

    /**
     * Needs a direct parameterized subclass, such as new ObjectHandler<User>(){...}, which yields
     * User; a raw subclass throws.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        ParameterizedType
                parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }


    /**请求成功时调用
     * @param s 返回的http头*/
    abstract public void onSuccess(int s, T object);

    abstract public void onFailur(String date, Exception e);
}
