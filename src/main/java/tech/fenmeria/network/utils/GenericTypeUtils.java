/*
 * Lists the concrete type arguments that the host's runtime class passes to the generic interfaces
 * it declares directly, in declaration order. Interfaces declared only on superclasses are not
 * read.
 */
package tech.fenmeria.network.utils;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class GenericTypeUtils {
    public static ArrayList<Class<?>> getGenericClasses(Object host) {
        ArrayList<Class<?>> result = new ArrayList<>();
        // A null host, no declared interfaces or a reflection error on either lookup give an empty
        // list.
        if (null == host) {
            return result;
        }
        Class<?> clazz = host.getClass();
        Type[] genericInterfaces;
        try {
            genericInterfaces = clazz.getGenericInterfaces();
            if (genericInterfaces.length <= 0) {
                return result;
            }
        } catch (Throwable ignore) {
            return result;
        }
        for (Type t : genericInterfaces) {
            if (t instanceof ParameterizedType) {
                Type[] genericTypes = null;
                try {
                    genericTypes = ((ParameterizedType) t).getActualTypeArguments();
                } catch (Throwable ignore) {
                }
                if (genericTypes != null) {
                    for (Type genericType : genericTypes) {
                        // Only classes and arrays of classes are kept; type variables, wildcards
                        // and parameterized arguments such as List<String> are skipped.
                        if (genericType instanceof Class) {
                            result.add((Class<?>) genericType);
                        } else if (genericType instanceof GenericArrayType) {
                            Type genericComponentType = ((GenericArrayType) genericType).getGenericComponentType();
                            if (genericComponentType instanceof Class) {
                                // An empty array is built only for its class: component String
                                // yields String[].class.
                                Object array = Array.newInstance((Class) genericComponentType, 0);
                                result.add(array.getClass());
                            }
                        }
                    }
                }
            }
        }

        return result;
    }
}
