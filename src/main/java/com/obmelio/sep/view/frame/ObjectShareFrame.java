/*
 * Frame that builds shareable text for a ContentModel, Schedule, ItemModel or Topic and puts it
 * into an editable field. setSharedObject stores the object, resets to deep-link mode and calls
 * bindSharedObject, which picks a bind method by type; the two radio items switch modes and
 * rebind. In deep-link mode, ShareLinkBuilder requests a Branch short link asynchronously and the
 * text is written only when that link arrives. In pure-link mode, a link taken from the object is
 * appended at once. getContent returns whatever the field holds, user edits included.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.sep.ConfigHolder;
import com.obmelio.sep.R;
import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.model.ItemModel;
import com.obmelio.sep.model.Schedule;
import com.obmelio.sep.model.Topic;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.widget.CustomImageButton;
import com.obmelio.sep.view.widget.RadioItem;
import com.obmelio.util.TextUtils2;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

public class ObjectShareFrame extends FrameLayout implements View.OnClickListener {

    /**
     * These fields are package-visible and are filled by ObjectShareFrame_ViewBinding through
     * ButterKnife.bind in setupViews.
     */
    @BindView(R.id.radio_deep_link_object_share)
    RadioItem                radioDeepLink;
    @BindView(R.id.radio_pure_link_object_share)
    RadioItem                radioPureLink;
    @BindView(R.id.edt_object_share)
    EditText                 edtContent;
    @BindView(R.id.btn_help_deeplink_object_share)
    CustomImageButton       btnDeepLinkHelp;
    @BindView(R.id.txt_description_object_share)
    TextView             txtDescription;


    // 0 = deep link, 1 = pure link
    private int             linkMode;
    /**
     * The object whose text is shown. ShareLinkBuilder compares against it to drop link results
     * for an object that has since been replaced.
     */
    private Object          sharedObject;

    public ObjectShareFrame(Context context) {
        super(context);
        setupViews();
    }

    /**
     * Syncs both radio items to the mode, replaces the field's text and puts the cursor after the
     * last character.
     */
    private void updateSelection(final int mode, final String content) {
        if (mode == 0) {
            radioDeepLink.setChecked(true);
            radioPureLink.setChecked(false);
        } else {
            radioDeepLink.setChecked(false);
            radioPureLink.setChecked(true);
        }
        edtContent.setText(content);
        edtContent.setSelection(edtContent.getText().length());
    }

    /**
     * The text is the subject, then a space and either the Branch link or the title. The link uses
     * type code 2, with getImageUrl passed as description and getCategory as thumbnail.
     */
    private void bindDeal(final ItemModel deal) {
        final StringBuilder builder = new StringBuilder();
        builder.append(deal.getSubject());
        if (linkMode == 0) {
            new ShareLinkBuilder(2, deal.getKey(), deal.getSubject(), deal.getImageUrl(), deal.getCategory(), new ShareLinkCallback() {
                @Override
                public void onLinkCreated(String link) {
                    builder.append(" ").append(link);
                    updateSelection(linkMode, builder.toString());
                }
            });
        } else {
            builder.append(" ").append(deal.getTitle());
            updateSelection(linkMode, builder.toString());
        }
    }

    /**
     * The text starts with the category, then the subject when present, then the name, followed by
     * a space and the link. For example: "Math, Algebra, Intro", or "Math, Intro" without a
     * subject.
     */
    private void bindLesson(final ContentModel lesson) {
        final StringBuilder builder = new StringBuilder();
        builder.append(lesson.getCategory());
        if (lesson.getSubject() != null) {
            builder.append(", ").append(lesson.getSubject());
        }
        builder.append(", ").append(lesson.getName());
        if (linkMode == 0) {
            // Type code 0; the description is passed through TextUtils2.decodeGzipText and no
            // thumbnail is given.
            new ShareLinkBuilder(0, lesson.getKey(), lesson.getName(), TextUtils2.decodeGzipText(lesson.getDescription()), null, new ShareLinkCallback() {
                @Override
                public void onLinkCreated(String link) {
                    builder.append(" ").append(link);
                    updateSelection(linkMode, builder.toString());
                }
            });
        } else {
            // Pure-link mode uses the lesson's own link, passed through TextUtils2.decodeGzipText.
            builder.append(" ").append(TextUtils2.decodeGzipText(lesson.getLink()));
            updateSelection(linkMode, builder.toString());
        }
    }

    /**
     * Post text is its getLength value, followed by the Branch link (type code 3) or by getEnd.
     */
    private void bindPost(final Topic post) {
        final StringBuilder builder = new StringBuilder();
        builder.append(post.getLength());
        if (linkMode == 0) {
            new ShareLinkBuilder(3, post.getKey(), post.getLength(), post.getValue(), post.getFooter(), new ShareLinkCallback() {
                @Override
                public void onLinkCreated(String link) {
                    builder.append(" ").append(link);
                    updateSelection(linkMode, builder.toString());
                }
            });
        } else {
            builder.append(" ").append(post.getEnd());
            updateSelection(linkMode, builder.toString());
        }
    }

    /**
     * Question text is getLength, a comma and getSubject, followed by the Branch link or the
     * decoded getTitle. The link uses type code 1, with the decoded getTeacher as description.
     */
    private void bindQuestion(final Schedule question) {
        final StringBuilder builder = new StringBuilder();
        builder.append(question.getLength());
        builder.append(", ").append(question.getSubject());
        if (linkMode == 0) {
            new ShareLinkBuilder(1, question.getKey(), question.getSubject(), TextUtils2.decodeGzipText(question.getTeacher()), null, new ShareLinkCallback() {
                @Override
                public void onLinkCreated(String link) {
                    builder.append(" ").append(link);
                    updateSelection(linkMode, builder.toString());
                }
            });
        } else {
            builder.append(" ").append(TextUtils2.decodeGzipText(question.getTitle()));
            updateSelection(linkMode, builder.toString());
        }
    }


    /**
     * Called once from the constructor: binds the fields, hides the help text, labels the two
     * radio items and routes their clicks to onClick.
     */
    private void setupViews() {
        final View view = inflate(getContext(), R.layout.object_share, null);
        ButterKnife.bind(this, view);
        txtDescription.setVisibility(View.GONE);
        btnDeepLinkHelp.setImage(ThemeIcons.getHelpIcon());
        radioDeepLink.getTextView().setText(R.string.deep_link);
        radioPureLink.getTextView().setText(R.string.pure_link);
        radioDeepLink.setOnClickListener(this);
        radioPureLink.setOnClickListener(this);
        // Toggles the description: the first tap fills it with the deep-link help text and shows
        // it, the next tap hides it.
        btnDeepLinkHelp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtDescription.getVisibility() == View.GONE) {
                    txtDescription.setText(R.string.deep_link_help);
                    txtDescription.setVisibility(View.VISIBLE);
                } else {
                    txtDescription.setVisibility(View.GONE);
                }
            }
        });
        addView(view);
    }

    /**
     * Checks types in the order ContentModel, Schedule, ItemModel, Topic; any other object, or
     * null, leaves the field untouched.
     */
    private void bindSharedObject() {
        if (sharedObject instanceof ContentModel) {
            bindLesson((ContentModel) sharedObject);
        } else if (sharedObject instanceof Schedule) {
            bindQuestion((Schedule) sharedObject);
        }  else if (sharedObject instanceof ItemModel) {
            bindDeal((ItemModel) sharedObject);
        } else if (sharedObject instanceof Topic) {
            bindPost((Topic) sharedObject);
        }
    }

    /**
     * Empties only the field; the shared object and mode stay, so the next radio click rebinds the
     * text.
     */
    public void clearContent() {
        edtContent.setText("");
    }

    public void setSharedObject(Object sharedObject) {
        // Every new object starts in deep-link mode, and the radio items are synced only when
        // updateSelection writes the text.
        linkMode = 0;
        this.sharedObject = sharedObject;
        bindSharedObject();
    }

    public String getContent() {
        return edtContent.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Each click on either radio item rebinds, so choosing deep link again issues a new link
        // request.
        switch (v.getId()) {
            case R.id.radio_deep_link_object_share:
                radioDeepLink.setChecked(true);
                radioPureLink.setChecked(false);
                linkMode = 0;
                break;
            case R.id.radio_pure_link_object_share:
                radioDeepLink.setChecked(false);
                radioPureLink.setChecked(true);
                linkMode = 1;
                break;
        }
        // In deep-link mode, the field keeps its previous text until the link callback arrives.
        bindSharedObject();
    }

    private interface ShareLinkCallback {
        void onLinkCreated(String link);
    }

    // Generates a Branch short link for the object and hands it to the callback on success.
    private class ShareLinkBuilder {

        /**
         * Shorthand that sets indexable to false, so the "hassubject" metadata becomes "0".
         */
        public ShareLinkBuilder(final int objectType, final String key, final String title, final String description, final String thumbnail, final ShareLinkCallback callback) {
            this(objectType, key, title, description, thumbnail, false, callback);
        }

        /**
         * The constructor does all the work: it builds the Branch object and link properties, then
         * starts generateShortUrl. Callers do not keep the instance.
         */
        public ShareLinkBuilder(final int objectType, final String key, final String title, final String description, final String thumbnail, final boolean indexable, final ShareLinkCallback callback) {
            final BranchUniversalObject linkBuilder = new BranchUniversalObject()
                    .setCanonicalIdentifier(key)
                    .setTitle(title)
                    .setContentDescription(description)
                    .setContentImageUrl(thumbnail)
                    .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                    .addContentMetadata("key", key)
                    .addContentMetadata("hassubject", String.valueOf(indexable ? 1 : 0))
                    .addContentMetadata("objectType", String.valueOf(objectType));
            final LinkProperties linkProperties = new LinkProperties()
                    .setChannel("facebook")
                    .setFeature("sharing")
                    .addControlParameter("$desktop_deepview", ConfigHolder.getConfig().getDeepViewName())
                    .addControlParameter("$android_deepview", ConfigHolder.getConfig().getDeepViewName());
            // Captured now so the callback can tell whether sharedObject changed while the link
            // was pending.
            final Object requestedObject = sharedObject;
            // The result is delivered only if a URL exists, the frame still shows the same object
            // and deep-link mode is still on. Otherwise it is dropped, for example when the user
            // switched to pure link before it arrived.
            linkBuilder.generateShortUrl(getContext(), linkProperties, new Branch.BranchLinkCreateListener() {
                @Override
                public void onLinkCreate(String url, BranchError error) {
                    // On error the library may still give its long link, which is used instead.
                    if (url != null && sharedObject == requestedObject && linkMode == 0) {
                        callback.onLinkCreated(url);
                    }
                }
            });
        }
    }
}
