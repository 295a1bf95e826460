/*
 * Lets Gson read a Double leniently: empty or "null" text and text that fails to parse become 0.0
 * instead of an error, and any other value goes through getAsDouble.
 */
package com.torrato.migao.model.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BadDoubleDeserializer implements JsonDeserializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        try {
            // Example: "" and "null" give 0.0, "2.5" gives 2.5, and "abc" throws
            // NumberFormatException and so also ends as 0.0.
            return (!json.getAsString().equals("") && !json.getAsString().equals("null")) ? json.getAsDouble() :
                    0.0;// 定义为double,如果其他不正规则返回0.0
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught; any other exception from getAsString or
            // getAsDouble passes to the caller.
            return 0.0;
        }
    }

}
