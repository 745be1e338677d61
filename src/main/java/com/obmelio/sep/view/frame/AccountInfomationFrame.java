/*
 * Shows an account card with an avatar, a name line and a second text line, filled from an Address
 * model, and switches between a progress view and the content view. Clicks on the name and the
 * avatar go to a Listener that must be set through setListener before the first click. setStyle
 * decides whether both views take clicks. setInfomation also turns avatar clicks off when it falls
 * back to the default icon.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.model.Address;
import com.obmelio.sep.view.util.ThemeIcons;

public class AccountInfomationFrame extends FrameLayout {
    private Style style;
    private Listener listener;
    /**
     * Last model passed to setInfomation. The name click reads its city value, or sends null when
     * no model has been bound yet.
     */
    private Address userModel;
    AvatarView avatar;
    TextView name;
    TextView email;
    View containerProgress;
    View containerContent;

    public AccountInfomationFrame(Context context) {
        super(context);
        initViews();
    }

    public AccountInfomationFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The layout is inflated with no parent and then attached with addView, so it becomes this
        // frame's only child. The lookups run on the inflated view before it is attached.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.account_infomation, null);
        avatar = (AvatarView) content.findViewById(R.id.img_avatar_account_infomation);
        name = (TextView) content.findViewById(R.id.txt_social_name);
        email = (TextView) content.findViewById(R.id.txt_social_email);
        containerProgress = content.findViewById(R.id.circle_progress_account_information);
        containerContent = content.findViewById(R.id.view_container_account_information);
        addView(content);

        avatar.setClickable(false);
        name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same city value that setInfomation shows as the name. When that value
                // is null, the listener gets null even though the screen shows the no_name string.
                if (userModel != null)
                    listener.onNameClick(userModel.getCity());
                else
                    listener.onNameClick(null);

            }
        });
        // Avatar clicks go straight to the listener with no arguments. Whether they can fire
        // depends on setStyle and on the fallback branch of setInfomation.
        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAvatarClick();
            }
        });
    }

    public void showProgress() {
        containerProgress.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        containerProgress.setVisibility(GONE);

    }

    /**
     * Sets the width and height to the same pixel value, so the avatar stays square. requestLayout
     * is needed for the changed layout params to take effect. The avatar's layout params come from
     * the inflated layout.
     */
    public void setAvatarSize(int size) {
        avatar.getLayoutParams().height = size;
        avatar.getLayoutParams().width = size;
        avatar.requestLayout();
    }

    public void setEmail(String txt) {
        email.setText(txt);
    }

    /**
     * Parses the string into a Uri and passes it to the Uri overload of AvatarView.setResource,
     * which shows the loaded-image view and hides the fallback.
     */
    public void setImage(String Url) {
        Uri uri = Uri.parse(Url);
        avatar.setResource(uri);
    }

    /**
     * The model must be non-null. The city becomes the name, the postcode becomes the second line,
     * and the country is used as the image location. The progress view is hidden and the content
     * view shown before any field is read.
     */
    public void setInfomation(Address userModel) {
        this.userModel = userModel;
        containerProgress.setVisibility(GONE);
        containerContent.setVisibility(VISIBLE);
        setName(userModel.getCity());
        // A null postcode hides the second line instead of leaving empty text. A non-null one
        // makes the line visible again, in case an earlier call hid it.
        if (userModel.getPostcode() != null) {
            email.setVisibility(VISIBLE);
            email.setText(userModel.getPostcode());
        } else
            email.setVisibility(GONE);
        // A null or empty country value skips Uri parsing. The theme's account icon is shown
        // instead, and avatar clicks are switched off.
        if (userModel.getCountry() != null && !userModel.getCountry().equals("")) {
            setImage(userModel.getCountry());
        } else {
            Drawable noImage = ThemeIcons.getAccountIcon();
            avatar.setResource(noImage);
            avatar.setClickable(false);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A null name shows the localized no_name string. Any other value, including an empty string,
     * is shown as it is.
     */
    public void setName(String txt) {
        if (txt == null)
            name.setText(getResources().getString(R.string.no_name));
        else
            name.setText(txt);
    }

    /**
     * NATIVE makes the name and avatar clickable. Every other style, including SOCIAL, makes
     * neither clickable.
     */
    public void setStyle(Style style) {
        this.style = style;
        if (style == Style.NATIVE) {
            name.setClickable(true);
            avatar.setClickable(true);
        } else {
            name.setClickable(false);
            avatar.setClickable(false);
        }

    }

    public interface Listener {
        void onAvatarClick();

        void onNameClick(String text);
    }

    public enum Style {
        NATIVE, SOCIAL
    }
}
