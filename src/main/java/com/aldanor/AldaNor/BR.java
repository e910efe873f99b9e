/*
 * Integer ids for the layout variable names, shared by every binding class: a setter passes its id
 * to notifyPropertyChanged, and setVariable compares the incoming id against these constants to
 * pick a setter. Names are numbered by case-sensitive character order, so uppercase letters sort
 * before lowercase ones; for example clickHandler is 6, clickImage 7 and clickhandler 8.
 */
package com.aldanor.AldaNor;

/**
 * Ids of the variables that the layouts declare, as the binding classes pass them to
 * notifyPropertyChanged and setVariable. The ids follow the variable names in sort order.
 */
public class BR {
    /**
     * Zero is held by _all. The numbering skips 1 and 15, so an id cannot be worked out from a
     * name's position in this list; always use the constant.
     */
    public static final int _all = 0;
    public static final int brand = 2;
    public static final int changePhotoHandler = 3;
    public static final int chef = 4;
    public static final int cityName = 5;
    public static final int clickHandler = 6;
    public static final int clickImage = 7;
    /**
     * This name differs from clickHandler only in case and has its own id, so passing one id for
     * the other would reach a different setter or none.
     */
    public static final int clickhandler = 8;
    public static final int comment = 9;
    public static final int curVideoId = 10;
    public static final int data = 11;
    public static final int dataclick = 12;
    public static final int datafromserver = 13;
    public static final int desc = 14;
    public static final int detailData = 16;
    public static final int dish = 17;
    public static final int editlistclick = 18;
    public static final int entity = 19;
    public static final int entityWithImage = 20;
    public static final int fullscreenclick = 21;
    public static final int guide = 22;
    public static final int hide = 23;
    public static final int hideImage = 24;
    public static final int imageClick = 25;
    public static final int isChefSelfReview = 26;
    public static final int isMyVenue = 27;
    public static final int isSponsored = 28;
    public static final int item = 29;
    public static final int likes = 30;
    public static final int onVenueClickHandler = 31;
    public static final int onimageclick = 32;
    public static final int post = 33;
    public static final int resultCount = 34;
    public static final int savedList = 35;
    public static final int savedlistobject = 36;
    public static final int search = 37;
    public static final int showTag = 38;
    public static final int story = 39;
    public static final int tag = 40;
    public static final int title = 41;
    public static final int user = 42;
    public static final int venue = 43;
    public static final int video = 44;
}
