package com.aldanor.data.video;

import com.aldanor.data.DataFromServer;
import com.aldanor.data.story.StoryImage;

import org.parceler.Parcel;

/**
 * A video item of the activity feed: its title and preview image.
 */
@Parcel
public class CFVideo extends DataFromServer {

    protected String title;
    protected StoryImage image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public StoryImage getImage() {
        return image;
    }

    public void setImage(StoryImage image) {
        this.image = image;
    }
}
