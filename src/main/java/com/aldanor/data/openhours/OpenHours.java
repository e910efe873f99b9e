/*
 * Holds a days int array, an includesToday flag and a list of OpenTime entries, with equality and
 * hashing based on their contents.
 */
package com.aldanor.data.openhours;

import com.aldanor.cfutils.CFUtils;

import java.util.Arrays;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class OpenHours {


    protected int[] days;
    protected boolean includesToday = false;
    protected List<OpenTime> open;

    public int[] getDays() {
        return days;
    }

    public void setDays(int[] days) {
        this.days = days;
    }

    public boolean isIncludesToday() {
        return includesToday;
    }

    public void setIncludesToday(boolean includesToday) {
        this.includesToday = includesToday;
    }

    public List<OpenTime> getOpen() {
        return open;
    }

    public void setOpen(List<OpenTime> open) {
        this.open = open;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OpenHours openHours = (OpenHours) o;

        // Arrays compare element by element, while the lists go through CFUtils.equalsData rather
        // than List.equals.
        return includesToday == openHours.includesToday && Arrays.equals(days, openHours.days)
                && CFUtils.equalsData(open, openHours.open);

    }

    @Override
    public int hashCode() {
        // Arrays.hashCode gives 0 for null, so with days and open null and includesToday true the
        // result is 31 * (31 * 0 + 1) + 0 = 31.
        int result = Arrays.hashCode(days);
        result = 31 * result + (includesToday ? 1 : 0);
        result = 31 * result + (open != null ? open.hashCode() : 0);
        return result;
    }
}
