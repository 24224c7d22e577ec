/*
 * Returns the first type argument of a class's direct generic superclass, e.g. Base<User> gives
 * User; it throws ClassCastException when that superclass is not parameterized or the argument is
 * not a plain class.
 */
package com.ixravel.pasadroid.utils;

import java.lang.reflect.ParameterizedType;
import java.util.Objects;

public class ClassUtil {
    @SuppressWarnings("unchecked")
    public static<T> Class<T> getGenericClass(Class<?> tClass) {
        return (Class<T>) ((ParameterizedType) Objects.requireNonNull(tClass.getGenericSuperclass())).getActualTypeArguments()[0];
    }
}
