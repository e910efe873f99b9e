/*
 * Maps a Video to a requery string column as JSON, writing and reading it with the shared UTC_GSON
 * instance from Convert.Lazy.
 */
package com.brightcove.player.store;

import com.brightcove.player.model.Video;
import com.brightcove.player.util.Convert;

import io.requery.Converter;

/**
 * Convert a {@link Video} to and from a string using GSON
 *
 * @exclude
 */
public class VideoConverter implements Converter<Video, String> {
    @Override
    public Class<Video> getMappedType() {
        return Video.class;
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
    public String convertToPersisted(Video video) {
        // A null Video is stored as a null column value.
        return video == null ? null : Convert.Lazy.UTC_GSON.toJson(video);
    }

    @Override
    public Video convertToMapped(Class<? extends Video> type, String json) {
        // A null column gives a null Video, and the parsed object always goes through
        // fixProperties before it is returned.
        return json == null ? null : Convert.Lazy.UTC_GSON.fromJson(json, type).fixProperties();
    }
}
