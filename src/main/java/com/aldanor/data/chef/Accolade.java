/*
 * Plain data holder for a title, a subtitle and two int ranking values, priority and sub_priority.
 * Through ListableEntity it shows its title as the main text and its subtitle as the second line
 * in list views. The @Parcel annotation lets Accolade$$Parcelable serialize it by reading and
 * writing these protected fields directly.
 */
package com.aldanor.data.chef;

import com.aldanor.cfutils.view.list.ListableEntity;

import org.parceler.Parcel;

@Parcel
public class Accolade implements ListableEntity{
    protected int priority;
    protected int sub_priority;
    protected String subtitle;
    protected String title;

    public int getPriority() {
        return priority;
    }

    public int getSub_priority() {
        return sub_priority;
    }

    public void setSub_priority(int sub_priority) {
        this.sub_priority = sub_priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Only access to title for readers; setTitle is the matching setter.
     */
    @Override public String getMainTitle() {
        return title;
    }

    @Override public String getSecondCopy() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }




}
