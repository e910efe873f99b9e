/*
 * Builds the request body for updating the user's interests from a list of tags, holding it as a
 * user object that wraps one id-and-flag entry per tag.
 */
package com.aldanor.interest;

import android.support.annotation.NonNull;

import com.annimon.stream.Stream;
import com.aldanor.home.treanding.Tag;

import java.util.List;

public class InterestsUpdateRequest {
    @NonNull
    private final UserInterestContent user;

    InterestsUpdateRequest(@NonNull final List<Tag> tags) {
        // Each entry's flag is the tag's isInterested value; tags reach here from the adapter's
        // changed list, which still carry their old state, so an interest the user unchecked
        // arrives with true.
        final List<Interest> interests =
                Stream.of(tags).map(tag -> new Interest(tag.getId(), tag.isInterested())).toList();
        user = new UserInterestContent(interests);
    }

    private class UserInterestContent {
        @NonNull
        private final List<Interest> interests;

        public UserInterestContent(@NonNull final List<Interest> interests) {
            if (interests == null) {
                throw new NullPointerException("interests");
            }
            this.interests = interests;
        }
    }

    private class Interest {
        @NonNull
        private final String id;
        private final boolean _destroy;

        public Interest(@NonNull final String id, final boolean _destroy) {
            if (id == null) {
                throw new NullPointerException("id");
            }
            this.id = id;
            this._destroy = _destroy;
        }
    }
}
