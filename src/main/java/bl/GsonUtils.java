package bl;

import com.google.gson.Gson;

/**
 * JSON parsing for tech.fenmeria.network.IKNetworkManager; null when the text does not parse.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
