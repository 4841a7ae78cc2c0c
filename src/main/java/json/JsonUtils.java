package json;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

/** JSON text to and from objects, through Gson. */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static JsonObject parseObject(String text) {
        return new JsonObject(JsonParser.parseString(text).getAsJsonObject());
    }
}
