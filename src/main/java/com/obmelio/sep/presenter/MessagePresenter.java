/*
 * Lists, binds and posts comments kept in a Firebase Realtime Database list. resetQuery or
 * loadComments picks the list (the messages node, or the messages under one post in comments) and
 * must run before loadMessages, markRead or postMessage, because query starts null. loadMessages
 * attaches MessageChildListener instances, whose onChildAdded goes through addMessage into
 * view.showItem. The view then calls bindMessage for each row, which fetches the author through
 * FetchProfileUseCase when the model has none. query, listener and childListener are shared across
 * these calls, and setView must run before any listener event arrives.
 */
package com.obmelio.sep.presenter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.obmelio.domain.Author;
import com.obmelio.b.usecase.EmptySubscriber;
import com.obmelio.b.usecase.FetchProfileUseCase;
import com.obmelio.data.CounterTransactionHandler;
import com.obmelio.model.Comment;
import com.obmelio.sep.contract.EditorView;
import com.obmelio.sep.mapper.AuthorMapper;
import com.obmelio.sep.model.CommentModel;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.frame.AvatarView;
import com.obmelio.util.FirebaseProvider;
import com.obmelio.util.Logger;
import com.google.firebase.auth.FirebaseAuth;

public class MessagePresenter {
    private FetchProfileUseCase database;
    private com.google.firebase.database.DatabaseReference query;
    /**
     * Passed to limitToLast, so each load covers at most the ten latest children by created within
     * its range.
     */
    private int pageSize = 10;
    /**
     * Holds the query of the newest page; together with childListener, this is the only pair kept.
     * resetQuery, loadComments and a reload of the newest page therefore detach just this pair.
     */
    private com.google.firebase.database.Query listener;
    private AuthorCallback authorPresenter;
    private MessageChildListener childListener;
    private AuthorMapper repository;

    MessagePresenter(AuthorMapper repository, FetchProfileUseCase database) {
        this.database = database;
        this.repository = repository;
    }

    /**
     * Forwards additions to addMessage and reports a removal by passing the removed key to
     * view.setCaption. Changed and moved children are ignored, so an edited message is not updated
     * on screen.
     */
    private class MessageChildListener implements com.google.firebase.database.ChildEventListener {
        @Override
        public void onChildRemoved(com.google.firebase.database.DataSnapshot dataSnapshot) {
            view.setCaption(dataSnapshot.getKey());
        }

        @Override
        public void onChildAdded(com.google.firebase.database.DataSnapshot dataSnapshot, String previousChildKey) {
            addMessage(dataSnapshot, previousChildKey);
        }

        @Override
        public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
            Logger.logDatabaseError(databaseError);
        }

        @Override
        public void onChildChanged(com.google.firebase.database.DataSnapshot dataSnapshot, String previousChildKey) {

        }

        @Override
        public void onChildMoved(com.google.firebase.database.DataSnapshot dataSnapshot, String previousChildKey) {

        }
    }

    /**
     * Puts the author name before the time only at position 0 and only when the name is known: a
     * name N gives N, a comma, a space, then the formatted created time. The avatar reloads only
     * when its tag differs from the comment key. Because != compares references, an equal key held
     * in a different String object still reloads. A null avatar URL falls back to the themed
     * account icon.
     */
    private void bindHeader(int position, CommentModel commentModel, TextView caption, AvatarView avatar) {
        String timeCreated = UiUtils.formatTimestamp(commentModel.getCreated());
        if (position == 0 && commentModel.getAuthorModel().getName() != null) {
            caption.setText(commentModel.getAuthorModel().getName() + ", " + timeCreated);
        } else {
            caption.setText(timeCreated);
        }
        if (avatar.getTag() != commentModel.getKey()) {
            if (commentModel.getAuthorModel().getAvatar() != null) {
                avatar.setResource(Uri.parse(commentModel.getAuthorModel().getAvatar()));
            } else {
                avatar.setResource(ThemeIcons.getAccountIcon());
            }
            avatar.setTag(commentModel.getKey());
        }
    }

    private void addMessage(com.google.firebase.database.DataSnapshot dataSnapshot, String previousChildKey) {
        // The view is hidden before each child is handled. A marker key clears the view only while
        // it holds no items. Any other child is read as a CommentModel, given its own key and the
        // key of the child before it, and shown.
        view.hide();
        // keys starting with "0+e" are marker entries, not messages
        if (dataSnapshot.getKey().startsWith("0+e")) {
            if (view.getItems() == 0) {
                view.clear();
            }
        } else {
            CommentModel commentModel = dataSnapshot.getValue(CommentModel.class);
            commentModel.setKey(dataSnapshot.getKey());
            commentModel.setPreviousChildKey(previousChildKey);
            view.showItem(commentModel);
        }
    }

    /**
     * Position 1 always starts with the avatar gone. Without an author, the row shows a
     * placeholder caption and a hidden message, then fetches the author by uid. When the author
     * arrives, the model is filled in, so a later bind of the same model goes straight to
     * bindHeader. After that fetch, the avatar is visible only at position 0 and gone elsewhere.
     */
    public void bindMessage(final int position, final CommentModel commentModel, final TextView message, final TextView caption, final AvatarView avatar) {
        if (position == 1) {
            avatar.setVisibility(View.GONE);
        } else {
            avatar.setVisibility(View.VISIBLE);
        }
        if (commentModel.getAuthorModel() == null) {
            caption.setText("___________________");
            if (position == 0) {
                avatar.setVisibility(View.INVISIBLE);
            }
            message.setVisibility(View.INVISIBLE);
            AuthorSubscriber subscriber = new AuthorSubscriber();
            // authorPresenter keeps only the latest callback, but each AuthorSubscriber holds its
            // own, so earlier fetches still fill their own rows.
            authorPresenter = new AuthorCallback() {
                @Override
                public void onAuthor(Author author) {
                    commentModel.setAuthorModel(repository.toModel(author));
                    bindHeader(position, commentModel, caption, avatar);
                    if (position == 0) {
                        avatar.setVisibility(View.VISIBLE);
                    } else {
                        avatar.setVisibility(View.GONE);
                    }
                    message.setVisibility(View.VISIBLE);
                }
            };
            subscriber.setCallback(authorPresenter);
            database.execute(subscriber, FetchProfileUseCase.Params.of(commentModel.getUid()));
        } else {
            bindHeader(position, commentModel, caption, avatar);
        }
    }

    /**
     * A positive firstKey is passed on as firstKey - 1, e.g. 1000 gives 999. Zero or a negative
     * value skips that step. An older page is listened to beside the newest one, which keeps
     * bringing new messages; only a reload of the newest page replaces the listener.
     */
    public void loadMessages(long firstKey) {
		// A reload of the newest page (firstKey zero or below) first detaches the old listener, so
		// children it already delivered are not added again by a second listener.
		if (firstKey <= 0L && listener != null && childListener != null) {
			listener.removeEventListener(childListener);
		}
        if (firstKey > 0L) {
            // endAt(firstKey - 1) keeps the child whose created equals firstKey out of the older
            // page.
            query.orderByChild("created").endAt(firstKey - 1L).limitToLast(pageSize).addChildEventListener(new MessageChildListener());
            return;
        } else {
            listener = query.orderByChild("created").limitToLast(pageSize);
        }
        childListener = new MessageChildListener();
        listener.addChildEventListener(childListener);
    }

    private EditorView view;

    public void setView(EditorView view) {
        this.view = view;
    }

    /**
     * Detaches the current listener before switching to the messages node, so events from the old
     * list stop reaching the view. The new query has no listener until loadMessages runs.
     */
    public void resetQuery() {
        if (listener != null) {
            listener.removeEventListener(childListener);
        }
        query = FirebaseProvider.getDatabase().getReference().child("messages");
    }

    public void loadComments(String postKey) {
        if (listener != null) {
            listener.removeEventListener(childListener);
        }
        query = FirebaseProvider.getDatabase().getReference().child("comments").child(postKey).child("messages");
    }

    /**
     * Removes the child named latestKey from the current list. For a non-null offerId, it also
     * runs CounterTransactionHandler(false) on that lesson's comments node, the counterpart of the
     * true handler that postMessage runs.
     */
    public void markRead(String offerId, String latestKey) {
        query.child(latestKey).removeValue();
        if (offerId != null) {
            FirebaseProvider.getDatabase().getReference().child("lessons").child(offerId).child("comments").runTransaction(new CounterTransactionHandler(false));
        }
    }

    /**
     * Without a signed-in user, the account manager is opened and nothing is written. Both
     * timestamps are ServerValue.TIMESTAMP placeholders that the database replaces with server
     * time. push() creates a new child key, and view.save() runs only when the write reports no
     * error.
     */
    public void postMessage(String offerId) {
        com.google.firebase.auth.FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            view.getMainActivity().getNavigationDrawer().getAccountManagerFrame().showAccount();
        } else {
            Comment comment = new Comment();
            comment.setUid(user.getUid());
            comment.setText(view.getText());
            comment.setUpdated(com.google.firebase.database.ServerValue.TIMESTAMP);
            comment.setCreated(com.google.firebase.database.ServerValue.TIMESTAMP);
            if (offerId != null) {
                FirebaseProvider.getDatabase().getReference().child("lessons").child(offerId).child("comments").runTransaction(new CounterTransactionHandler(true));
                // Writes the marker key that addMessage does not treat as a message.
                query.child("0+e").setValue(Boolean.valueOf(true));
            }
            query.push().setValue(comment, new com.google.firebase.database.DatabaseReference.CompletionListener() {
                @Override
                public void onComplete(com.google.firebase.database.DatabaseError error, com.google.firebase.database.DatabaseReference databaseReference) {
                    if (error == null) {
                        view.save();
                    }
                }
            });
        }
    }

    private interface AuthorCallback {
        void onAuthor(Author authorModel);
    }

    /**
     * setCallback must run before execute, because onSuccess calls the callback without a null
     * check.
     */
    private final class AuthorSubscriber extends EmptySubscriber {
        private AuthorCallback callback;

        public void onSuccess(Author authorModel) {
            callback.onAuthor(authorModel);
        }

        public void setCallback(AuthorCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onNext(Object o) {
            onSuccess((Author) o);
        }
    }
}
