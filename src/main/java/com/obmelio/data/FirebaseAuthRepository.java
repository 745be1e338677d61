/*
 * Implements EntityRepository on top of Firebase Auth, Firebase Storage, the Firebase Realtime
 * Database and a local Realm store of UserAccount rows. Each public method returns an Observable
 * built with Observable.create, so no work starts until someone subscribes. Static methods that
 * take the repository and an emitter do the sign-in, upload, sign-out and Realm work and report to
 * that emitter. Sign-ins and account creation finish in ProfileCallback, which maps the Firebase
 * user, writes an author record and emits the entity. Realm rows are told apart by the provider
 * name stored in accountType. Failures reach subscribers as NoNetworkException, NoUserException or
 * OperationFailedException, never as the underlying exception.
 */
package com.obmelio.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.obmelio.util.FirebaseProvider;
import com.obmelio.util.Logger;
import com.obmelio.app.data.fields.AccountFields;
import com.obmelio.exception.NoNetworkException;
import com.obmelio.exception.NoUserException;
import com.obmelio.exception.OperationFailedException;
import com.obmelio.model.AuthorEntity;
import com.obmelio.data.source.mapper.UserMapper;
import com.obmelio.model2.AuthProvider;
import com.obmelio.model2.UserAccount;
import com.obmelio.domain.Entity;
import com.obmelio.data2.EntityRepository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.TwitterAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;

public class FirebaseAuthRepository extends BaseRepository implements EntityRepository {

	/**
	 * Obtained once in the constructor and used for every credential, email/password and
	 * account-creation call; emitAll, emitClear and updateProfile call FirebaseAuth.getInstance()
	 * directly instead.
	 */
	FirebaseAuth auth;
	
	/**
	 * The same mapper turns both FirebaseUser objects and stored UserAccount rows into Entity
	 * values.
	 */
	UserMapper profileMapper;
	
    public FirebaseAuthRepository(Context context,UserMapper profileMapper) {
        super(context);
        this.profileMapper=profileMapper;
        auth = FirebaseAuth.getInstance();
    }

    @Override
    public Observable<Entity> getEntity() {
        return Observable.create(ListEmitter.create(this));
    }

    /**
     * Emits the signed-in Firebase user as one Entity, or NoUserException when nobody is signed
     * in; no completion signal follows the value.
     */
    static void emitAll(FirebaseAuthRepository source, ObservableEmitter emitter) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
                emitter.onNext(source.profileMapper.map(currentUser));
            } else {
                emitter.onError(new NoUserException());
            }
    }

    @Override
    public Observable<Entity> getEntityById(String id) {
        return Observable.create(KeyEmitter.create(this, id));
    }

    /**
     * Uses id as the token for a FacebookAuthProvider credential and signs in with it;
     * ProfileCallback delivers the result. Unlike the email/password paths, no network check is
     * made first.
     */
    static void emitById(FirebaseAuthRepository source, String id, ObservableEmitter emitter) {
            AuthCredential credential = FacebookAuthProvider.getCredential(id);
            source.auth.signInWithCredential(credential).addOnCompleteListener(source.new ProfileCallback(emitter));
    }

    @Override
    public Observable<Entity> getEntityByPair(String id,String name) {
        return Observable.create(PairEmitter.create(this, id, name));
    }

    /**
     * Uses id as the email and name as the password. isNetworkAvailable comes from BaseRepository;
     * when it reports no connection, NoNetworkException is emitted at once and Firebase is not
     * contacted.
     */
    static void emitByPair(FirebaseAuthRepository source, String id, String name, ObservableEmitter emitter) {
            if (source.isNetworkAvailable()) {
                source.auth.signInWithEmailAndPassword(id, name).addOnCompleteListener(source.new ProfileCallback(emitter));
            } else {
                emitter.onError(new NoNetworkException());
            }
    }
    
    @Override
    public Observable<Entity> getEntityByNamePair(String id, String name) {
        return Observable.create(KeyNameEmitter.create(this, id, name));
    }

    /**
     * Builds a TwitterAuthProvider credential from id as the token and name as the secret, then
     * signs in through ProfileCallback.
     */
    static void emitByKeyAndName(FirebaseAuthRepository source, String id, String name, ObservableEmitter emitter) {
            AuthCredential credential = TwitterAuthProvider.getCredential(id, name);
            source.auth.signInWithCredential(credential).addOnCompleteListener(source.new ProfileCallback(emitter));
    }


    /**
     * Does not sign in; it stores the four strings as a GooglePlus UserAccount row through
     * observeAccount. Arguments map by position to objectId, name, email and image, so accesToken
     * becomes objectId and consumerSecret becomes image.
     */
    @Override
    public Observable<Entity> getEntityByNameKeys(String accesToken,
            String tokenSecret, String consumerKey, String consumerSecret) {
        return observeAccount(AuthProvider.GooglePlus,accesToken,tokenSecret,consumerKey,consumerSecret);
        
    }
    @Override
    public Observable<Entity> getEntityByName(String id) {
        return Observable.create(KeyOnlyEmitter.create(this, id));
    }

    /**
     * Passes id as the Google ID token and null as the access token.
     */
    static void emitByKey(FirebaseAuthRepository source, String id, ObservableEmitter emitter) {
            AuthCredential credential = GoogleAuthProvider.getCredential(id, null);
            source.auth.signInWithCredential(credential).addOnCompleteListener(source.new ProfileCallback(emitter));
    }

    /**
     * Takes the same Realm storage path as getEntityByNameKeys, also under the GooglePlus
     * provider.
     */
    @Override
    public Observable<Entity> getEntityByKeys(String accesToken,
            String tokenSecret, String consumerKey, String consumerSecret) {
        return observeAccount(AuthProvider.GooglePlus,accesToken,tokenSecret,consumerKey,consumerSecret);
        
    }

    /**
     * Reads the stored Twitter account from Realm, not from Firebase.
     */
    @Override
    public Observable<Entity> getAll() {
        return observeProfile(AuthProvider.Twitter);
    }

    /**
     * Reads the stored GooglePlus account from Realm.
     */
    @Override
    public Observable<Entity> getCount() {
        return observeProfile(AuthProvider.GooglePlus);
    }

    /**
     * Changes only the Firebase display name; value is emitted after the profile update succeeds.
     */
    @Override
    public Observable<String> getLabel(final String value) {
        return Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                updateProfile(emitter, value, null);
            }

        });
    }

    /**
     * key is treated as a local image file path; clearSubject does the upload and the profile
     * photo change.
     */
    @Override
    public Observable<String> getTitle(String key) {
        return Observable.create(ClearSubjectAction.create(this, key));
    }

    static void clearSubject(FirebaseAuthRepository source, String key, ObservableEmitter emitter) {
            if (source.isNetworkAvailable()) {
                try {
                    StorageReference storageRoot = FirebaseStorage.getInstance().getReferenceFromUrl("gs://media-bucket.example");
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // decodeFile returns null for a missing or non-image file, and the getWidth
                    // call below then throws into the catch. Scaling example: 2000x1500 becomes
                    // 1000 wide and 1500*1000/2000 = 750 high.
                    Bitmap bitmap = BitmapFactory.decodeFile(key, options);
                    // Images wider than 1000px are scaled down, keeping the aspect ratio
                    Bitmap scaledBitmap = bitmap.getWidth() > 1000
                            ? Bitmap.createScaledBitmap(bitmap, 1000, bitmap.getHeight() * 1000 / bitmap.getWidth(), true)
                            : bitmap;
                    Uri fileUri = Uri.fromFile(new File(key));
                    StorageReference photoRef = storageRoot.child("a/" + fileUri.getLastPathSegment());
                    // The prefix and suffix come from splitting the file name on dots, so
                    // photo.jpg gives prefix photo and suffix jpg, appended without a dot. A name
                    // with no dot throws at index 1, and createTempFile rejects prefixes shorter
                    // than three characters; both cases land in the catch.
                    File file = File.createTempFile(fileUri.getLastPathSegment().split("\\.")[0],
                            fileUri.getLastPathSegment().split("\\.")[1]);
                    FileOutputStream stream = new FileOutputStream(file);
                    // Closing in finally releases the file even if compress throws; quality 100 is
                    // the highest JPEG setting.
                    try {
                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                    } finally {
                        stream.close();
                    }
                    // These listeners run after clearSubject has returned, so upload failures
                    // arrive here rather than in the catch block below.
                    photoRef.putFile(Uri.fromFile(file)).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception failure) {
                            Logger.logThrowable(failure);
                            emitter.onError(new OperationFailedException());
                        }
                    }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot snapshot) {
                            Uri downloadUri = snapshot.getDownloadUrl();
                            source.updateProfile(emitter, null, downloadUri);
                        }
                    });
                } catch (Exception ex) {
                    emitter.onError(new OperationFailedException());
                }
            } else {
                emitter.onError(new NoNetworkException());
            }
    }

    /**
     * Creates a new Firebase account, with id as the email and name as the password.
     */
    @Override
    public Observable<Entity> getEntityByLabelPair(String id, String name) {
        return Observable.create(SetProgramStateAction.create(this, id, name));
    }

    /**
     * Attempts creation only when a network is available; on success ProfileCallback also writes
     * the new user's author record.
     */
    static void setProgramState(FirebaseAuthRepository source, String id, String name, ObservableEmitter emitter) {
            if (source.isNetworkAvailable()) {
                source.auth.createUserWithEmailAndPassword(id, name).addOnCompleteListener(source.new ProfileCallback(emitter));
            } else {
                emitter.onError(new NoNetworkException());
            }
    }

    /**
     * Signs the current user out and emits true.
     */
    @Override
    public Observable<Boolean> isReady() {
        return Observable.create(ClearEmitter.getInstance());
    }

    /**
     * Any exception thrown by signOut is reported as OperationFailedException.
     */
    static void emitClear(ObservableEmitter emitter) {
            try {
                FirebaseAuth.getInstance().signOut();
                emitter.onNext(true);
            } catch (Exception ex) {
                emitter.onError(new OperationFailedException());
            }
    }

    /**
     * Deletes every stored Twitter UserAccount row from Realm and emits true.
     */
    @Override
    public Observable<Boolean> isEmpty() {
        return observeAuthenticated(AuthProvider.Twitter);
    }

    /**
     * Deletes every stored GooglePlus UserAccount row from Realm and emits true.
     */
    @Override
    public Observable<Boolean> isLoaded() {
        return observeAuthenticated(AuthProvider.GooglePlus);
    }
    
    private Observable<Boolean> observeAuthenticated(final AuthProvider provider) {
        return Observable.create(ClearRecordsAction.create(this, provider));
    }

    /**
     * deleteAccount runs synchronously on the subscribing thread, so true is emitted only after
     * the delete has been committed.
     */
    static void clearRecords(FirebaseAuthRepository source, AuthProvider provider, ObservableEmitter emitter) {
            try {
                source.deleteAccount(provider);
                emitter.onNext(true);
            } catch (Exception ex) {
                Logger.logThrowable(ex);
                emitter.onError(new OperationFailedException());
            }
    }

    /**
     * The loop overwrites account on every pass, so the last matching row in result order is
     * returned, or null when no row has that provider.
     */
    private UserAccount findAccount(Realm realm, AuthProvider provider) {
        RealmResults<UserAccount> results = realm.where(UserAccount.class).equalTo(AccountFields.accountType.toString(),
                provider.toString()).findAll();
        UserAccount account = null;
        for (int index = 0; index < results.size(); index++) {
            account = results.get(index);
        }
        return account;
    }

    /**
     * Shared completion handler for the credential, email/password and account-creation tasks. It
     * is an inner class so it can reach profileMapper and saveProfile.
     */
    private final class ProfileCallback implements OnCompleteListener<AuthResult> {

        private ObservableEmitter emitter;

        public ProfileCallback(ObservableEmitter emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onComplete(Task<AuthResult> task) {
            // The author record is written before the entity is emitted. That write is
            // asynchronous, and a failure there is only logged, never reported to the subscriber.
            if (task.isSuccessful()) {
                AuthResult userResult = task.getResult();
                Entity user = profileMapper.map(userResult.getUser());
                saveProfile(user);
                emitter.onNext(user);
            } else {
                // The task's own exception is dropped; subscribers see only
                // OperationFailedException.
                emitter.onError(new OperationFailedException());
            }
        }
    }

	private Observable<Entity> observeProfile(final AuthProvider provider) {
        return Observable.create(EntityEmitter.create(this, provider));
    }

    static void emitEntity(FirebaseAuthRepository source, AuthProvider provider, ObservableEmitter emitter) {
            // Exceptions here are logged and reported to the subscriber as
            // OperationFailedException.
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                UserAccount account = source.findAccount(realm, provider);
                Entity user = source.profileMapper.map(account);
                // A stored photo may be a bare numeric id or a small Twitter image; expand it to a large picture URL
                if (provider == AuthProvider.Native && user != null && user.getPhotoUrl() != null) {
                    // Applies only to the Native provider. A photo value made only of digits and
                    // longer than ten characters, such as 12345678901, becomes a large-picture URL
                    // for that id; 1234567890 has exactly ten and is left alone. A pbs.twimg.com
                    // URL gets its _normal size swapped for _400x400.
                    if (user.getPhotoUrl().matches("[0-9]+") && user.getPhotoUrl().length() > 10) {
                        user.setPhotoUrl(facebookPhotoUrl(user.getPhotoUrl()));
                    } else if (user.getPhotoUrl().contains("pbs.twimg.com")) {
                        user.setPhotoUrl(twitterFullSizePhotoUrl(user.getPhotoUrl()));
                    }
                }
                emitter.onNext(user);
            } catch (Exception ex) {
                Logger.logThrowable(ex);
                emitter.onError(new OperationFailedException());
            } finally {
                // realm stays null only if getDefaultInstance threw; otherwise the instance is
                // closed whether mapping succeeded or not.
                if (realm != null) {
                    realm.close();
                }
            }
    }
	
    private Observable<Entity> observeAccount(final AuthProvider provider,String objectId,
            String name,String email,String image) {
        return Observable.create(RecordSubjectViewAction.create(this, provider, objectId, name, email, image));
    }

    static void recordSubjectView(FirebaseAuthRepository source, AuthProvider provider, String objectId,
            String name, String email, String image, ObservableEmitter emitter) {
        source.saveAccount(emitter, provider, objectId, name, email, image);
    }

    /**
     * Stores the name, plus the photo URL when present, as an AuthorEntity at authors/<user id>.
     * setValue replaces whatever was at that node, and errors are only logged.
     */
    private void saveProfile(Entity forAuthor) {
        AuthorEntity author = new AuthorEntity();
        if (forAuthor.getPhotoUrl() != null) {
            author.setPhotoUrl(forAuthor.getPhotoUrl());
        }
        author.setName(forAuthor.getName());
        FirebaseProvider.getDatabase().getReference().child("authors").child(forAuthor.getId())
                .setValue(author, new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError firebaseError, DatabaseReference firebase) {
                        if (firebaseError != null) {
                            Logger.logDatabaseError(firebaseError);
                        }
                    }
                });
    }

    /**
     * Plain concatenation; the id is inserted without URL encoding.
     */
    public static String facebookPhotoUrl(String userId) {
        return "http://graph.facebook.com/" + userId + "/picture?type=large";
    }

    /**
     * Return the picture with fullsize
     */
    public static String twitterFullSizePhotoUrl(String normalPhotoUrl) {
        // For example, abc_normal.jpg becomes abc_400x400.jpg. Every occurrence of _normal is
        // replaced, and a URL without one is returned unchanged.
        return normalPhotoUrl.replace("_normal", "_400x400");
    }

    /**
     * Builds a UserAccount from the arguments and adds it in one Realm transaction, then emits the
     * mapped entity and completes.
     */
    final void saveAccount(ObservableEmitter emitter, AuthProvider provider, String objectId,
            String name,String email, String image) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            UserAccount userAccount = new UserAccount();
            userAccount.setName(name);
            userAccount.setEmail(email);
            userAccount.setObjectId(objectId);
            userAccount.setImage(image);
            userAccount.setAccountType(provider.toString());
            realm.beginTransaction();
            realm.copyToRealm(userAccount);
            realm.commitTransaction();
            emitter.onNext(profileMapper.map(userAccount));
            emitter.onComplete();
        } catch (Exception ex) {
            // Cancelling an open transaction lets the finally block close the instance without a
            // pending write.
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            Logger.logThrowable(ex);
            emitter.onError(new OperationFailedException());
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

	/**
	 * Only non-null values go into the change request, and after success each one is emitted as a
	 * string, name first. Expects a signed-in user, because getCurrentUser returns null when
	 * nobody is signed in.
	 */
	private void updateProfile(final ObservableEmitter<? super String> emitter, final String name, final Uri photoUri) {
        if(!isNetworkAvailable()) {
            emitter.onError(new NoNetworkException());
            return;
        }

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        UserProfileChangeRequest.Builder profile = new UserProfileChangeRequest.Builder();
        if (name != null) {
            profile.setDisplayName(name);
        }
        if (photoUri != null) {
            profile.setPhotoUri(photoUri);
        }
        user.updateProfile(profile.build()).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    if (name != null) {
                        emitter.onNext(name);
                    }
                    if (photoUri != null) {
                        emitter.onNext(photoUri.toString());
                    }
                } else {
                    Logger.logThrowable(task.getException());
                    emitter.onError(new OperationFailedException());
                }
            }
        });

    }

    /**
     * Removes every UserAccount row whose accountType equals the provider name, in one
     * transaction. If the delete or the commit throws, finally cancels the open transaction and
     * closes the instance before the exception reaches clearRecords.
     */
    private void deleteAccount(AuthProvider provider) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<UserAccount> results = realm.where(UserAccount.class).equalTo(AccountFields.accountType.toString(),
                provider.toString()).findAll();
        realm.beginTransaction();
        try {
            results.deleteAllFromRealm();
            realm.commitTransaction();
        } finally {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }
    
}
