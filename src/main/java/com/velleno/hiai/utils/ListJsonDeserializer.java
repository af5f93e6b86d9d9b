/*
 * Gson deserializer for lists whose JSON may be an array or a single object. An array is parsed as
 * the full list type, a single object is parsed as the element type and wrapped in a one-item
 * list, and any other element yields null.
 */
package com.velleno.hiai.utils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ListJsonDeserializer<T> implements JsonDeserializer<List<T>> {

    @Override
    public List<T> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonArray()) {
            // A fresh Gson without this adapter, so parsing does not recurse back into this
            // deserializer.
            return new Gson().fromJson(json, typeOfT);
        } else if (json.isJsonObject()) {
            List<T> list = new ArrayList<>();
            Type listType = typeOfT;
            if (typeOfT instanceof ParameterizedType) {
                // E.g. List<Foo> gives Foo; a non-parameterized type is used unchanged.
                listType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
            }
            T object = new Gson().fromJson(json, listType);
            list.add(object);
            return list;
        }
        return null;
    }
}
