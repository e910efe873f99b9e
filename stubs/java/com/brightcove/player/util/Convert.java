// Stand-in for the Brightcove player SDK's Convert (com.brightcove.player.util), which is not in the checkout.
package com.brightcove.player.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * JSON conversions of stored player data. Dates are written and read as UTC
 * ({@code yyyy-MM-dd'T'HH:mm:ss.SSS'Z'}).
 */
public final class Convert {

    private Convert() {
    }

    public static String toJsonString(Map<?, ?> map) {
        return Lazy.UTC_GSON.toJson(map);
    }

    /** Created on first use. */
    public static final class Lazy {

        public static final Gson UTC_GSON = new GsonBuilder()
                .registerTypeAdapter(Date.class, new UtcDateAdapter().nullSafe())
                .create();

        private Lazy() {
        }
    }

    private static final class UtcDateAdapter extends TypeAdapter<Date> {

        private static SimpleDateFormat format() {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format;
        }

        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            out.value(format().format(value));
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NUMBER) {
                return new Date(in.nextLong());
            }
            String text = in.nextString();
            try {
                return format().parse(text);
            } catch (ParseException e) {
                throw new IOException("Not a UTC date: " + text, e);
            }
        }
    }
}
