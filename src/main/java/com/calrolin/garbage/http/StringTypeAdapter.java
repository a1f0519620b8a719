package com.calrolin.garbage.http;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads String fields tolerantly: null stays null, numbers and booleans give their text, and an
 * array or object where a string is expected (AMap's web API sends [] for an empty value) gives "".
 */
public class StringTypeAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return null;
            case BOOLEAN:
                return String.valueOf(in.nextBoolean());
            case BEGIN_ARRAY:
            case BEGIN_OBJECT:
                in.skipValue();
                return "";
            default:
                // strings and numbers; a number keeps its text as sent
                return in.nextString();
        }
    }
}
