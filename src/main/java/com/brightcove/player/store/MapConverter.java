/*
 * Stores a map of serializable keys and values in one string column as JSON and rebuilds it on
 * read; a null map persists as null, while a null or empty column reads back as an empty map.
 */
package com.brightcove.player.store;

import android.text.TextUtils;

import com.brightcove.player.util.Convert;

import io.requery.Converter;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

/**
 * Persists a {@link java.util.Map} to the database.
 *
 * @hide
 */
public class MapConverter<K extends Serializable, V extends Serializable>
        implements Converter<Map<K, V>, String> {
    @Override
    public Class<Map<K, V>> getMappedType() {
        return (Class<Map<K, V>>) Collections.emptyMap().getClass();
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public String convertToPersisted(Map<K, V> value) {
        return value == null ? null : Convert.toJsonString(value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<K, V> convertToMapped(Class<? extends Map<K, V>> type, String value) {
        // Null and empty columns both map to the shared immutable empty map.
        if (TextUtils.isEmpty(value)) {
            return Collections.emptyMap();
        }
        // The parsed map is wrapped read-only, so callers cannot modify a loaded value.
        return Collections.unmodifiableMap(
                Convert.Lazy.UTC_GSON.fromJson(value, type));
    }
}
