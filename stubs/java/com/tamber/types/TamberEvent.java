// Stand-in for the Tamber client's TamberEvent (com.tamber.types), which no registry serves here.
package com.tamber.types;

/**
 * One behaviour of the user towards an item. Field names are the ones the app writes.
 */
public class TamberEvent {

    /** The item, in its Tamber representation. */
    public String b;

    /** The behaviour key. */
    public String c;

    /** The weight of the behaviour, or null. */
    public Double d;

    @Override
    public String toString() {
        return "TamberEvent{item=" + b + ", behavior=" + c + ", value=" + d + "}";
    }
}
