package com.aldanor.data.category;

import org.parceler.Parcel;

/**
 * The category a story belongs to.
 */
@Parcel
public class Category {
    protected String id;
    protected String name;
}
