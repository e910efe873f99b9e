/*
 * Holds an item's id and object type and renders them as the JSON string that
 * getTamberRepresentation returns. Instances come from the builder, whose build passes its fields
 * to the constructor, so a missing id or type surfaces as NullPointerException at build time.
 */
package com.aldanor.analytics.entities;

import android.support.annotation.NonNull;

import com.annimon.stream.Exceptional;

import java.util.Locale;

import org.json.JSONObject;

public class TamberItem {
    private static final String ID_KEY = "id";
    private static final String UID_KEY = "uid";
    private static final String TYPE_KEY = "type";
    private static final String PROPERTIES_KEY = "properties";

    @NonNull
    private final String id;

    @NonNull
    private final TamberObjectType type;

    TamberItem(@NonNull String id, @NonNull TamberObjectType type) {
        // The @NonNull annotations are not enforced at runtime, so these explicit checks reject a
        // builder used without an id or type.
        if (id == null) {
            throw new NullPointerException("id");
        }
        if (type == null) {
            throw new NullPointerException("type");
        }
        this.id = id;
        this.type = type;
    }

    public static TamberItemBuilder builder() {
        return new TamberItemBuilder();
    }

    @NonNull
    public String getTamberRepresentation() {
        return Exceptional.of(() -> {
            // Example: type DISHES and id "42" give uid "dishes/42". The result is an outer object
            // with id "dishes/42" whose properties hold id "42", type "dishes" and uid
            // "dishes/42".
            final String uid = String.format(Locale.US, "%s/%s", type.getKey(), id);
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(ID_KEY, id);
            jsonObject.put(TYPE_KEY, type.getKey());
            jsonObject.put(UID_KEY, uid);

            final JSONObject properties = new JSONObject();
            properties.put(ID_KEY, uid);
            properties.put(PROPERTIES_KEY, jsonObject);

            return properties;
        }).get().toString().replace("\\/", "/");
    }

    public static class TamberItemBuilder {
        private String id;
        private TamberObjectType type;

        TamberItemBuilder() {
        }

        public TamberItem build() {
            return new TamberItem(id, type);
        }

        public TamberItemBuilder id(String id) {
            this.id = id;
            return this;
        }

        public String toString() {
            return "TamberItem.TamberItemBuilder(id=" + this.id + ", type=" + this.type + ")";
        }

        public TamberItemBuilder type(TamberObjectType type) {
            this.type = type;
            return this;
        }
    }
}
