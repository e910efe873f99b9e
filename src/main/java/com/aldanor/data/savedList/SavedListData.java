/*
 * Models one entry of a saved list, with ids, timestamps and seven slots for the saved content
 * object. getData returns one slot by a fixed priority, and setData fills one slot chosen by the
 * exact class of the value. Equality and hashing depend only on id. SavedListData$$Parcelable
 * reaches these protected fields directly when parcelling.
 */
package com.aldanor.data.savedList;

import com.aldanor.data.DataFromServer;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.guide.Guide;
import com.aldanor.data.post.Post;
import com.aldanor.data.story.Story;
import com.aldanor.data.venue.Venue;

import org.parceler.Parcel;

@Parcel
public class SavedListData {
    protected String id;
    protected String resource_type;
    protected String resource_id;
    protected String user_id;
    protected String created_at;
    protected String updated_at;
    /**
     * The seven content slots; getData and setData treat them as alternatives. A Guide is stored
     * in the field named collection.
     */
    protected Chef chef;
    protected Dish dish;
    protected Post post;
    protected Guide collection;
    protected Venue venue;
    protected CFBrightcoveVideo video;
    protected Story story;
    protected String user_list_id;

    public DataFromServer getData() {
        // Returns the first non-null slot in this order: collection, story, dish, post, chef,
        // venue, video, else null. Example: with story and dish both set, story is returned.
        return collection != null ? collection : story != null ? story : dish != null ? dish : post != null ? post : chef != null ? chef : venue != null ? venue : video != null ? video : null;
    }

    /**
     * data must be non-null or getClass throws. Matching is on the exact class, so a subclass
     * instance fits no branch and is ignored. Other slots are not cleared: setData(dish) while
     * story is set leaves getData returning story.
     */
    public void setData(DataFromServer data) {
        if (data.getClass().equals(Guide.class)) {
            this.collection = (Guide) data;
        } else if (data.getClass().equals(Story.class)) {
            this.story = (Story) data;
        } else if (data.getClass().equals(Dish.class)) {
            this.dish = (Dish) data;
        } else if (data.getClass().equals(Post.class)) {
            this.post = (Post) data;
        } else if (data.getClass().equals(Chef.class)) {
            this.chef = (Chef) data;
        } else if (data.getClass().equals(Venue.class)) {
            this.venue = (Venue) data;
        } else if (data.getClass().equals(CFBrightcoveVideo.class)) {
            this.video = (CFBrightcoveVideo) data;
        }
    }

    public void setDish(Dish dish) {
        this.dish = dish;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getResource_type() {
        return resource_type;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUser_list_id() {
        return user_list_id;
    }

    public void setUser_list_id(String user_list_id) {
        this.user_list_id = user_list_id;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SavedListData that = (SavedListData) o;

        // Entries with the same id are equal whatever content they hold, and two entries with null
        // ids are equal too.
        return !(id != null ? !id.equals(that.id) : that.id != null);

    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing only id; every entry with a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}
