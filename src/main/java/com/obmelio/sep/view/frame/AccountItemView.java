/*
 * A frame row that shows one account: an AccountInfomationFrame in SOCIAL style, an icon and a
 * sign-out text. bindAccount copies an AccountItemModel into these views. A tap on the sign-out
 * text is forwarded to the AccountSignOutListener given to setListener.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.model.Address;

public class AccountItemView extends FrameLayout {

    private AccountInfomationFrame  infomationFrame;
    private ImageView               iconView;
    private TextView                signOutText;
    private AccountSignOutListener  listener;

    public AccountItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the layout joins this frame only through the addView call
        // at the end.
        final View view = inflate(getContext(), R.layout.item_account, null);
        infomationFrame = (AccountInfomationFrame) view.findViewById(R.id.account_infomation_frame_item_account);
        infomationFrame.setStyle(AccountInfomationFrame.Style.SOCIAL);
        iconView = (ImageView) view.findViewById(R.id.img_social_item_account);
        signOutText = (TextView) view.findViewById(R.id.txt_signout_item_account);
        signOutText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so setListener must run before the user can tap
                // sign-out.
                listener.onSignOut();
            }
        });
        addView(view);
    }

    public void bindAccount(AccountItemModel accountItemModel) {
        infomationFrame.setInfomation(accountItemModel.getUserModel());
        iconView.setImageDrawable(accountItemModel.getDrawable());
    }

    public AccountInfomationFrame getAccountInfomationFrame() {
        return infomationFrame;
    }

    public void setListener(AccountSignOutListener pListener) {
        this.listener = pListener;
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setSignOutTextResource(int text) {
        signOutText.setText(text);
    }

    /**
     * Changes only the information frame; the icon keeps whatever bindAccount last set.
     */
    public void setUserModel(Address pAddress) {
        infomationFrame.setInfomation(pAddress);
    }
}
