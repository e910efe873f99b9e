/*
 * Holds a filter category's id, name and list of option items as a Parceler-serializable bean, and
 * derives the option names as plain strings.
 */
package com.aldanor.data.filtercategories;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FilterCategories
{
    protected String id;
    protected String name;
    protected List<FilterCategoriesOptionsItem> options;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public List<FilterCategoriesOptionsItem> getOptions()
    {
        return options;
    }

    public void setOptions(List<FilterCategoriesOptionsItem> options)
    {
        this.options = options;
    }

    /**
     * Returns null, not an empty list, when options is null or no option has a name. Otherwise it
     * returns the non-null names in list order, e.g. names ["A", null, "B"] give ["A", "B"].
     */
    public ArrayList<String> getStringListOfOptions()
    {
        ArrayList<String> pretty_list = null;
        if (options != null)
            for (FilterCategoriesOptionsItem value : options)
            {
                String str = value.getName();
                if (str != null)
                {
                    if (pretty_list == null)
                        pretty_list = new ArrayList<>();
                    pretty_list.add(str);
                }
            }
        return pretty_list;
    }
}
