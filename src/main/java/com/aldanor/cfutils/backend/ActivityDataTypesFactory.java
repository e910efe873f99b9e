/*
 * Lets Gson read and write BaseActivityData and its subclasses by choosing a per-type delegate
 * adapter from the activity type. create fills the shared map and adapter fields, then returns a
 * null-safe inner adapter that uses those fields. Reading parses the whole object into a tree,
 * converts its "type" member to an ActivityTypes value and hands the tree to the matching
 * delegate. Writing picks the delegate from the value's getType(). Every ServerTypeAdapter belongs
 * to the same factory instance, so each create call for a BaseActivityData type replaces the
 * fields that all of them read.
 */
package com.aldanor.cfutils.backend;

import android.util.Log;

import com.aldanor.data.activitydata.ActivityDataChefDishReview;
import com.aldanor.data.activitydata.ActivityDataChefJoined;
import com.aldanor.data.activitydata.ActivityDataChefPost;
import com.aldanor.data.activitydata.ActivityDataCollection;
import com.aldanor.data.activitydata.ActivityDataFriendDishRecommended;
import com.aldanor.data.activitydata.ActivityDataFriendJoined;
import com.aldanor.data.activitydata.ActivityDataStory;
import com.aldanor.data.activitydata.ActivityDataVideo;
import com.aldanor.data.activitydata.BaseActivityData;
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

public class ActivityDataTypesFactory implements TypeAdapterFactory {

    public static final String TAG = ActivityDataTypesFactory.class.getSimpleName();
    /**
     * Maps each activity type to Gson's ordinary adapter for its concrete subclass; filled in
     * create and read by both read and write.
     */
    private Map<BaseActivityData.ActivityTypes, TypeAdapter<? extends BaseActivityData>> ADAPTERS = new HashMap<>();
    private TypeAdapter<BaseActivityData> mBaseTypeAdapter;
    private TypeAdapter<JsonElement> mElementAdapter;
    private TypeAdapter<BaseActivityData.ActivityTypes> mEventTypeAdapter;

    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson this factory does not handle the type, so Gson tries its other
        // factories.
        if (!BaseActivityData.class.isAssignableFrom(type.getRawType())) {
            return null;
        }

        // getDelegateAdapter(this, ...) skips this factory, so each subclass gets the adapter Gson
        // would otherwise use instead of looping back into ServerTypeAdapter.
        ADAPTERS.put(BaseActivityData.ActivityTypes.chef_joined, gson.getDelegateAdapter(this, TypeToken.get(ActivityDataChefJoined.class)));
        ADAPTERS.put(BaseActivityData.ActivityTypes.chef_post, gson.getDelegateAdapter(this, TypeToken.get(ActivityDataChefPost.class)));
        ADAPTERS.put(BaseActivityData.ActivityTypes.chef_dish_review, gson.getDelegateAdapter(this, TypeToken.get(ActivityDataChefDishReview.class)));
        ADAPTERS.put(BaseActivityData.ActivityTypes.collection, gson.getDelegateAdapter(this, TypeToken.get(ActivityDataCollection.class)));
        ADAPTERS.put(BaseActivityData.ActivityTypes.friend_dish_recommend, gson.getDelegateAdapter(this, TypeToken.get(ActivityDataFriendDishRecommended.class)));
        ADAPTERS.put(BaseActivityData.ActivityTypes.story, gson.getDelegateAdapter(this, TypeToken.get(ActivityDataStory.class)));
        ADAPTERS.put(BaseActivityData.ActivityTypes.friend_joined, gson.getDelegateAdapter(this, TypeToken.get(ActivityDataFriendJoined.class)));
        ADAPTERS.put(BaseActivityData.ActivityTypes.video, gson.getDelegateAdapter(this, TypeToken.get(ActivityDataVideo.class)));

        // Used in place of a map entry when the activity type is null.
        mBaseTypeAdapter = gson.getDelegateAdapter(this, TypeToken.get(BaseActivityData.class));

        mElementAdapter = gson.getAdapter(JsonElement.class);
        mEventTypeAdapter = gson.getAdapter(BaseActivityData.ActivityTypes.class);

        // nullSafe writes JSON null for a null value and returns null for a JSON null without
        // calling read or write; the cast is unchecked because the adapter always yields
        // BaseActivityData, whatever subtype T was requested.
        return (TypeAdapter<T>) new ServerTypeAdapter().nullSafe();

    }

    private class ServerTypeAdapter extends TypeAdapter<BaseActivityData> {
        @Override public void write(JsonWriter out, BaseActivityData value) throws IOException {
            BaseActivityData.ActivityTypes eventType = value.getType();
            // The delegate follows getType(), not the runtime class; the instanceof chain below
            // only changes the static type of the value, and every branch passes this same
            // adapter.
            final TypeAdapter baseEventTypeAdapter = eventType == null ? mBaseTypeAdapter : ADAPTERS.get(eventType);
            if (value instanceof ActivityDataChefJoined) {
                writeWrap(baseEventTypeAdapter, out, (ActivityDataChefJoined) value, ActivityDataChefJoined.class);
            } else if (value instanceof ActivityDataChefPost) {
                writeWrap(baseEventTypeAdapter, out, (ActivityDataChefPost) value, ActivityDataChefPost.class);
            } else if (value instanceof ActivityDataChefDishReview) {
                writeWrap(baseEventTypeAdapter, out, (ActivityDataChefDishReview) value, ActivityDataChefDishReview.class);
            } else if (value instanceof ActivityDataCollection) {
                writeWrap(baseEventTypeAdapter, out, (ActivityDataCollection) value, ActivityDataCollection.class);
            }
            else if (value instanceof ActivityDataFriendDishRecommended) {
                writeWrap(baseEventTypeAdapter, out, (ActivityDataFriendDishRecommended) value, ActivityDataFriendDishRecommended.class);
            }
            else if (value instanceof ActivityDataStory) {
                writeWrap(baseEventTypeAdapter, out, (ActivityDataStory) value, ActivityDataStory.class);
            }
            else if (value instanceof ActivityDataFriendJoined) {
                writeWrap(baseEventTypeAdapter, out, (ActivityDataFriendJoined) value, ActivityDataFriendJoined.class);
            }
            else if (value instanceof ActivityDataVideo) {
                writeWrap(baseEventTypeAdapter, out, (ActivityDataVideo) value, ActivityDataVideo.class);
            }
            else {
                writeWrap(baseEventTypeAdapter, out, value, BaseActivityData.class);
            }
        }

        /**
         * The adapter is raw, so nothing checks at compile time that it matches the value's class.
         */
        private <T extends BaseActivityData> void writeWrap(TypeAdapter typeAdapter, JsonWriter out, T value, Class<T> valueType) throws IOException {
            typeAdapter.write(out, value);
        }

        @Override public BaseActivityData read(JsonReader in) throws IOException {
            // The whole object is read into a tree first so "type" can be inspected before a
            // delegate is chosen; getAsJsonObject throws IllegalStateException if the JSON is not
            // an object.
            JsonObject content = mElementAdapter.read(in).getAsJsonObject();

            JsonElement eventType = content.get("type");
            BaseActivityData data = null;
            // With no "type" member the object is consumed but read returns null.
            if (eventType != null) {
                // Gson's enum adapter yields null for a name that matches no constant, so an
                // unknown type is logged and then parsed with the base adapter.
                BaseActivityData.ActivityTypes activityType = mEventTypeAdapter.fromJsonTree(eventType);

                if(activityType == null){
                    Log.w(TAG, "Unsupported EventType: " + eventType);
                }
                // For example, a "type" that maps to ActivityTypes.video selects the
                // ActivityDataVideo delegate, which parses the same tree, including the "type"
                // member.
                final TypeAdapter<? extends BaseActivityData> typeAdapter = activityType == null ? mBaseTypeAdapter : ADAPTERS.get(activityType);
                data = typeAdapter.fromJsonTree(content);
            }
            return data;
        }
    }

}
