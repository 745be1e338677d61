/*
 * Builds and runs the side navigation drawer: a fixed list of entries in two sections, a header
 * with a background image and a switch button, and an account manager panel that takes the list's
 * place when shown. On construction it inflates its layout, binds views, gets a presenter
 * injected, hands itself to that presenter as its HeaderView and asks it to load. Tapping an entry
 * records its index and closes the drawer. The drawer-closed handler set up in setupDrawer then
 * passes that entry to the registered callbacks, so setupDrawer and setNavigationDrawerCallbacks
 * must both run before an entry tap closes the drawer.
 */
package com.obmelio.sep.view.fragment.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.sep.R;
import com.obmelio.sep.contract.HeaderView;
import com.obmelio.sep.presenter.HomePresenter;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.activity.MediaDurationGetter;
import com.obmelio.sep.view.util.SettingsStore;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.frame.AccountManagerFrame;
import com.obmelio.sep.view.widget.CustomImageButton;
import com.obmelio.util.AppFlags;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFrame extends FrameLayout implements View.OnClickListener, HeaderView {

    @BindView(R.id.img_drawer_account_header_switcher)
    CustomImageButton imgSwitch;
    @BindView(R.id.img_drawer_header_background)
    SimpleDraweeView imgHeaderBackground;
    @BindView(R.id.drawer_selections_container)
    LinearLayout selectionContainer;
    @BindView(R.id.view_drawer_selections)
    View selectionOutContainer;
    private View drawerView;

    /**
     * Null until showHeader runs; list index i matches the i-th child of selectionContainer and
     * that child's tag, so indexes pass between items and views unchanged.
     */
    public List<NavigationDrawerItem> items;
    /**
     * Entry to report when the drawer closes; -1 means nothing to report. Each drawer open sets it
     * to -1 and a tap sets it to the tapped index, so closing without a tap fires no callback.
     */
    private int selectedIndex;
    /**
     * Index of the highlighted first-section entry; it starts at 0, so a first tap on entry 0
     * counts as no change and clears no other background.
     */
    private int lastSelectedIndex;
    private ActionBarDrawerToggle drawerToggle;
    @BindView(R.id.drawer_account_manager_frame)
    AccountManagerFrame accountManagerFrame;
    private DrawerLayout drawerLayout;
    /**
     * Taps on the header background since the last switch-button press; setHeaderImage's listener
     * counts them and onSwitchClick resets them.
     */
    private int switchClickCount;

    NavigationDrawerCallbacks callbacks;

    HomePresenter presenter;

    public NavigationDrawerFrame(Context context) {
        super(context);
        initView();
    }

    public NavigationDrawerFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Creates the entry list in display order: five first-section entries (Latest to Chat), then
     * eight second-section entries (Settings to Promotion). List position becomes each entry's
     * index for the views, selectItem and notifyNavigationCallback, so reordering here changes
     * which view maps to which entry. Icons are built anew on each call, coloured from the theme
     * attribute or a colour resource.
     */
    private List<NavigationDrawerItem> getNavigationItems() {
        List<NavigationDrawerItem> res = new ArrayList<NavigationDrawerItem>();

        NavigationDrawerItem item = new NavigationDrawerItem();
        item.setItemType(NavigationItem.Latest);
        item.setTitle(getResources().getString(R.string.navigation_all));
        item.setIcon(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_home)
                .sizeRes(R.dimen.drawer_item_height_big)
                .color(ThemeIcons.resolveAttrColor(R.styleable.AppTheme_appPrimaryColor)));
        item.setSection(NavigationSection.SECTION_ONE);
        res.add(item);

        item = new NavigationDrawerItem();
        item.setItemType(NavigationItem.Favorites);
        item.setTitle(getResources().getString(R.string.navigation_favorites));
        item.setIcon(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_heart)
                .sizeRes(R.dimen.drawer_item_height_big)
                .colorRes(R.color.md_blue_300));
        item.setSection(NavigationSection.SECTION_ONE);
        res.add(item);

        item = new NavigationDrawerItem();
        item.setItemType(NavigationItem.Downloaded);
        item.setTitle(getResources().getString(R.string.navigation_downloaded));
        item.setIcon(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_download)
                .sizeRes(R.dimen.drawer_item_height_big)
                .color(ThemeIcons.getSuccessColor()));
        item.setSection(NavigationSection.SECTION_ONE);
        res.add(item);

        item = new NavigationDrawerItem();
        item.setItemType(NavigationItem.Memo);
        item.setTitle(getResources().getString(R.string.navigation_vocabulary));
        item.setIcon(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_alphabetical)
                .sizeRes(R.dimen.drawer_item_height_big)
                .color(ThemeIcons.getSuccessColor()));
        item.setSection(NavigationSection.SECTION_ONE);
        res.add(item);

        item = new NavigationDrawerItem();
        item.setItemType(NavigationItem.Chat);
        item.setTitle(getResources().getString(R.string.navigation_chat));
        item.setIcon(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_message_text)
                .sizeRes(R.dimen.drawer_item_height_big)
                .colorRes(R.color.md_pink_500));
        item.setSection(NavigationSection.SECTION_ONE);
        res.add(item);

        item = new NavigationDrawerItem();
        item.setItemType(NavigationItem.Settings);
        item.setTitle(getResources().getString(R.string.navigation_settings));
        item.setIcon(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_wrench)
                .sizeRes(R.dimen.drawer_item_height_big)
                .color(ThemeIcons.getIconAltColor()));
        item.setSection(NavigationSection.SECTION_TWO);
        res.add(item);

        item = new NavigationDrawerItem();
        item.setItemType(NavigationItem.HeadsetControl);
        item.setTitle(getResources().getString(R.string.navigation_headset_button_control));
        item.setIcon(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_headphones_settings)
                .sizeRes(R.dimen.drawer_item_height_big)
                .color(ThemeIcons.getIconAltColor()));
        item.setSection(NavigationSection.SECTION_TWO);
        res.add(item);

        item = new NavigationDrawerItem();
        item.setItemType(NavigationItem.Donate);
        item.setTitle(getResources().getString(R.string.navigation_donate));
        item.setIcon(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_cash_usd)
                .sizeRes(R.dimen.drawer_item_height_big)
                .color(ThemeIcons.getIconAltColor()));
        item.setSection(NavigationSection.SECTION_TWO);
        res.add(item);

        item = new NavigationDrawerItem();
        item.setItemType(NavigationItem.Share);
        item.setTitle(getResources().getString(R.string.navigation_share));
        item.setIcon(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_share)
                .sizeRes(R.dimen.drawer_item_height_big)
                .color(ThemeIcons.getIconAltColor()));
        item.setSection(NavigationSection.SECTION_TWO);
        res.add(item);

        item = new NavigationDrawerItem();
        item.setItemType(NavigationItem.Rate);
        item.setTitle(getResources().getString(R.string.navigation_vote));
        item.setIcon(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_google_play)
                .sizeRes(R.dimen.drawer_item_height_big)
                .color(ThemeIcons.getIconAltColor()));
        item.setSection(NavigationSection.SECTION_TWO);
        res.add(item);

        item = new NavigationDrawerItem();
        item.setItemType(NavigationItem.FanPage);
        item.setTitle(getResources().getString(R.string.navigation_fanpage));
        item.setIcon(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_facebook)
                .sizeRes(R.dimen.drawer_item_height_big)
                .color(ThemeIcons.getIconAltColor()));
        item.setSection(NavigationSection.SECTION_TWO);
        res.add(item);

        item = new NavigationDrawerItem();
        item.setItemType(NavigationItem.About);
        item.setTitle(getResources().getString(R.string.navigation_about));
        item.setIcon(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_information)
                .sizeRes(R.dimen.drawer_item_height_big)
                .color(ThemeIcons.getIconAltColor()));
        item.setSection(NavigationSection.SECTION_TWO);
        res.add(item);

        item = new NavigationDrawerItem();
        item.setItemType(NavigationItem.Promotion);
        item.setTitle(getResources().getString(R.string.promotion_code_title));
        item.setIcon(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_gift)
                .sizeRes(R.dimen.drawer_item_height_big)
                .color(ThemeIcons.getIconAltColor()));
        item.setSection(NavigationSection.SECTION_TWO);
        res.add(item);


        return res;
    }

    /**
     * Order matters: views must be bound before setShowAccountManagerState touches them, and
     * injection must fill presenter before setView and load are called on it. The frame starts
     * with the account manager hidden and the entry list visible.
     */
    private void initView() {
        // Inflated without a parent and then added, so the layout becomes the frame's single
        // child.
        View view = inflate(getContext(), R.layout.fragment_navigation_drawer, null);
        addView(view);
        ButterKnife.bind(this, view);
        setShowAccountManagerState(false);
        imgSwitch.setImage(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_account_box_outline)
                .sizeRes(R.dimen.icon_big)
                .colorRes(android.R.color.white));
        // getMainActivity casts the context, so this frame can only be built inside MainActivity;
        // any other context throws ClassCastException here.
        getMainActivity().getProgressComponent().inject(this);
        presenter.setView(this);
        presenter.load();
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @OnClick(R.id.img_drawer_account_header_switcher)
    void onSwitchClick() {
        // Resets the header-background tap count before asking the presenter to refresh.
        switchClickCount = 0;
        presenter.refresh();
    }

    @Override
    public void showHeader() {
        // Appends one DrawerSelectionItem per entry, tagged with its list index. The tag equals
        // the child index only if selectionContainer was empty beforehand, which selectItem relies
        // on when it calls getChildAt(position).
        items = getNavigationItems();

        for (int i = 0; i < items.size(); ++i) {
            DrawerSelectionItem item = new DrawerSelectionItem(getContext());
            item.setItem(items.get(i));
            selectionContainer.addView(item);
            item.setTag(i);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tap; closing the drawer then lets onDrawerClosed report it. With
                    // no drawer layout set, closeDrawer does nothing and the tap is not reported.
                    selectItem((Integer) v.getTag());
                    closeDrawer();
                }
            });
        }
    }

    @Override
    public void hideHeader() {
        // Flips the account manager between shown and hidden rather than only hiding it;
        // onDrawerClosed calls it only while the panel is shown, so there it always hides.
        setShowAccountManagerState(accountManagerFrame.getVisibility() != VISIBLE);
    }

    @Override
    public void showMessage(String message) {

    }

    public boolean isAccountManagerShown() {
        return accountManagerFrame.getVisibility() == VISIBLE;
    }


    /**
     * Only first-section entries get a highlight; a second-section entry just sets selectedIndex.
     * Example: with entry 2 highlighted, selecting 3 applies the default background to child 3,
     * sets lastSelectedIndex to 3 and clears every other child; selecting 3 again only reapplies
     * its background. position must be a valid index into items.
     */
    public void selectItem(int position) {
        selectedIndex = position;
        if (items.get(position).getSection() == NavigationSection.SECTION_ONE) {
            DrawerSelectionItem selectionItem = (DrawerSelectionItem) selectionContainer.getChildAt(position);
            selectionItem.applyDefaultBackground();

            //It's a new item
            if (position != lastSelectedIndex) {
                lastSelectedIndex = position;

                //Clear old selections
                for (int i = 0; i < selectionContainer.getChildCount(); ++i) {

                    if (i != lastSelectedIndex) {
                        DrawerSelectionItem item = (DrawerSelectionItem) selectionContainer.getChildAt(i);
                        item.clearBackground();
                    }
                }


            }
        }


    }

    /**
     * Must run before openDrawer, onConfigurationChanged or any drawer close, since those use the
     * drawerLayout, drawerView and drawerToggle set here. The toggle's open handler clears the
     * pending selection, and its close handler hides the account panel if shown and reports the
     * selection.
     */
    public void setupDrawer(DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerView = this;
        this.drawerLayout = drawerLayout;
        this.drawerLayout.setStatusBarBackgroundColor(ThemeIcons.resolveAttrColor(R.styleable.AppTheme_appPrimaryColor));
        drawerToggle = new ActionBarDrawerToggle(getMainActivity(), this.drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getMainActivity().invalidateOptionsMenu();
                // Clears any earlier selection so closing without a tap sends nothing.
                selectedIndex = -1;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (isAccountManagerShown()) {
                    hideHeader();
                }
                getMainActivity().invalidateOptionsMenu();
                // Reports the entry tapped while the drawer was open, if any.
                notifyNavigationCallback();
            }
        };

        // syncState is posted so it runs after the current pass, once the layout's drawer state
        // has settled.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
        this.drawerToggle.setHomeAsUpIndicator(R.drawable.common_full_open_on_phone);
        this.drawerLayout.addDrawerListener(drawerToggle);
    }

    public void notifyNavigationCallback() {
        // A negative index means no tap since the last open; otherwise items and callbacks must be
        // set, or this throws NullPointerException.
        if (selectedIndex >= 0) {
            NavigationDrawerItem item = items.get(selectedIndex);
            callbacks.onNavigationItemSelected(item.getItemType(), item.getTitle());
        }
    }

    public void openDrawer() {
        drawerLayout.openDrawer(drawerView);
    }

    public void closeDrawer() {
        // Does nothing until a drawer layout has been set.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView);
        }
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }


    /**
     * Sets only the layout; drawerView and the toggle keep whatever setupDrawer gave them.
     */
    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public AccountManagerFrame getAccountManagerFrame() {
        return accountManagerFrame;
    }

    public ActionBarDrawerToggle getActionBarDrawerToggle() {
        return drawerToggle;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    /**
     * Casts the hosting context; throws ClassCastException outside MainActivity.
     */
    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) getContext();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the toggle icon in step with the new configuration; drawerToggle is null until
        // setupDrawer runs.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Loads the header background from the URL and replaces its click listener with a tap counter.
     * Taps one to four set AppFlags.enabled to false; the fifth sets it to true and saves "true"
     * through SettingsStore; each later tap starts MediaDurationGetter. Example: five taps enable
     * the flag, a sixth opens the activity, and a switch press sets the count back to zero.
     */
    @Override
    public void setHeaderImage(String url) {
        this.imgHeaderBackground.setImageURI(Uri.parse(url));
        imgHeaderBackground.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchClickCount++;
                if (switchClickCount >= 5) {
                    if (switchClickCount == 5) {
                        AppFlags.enabled = true;
                        SettingsStore.save(getContext(), "true");
                    } else {

                        Intent demo = new Intent(getMainActivity(), MediaDurationGetter.class);
                        getMainActivity().startActivity(demo);
                    }
                } else {
                    AppFlags.enabled = false;
                }
            }
        });
    }

    public void setNavigationDrawerCallbacks(NavigationDrawerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Keeps one of the two visible at a time: true shows the account manager and removes the entry
     * list from layout, false does the reverse.
     */
    public void setShowAccountManagerState(boolean state) {
        if (state) {
            accountManagerFrame.setVisibility(VISIBLE);
            selectionOutContainer.setVisibility(GONE);
        } else {
            accountManagerFrame.setVisibility(GONE);
            selectionOutContainer.setVisibility(VISIBLE);
        }
    }

}
