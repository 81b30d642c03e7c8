// Stand-in for net.minecraft.util.GsonHelper: a plain stand-in, not the real one.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    private GsonHelper() {
    }

    public static int m_13824_(JsonObject obj, String key, int fallback) {
        if (!obj.has(key)) return fallback;
        JsonElement value = obj.get(key);
        if (value instanceof JsonPrimitive primitive && primitive.isNumber()) return primitive.getAsInt();
        throw new JsonSyntaxException("Expected " + key + " to be a Int, was " + describe(value));
    }

    public static String m_13906_(JsonObject obj, String key) {
        if (!obj.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
        JsonElement value = obj.get(key);
        if (value.isJsonPrimitive()) return value.getAsString();
        throw new JsonSyntaxException("Expected " + key + " to be a string, was " + describe(value));
    }

    public static JsonObject m_13918_(JsonElement element, String nameForErrors) {
        if (element != null && element.isJsonObject()) return element.getAsJsonObject();
        throw new JsonSyntaxException("Expected " + nameForErrors + " to be a JsonObject, was " + describe(element));
    }

    public static JsonObject m_13930_(JsonObject obj, String key) {
        if (!obj.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonObject");
        return m_13918_(obj.get(key), key);
    }

    public static JsonArray m_13933_(JsonObject obj, String key) {
        if (!obj.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonArray");
        JsonElement value = obj.get(key);
        if (value.isJsonArray()) return value.getAsJsonArray();
        throw new JsonSyntaxException("Expected " + key + " to be a JsonArray, was " + describe(value));
    }

    /**
     * The full value goes into the message; Minecraft cuts it to ten characters with an ellipsis
     * in the middle.
     */
    private static String describe(JsonElement element) {
        if (element == null || element.isJsonNull()) return "null";
        if (element.isJsonArray()) return "an array";
        if (element.isJsonObject()) return "an object";
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isNumber()) return "a number (" + primitive + ")";
        if (primitive.isBoolean()) return "a boolean (" + primitive + ")";
        return "a string (" + primitive + ")";
    }
}
