// Stand-in for the Firebase Auth library: users are kept in memory for the running app.
// E-mail accounts are made by createUserWithEmailAndPassword and checked on sign-in; a provider
// credential's token names its user, who is made at the first sign-in with it, named and pictured by the
// provider's profile, which stands in system properties firebase.auth.<provider id>.name / .photo.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseApp app;
    private final Map<String, FirebaseUser> emailUsers = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> providerUsers = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        instance.checkApp();
        return instance;
    }

    /**
     * The app argument is ignored and the one shared instance is returned, while the library keeps
     * a separate FirebaseAuth for each FirebaseApp.
     */
    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    /** A new Application starts with no users, as a new process would. */
    private synchronized void checkApp() {
        FirebaseApp current = FirebaseApp.getInstance();
        // Accounts and the signed-in user live only in memory here and are dropped for a new app,
        // whereas the library keeps accounts on its server.
        if (current != app) {
            app = current;
            emailUsers.clear();
            passwords.clear();
            providerUsers.clear();
            currentUser = null;
        }
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        require(email);
        require(password);
        synchronized (this) {
            if (!isEmail(email)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL",
                        "The email address is badly formatted."));
            }
            if (password.length() < 6) {
                return Tasks.forException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                        "The given password is invalid.", "Password should be at least 6 characters"));
            }
            String key = email.toLowerCase();
            if (emailUsers.containsKey(key)) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account."));
            }
            FirebaseUser user = new FirebaseUser(newUid(), email,
                    new FirebaseUser.ProviderInfo("password", email, email));
            emailUsers.put(key, user);
            passwords.put(key, password);
            return signedIn(user);
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        require(email);
        require(password);
        synchronized (this) {
            String key = email.toLowerCase();
            FirebaseUser user = emailUsers.get(key);
            if (user == null) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier. The user may have been deleted."));
            }
            if (!password.equals(passwords.get(key))) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
            return signedIn(user);
        }
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null) throw new NullPointerException("credential must not be null");
        synchronized (this) {
            // No credential is checked with its provider: the raw token is the lookup key, so any
            // non-empty token signs in and makes a user the first time, unlike the library, which
            // validates the token on its server.
            String key = credential.provider + "\n" + credential.token;
            FirebaseUser user = providerUsers.get(key);
            if (user == null) {
                user = new FirebaseUser(newUid(), null,
                        new FirebaseUser.ProviderInfo(credential.provider, credential.token, null));
                String photo = System.getProperty("firebase.auth." + credential.provider + ".photo");
                user.updateProfile(new UserProfileChangeRequest.Builder()
                        .setDisplayName(System.getProperty("firebase.auth." + credential.provider + ".name"))
                        .setPhotoUri(photo == null ? null : android.net.Uri.parse(photo)).build());
                providerUsers.put(key, user);
            }
            return signedIn(user);
        }
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signedIn(final FirebaseUser user) {
        currentUser = user;
        // The task returned is already complete, whereas the library's sign-in tasks finish only
        // after a server round trip.
        return Tasks.<AuthResult>forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    private static void require(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    private static boolean isEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static final String UID_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static String newUid() {
        char[] uid = new char[28];
        for (int i = 0; i < uid.length; i++) uid[i] = UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length()));
        return new String(uid);
    }
}
