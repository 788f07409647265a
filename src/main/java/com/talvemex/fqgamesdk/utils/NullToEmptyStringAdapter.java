/*
 * Gson adapter that reads a JSON null as "" and writes a null String as "", so fields handled by
 * it never come out as null.
 */
package com.talvemex.fqgamesdk.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class NullToEmptyStringAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader in) throws IOException {

        if (in.peek() == JsonToken.NULL) {
            // The null token has to be consumed, or the reader would stay positioned on it and the
            // next read would fail.
            in.nextNull();
            return "";
        }
        return in.nextString();
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {

        if (value == null) {
            out.value("");
            return;
        }
        out.value(value);
    }
}
