package com.aldanor.data.filtercategories;

import org.parceler.Parcel;

/**
 * One option of a filter category, such as a single cuisine.
 */
@Parcel
public class FilterCategoriesOptionsItem
{
    protected String id;
    protected String name;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
