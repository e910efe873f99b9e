package com.brightcove.player.store;

import io.requery.Converter;

import java.io.File;

/**
 * Persists a {@link java.io.File} to the database using a string representation of its
 * absolute path.
 *
 * @hide
 */
public class FileConverter implements Converter<File, String> {
    @Override
    public Class<File> getMappedType() {
        return File.class;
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
    public String convertToPersisted(File value) {
        return value == null ? null : value.getAbsolutePath();
    }

    @Override
    public File convertToMapped(Class<? extends File> type, String value) {
        return value == null ? null : new File(value);
    }
}
