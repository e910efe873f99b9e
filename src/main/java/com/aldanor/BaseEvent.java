/*
 * Event object for the bus, carrying a name, an optional payload and an optional tag. Each one
 * left out is null; Lombok generates getters, equals, hashCode and toString.
 */
package com.aldanor;

import lombok.Data;

/**
 * Base event for event bus
 */
@Data
public class BaseEvent<T> {
    private final String mName;
    private final T mData;
    private final String mTag;

    public BaseEvent (String pName) {
        this(pName,null,null);
    }

    public BaseEvent(String pName, T pData) {
        this(pName,pData,null);
    }

    public BaseEvent(String pName, T pData, String pTag) {
        mName = pName;
        mData = pData;
        mTag = pTag;
    }
}
