/*
 * Holds two follow counts; with no accessors, only package code reads them.
 */
package com.aldanor.data.stats;

import org.parceler.Parcel;

@Parcel
public class StatsFollows {
    protected int number_of_following;
    protected int number_of_followers;
}
