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
            .a(OfflineVideo.$TYPE)
            .a(DownloadRequestSet.$TYPE)
            .a(DownloadRequest.$TYPE)
            .a();

    private Models() {
        // Prevent instantiation.
    }
}
