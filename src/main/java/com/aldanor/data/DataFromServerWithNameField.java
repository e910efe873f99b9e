package com.aldanor.data;

import org.parceler.Parcel;

/**
 * A server record that carries a display name (JSON "name") on top of the DataFromServer fields.
 */
@Parcel
public class DataFromServerWithNameField extends DataFromServer {

    protected String name;

    public DataFromServerWithNameField() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
