// Stand-in for the Firebase Auth library: new display name and/or photo for a user.
package com.google.firebase.auth;

import android.net.Uri;

public class UserProfileChangeRequest {
    private final String displayName;
    private final Uri photoUri;
    private final boolean setName;
    private final boolean setPhoto;

    private UserProfileChangeRequest(Builder b) {
        displayName = b.displayName;
        photoUri = b.photoUri;
        setName = b.setName;
        setPhoto = b.setPhoto;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    boolean changesName() {
        return setName;
    }

    boolean changesPhoto() {
        return setPhoto;
    }

    public static class Builder {
        private String displayName;
        private Uri photoUri;
        private boolean setName;
        private boolean setPhoto;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            this.setName = true;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            this.photoUri = photoUri;
            this.setPhoto = true;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(this);
        }
    }
}
