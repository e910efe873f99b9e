/*
 * Holds the three values needed to create a dish later: image URI, venue id and dish name. The
 * values are built through the nested builder and passed between screens with Parceler. The fields
 * are package-private and there is a no-argument constructor, so the companion Parcelable class
 * can create an empty instance and set the fields directly.
 */
package com.aldanor.newpost.newdish;

import org.parceler.Parcel;

@Parcel
public class NewDishRequest {
    String imageUri;
    String venueId;
    String dishName;

    public NewDishRequest(String imageUri, String venueId, String dishName) {
        this.imageUri = imageUri;
        this.venueId = venueId;
        this.dishName = dishName;
    }

    public static NewDishRequestBuilder builder() {
        return new NewDishRequestBuilder();
    }

    public NewDishRequest() {
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getVenueId() {
        return venueId;
    }

    public String getDishName() {
        return dishName;
    }


    /**
     * Any value not set stays null in the built request, and each call to build makes a new,
     * separate request.
     */
    public static class NewDishRequestBuilder {
        private String imageUri;
        private String venueId;
        private String dishName;

        NewDishRequestBuilder() {
        }

        public NewDishRequest build() {
            return new NewDishRequest(imageUri, venueId, dishName);
        }

        public NewDishRequestBuilder dishName(String dishName) {
            this.dishName = dishName;
            return this;
        }

        public NewDishRequestBuilder imageUri(String imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        @Override
        public String toString() {
            return "NewDishRequest.NewDishRequestBuilder(imageUri=" + this.imageUri + ", venueId=" + this.venueId + ", dishName=" + this.dishName + ")";
        }

        public NewDishRequestBuilder venueId(String venueId) {
            this.venueId = venueId;
            return this;
        }
    }
}
