package com.calravik.retail.android.internal.core.resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

/**
 * Resolves the icon and colour names of the configuration.
 */
public final class ResourceResolver {
    private ResourceResolver() {
    }

    /**
     * The id of the app's drawable (or mipmap) of that name, or 0.
     */
    public static int getDrawableId(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = resources.getIdentifier(name, "mipmap", context.getPackageName());
        }
        return id;
    }

    /**
     * A colour written as "#RRGGBB"/"#AARRGGBB", or the app's colour resource of that name; 0 when
     * neither.
     */
    public static int getColor(Context context, String name) {
        if (name.startsWith("#")) {
            try {
                return Color.parseColor(name);
            } catch (IllegalArgumentException e) {
                return 0;
            }
        }
        int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        if (id == 0) {
            return 0;
        }
        try {
            return context.getResources().getColor(id);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }
}
