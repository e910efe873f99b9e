/*
 * Builds one requery entity model named default that registers the offline video, download request
 * set and download request entity types for the store.
 */
package com.brightcove.player.store;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

/**
 * Defines entity model.
 *
 * @hide
 */
public class Models {
    public static final EntityModel DEFAULT = new EntityModelBuilder("default")
            .addType(OfflineVideo.$TYPE)
            .addType(DownloadRequestSet.$TYPE)
            .addType(DownloadRequest.$TYPE)
            .build();

    private Models() {
        // Prevent instantiation.
    }
}
