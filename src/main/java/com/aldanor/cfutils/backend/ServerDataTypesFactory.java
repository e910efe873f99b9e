/*
 * Gives Gson one adapter for every type assignable to DataFromServer and picks the concrete class
 * from the server's type tag. When Gson asks create for such a type, the factory fills a map from
 * ServerDataType to Gson's own delegate adapters for each concrete class, then returns a
 * ServerTypeAdapter. Reading parses the value into a tree, converts its "type" member to a
 * ServerDataType and lets the matching delegate build the object. Writing picks the delegate from
 * the value's getType(). The map and the base, tree and type adapters are shared fields that
 * create fills before the returned adapter uses them.
 */
package com.aldanor.cfutils.backend;

import android.support.annotation.NonNull;

import com.aldanor.data.DataFromServer;
import com.aldanor.data.ServerDataType;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.city.City;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.guide.Guide;
import com.aldanor.data.post.Post;
import com.aldanor.data.story.Story;
import com.aldanor.data.venue.FoursquareVenue;
import com.aldanor.data.venue.Venue;
import com.aldanor.data.video.CFVideo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * One instance holds the adapters shared by every ServerTypeAdapter it returns, so each create
 * call for a matching type overwrites them.
 */
public class ServerDataTypesFactory implements TypeAdapterFactory {

    /**
     * Maps each server type tag to the adapter for its concrete class; a tag with no entry gives a
     * null delegate.
     */
    @NonNull
    private Map<ServerDataType, TypeAdapter<? extends DataFromServer>> ADAPTERS = new HashMap<>();
    private TypeAdapter<DataFromServer> mBaseTypeAdapter;
    private TypeAdapter<JsonElement> mElementAdapter;
    private TypeAdapter<ServerDataType> mEventTypeAdapter;

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (DataFromServer.class.isAssignableFrom(type.getRawType())) {

            ADAPTERS.put(ServerDataType.VENUE, gson.getDelegateAdapter(this, TypeToken.get(Venue.class)));
            ADAPTERS.put(ServerDataType.DISH, gson.getDelegateAdapter(this, TypeToken.get(Dish.class)));
            ADAPTERS.put(ServerDataType.CHEF, gson.getDelegateAdapter(this, TypeToken.get(Chef.class)));
            ADAPTERS.put(ServerDataType.CITY, gson.getDelegateAdapter(this, TypeToken.get(City.class)));
            ADAPTERS.put(ServerDataType.CHEF_POST, gson.getDelegateAdapter(this, TypeToken.get(Post.class)));
            ADAPTERS.put(ServerDataType.STORY, gson.getDelegateAdapter(this, TypeToken.get(Story.class)));
            ADAPTERS.put(ServerDataType.VIDEO, gson.getDelegateAdapter(this, TypeToken.get(CFVideo.class)));
            ADAPTERS.put(ServerDataType.COLLECTION, gson.getDelegateAdapter(this, TypeToken.get(Guide.class)));
            ADAPTERS.put(ServerDataType.BC_VIDEO, gson.getDelegateAdapter(this, TypeToken.get(CFBrightcoveVideo.class)));
            ADAPTERS.put(ServerDataType.FOURSQUARE_VENUE, gson.getDelegateAdapter(this, TypeToken.get(FoursquareVenue.class)));

            // getDelegateAdapter skips this factory, so these are the adapters Gson would use
            // without it; asking Gson for DataFromServer directly would return this factory's
            // adapter again and recurse.
            mBaseTypeAdapter = gson.getDelegateAdapter(this, TypeToken.get(DataFromServer.class));
            mElementAdapter = gson.getAdapter(JsonElement.class);
            mEventTypeAdapter = gson.getAdapter(ServerDataType.class);

            // nullSafe writes JSON null for a null value and reads JSON null as null, so
            // ServerTypeAdapter never receives null.
            return (TypeAdapter<T>) new ServerTypeAdapter().nullSafe();
        }
        // Null tells Gson this factory does not handle the type, so Gson tries its next factory.
        return null;
    }

    private class ServerTypeAdapter extends TypeAdapter<DataFromServer> {

        @Override
        public void write(JsonWriter out, DataFromServer value) throws IOException {
            // The delegate follows getType(), not the runtime class; a null type falls back to the
            // base DataFromServer adapter.
            ServerDataType type = value.getType();
            TypeAdapter<? extends DataFromServer> delegate;

            if (type == null) {
                delegate = mBaseTypeAdapter;
            } else {
                delegate = ADAPTERS.get(type);
            }
            // The instanceof chain only gives writeWrap a typed value and class; it does not
            // change which delegate writes.
            if (value instanceof Venue) {
                writeWrap(delegate, out, (Venue) value, Venue.class);
            } else if (value instanceof Dish) {
                writeWrap(delegate, out, (Dish) value, Dish.class);
            } else if (value instanceof Chef) {
                writeWrap(delegate, out, (Chef) value, Chef.class);
            } else if (value instanceof City) {
                writeWrap(delegate, out, (City) value, City.class);
            } else if (value instanceof Post) {
                writeWrap(delegate, out, (Post) value, Post.class);
            } else if (value instanceof Story) {
                writeWrap(delegate, out, (Story) value, Story.class);
            } else if (value instanceof CFVideo) {
                writeWrap(delegate, out, (CFVideo) value, CFVideo.class);
            } else if (value instanceof Guide) {
                writeWrap(delegate, out, (Guide) value, Guide.class);
            } else if (value instanceof CFBrightcoveVideo) {
                writeWrap(delegate, out, (CFBrightcoveVideo) value, CFBrightcoveVideo.class);
            } else if (value instanceof FoursquareVenue) {
                writeWrap(delegate, out, (FoursquareVenue) value, FoursquareVenue.class);
            } else {
                writeWrap(delegate, out, value, DataFromServer.class);
            }
        }

        /**
         * Casts the wildcard delegate to the value's type so write accepts it; the class argument
         * only fixes T.
         */
        @SuppressWarnings("unchecked")
        private <T extends DataFromServer> void writeWrap(TypeAdapter<? extends DataFromServer> delegate, JsonWriter out, T value, Class<T> anyClass) throws IOException {
            ((TypeAdapter<T>) delegate).write(out, value);
        }

        @Override
        public DataFromServer read(JsonReader in) throws IOException {
            // Reads the whole value as a tree first so the type member can be inspected before a
            // delegate is chosen.
            JsonElement jsonObjet = mElementAdapter.read(in);
            JsonObject objectWithType = jsonObjet.getAsJsonObject();
            // Without a type member nothing is parsed and read returns null.
            JsonElement typeObj = objectWithType.get("type");
            DataFromServer objectToParse = null;
            if (typeObj != null) {
                ServerDataType cType = mEventTypeAdapter.fromJsonTree(typeObj);
                TypeAdapter<? extends DataFromServer> delegate;

                // A type string the enum adapter cannot map gives null, which is logged and then
                // parsed with the base adapter.
                if (cType == null) {
                    Timber.d("Unsupported EventType: %s", typeObj);
                    delegate = mBaseTypeAdapter;
                } else {
                    delegate = ADAPTERS.get(cType);
                }

                // A parse failure is logged and leaves the result null; only when the type is the
                // JSON string venue is the object retried once without its hours member, and a
                // second failure is logged as well.
                try {
                    objectToParse = delegate.fromJsonTree(objectWithType);
                } catch (Exception e) {
                    Timber.d(e, "Json: %s", objectWithType.toString());
                    try {
                        if(typeObj.toString().equals("\"venue\"")){
                            objectWithType.remove("hours");
                            objectToParse =  delegate.fromJsonTree(objectWithType);
                        }
                    } catch (Exception e2) {
                        Timber.w(e2, "Delete hours %s", objectWithType.toString());
                    }
                }
            } else if (objectWithType.isJsonObject()) {
                Timber.e("Service object without type, %s", objectWithType);
            }
            return objectToParse;
        }
    }
}
