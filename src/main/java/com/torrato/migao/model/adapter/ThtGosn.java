package com.torrato.migao.model.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson of the models: numbers that come as "", "null" or bad text read as 0.
 */
public class ThtGosn {
    public static Gson genGson() {
        return new GsonBuilder()
                .registerTypeAdapter(int.class, new BadIntegerDeserializer())
                .registerTypeAdapter(Integer.class, new BadIntegerDeserializer())
                .registerTypeAdapter(double.class, new BadDoubleDeserializer())
                .registerTypeAdapter(Double.class, new BadDoubleDeserializer())
                .create();
    }
}
