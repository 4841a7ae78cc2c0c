package json;

/** Read access to a JSON object, over Gson's tree. */
public class JsonObject {
    private final com.google.gson.JsonObject tree;

    JsonObject(com.google.gson.JsonObject tree) {
        this.tree = tree;
    }

    public Integer getInt(String key) {
        return tree.get(key).getAsInt();
    }

    public String getString(String key) {
        return tree.get(key).getAsString();
    }

    public JsonObject getJsonObject(String key) {
        return new JsonObject(tree.getAsJsonObject(key));
    }
}
