/*
 * Shows a detail card for one item, which may be a ContentModel, Schedule, ItemModel or Topic.
 * Each show method starts a LoadItemTask. The task measures the screen width on the UI thread and
 * maps the item to five strings in the background: image URL, name, date line, description and
 * link. It then binds the views, sets the primary and share buttons and fills the card through
 * bindData. Images load through Fresco, and a controller listener resizes the image view to the
 * loaded picture's aspect ratio.
 */
package com.obmelio.sep.view.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.model.ItemModel;
import com.obmelio.sep.model.Schedule;
import com.obmelio.sep.model.Topic;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.widget.CustomTextButton;
import com.obmelio.util.Logger;
import com.obmelio.util.TextUtils2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class ObjectDescriptionFrame extends FrameLayout {

    /**
     * Receives the item shown when the primary or share button is tapped; setListener must be
     * called before either button is used.
     */
    public interface ActionListener {
        void onPrimaryAction(Object model);
        void onShareAction(Object model);
    }

    private SimpleDraweeView image;
    private TextView txtName;
    private TextView txtDatetime;
    private TextView txtDescription;
    private TextView txtLink;
    private CustomTextButton btnClose;
    private CustomTextButton btnShare;
    private CustomTextButton btnPlay;

    /**
     * Screen width in pixels, measured once in onPreExecute and used to rewrite image URLs to that
     * width.
     */
    private int imageWidth;
    private int imageHeight;

    private ActionListener listener;

    public ObjectDescriptionFrame(Context context) {
        super(context);
        inflateLayout();
    }

    public ObjectDescriptionFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    /**
     * The parameter names match the view fields, so the views are reached through this. Nothing is
     * bound while image is null, that is, before bindViews has run.
     */
    private void bindData(String imageUrl, String txtName, String txtDatetime,
                          String txtDescription, String link){
        if (image != null) {
            Logger.logMessage("checkimage", imageUrl);
            if(imageUrl != null){
                Uri uri = Uri.parse(imageUrl);
                // A golden-ratio placeholder is used only until the image listener sets the real
                // ratio.
                if(image.getAspectRatio() == 0)
                    image.setAspectRatio(1.618f);
                // Passing the old controller lets Fresco reuse it when the view is rebound to a
                // new item.
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(uri).setOldController(image.getController()).setControllerListener(imageListener).build();
                image.setController(controller);
                image.setVisibility(VISIBLE);
            }
            else {
                image.setVisibility(GONE);
            }

            this.txtName.setText(txtName);

            if(txtDatetime != null){
                this.txtDatetime.setText(txtDatetime);
                this.txtDatetime.setVisibility(VISIBLE);
            }
            else {
                this.txtDatetime.setVisibility(GONE);
            }

            // The literal text "null" is treated like a missing description.
            if(txtDescription != null && !txtDescription.equals("null")){
                this.txtDescription.setText(txtDescription);
                this.txtDescription.setVisibility(VISIBLE);
            }
            else {
                this.txtDescription.setVisibility(GONE);
            }

            setLink(link);
        }
    }

    /**
     * Only inflates; the view fields stay null until bindViews runs on the first bind or in
     * showPlainText.
     */
    private void inflateLayout() {
        View layout = View.inflate(getContext(), R.layout.object_description, null);
        addView(layout);
    }

    /**
     * Looks the views up on this frame, which works because inflateLayout has already added the
     * layout as a child.
     */
    private void bindViews() {
        image = (SimpleDraweeView) findViewById(R.id.img_object_description);
        txtName = (TextView) findViewById(R.id.txt_name_object_description);
        txtDatetime = (TextView) findViewById(R.id.txt_datetime_object_description);
        txtDescription = (TextView) findViewById(R.id.txt_description_object_description);
        txtLink = (TextView) findViewById(R.id.txt_link_object_description);
        btnClose = (CustomTextButton) findViewById(R.id.btn_close_object_description);
        btnShare = (CustomTextButton)findViewById(R.id.btn_share_object_description);
        btnPlay = (CustomTextButton)findViewById(R.id.btn_play_object_description);
        btnPlay.setTextStyle(Typeface.BOLD);
        btnShare.setTextStyle(Typeface.BOLD);

        btnClose.setText(getResources().getString(R.string.close).toUpperCase());
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        btnPlay.setTextSize(R.dimen.text_normal);
        btnShare.setText("SHARE");
        btnShare.setTextSize(R.dimen.text_normal);
    }

    /**
     * Shows the link followed by an icon over a "[GO]" marker. For the link "a.com" the text is
     * "a.com [GO]", with startIndex 6 and endIndex 10, so the icon and the tap target cover
     * exactly the marker. A null link hides the row.
     */
    private void setLink(final String link){
        if(link != null) {
            Drawable iconOpenInNew = ThemeIcons.getOpenInNewIcon();
            String linkName = link + " [GO]";

            // indexOf takes the first "[GO]", so for a link that already contains the marker, the
            // spans land on that earlier copy.
            int startIndex = linkName.indexOf("[GO]");
            int endIndex = startIndex + "[GO]".length();
            ImageSpan span = new ImageSpan(iconOpenInNew, ImageSpan.ALIGN_BASELINE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the link in whatever app handles ACTION_VIEW for that URI.
                    Intent openURL = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    getContext().startActivity(openURL);

                }
            };

            SpannableString spanned = new SpannableString(linkName);
            spanned.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanned.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtLink.setText(spanned);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            txtLink.setMovementMethod(LinkMovementMethod.getInstance());
            txtLink.setVisibility(VISIBLE);
        }
        else txtLink.setVisibility(GONE);
    }

    public void hide(){
        setVisibility(GONE);
    }

    public void showWord(ItemModel object) {
        if (object != null) {
            new LoadItemTask().execute(object);
        }
    }

    public void showVoa(ContentModel object) {
        new LoadItemTask().execute(object);
    }

    public void showArticle(Topic object) {
        if (object != null) {
            new LoadItemTask().execute(object);
        }
    }

    public void showNpr(Schedule object) {
        if (object != null) {
            new LoadItemTask().execute(object);
        }
    }

    /**
     * Both the intermediate and the final image update the aspect ratio, so the view matches the
     * picture as soon as a first version arrives.
     */
    ControllerListener<ImageInfo> imageListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            updateImageSize(imageInfo);
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            updateImageSize(imageInfo);
        }
    };

    private class LoadItemTask extends AsyncTask<Object, Void, String[]> {

        /**
         * Set in the background step and read again in bindResult and the button handlers, which
         * need the original model.
         */
        private Object item;

        protected String[] extractFields(Object... params){
            item = params[0];
            String imageUrl, txtName, txtDatetime, txtDescription = null, link;
            if(item instanceof ContentModel) {
                ContentModel voa = (ContentModel)item;
                imageUrl = voa.getImage();
                // For these image URLs, each matched run is replaced with the screen width and two
                // thirds of it: a width of 1080 gives "_w1080_h720".
                if(imageUrl != null && imageUrl.contains(".voa")){
                    imageUrl = imageUrl.replaceAll("(_w\\w+\\d+)+", "_w" + imageWidth + "_h" + (imageWidth * 2 / 3));
                }
                txtName = voa.getName();
                //category
                if(voa.getCategory() == null)
                    voa.setCategory(TextUtils2.decodeBase64(voa.getCategory_time().split("_", 2)[0]));
                //formatedTime
                if(voa.getFormatedTime() == null)
                    voa.setFormatedTime(TextUtils2.formatDate(voa.getTime()));
                // The category (decoded from the part of category_time before the first
                // underscore) and the formatted time are written to the model only when missing.
                // The date line joins them as "category, time".
                txtDatetime = voa.getFormatedTime();
                txtDatetime = voa.getCategory() +  ", " + txtDatetime;
                String des = TextUtils2.decodeGzipText(voa.getDescription());
                // A decoded description shorter than 7 characters that contains a colon, such as
                // "12:30", is dropped, and the description row is hidden.
                if(des != null && des.length() < 7 && des.contains(":"))
                    txtDescription = null;
                else txtDescription = des;
                link = TextUtils2.decodeGzipText(voa.getLink());
            }
            else if(item instanceof Schedule) {
                Schedule npr = (Schedule)item;
                String room = npr.getRoom();
                // For these URLs, each matched run is replaced by the screen width, giving
                // "-s1080." for a width of 1080; other rooms are used as given.
                if(room != null && room.contains("npr.org"))
                    imageUrl = room.replaceAll("(-\\w+\\d+)+\\.", "-s" + imageWidth + ".");
                else imageUrl = room;
                txtName = npr.getSubject();
                txtDescription = TextUtils2.decodeGzipText(npr.getTeacher());
                txtDatetime = null;
                link = TextUtils2.decodeGzipText(npr.getTitle());
            }
            else if(item instanceof ItemModel) {
                ItemModel word = (ItemModel)item;
                imageUrl = word.getCategory();
                txtName = word.getSubject();
                txtDescription = word.getImageUrl();
                link = word.getTitle();
                txtDatetime = null;
            }
            else {
                // Any other item is cast to Topic, so an unsupported type fails here with
                // ClassCastException.
                Topic topic = (Topic)item;
                imageUrl = topic.getFooter();
                txtName = topic.getLength();
                txtDescription = topic.getValue();
                link = topic.getEnd();
                txtDatetime = null;
            }
            // The order must match bindData's parameters: image URL, name, date line, description,
            // link.
            return  new String[] {imageUrl, txtName, txtDatetime, txtDescription, link};
        };

        protected void bindResult(String... params) {
            // Views are looked up on the first result only; txtName doubles as the already-bound
            // flag.
            if(txtName == null)
                bindViews();

            // Content items get PLAY, and every other type gets SELECT.
            if(item instanceof ContentModel)
                btnPlay.setText("PLAY");
            else btnPlay.setText("SELECT");

            btnPlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The primary action closes the card after notifying the listener, while share
                    // leaves it open.
                    listener.onPrimaryAction(item);
                    hide();
                }
            });

            btnShare.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onShareAction(item);
                }
            });
            txtName.setVisibility(VISIBLE);
            btnClose.setVisibility(VISIBLE);
            btnPlay.setVisibility(VISIBLE);
            btnShare.setVisibility(VISIBLE);
            bindData(params[0], params[1], params[2], params[3], params[4]);
        }

        @Override
        protected String[] doInBackground(Object... params) {
            // Runs on a worker thread, so field extraction and decoding stay off the UI thread.
            return extractFields(params);
        }

        @Override
        protected void onPostExecute(String[] result) {
            bindResult(result);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background step, and the context must be an
            // Activity. The width is measured only once and reused by later tasks.
            if (imageWidth == 0) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager()
                        .getDefaultDisplay().getMetrics(displayMetrics);
                imageHeight = displayMetrics.heightPixels;
                imageWidth = displayMetrics.widthPixels;
            }
        }
    }

    void updateImageSize(ImageInfo imageInfo) {
        if(imageInfo != null) {
            // Full width with wrap-content height lets the aspect ratio decide the height; for
            // example, an 800x600 image gives a ratio of about 1.333.
            image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            image.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
        }
    }

    /**
     * Turns the card into a single link row: the views are looked up again, and every other view
     * and button is hidden.
     */
    public void showPlainText(String text){
        bindViews();
        setLink(text);
        txtName.setVisibility(GONE);
        txtDescription.setVisibility(GONE);
        txtDatetime.setVisibility(GONE);
        image.setVisibility(GONE);

        btnClose.setVisibility(GONE);
        btnPlay.setVisibility(GONE);
        btnShare.setVisibility(GONE);
    }

    public void setListener(ActionListener actionListener) {
        listener = actionListener;
    }

}
