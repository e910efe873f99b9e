package com.brightcove.player.analytics;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

public class Models {

    public static final EntityModel DEFAULT = new EntityModelBuilder("default").a(AnalyticsEvent.$TYPE).a();

    /**
     * Private so this holder of static models is never instantiated.
     */
    private Models() {}
}
