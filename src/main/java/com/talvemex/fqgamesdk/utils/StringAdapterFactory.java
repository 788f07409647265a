/*
 * Gson asks each registered factory about each type. This one answers only for exactly String and
 * returns null otherwise, which makes Gson move on to its next factory.
 */
package com.talvemex.fqgamesdk.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Gives every String field the NullToEmptyStringAdapter, so a request carries "" where a value is
 * null; other types keep Gson's own adapters.
 */
public class StringAdapterFactory<T> implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <E> TypeAdapter<E> create(Gson gson, TypeToken<E> type) {
        if (type.getRawType() != String.class) {
            return null;
        }
        return (TypeAdapter<E>) new NullToEmptyStringAdapter();
    }
}
