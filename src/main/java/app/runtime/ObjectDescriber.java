/*
 * Renders any object as its simple class name followed by its Gson JSON in braces, and returns
 * "null" for null input.
 */
package app.runtime;

import json.GsonUtils;

@SuppressWarnings("WeakerAccess")
public class ObjectDescriber {
    public static String describe(Object obj) {
        if (obj == null) {
            return "null";
        }

        Class<?> type = obj.getClass();
        String json = GsonUtils.toJson(obj);

        return type.getSimpleName() + "{" + json + "}";
    }
}
