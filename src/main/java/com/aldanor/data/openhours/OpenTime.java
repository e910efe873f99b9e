package com.aldanor.data.openhours;

import org.parceler.Parcel;

/**
 * One opening interval of a day, as the server sends it: start and end times such as "0930" or
 * "+0930" and "2200". Equal when both times are equal.
 */
@Parcel
public class OpenTime {

    protected String start;
    protected String end;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OpenTime openTime = (OpenTime) o;

        if (start != null ? !start.equals(openTime.start) : openTime.start != null) return false;
        return end != null ? end.equals(openTime.end) : openTime.end == null;
    }

    @Override
    public int hashCode() {
        int result = start != null ? start.hashCode() : 0;
        result = 31 * result + (end != null ? end.hashCode() : 0);
        return result;
    }
}
