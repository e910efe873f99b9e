/*
 * Converts a SavedListData entry to and from an Android Parcel, including the content object it
 * holds. The static write emits an identity key followed by fixed-order strings and nested
 * objects, and read consumes them in the same order. A shared IdentityCollection is passed into
 * each nested Venue, Chef, Guide, CFBrightcoveVideo, Post, Dish and Story reader or writer. An
 * object referenced more than once within one parcel is therefore written once and rebuilt as one
 * instance. writeToParcel and CREATOR start a fresh collection for each top-level call.
 */
package com.aldanor.data.savedList;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldanor.data.brightcovevideo.CFBrightcoveVideo$$Parcelable;
import com.aldanor.data.chef.Chef$$Parcelable;
import com.aldanor.data.dish.Dish$$Parcelable;
import com.aldanor.data.guide.Guide$$Parcelable;
import com.aldanor.data.post.Post$$Parcelable;
import com.aldanor.data.story.Story$$Parcelable;
import com.aldanor.data.venue.Venue$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SavedListData$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.savedList.SavedListData>
{

    /**
     * The wrapped entry: the one passed to the constructor, or the one rebuilt by
     * createFromParcel.
     */
    private com.aldanor.data.savedList.SavedListData savedListData$$0;

    public SavedListData$$Parcelable(com.aldanor.data.savedList.SavedListData savedlistdata)
    {
        savedListData$$0 = savedlistdata;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.aldanor.data.savedList.SavedListData getParcel()
    {
        return savedListData$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(savedListData$$0, parcel, flags, new IdentityCollection());
    }

    public static com.aldanor.data.savedList.SavedListData read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        com.aldanor.data.savedList.SavedListData savedlistdata;
        // A known key returns the entry already rebuilt in this parcel; a key still marked as
        // reserved means a back-reference to an unfinished object, and reading stops with an
        // exception.
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            savedlistdata = (com.aldanor.data.savedList.SavedListData)identitycollection.get(identity);
        } else
        {
            // The reservation is registered before any nested read, so nested objects that point
            // back to this entry find it marked as in progress.
            int reservation = identitycollection.reserve();
            savedlistdata = new com.aldanor.data.savedList.SavedListData();
            identitycollection.put(reservation, savedlistdata);
            savedlistdata.user_list_id = parcel.readString();
            // Each nested read consumes its own identity key and fields from the stream, so this
            // sequence must match the write calls exactly or every later value lands on the wrong
            // field.
            savedlistdata.venue = Venue$$Parcelable.read(parcel, identitycollection);
            savedlistdata.resource_type = parcel.readString();
            savedlistdata.chef = Chef$$Parcelable.read(parcel, identitycollection);
            savedlistdata.created_at = parcel.readString();
            savedlistdata.collection = Guide$$Parcelable.read(parcel, identitycollection);
            savedlistdata.video = CFBrightcoveVideo$$Parcelable.read(parcel, identitycollection);
            savedlistdata.updated_at = parcel.readString();
            savedlistdata.post = Post$$Parcelable.read(parcel, identitycollection);
            savedlistdata.user_id = parcel.readString();
            savedlistdata.dish = Dish$$Parcelable.read(parcel, identitycollection);
            savedlistdata.resource_id = parcel.readString();
            // id comes near the end of the stream, after resource_id; equals and hashCode of
            // SavedListData depend on it.
            savedlistdata.id = parcel.readString();
            savedlistdata.story = Story$$Parcelable.read(parcel, identitycollection);
            // Registers the finished entry under the key from the stream for later references.
            identitycollection.put(identity, savedlistdata);
        }
        return savedlistdata;
    }

    public static void write(com.aldanor.data.savedList.SavedListData savedlistdata, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int existingKey = identitycollection.getKey(savedlistdata);
        // An entry already written in this parcel is written as its key alone.
        if(existingKey != -1)
        {
            parcel.writeInt(existingKey);
        } else
        {
            // put assigns the key read sees first. The order after it is user_list_id, venue,
            // resource_type, chef, created_at, collection, video, updated_at, post, user_id, dish,
            // resource_id, id, story.
            parcel.writeInt(identitycollection.put(savedlistdata));
            parcel.writeString(savedlistdata.user_list_id);
            Venue$$Parcelable.write(savedlistdata.venue, parcel, flags, identitycollection);
            parcel.writeString(savedlistdata.resource_type);
            Chef$$Parcelable.write(savedlistdata.chef, parcel, flags, identitycollection);
            parcel.writeString(savedlistdata.created_at);
            Guide$$Parcelable.write(savedlistdata.collection, parcel, flags, identitycollection);
            CFBrightcoveVideo$$Parcelable.write(savedlistdata.video, parcel, flags, identitycollection);
            parcel.writeString(savedlistdata.updated_at);
            Post$$Parcelable.write(savedlistdata.post, parcel, flags, identitycollection);
            parcel.writeString(savedlistdata.user_id);
            Dish$$Parcelable.write(savedlistdata.dish, parcel, flags, identitycollection);
            parcel.writeString(savedlistdata.resource_id);
            parcel.writeString(savedlistdata.id);
            Story$$Parcelable.write(savedlistdata.story, parcel, flags, identitycollection);
        }
    }


    public static final Parcelable.Creator<SavedListData$$Parcelable> CREATOR = new Parcelable.Creator<SavedListData$$Parcelable>()
    {
        public SavedListData$$Parcelable createFromParcel(Parcel parcel)
        {
            // A fresh IdentityCollection per top-level read matches the one in writeToParcel.
            return new SavedListData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SavedListData$$Parcelable[] newArray(int size)
        {
            return new SavedListData$$Parcelable[size];
        }
    };

}
