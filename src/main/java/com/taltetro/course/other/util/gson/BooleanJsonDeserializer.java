package com.taltetro.course.other.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Reads a Boolean that the server may send as true/false, a number (non-zero is true) or a
 * string ("true", "1"; an empty string is false).
 */
public class BooleanJsonDeserializer implements JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return false;
        }
        if (!json.isJsonPrimitive()) {
            throw new JsonParseException("Not a boolean: " + json);
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            return primitive.getAsDouble() != 0;
        }
        String s = primitive.getAsString().trim();
        if (s.isEmpty()) {
            return false;
        }
        if (s.equalsIgnoreCase("true")) {
            return true;
        }
        try {
            return Double.parseDouble(s) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
