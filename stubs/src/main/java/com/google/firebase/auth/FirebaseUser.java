// Stand-in for the Firebase Auth library: a signed-in user, kept in memory by FirebaseAuth.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseUser implements UserInfo {

    /** One provider's view of the user: its provider id and the user's id there. */
    static final class ProviderInfo implements UserInfo {
        private final String providerId;
        private final String uid;
        private final String email;

        ProviderInfo(String providerId, String uid, String email) {
            this.providerId = providerId;
            this.uid = uid;
            this.email = email;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getProviderId() {
            return providerId;
        }

        @Override
        public String getDisplayName() {
            return null;
        }

        @Override
        public Uri getPhotoUrl() {
            return null;
        }

        @Override
        public String getEmail() {
            return email;
        }

        @Override
        public String getPhoneNumber() {
            return null;
        }

        @Override
        public boolean isEmailVerified() {
            return false;
        }
    }

    private final String uid;
    private final String email;
    private String displayName;
    private Uri photoUrl;
    private final List<ProviderInfo> providers = new ArrayList<>();

    FirebaseUser(String uid, String email, ProviderInfo provider) {
        this.uid = uid;
        this.email = email;
        providers.add(new ProviderInfo("firebase", uid, email));
        providers.add(provider);
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Override
    public synchronized String getDisplayName() {
        return displayName;
    }

    @Override
    public synchronized Uri getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getPhoneNumber() {
        return null;
    }

    @Override
    public boolean isEmailVerified() {
        // Always false in this stub, even for a verified address, unlike the library, which
        // reports the account's verified state from its server.
        return false;
    }

    public boolean isAnonymous() {
        return false;
    }

    public List<? extends UserInfo> getProviderData() {
        return Collections.unmodifiableList(providers);
    }

    public List<String> getProviders() {
        List<String> ids = new ArrayList<>();
        for (ProviderInfo p : providers) {
            if (!"firebase".equals(p.getProviderId())) ids.add(p.getProviderId());
        }
        return ids;
    }

    /** Sets the name and/or photo the request names; the others stay as they are. */
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        // The change is applied at once in memory and the task returned is already complete; the
        // library sends the change to its server first and updates the user only when that
        // succeeds.
        synchronized (this) {
            if (request.changesName()) displayName = request.getDisplayName();
            if (request.changesPhoto()) photoUrl = request.getPhotoUri();
        }
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "FirebaseUser{" + uid + ", " + email + ", " + displayName + "}";
    }
}
