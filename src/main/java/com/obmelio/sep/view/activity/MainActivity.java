/*
 * Runs the app's main screen. It shows the welcome pages once, then builds the toolbar, the
 * navigation drawer, the sliding-up player panel and several popup frames. Drawer selections swap
 * content frames inside the main container. A bound ApplicationService reports playback through
 * playbackListener, which keeps the panel's DragView and the visible lesson lists in step.
 * onCreate injects the presenter and hands it this view, and onStart binds the service; the view
 * tree exists only after showMainScreen or completeWelcomeScreen has called initViews. The
 * activity also handles Google, Facebook and Twitter sign-in, Branch deep links, in-app billing
 * and promotion codes that turn ads off, and interstitial ads timed by a persisted action counter.
 */
package com.obmelio.sep.view.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmelio.sep.AndroidApplication;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.ApplicationService;
import com.obmelio.sep.ConfigHolder;
import com.obmelio.sep.ErrorType;
import com.obmelio.sep.R;
import com.obmelio.sep.ResultListener;
import com.obmelio.sep.contract.ServiceView;
import com.obmelio.sep.di.component.AppComponent;
import com.obmelio.sep.di.component.AppComponentImpl;
import com.obmelio.sep.di.component.ChatComponent;
import com.obmelio.sep.di.component.DaggerActivityComponent;
import com.obmelio.sep.di.component.DaggerAppComponent;
import com.obmelio.sep.di.dagger.component.DaggerChatComponent;
import com.obmelio.sep.di.component.DaggerMemoComponent;
import com.obmelio.sep.di.component.DaggerServiceComponent;
import com.obmelio.sep.di.component.FrameComponent;
import com.obmelio.sep.di.component.FrameInjector;
import com.obmelio.sep.di.component.FragmentInjector;
import com.obmelio.sep.di.component.MainActivityInjector;
import com.obmelio.sep.di.component.MemoInjector;
import com.obmelio.sep.error.BillingHelper;
import com.obmelio.sep.error.ErrorInfo;
import com.obmelio.sep.error.Inventory;
import com.obmelio.sep.error.Purchase;
import com.obmelio.sep.model.Address;
import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.model.ItemModel;
import com.obmelio.sep.model.HeaderModel;
import com.obmelio.sep.model.Schedule;
import com.obmelio.sep.model.Topic;
import com.obmelio.sep.presenter.StartupPresenter;
import com.obmelio.sep.view.adapter.ItemListView;
import com.obmelio.sep.view.adapter.TabPagerAdapter;
import com.obmelio.sep.view.fragment.AllStateFragment;
import com.obmelio.sep.view.fragment.BaseFrameFragment;
import com.obmelio.sep.view.fragment.ChatFragment;
import com.obmelio.sep.view.fragment.CommentFrame;
import com.obmelio.sep.view.fragment.DownloadedFragment;
import com.obmelio.sep.view.fragment.FavoritedFragment;
import com.obmelio.sep.view.fragment.LessonListFragment;
import com.obmelio.sep.view.fragment.MemoFragment;
import com.obmelio.sep.view.fragment.NativeDashFragment;
import com.obmelio.sep.view.fragment.PopularFragment;
import com.obmelio.sep.view.fragment.TabbedFragment;
import com.obmelio.sep.view.fragment.navigation.NavigationDrawerCallbacks;
import com.obmelio.sep.view.fragment.navigation.NavigationDrawerFrame;
import com.obmelio.sep.view.fragment.navigation.NavigationItem;
import com.obmelio.sep.view.frame.DragView;
import com.obmelio.sep.view.frame.HeadsetSettingsFrame;
import com.obmelio.sep.view.frame.LessonListFrame;
import com.obmelio.sep.view.frame.LoadingFrame;
import com.obmelio.sep.view.frame.MemoLearnFrame;
import com.obmelio.sep.view.frame.ObjectDescriptionFrame;
import com.obmelio.sep.view.frame.ObjectShareFrame;
import com.obmelio.sep.view.frame.SlidingPopupFrame;
import com.obmelio.sep.view.frame.translate.TranslateFrame;
import com.obmelio.sep.view.util.DisplayDefaults;
import com.obmelio.sep.view.util.SettingsStore;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.widget.ActionCounter;
import com.obmelio.sep.view.widget.UnseenFilter;
import com.obmelio.util.FirebaseProvider;
import com.obmelio.util.Logger;
import com.obmelio.util.TextUtils2;
import com.obmelio.model.AdsConfig;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.crash.FirebaseCrash;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.stephentuso.welcome.WelcomeActivity;
import com.twitter.sdk.android.core.TwitterSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class plays several roles: it is the presenter's view, the drawer's callback target, the
 * description frame's action listener, the Google client's failure listener and the listener for
 * the sliding panel.
 */
public class MainActivity extends WelcomeActivity implements ServiceView, NavigationDrawerCallbacks, ObjectDescriptionFrame.ActionListener, GoogleApiClient.OnConnectionFailedListener, SlidingUpPanelLayout.PanelSlideListener {

    /**
     * Handed to ApplicationService.setListener once the service connects. Every callback checks
     * dragView because initViews may not have run yet, for example while the intro pages or a
     * loading screen are the content view. Events that arrive before then are dropped.
     */
    ResultListener playbackListener = new ResultListener() {
        @Override
        public void onPrepared() {
            if (dragView != null) {
                dragView.onDurationKnown();
            }
        }

        @Override
        public void onLessonDataLoaded(HeaderModel lessonData) {
            if (dragView != null) {
                dragView.setLessonData(lessonData);
            }
        }

        @Override
        public void onLessonChanged(ContentModel lesson) {
            // A null lesson is ignored. Otherwise the change counts as a small action (two points
            // on the ad counter), the panel is made visible, the player shows the lesson, and the
            // lesson's key is marked in each list adapter that collectListAdapters finds.
            if (dragView != null && lesson != null) {
                addProgressSmall();
                // panelExpanded comes from saved state. It expands the panel once and is then
                // cleared, so later lesson changes do not force it open again. A panel still
                // hidden from initViews is raised only to the collapsed bar.
                if (panelExpanded) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    panelExpanded = false;
                } else if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                dragView.setLesson(lesson);
                ArrayList<ItemListView> adapters = collectListAdapters();
                // The list can hold null entries, so each adapter is checked before use.
                for (int i = 0; i < adapters.size(); i++) {
                    ItemListView adapter = adapters.get(i);
                    if (adapter != null) {
                        adapter.selectKey(lesson.getKey());
                    }
                }
            }
        }

        @Override
        public void onPlaybackEvent(final ErrorType event) {
            if (dragView != null) {
                // This callback hands its view update to runOnUiThread. A TimerTask is a Runnable,
                // so it is used only as the task to run on the UI thread here.
                runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        dragView.setNetworkState(event);
                    }
                });
            }
        }

        @Override
        public void onLessonStopped(String lessonKey) {
            if (dragView != null) {
                dragView.updateFavoriteIcon();
                // Removes the stopped lesson's key from the same page-0 and page-2 adapters that
                // onLessonChanged marked.
                ArrayList<ItemListView> adapters = collectListAdapters();
                for (int i = 0; i < adapters.size(); i++) {
                    ItemListView adapter = adapters.get(i);
                    if (adapter != null) {
                        adapter.removeKey(lessonKey);
                    }
                }
            }
        }

        @Override
        public void onLoadingChanged(boolean loading, String message) {
            if (dragView != null) {
                dragView.setDownloaded(loading);
            }
        }

        @Override
        public void onPaused() {
            if (dragView != null) {
                dragView.onPlaybackPaused();
            }
        }

        @Override
        public void onResumed() {
            if (dragView != null) {
                dragView.onPlaybackEnded();
            }
        }

        @Override
        public void onCompleted() {
            if (dragView != null) {
                dragView.resetDnsState();
            }
        }
    };
    /**
     * The player view inside the sliding panel. It is found in initViews and stays null until
     * then, which is why so many methods check it first.
     */
    private DragView dragView;
    private Toolbar toolbar;
    private TranslateFrame translateFrame;
    private ObjectDescriptionFrame objectDescriptionFrame;
    private DrawerLayout drawerLayout;
    /**
     * The components below are built in initComponents from the application component. Frames and
     * fragments reach them through the public getters further down.
     */
    private FragmentInjector lessonComponent;
    private FrameComponent progressComponent;
    private MainActivityInjector activityComponent;
    private ChatComponent notificationComponent;
    private FrameInjector analyticsComponent;
    private MemoInjector syncComponent;
    private GoogleApiClient googleApiClient;
    private CallbackManager callbackManager;
    private int themeId;
    /**
     * Only stored and returned through setPendingCallback and getPendingCallback. Nothing else in
     * this class reads it.
     */
    private Address pendingCallback;
    /**
     * True while the welcome pages fill the window. onBackPressed then defers to the welcome
     * screen's own handling.
     */
    private boolean introShowing;
    /**
     * The action view of the counter menu item, set in onPrepareOptionsMenu. While it is null,
     * updateProgress returns at once, so actions taken before the menu is prepared are not
     * counted.
     */
    private ActionCounter actionCounter;
    private MenuItem actionCounterItem;
    /**
     * Created only if ads were enabled when initViews ran. When it is null, loadAd and
     * showInterstitialAd do nothing.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Created by setupBilling when the Donate item is chosen, then disposed and set to null in
     * onDestroy. Both billing listeners return early when it is null.
     */
    private BillingHelper billingHelper;
    /**
     * Filled from the saved bundle in onRestoreInstanceState. initViews reads it to decide whether
     * the drawer starts open.
     */
    private boolean drawerOpen;
    /**
     * Filled from the saved bundle. It is consumed by the first lesson change after restore.
     */
    private boolean panelExpanded;
    private boolean showAccountManager;
    /**
     * Set by recreateWithTheme and kept across the recreate through the bundle. While it is true,
     * onDestroy does not move playback to the foreground service.
     */
    private boolean themeChanged;
    /**
     * Tracks the binding so that onDestroy unbinds only a connection that actually exists.
     */
    private boolean serviceBound;
    /**
     * The binder is cast to ApplicationService.LocalBinder, which works only for the in-process
     * service bound in onStart. Foreground playback stops while this activity holds the service;
     * onDestroy starts it again.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            ApplicationService.LocalBinder binder = (ApplicationService.LocalBinder) service;
            applicationService = binder.getService();
            applicationService.stopForegroundPlayback();
            // Loading is started here only when the presenter reports no login.
            if (!presenter.isLoggedIn()) {
                presenter.loadAll();
            }
            // The listener is attached after the service reference is stored, so callbacks can
            // reach the activity through applicationService.
            applicationService.setListener(playbackListener);
            serviceBound = true;
        }
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            serviceBound = false;
        }
    };
    /**
     * Reused by connectTwitter so that each new connect attempt cancels the polling left over from
     * the previous one.
     */
    private Handler twitterHandler;
    private NavigationItem currentNavigationItem;
    private FrameLayout currentFragment;
    protected ApplicationService applicationService;
    private NavigationDrawerFrame navigationDrawer;
    private SlidingUpPanelLayout slidingLayout;
    private MemoLearnFrame memoLearnFrame;
    private CommentFrame commentFrame;
    StartupPresenter presenter;
    private Handler googleHandler;
    private ObjectShareFrame shareFrame;
    /**
     * A failed purchase is only logged. A successful one turns ads off only if its SKU is one of
     * the four remove-ads products; any other SKU changes nothing here.
     */
    BillingHelper.OnPurchaseFinishedListener purchaseFinishedListener = new BillingHelper.OnPurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(ErrorInfo result, Purchase purchase) {
            if (billingHelper == null) return;

            if (result.isFailure()) {
                Logger.logMessage("Payment not completed");
            } else if (!verifyPurchase(purchase)) {
                SettingsStore.showToast(MainActivity.this, "Authenticity verification failed");
            } else {
                Logger.logMessage("Payment successful");
                if (getString(R.string.product_remove_ads).equals(purchase.getSku()) ||
                        getString(R.string.product_remove_ads_2).equals(purchase.getSku()) ||
                        getString(R.string.product_remove_ads_4).equals(purchase.getSku()) ||
                        getString(R.string.product_remove_ads_5).equals(purchase.getSku())) {
                    AppPreferences.setDisableAds(true);
                    // refreshLessonList also hides the ad counter menu item through
                    // updateAdsMenuItem.
                    refreshLessonList();
                }
            }
        }
    };
    /**
     * Runs after setupBilling queries the inventory. A failed query does nothing, so no dialog
     * appears.
     */
    BillingHelper.OnInventoryListener inventoryListener = new BillingHelper.OnInventoryListener() {
        @Override
        public void onInventoryFinished(ErrorInfo result, Inventory inventory) {
            if (billingHelper == null)
                return;
            if (result.isFailure())
                return;
            boolean donationAds1 = false;
            boolean donationAds2 = false;
            boolean donationAds3 = false;
            boolean donationAds4 = false;
            // The products are checked in order and checking stops at the first verified purchase,
            // so at most one flag ends up true. For example, if only the fourth string's product
            // was bought, the first three lookups find nothing and donationAds3 becomes true.
            Purchase purchase1 = inventory.getPurchase(getString(R.string.product_remove_ads));
            if (purchase1 != null && verifyPurchase(purchase1)) {
                donationAds1 = true;
            }
            if (!donationAds1) {
                Purchase purchase2 = inventory.getPurchase(getString(R.string.product_remove_ads_2));
                if (purchase2 != null && verifyPurchase(purchase2)) {
                    donationAds2 = true;
                }
                if (!donationAds2) {
                    Purchase purchase3 = inventory.getPurchase(getString(R.string.product_remove_ads_4));
                    if (purchase3 != null && verifyPurchase(purchase3)) {
                        donationAds3 = true;
                    }
                    if (!donationAds3) {
                        Purchase purchase4 = inventory.getPurchase(getString(R.string.product_remove_ads_5));
                        if (purchase4 != null && verifyPurchase(purchase4)) {
                            donationAds4 = true;
                        }
                    }
                }
            }
            // && binds tighter than ||, so this reads as: no remove-ads purchase was found, or ads
            // are already disabled. Either case opens the donation dialog. Only a found purchase
            // with ads still enabled switches ads off.
            if (!donationAds1 && !donationAds2 && !donationAds3 && !donationAds4 || AppPreferences.isDisableAds()) {
                showDonationDialog();
            } else {
                AppPreferences.setDisableAds(true);
                refreshLessonList();
            }
        }
    };
    /**
     * Keys for the state bundle written in onSaveInstanceState and read in onRestoreInstanceState.
     */
    private final String keyFragmentTab = "fragmentTabKey";
    private final String keyDrawerOpen = "isdraweropen";
    private final String keySlidePanelState = "slidepanelstate";
    private final String keyChangedTheme = "isChangedTheme";
    private final String keySwitchMenu = "isSwitchMenu";
    /**
     * requestCodeSignIn is passed to startActivityForResult by startGoogleSignIn and matched in
     * onActivityResult. A result with the retry code starts the Google sign-in again.
     */
    private final int requestCodeSignInRetry = 65537;
    private final int requestCodeSignIn = 11;

    /**
     * Called from showMainScreen, or from completeWelcomeScreen after the intro. It starts the
     * application service and then wires every view. Each findViewById below assumes activity_main
     * is the current content.
     */
    private void initViews() {
        ThemeIcons.refresh();
        AndroidApplication app = (AndroidApplication) getApplication();
        app.startApplicationService();

        // Inflates the layout only when the toolbar is missing, so a second call does not reset
        // views that are already showing. After the intro, the welcome view is the content, so the
        // layout is inflated at that point.
        if (findViewById(R.id.toolbar_actionbar) == null) {
            setContentView(R.layout.activity_main);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        // get view from layout
        objectDescriptionFrame = (ObjectDescriptionFrame) findViewById(R.id.object_description_frame_activity_main);
        // Taps in the description frame come back through onPrimaryAction and onShareAction.
        objectDescriptionFrame.setListener(this);
        translateFrame = (TranslateFrame) findViewById(R.id.frame_translator_activity_main);
        translateFrame.collapse();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Navigation drawer
        navigationDrawer = (NavigationDrawerFrame) findViewById(R.id.fragment_drawer);
        navigationDrawer.setupDrawer(drawerLayout, toolbar);
        navigationDrawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // drawerOpen defaults to false, so a fresh start closes the drawer. A restored state
        // reopens it.
        if (drawerOpen) {
            navigationDrawer.openDrawer();
        } else {
            navigationDrawer.closeDrawer();
        }
        navigationDrawer.setNavigationDrawerCallbacks(this);
        // Selecting the first item and firing the callback runs onNavigationItemSelected, which
        // puts the first frame into the main container. onBackPressed uses the same pair to go
        // back to it.
        navigationDrawer.selectItem(0);
        navigationDrawer.notifyNavigationCallback();

        slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        commentFrame = (CommentFrame) findViewById(R.id.comment_frame_activity_main);
        commentFrame.collapse();
        memoLearnFrame = (MemoLearnFrame) findViewById(R.id.memo_learn_frame_activity_main);
        memoLearnFrame.collapse();
        // When the memo popup is dismissed, the memo frame, if showing, refreshes its status so it
        // reflects what was just learned.
        memoLearnFrame.setListener(new SlidingPopupFrame.PopupDismissListener() {
            @Override
            public void onDismiss() {
                if (currentFragment instanceof MemoFragment) {
                    ((MemoFragment) currentFragment).refreshStatus();
                }
            }
        });

        // The panel stays hidden until onLessonChanged shows it. It can be dragged only by the bar
        // inside DragView, and its collapsed height comes from the dragbar dimension.
        slidingLayout.addPanelSlideListener(this);
        dragView = (DragView) slidingLayout.findViewById(R.id.dragview);
        slidingLayout.setPanelHeight(getResources().getDimensionPixelSize(R.dimen.dragbar_height));
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        slidingLayout.setDragView(dragView.getDragbar());
        navigationDrawer.setShowAccountManagerState(showAccountManager);
        if (!AppPreferences.isDisableAds()) {
            // Create the interstitial.
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            interstitialAd.setAdUnitId(ConfigHolder.getConfig().getInterstitialAdUnitId());
            // Reloading after each close keeps an ad ready for the next time the counter reaches
            // 100.
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    loadAd();
                }
            });
        }
        // Returns at once when no interstitial was created.
        loadAd();

        io.branch.referral.Branch branch = io.branch.referral.Branch.getInstance();
        // Parses the link data from the launch intent. Without a key, the presenter is told to
        // update its settings with true. With a key, objectType picks the stored selection: 0
        // stores a lesson, 2 a category, 3 a program. Categories and programs also open in a
        // tabbed frame. Any other type stores nothing.
        branch.initSession(new io.branch.referral.Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, io.branch.referral.BranchError error) {
                try {
                    if (error == null) {
                        if (!referringParams.has("key")) {
                            presenter.updateSetting(true);
                        } else {
                            int objectType = referringParams.getInt("objectType");
                            String key = referringParams.getString("key");
                            // The hassubject field is an int in the link data, and 1 means true.
                            // The same flag goes to onCategorySelected, as onPrimaryAction does
                            // with isOpened.
                            boolean hasSubject = referringParams.getInt("hassubject") == 1;
                            switch (objectType) {
                                case 0:
                                    //lesson
                                    AppPreferences.setSelectedLesson(key);
                                    break;
                                case 2:
                                    AppPreferences.setSelectedCategory(key);
                                    if (currentFragment instanceof TabbedFragment) {
                                        ((TabbedFragment) currentFragment).getMainListFragment().onCategorySelected(key, hasSubject);
                                        ((TabbedFragment) currentFragment).getNativeDashFragment().setSelectCategory(key);
                                    }
                                    break;
                                case 3:
                                    AppPreferences.setSelectedProgram(key);
                                    if (currentFragment instanceof TabbedFragment) {
                                        ((TabbedFragment) currentFragment).getMainListFragment().onProgrammeSelected(key);
                                        ((TabbedFragment) currentFragment).getNativeDashFragment().setSelectProgram(key);
                                    }
                                    break;
                            }
                            // Runs after any keyed link, whatever its type, but only for a
                            // logged-in presenter.
                            if (presenter != null && presenter.isLoggedIn())
                                presenter.updateSetting(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this.getIntent().getData(), this);
    }

    /**
     * A fresh request is built on each call and loads into the single interstitial instance.
     */
    private void loadAd() {
        if (interstitialAd == null) {
            return;
        }
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Fabric is initialized at most once per process. Later calls see isInitialized and skip the
     * setup.
     */
    private void initTwitter() {
        if (!io.fabric.sdk.android.Fabric.isInitialized()) {
            com.twitter.sdk.android.core.TwitterAuthConfig authConfig = new com.twitter.sdk.android.core.TwitterAuthConfig(getString(R.string.twitter_key), getString(R.string.twitter_secrect));
            io.fabric.sdk.android.Fabric.with(new io.fabric.sdk.android.Fabric.Builder(this).kits(new io.fabric.sdk.android.Kit[]{new com.twitter.sdk.android.Twitter(authConfig)}).logger(new io.fabric.sdk.android.DefaultLogger(3)).debuggable(true).build());
        }
    }

    /**
     * Each call creates a new CallbackManager, and onActivityResult forwards results to whichever
     * one is current. On success the token goes to the account frame and the SDK logs out, so no
     * Facebook session is kept; the next connectFacebook finds no token and asks for login again.
     */
    private void initFacebook() {
        callbackManager = CallbackManager.Factory.create();
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<com.facebook.login.LoginResult>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                Logger.logThrowable(exception);
            }

            @Override
            public void onSuccess(com.facebook.login.LoginResult loginResult) {
                navigationDrawer.getAccountManagerFrame().updateName(com.facebook.AccessToken.getCurrentAccessToken().getToken());
                com.facebook.login.LoginManager.getInstance().logOut();
            }
        });
    }

    /**
     * inject fills presenter, so this must run before onCreate calls presenter.setView. Each
     * component is built from the same application-level component.
     */
    private void initComponents() {
        lessonComponent = AppComponentImpl.builder().appComponent(getApplicationComponent())
                .build();
        progressComponent = DaggerAppComponent.builder().appComponent(getApplicationComponent())
                .build();
        activityComponent = DaggerActivityComponent.builder().appComponent(getApplicationComponent()).build();
        activityComponent.inject(this);
        notificationComponent = DaggerChatComponent.builder().appComponent(getApplicationComponent()).build();
        analyticsComponent = DaggerServiceComponent.builder().appComponent(getApplicationComponent()).build();
        syncComponent = DaggerMemoComponent.builder().appComponent(getApplicationComponent()).build();
    }

    /**
     * Chooses how to open the fan page. If the Facebook app is not installed, the plain web URL
     * from resources is used. Newer app versions get the facewebmodal form wrapping the full URL.
     * Older ones get the page form with only the text after the last slash, so a URL ending in
     * /abc yields page id abc.
     */
    private String getFanPageUrl() {
        String FACEBOOK_URL = getString(R.string.facebook_fanpage);
        String FACEBOOK_PAGE_ID = "";
        String facebookUrl = FACEBOOK_URL;
        PackageManager packageManager = getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                facebookUrl = "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                FACEBOOK_PAGE_ID = FACEBOOK_URL.substring(FACEBOOK_URL.lastIndexOf("/") + 1);
                facebookUrl = "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            //normal web url
        }
        return facebookUrl;
    }

    /**
     * The counter is persisted, so progress survives restarts. It does nothing while the counter
     * view is missing or GONE. When flag is true, a step that would pass 90 is dropped, so those
     * steps never reach the ad. Otherwise reaching 100 resets to 0 and shows an interstitial if
     * ads are on.
     */
    private void updateProgress(int Addition, boolean flag) {
        if (actionCounter == null) {
            return;
        }
        if (actionCounter.getVisibility() == View.GONE) return;
        int counter = AppPreferences.getActionCounter();
        // Traces: a counter of 89 with addProgress moves to 90, and at 90 addProgress is ignored.
        // A counter of 98 with addProgressSmall reaches 100, resets to 0 and shows the ad.
        if (flag) {
            if (counter + Addition > 90) {
                return;
            }
        }
        if (counter + Addition >= 100) {
            AppPreferences.setActionCounter(0);
            actionCounter.setProgress(0);
            if (!AppPreferences.isDisableAds()) {
                showInterstitialAd();
            }
        } else {
            actionCounter.setProgress(counter + Addition);
            AppPreferences.setActionCounter(counter + Addition);
        }
    }

    // Shows the first non-null object in the description frame
    private void showDescription(ContentModel content, Schedule series2, ItemModel item, Topic topic) {
        // Earlier arguments win. Every public caller passes exactly one argument, for example
        // showSubjectDescription passes only the item and so reaches showWord.
        if (content != null) {
            objectDescriptionFrame.showVoa(content);
        } else if (series2 != null) {
            objectDescriptionFrame.showNpr(series2);
        } else if (item != null) {
            objectDescriptionFrame.showWord(item);
        } else {
            objectDescriptionFrame.showArticle(topic);
        }
        objectDescriptionFrame.setVisibility(View.VISIBLE);
    }

    /**
     * On success, the account's ID token goes to the account frame and the Google session is
     * signed out and revoked, so the app keeps no Google login. On failure, the client is simply
     * reconnected.
     */
    private void handleSignInResult(com.google.android.gms.auth.api.signin.GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            acct.getPhotoUrl();
            if (acct.getPhotoUrl() != null) {
                acct.getPhotoUrl().toString();
            }
            navigationDrawer.getAccountManagerFrame().updateEmail(acct.getIdToken());
            signOutGoogle();
        } else {
            if (googleApiClient != null)
                googleApiClient.connect();
        }
    }

    /**
     * Does nothing without a configured promotion path. Otherwise it downloads that file from
     * Firebase Storage, capped at 10 KB, lowercases it and splits it into one code per line. The
     * dialog is built only once the download succeeds.
     */
    private void showPromotionDialog() {
        if (ConfigHolder.getConfig().getPromotionPath() == null) return;
        com.google.firebase.storage.FirebaseStorage.getInstance().getReferenceFromUrl("gs://app-storage.example").child(ConfigHolder.getConfig().getPromotionPath())
                .getBytes(1024L * 10).addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(final byte[] bytes) {
                final List promotionCodes = Arrays.asList(new String(bytes).toLowerCase().split("\n"));
                new MaterialDialog.Builder(MainActivity.this)
                        .title(R.string.promotion_code_title)
                        .content(R.string.promotion_code_description)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .theme(DisplayDefaults.theme)
                        .alwaysCallInputCallback()
                        .input(0, 0, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                String text = input.toString().trim().toLowerCase();
                                if (text.equals("") || !promotionCodes.contains(text)) {
                                    if (text.equals("")) {
                                        dialog.setContent(R.string.promotion_code_description);
                                    } else if (text.startsWith("enableads")) {
                                        AppPreferences.setDisableAds(false);
                                        dialog.setContent(R.string.promotion_code_correct);
                                    } else {
                                        dialog.setContent(R.string.promotion_code_incorrect);
                                    }
                                    dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                                } else {
                                    dialog.setContent(R.string.promotion_code_correct);
                                    dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                                }
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                //disable ads
                                AppPreferences.setDisableAds(true);
                                SettingsStore.showToastResource(MainActivity.this, R.string.ads_disabled);
                                refreshLessonList();
                            }
                        })
                        .show();
            }
        }).addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                // A failed download shows a no-connection message when offline and a generic error
                // otherwise.
                if (!TextUtils2.isNetworkAvailable(MainActivity.this)) {
                    SettingsStore.showToastResource(MainActivity.this, R.string.error_no_connection);
                } else {
                    SettingsStore.showToastResource(MainActivity.this, R.string.error_generic);
                }
            }
        });
    }

    /**
     * Called each time Donate is selected, and each call replaces billingHelper with a new helper.
     * Setup is asynchronous; on success the inventory query runs and its result goes to
     * inventoryListener, which decides between marking ads removed and showing the donation
     * dialog.
     */
    private void setupBilling() {
        //Try setup billing
        if (ConfigHolder.getConfig().getBillingTemplate() == null) {
            return;
        }
        // The string handed to BillingHelper is the config template formatted with the two config
        // parts and the lp3 string resource, in that order.
        billingHelper = new BillingHelper(this, String.format(ConfigHolder.getConfig().getBillingTemplate(), ConfigHolder.getConfig().getBillingFirstPart(), ConfigHolder.getConfig().getBillingSecondPart(), getString(R.string.lp3)));
        billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
            @Override
            public void onSetupFinished(ErrorInfo result) {
                if (!result.isSuccess()) {
                    Logger.logMessage("Problem setting up In-app Billing: " + result);
                    return;
                }
                Logger.logMessage("IAB is fully set up");
                try {
                    billingHelper.queryInventoryAsync(inventoryListener);
                } catch (BillingHelper.BillingException exception) {
                    Logger.logThrowable(exception);
                }
            }
        });
    }

    /**
     * Offline, it shows a toast and stops. Otherwise it reads the price labels for the four
     * remove-ads products from the inappproducts database node. A value listener stays attached
     * after its first delivery, so every later change of that node runs onDataChange again.
     */
    private void showDonationDialog() {
        if (!TextUtils2.isNetworkAvailable(MainActivity.this)) {
            SettingsStore.showToastResource(this, R.string.error_no_connection);
            return;
        }
        com.google.firebase.database.DatabaseReference ref = FirebaseProvider.getDatabase().getReference("inappproducts");
        ref.keepSynced(true);
        ref.addValueEventListener(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                final AdsConfig adpackage = dataSnapshot.getValue(AdsConfig.class);
                final ArrayList<String> mArrayList = new ArrayList<>();
                String afterDonate = getString(R.string.donate) + " ";
                // The order of these labels must match the switch in onPositive: index 0 to 3 map
                // to the same four product strings.
                mArrayList.add(afterDonate + adpackage.getRemove_ads());
                mArrayList.add(afterDonate + adpackage.getRemove_ads_2());
                mArrayList.add(afterDonate + adpackage.getRemove_ads_4());
                mArrayList.add(afterDonate + adpackage.getRemove_ads_5());
                final MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.this)
                        .theme(DisplayDefaults.theme)
                        .title(R.string.donation_options)
                        .items(mArrayList)
                        .widgetColor(ThemeIcons.getIconColor())
                        .positiveColor(ThemeIcons.getIconColor())
                        .alwaysCallSingleChoiceCallback()
                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                                return true;
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                int selectedItem = dialog.getSelectedIndex();
                                String adsId = null;
                                switch (selectedItem) {
                                    case 0:
                                        adsId = getString(R.string.product_remove_ads);
                                        break;
                                    case 1:
                                        adsId = getString(R.string.product_remove_ads_2);
                                        break;
                                    case 2:
                                        adsId = getString(R.string.product_remove_ads_4);
                                        break;
                                    case 3:
                                        adsId = getString(R.string.product_remove_ads_5);
                                        break;
                                }
                                // adsId stays null only if no index from 0 to 3 was selected, in
                                // which case nothing is purchased.
                                if (adsId != null) {
                                    purchaseProduct(adsId);
                                }
                                dialog.dismiss();
                            }
                        })
                        .positiveColor(ThemeIcons.getIconColor())
                        .negativeColor(ThemeIcons.getIconColor())
                        .negativeText(R.string.md_cancel_label)
                        .positiveText(R.string.md_choose_label)
                        .build();
                dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                dialog.show();
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
                SettingsStore.showToastResource(MainActivity.this, R.string.error_generic);
            }
        });
    }

    /**
     * Shows the ad counter only while ads are on. actionCounterItem is set in onPrepareOptionsMenu
     * and must exist before this runs.
     */
    private void updateAdsMenuItem() {
        if (AppPreferences.isDisableAds()) {
            actionCounterItem.setVisible(false);
        } else {
            actionCounterItem.setVisible(true);
        }
    }

    /**
     * A client is built only when none exists or the current one is not connected.
     * enableAutoManage ties the connection to this activity's lifecycle and sends connection
     * failures to onConnectionFailed. Any exception while building is logged and shown as a
     * generic error, and the old client, if any, is kept.
     */
    private void connectGoogleClient() {
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile().requestId().requestIdToken(getString(R.string.default_web_client_id)).build();
            try {
                googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnectionSuspended(int cause) {
                    }

                    @Override
                    public void onConnected(Bundle connectionHint) {
                    }
                }).enableAutoManage(this, this).addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, gso).addApi(com.google.android.gms.plus.Plus.API).build();
            } catch (Exception ex) {
                FirebaseCrash.log(ex.getMessage());
                Logger.logThrowable(ex);
                SettingsStore.showToastResource(this, R.string.error_generic);
            }
        }
    }

    /**
     * Returns an empty list unless the current frame is tabbed. Otherwise it adds the adapter of
     * page 0 if that page is a LessonListFragment and of page 2 if it is a PopularFragment. An
     * entry can be null when a list has no adapter yet, and callers skip those.
     */
    private ArrayList<ItemListView> collectListAdapters() {
        ArrayList<ItemListView> adapters = new ArrayList<>();
        if (currentFragment != null && currentFragment instanceof TabbedFragment) {
            TabPagerAdapter pagerAdapter = ((TabbedFragment) currentFragment).getAdapter();
            if (pagerAdapter != null) {
                if (pagerAdapter.getCount() > 0) {
                    View lessonFragment = pagerAdapter.getPageView(0);
                    if (lessonFragment instanceof LessonListFragment) {
                        RecyclerView recyclerView = ((LessonListFragment) lessonFragment).getRecyclerView();
                        if (recyclerView != null) {
                            ItemListView adapter = (ItemListView) recyclerView.getAdapter();
                            adapters.add(adapter);
                        }
                    }
                }

                if (pagerAdapter.getCount() > 2) {
                    View popularFragment = pagerAdapter.getPageView(2);
                    if (popularFragment instanceof PopularFragment) {
                        RecyclerView recyclerView = ((PopularFragment) popularFragment).getRecyclerView();
                        if (recyclerView != null) {
                            ItemListView adapter = (ItemListView) recyclerView.getAdapter();
                            adapters.add(adapter);
                        }
                    }
                }
            }
        }
        return adapters;
    }

    /**
     * One ObjectShareFrame is reused for every share dialog. The object is set when the dialog
     * shows and the content is cleared on dismiss, so each dialog starts from the object it was
     * opened for.
     */
    private void showShareDialog(final Object object) {
        if (shareFrame == null) {
            shareFrame = new ObjectShareFrame(this);
        }
        new MaterialDialog.Builder(this)
                .customView(shareFrame, true)
                .negativeText("Close")
                .positiveText("Share")
                .positiveColor(ThemeIcons.getIconColor())
                .negativeColor(ThemeIcons.getIconColor())
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        shareText(shareFrame.getContent());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        shareFrame.setSharedObject(object);
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        shareFrame.clearContent();
                    }
                })
                .theme(DisplayDefaults.theme)
                .show();
    }

    /**
     * Request code 1022 comes back through onActivityResult, where
     * billingHelper.handleActivityResult gets the first chance at the result. Without a helper, a
     * generic error is shown instead.
     */
    private void purchaseProduct(String productId) {
        if (billingHelper != null) {
            try {
                billingHelper.launchPurchaseFlow(this, productId, 1022, purchaseFinishedListener);
            } catch (BillingHelper.BillingException exception) {
                Logger.logThrowable(exception);
            }
        } else {
            SettingsStore.showToast(this, getString(R.string.error_generic));
        }
    }

    /**
     * Sends plain text through the system chooser, which lets the user pick any app that accepts
     * ACTION_SEND.
     */
    private void shareText(String stringToSend) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, stringToSend);
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    public FragmentInjector getLessonComponent() {
        return lessonComponent;
    }

    public FrameComponent getProgressComponent() {
        return progressComponent;
    }

    public ChatComponent getNotificationComponent() {
        return notificationComponent;
    }

    public FrameInjector getAnalyticsComponent() {
        return analyticsComponent;
    }

    public MemoInjector getSyncComponent() {
        return syncComponent;
    }

    /**
     * A disconnected client is asked to connect first. Sign-out and revoke are requested only if
     * the client reports connected at the second check, and their results are ignored.
     */
    public void signOutGoogle() {
        if (googleApiClient != null && googleApiClient.isConnected() == false) {
            googleApiClient.connect();
        }
        if (googleApiClient != null && googleApiClient.isConnected() == true) {
            com.google.android.gms.auth.api.Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new com.google.android.gms.common.api.ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                }
            });
            com.google.android.gms.auth.api.Auth.GoogleSignInApi.revokeAccess(googleApiClient).setResultCallback(new com.google.android.gms.common.api.ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                }
            });
        }
    }

    /**
     * After 100 ms, and then every 500 ms, it checks the client; once connected, it launches the
     * sign-in screen with requestCodeSignIn. Clearing the handler first means repeated taps leave
     * only one polling loop. If no client could be built, the loop stops.
     */
    public void startGoogleSignIn() {
        connectGoogleClient();
        if (googleHandler == null) {
            googleHandler = new Handler();
        } else {
            googleHandler.removeCallbacksAndMessages(null);
        }
        googleHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (googleApiClient != null && googleApiClient.isConnected() == true) {
                    Intent signInIntent = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                    startActivityForResult(signInIntent, requestCodeSignIn);
                } else if (googleApiClient != null) {
                    googleHandler.postDelayed(this, 500);
                }
            }
        }, 100);
    }

    /**
     * Returns this activity as the presenter's context.
     */
    @Override
    public Context getContext2() {
        return this;
    }

    public SlidingUpPanelLayout getSlidingPanel() {
        return slidingLayout;
    }

    public CommentFrame getCommentFrame() {
        return commentFrame;
    }

    public MemoLearnFrame getMemoLearnFrame() {
        return memoLearnFrame;
    }

    /**
     * The application-wide component that initComponents builds every activity-level component
     * from.
     */
    protected AppComponent getApplicationComponent() {
        return ((AndroidApplication) getApplication()).getAppComponent();
    }

    /*************** Sliding Panel Callbacks ************/
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    /**
     * Expanding locks the drawer closed so a swipe over the full player cannot open it. Collapsing
     * or anchoring unlocks it again. The other states are only forwarded to DragView.
     */
    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        dragView.onPanelStateChanged(newState);
        switch (newState) {
            case EXPANDED:
                if (navigationDrawer != null && navigationDrawer.getDrawerLayout() != null) {
                    navigationDrawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
                dragView.onPlaybackStarted();

                break;
            case COLLAPSED:
            case ANCHORED:
                if (navigationDrawer != null && navigationDrawer.getDrawerLayout() != null) {
                    navigationDrawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
                dragView.onPlaybackStopped();
                break;
        }
    }
    /**************** End Sliding Panel *****************/

    public void showSubjectDescription(ItemModel item) {
        showDescription(null, null, item, null);
    }

    /**
     * Requires the bound service; applicationService is null until onServiceConnected has run.
     */
    public void playLesson(ContentModel content) {
        applicationService.playLesson(content);
    }

    public void showProgramDescription(Topic topic) {
        showDescription(null, null, null, topic);
    }

    public void showSeriesDescription(Schedule series2) {
        showDescription(null, series2, null, null);
    }

    public void setPendingCallback(Address address) {
        this.pendingCallback = address;
    }

    /**
     * Called when an item in the navigation drawer is selected.
     */
    @Override
    public void onNavigationItemSelected(NavigationItem navigationItem, String title) {

        // Picking the frame that is already shown does nothing for these four items. Any other
        // item runs the switch again.
        if (currentNavigationItem == navigationItem) {
            switch (currentNavigationItem) {
                case Latest:
                case Downloaded:
                case Favorites:
                case Memo:
                    return;
            }
        }

        // This is updated even for items that only open a screen or dialog. So Latest, then Rate,
        // then Latest builds a new AllStateFragment, and the class check further down then keeps
        // the one already shown.
        currentNavigationItem = navigationItem;
        BaseFrameFragment frameFragment = null;
        switch (navigationItem) {
            case Latest:
                frameFragment = new AllStateFragment(this);
                break;
            case Downloaded:
                frameFragment = new DownloadedFragment(this);
                break;
            case Favorites:
                frameFragment = new FavoritedFragment(this);
                break;
            case Memo:
                frameFragment = new MemoFragment(this);
                break;

            case FanPage:
                Intent pageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getFanPageUrl()));
                startActivity(pageIntent);
                break;
            case Rate:
                String appPackageName = this.getPackageName();
                // Opens the store app listing first. If no app handles that URI, it falls back to
                // the store web page from resources.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_google_play))));
                }
                break;
            case Share:
                String message = getResources().getString(R.string.app_share_message) + " "
                        + getResources().getString(R.string.app_google_play);
                shareText(message);
                AndroidApplication application = (AndroidApplication) getApplication();
                application.logShareEvent();
                break;
            case About:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case Chat:
                frameFragment = new ChatFragment(this);
                break;
            case HeadsetControl:
                new MaterialDialog.Builder(this)
                        .positiveColor(ThemeIcons.getIconColor())
                        .negativeColor(ThemeIcons.getIconColor())
                        .theme(DisplayDefaults.theme)
                        .customView(new HeadsetSettingsFrame(this), true)
                        .negativeText(R.string.close)
                        .negativeColor(ThemeIcons.getIconColor())
                        .show();
                break;
            case Settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;

            case Donate:
                setupBilling();
                break;
            case Promotion:
                showPromotionDialog();
                break;
        }

        // Only frame items set frameFragment. The container swaps only when the class changes, so
        // reselecting Chat keeps the existing chat frame. invalidateOptionsMenu lets
        // onPrepareOptionsMenu reapply the unseen filter visibility for the new frame.
        if (frameFragment != null) {
            if (currentFragment == null || frameFragment.getClass() != currentFragment.getClass()) {
                this.currentFragment = frameFragment;
                FrameLayout container = (FrameLayout) findViewById(R.id.main_frame_container);
                container.removeAllViews();
                container.addView(currentFragment);
                setTitle(title);
                invalidateOptionsMenu();
            }
        }
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {

    }

    /**
     * A ContentModel starts playback. Categories and topics open in the tabbed frame's list and
     * dashboard, the same targets that Branch links of types 2 and 3 use. Other objects are
     * ignored.
     */
    @Override
    public void onPrimaryAction(Object element) {
        if (element instanceof ContentModel) {
            playLesson((ContentModel) element);
        } else if (element instanceof ItemModel) {
            ItemModel item = (ItemModel) element;
            ((TabbedFragment) currentFragment).getMainListFragment().onCategorySelected(item.getKey(), item.isOpened());
            ((TabbedFragment) currentFragment).getNativeDashFragment().setSelectCategory(item.getKey());
        } else if (element instanceof Topic) {
            Topic topic = (Topic) element;
            ((TabbedFragment) currentFragment).getMainListFragment().onProgrammeSelected(topic.getKey());
            ((TabbedFragment) currentFragment).getNativeDashFragment().setSelectProgram(topic.getKey());
        }
    }

    /**
     * Replaces the whole content view with an error screen. Retry asks the presenter to load
     * everything again; the earlier views are gone until initViews runs again.
     */
    @Override
    public void showToast(String message) {
        LoadingFrame loadingFrame = new LoadingFrame(this);
        loadingFrame.showError(message);
        loadingFrame.setListener(new LoadingFrame.RetryListener() {
            @Override
            public void onRetry() {
                presenter.loadAll();
            }
        });
        setContentView(loadingFrame);
    }

    @Override
    public void showMessage(String message) {

    }

    public void showTranslation(String word, String translation) {
        translateFrame.search(word, translation);
    }

    public void setDnsProgramList(ArrayList<String> programList) {
        if (dragView != null) {
            dragView.setListProgramIsDNS(programList);
        }
    }

    /**
     * Returns true for every purchase, whatever its payload.
     */
    boolean verifyPurchase(Purchase purchase) {
        // Purchases are accepted without further verification
        purchase.getPayload();
        return true;
    }

    public void showLessonDescription(ContentModel content) {
        showDescription(content, null, null, null);
    }

    @Override
    public void onShareAction(Object object) {
        showShareDialog(object);
    }

    /**
     * Deletion happens only when the user confirms. The service does the removal.
     */
    public void confirmDeleteLesson(final ContentModel content) {
        new MaterialDialog.Builder(this)
                .theme(DisplayDefaults.theme)
                .content(R.string.delete_it_question)
                .negativeColor(ThemeIcons.getIconColor())
                .negativeText(R.string.cancel)
                .positiveColor(ThemeIcons.getIconColor())
                .positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        applicationService.removeLesson(content);
                    }
                })
                .show();
    }

    /**
     * Builds a new description frame for each call. The text is set when the dialog shows.
     */
    public void showObjectDescription(final String info) {
        final ObjectDescriptionFrame descriptionFrame = new ObjectDescriptionFrame(this);
        new MaterialDialog.Builder(this)
                .customView(descriptionFrame, true)
                .negativeText("Close")
                .negativeColor(ThemeIcons.getIconColor())
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        descriptionFrame.showPlainText(info);
                    }
                })
                .theme(DisplayDefaults.theme)
                .show();
    }

    /**
     * In the favorites frame, a favorited lesson gets a removal confirmation. In the downloaded
     * frame, a downloaded lesson gets the delete confirmation. Every other case opens the
     * description panel. content is dereferenced only after currentFragment is known to be
     * non-null.
     */
    public void onLessonOptions(final ContentModel content) {
        if (currentFragment != null) {
            if (currentFragment instanceof FavoritedFragment && content.isFavorited()) {
                new MaterialDialog.Builder(this)
                        .theme(DisplayDefaults.theme)
                        .content(R.string.remove_it_question)
                        .negativeColor(ThemeIcons.getIconColor())
                        .negativeText(R.string.cancel)
                        .positiveColor(ThemeIcons.getIconColor())
                        .positiveText(R.string.ok)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                applicationService.setLessonDownloaded(content, false);
                            }
                        })
                        .show();
                return;
            }
            if (currentFragment instanceof DownloadedFragment && content.isDownloaded()) {
                confirmDeleteLesson(content);
                return;
            }
        }
        showLessonDescription(content);
    }

    @Override
    public MainActivity getMainActivity() {
        return this;
    }

    public Address getPendingCallback() {
        return pendingCallback;
    }

    public NavigationDrawerFrame getNavigationDrawer() {
        return navigationDrawer;
    }

    /**
     * The flag is saved through the recreate, so onDestroy leaves playback with the service
     * instead of moving it to the foreground.
     */
    public void recreateWithTheme() {
        themeChanged = true;
        recreate();
    }

    @Override
    public void showMainScreen() {
        // While the intro preference is on, the welcome pages become the content and initViews
        // waits for completeWelcomeScreen.
        if (AppPreferences.getEnableShowIntro()) {
            setContentView(getWelcomeView());
            introShowing = true;
        } else {
            initViews();
        }
    }

    @Override
    protected void completeWelcomeScreen() {
        // The intro preference is cleared first, so later launches go straight to initViews.
        // introShowing stays true until the main views exist.
        AppPreferences.setEnableShowIntro(false);
        initViews();
        introShowing = false;
    }

    /**
     * Results are checked in order: billing, Google sign-in, the sign-in retry, Facebook, Twitter,
     * and last the image picker used for the account photo. The first handler that claims the
     * result ends the chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass on the activity result to the helper for handling
        if (billingHelper != null && billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            Logger.logMessage("onActivityResult handled by IABUtil.");
        } else if (requestCode == requestCodeSignIn) {
            com.google.android.gms.auth.api.signin.GoogleSignInResult result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else if (requestCode == requestCodeSignInRetry) {
            startGoogleSignIn();
        } else if (callbackManager == null || !callbackManager.onActivityResult(requestCode, resultCode, data)) {
            try {
                if (io.fabric.sdk.android.Fabric.isInitialized()) {
                    com.twitter.sdk.android.core.identity.TwitterAuthClient twitterAuthClient = new com.twitter.sdk.android.core.identity.TwitterAuthClient();
                    // A new auth client is used only to read Twitter's request code. A match is
                    // handed to it, and the image picker is skipped.
                    if (twitterAuthClient.getRequestCode() == requestCode) {
                        twitterAuthClient.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                }
            } catch (Exception ex) {
                FirebaseCrash.log(ex.getMessage());
            }
            pl.aprilapps.easyphotopicker.EasyImage.handleActivityResult(requestCode, resultCode, data, this, new pl.aprilapps.easyphotopicker.DefaultCallback() {
                @Override
                public void onCanceled(pl.aprilapps.easyphotopicker.EasyImage.ImageSource source, int type) {
                    if (source == pl.aprilapps.easyphotopicker.EasyImage.ImageSource.CAMERA) {
                        // Remove the unused camera capture file
                        final File photoFile = pl.aprilapps.easyphotopicker.EasyImage.lastlyTakenButCanceledPhoto(MainActivity.this);
                        if (photoFile != null) {
                            photoFile.delete();
                        }
                    }
                }

                @Override
                public void onImagePickerError(Exception exception, pl.aprilapps.easyphotopicker.EasyImage.ImageSource source, int type) {

                }

                @Override
                public void onImagePicked(File imageFiles, pl.aprilapps.easyphotopicker.EasyImage.ImageSource source, int type) {
                    navigationDrawer.getAccountManagerFrame().updateImage(imageFiles.getPath());
                }
            });
        }
    }

    /**
     * Each press closes one layer at a time: the intro, then the translate, comment, description
     * and memo popups, then the drawer, then an expanded panel. Only on the first frame, or with
     * no frame, does it leave the activity. Any other frame goes back to the first drawer item.
     */
    @Override
    public void onBackPressed() {
        if (introShowing) {
            super.onBackPressed();
        } else if (translateFrame != null && translateFrame.getVisibility() == View.VISIBLE) {
            translateFrame.collapse();
        } else if (commentFrame != null && commentFrame.getVisibility() == View.VISIBLE) {
            commentFrame.collapse();
        } else if (objectDescriptionFrame != null && objectDescriptionFrame.getVisibility() == View.VISIBLE) {
            objectDescriptionFrame.hide();
        } else if (memoLearnFrame != null && memoLearnFrame.getVisibility() == View.VISIBLE) {
            memoLearnFrame.collapse();
        } else if (navigationDrawer != null && navigationDrawer.isDrawerOpen()) {
            navigationDrawer.closeDrawer();
        } else if (slidingLayout != null && slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (currentFragment == null || currentFragment instanceof AllStateFragment) {
            super.onBackPressed();
        } else {
            if (navigationDrawer != null) {
                navigationDrawer.selectItem(0);
                navigationDrawer.notifyNavigationCallback();
            }
        }

    }

    /**
     * Rebuilds what depends on screen size in place rather than recreating: the lesson in the
     * player, the adapters of the main and popular lists, and the dashboard's attachment to its
     * main view.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (dragView != null) {
            dragView.refreshLesson();
        }
        if (currentFragment != null && currentFragment instanceof TabbedFragment) {
            LessonListFragment listFragment = ((TabbedFragment) currentFragment).getMainListFragment();
            if (listFragment != null) {
                LessonListFrame lessonListFrame = listFragment.getLessonListFrame();
                if (lessonListFrame != null) {
                    lessonListFrame.resetAdapter();
                }
            }
            PopularFragment popularFragment = ((TabbedFragment) currentFragment).getPopularListFragment();
            if (popularFragment != null) {
                LessonListFrame lessonListFrame = popularFragment.getLessonListFrame();
                if (lessonListFrame != null) {
                    lessonListFrame.resetAdapter();
                }
            }
            NativeDashFragment nativeDashFragment = ((TabbedFragment) currentFragment).getNativeDashFragment();
            if (nativeDashFragment != null) {
                nativeDashFragment.attachMainView();
            }
        }
    }

    /**
     * The theme is chosen before setTheme and before any view exists, and DisplayDefaults.theme
     * makes later dialogs match it. initComponents must come before setView because it injects the
     * presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        themeId = AppPreferences.getThemeId();
        // Only the night theme gets dark dialogs; every other theme id gets light ones.
        if (themeId == R.style.AppTheme_Night) {
            DisplayDefaults.theme = com.afollestad.materialdialogs.Theme.DARK;
        } else {
            DisplayDefaults.theme = com.afollestad.materialdialogs.Theme.LIGHT;
        }
        setTheme(themeId);
        initComponents();
        presenter.setView(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Playback moves to the foreground service unless the activity is being recreated for a theme
     * change. Google auto-manage is stopped, billing errors on dispose are ignored, the player is
     * released and the service is unbound.
     */
    @Override
    protected void onDestroy() {
        if (applicationService != null && !themeChanged) {
            applicationService.startForegroundPlayback();
        }
        if (googleApiClient != null) {
            googleApiClient.stopAutoManage((android.support.v4.app.FragmentActivity) this);
            googleApiClient.disconnect();
        }
        if (billingHelper != null) {
            try {
                billingHelper.dispose();
            } catch (BillingHelper.BillingException exception) {

            }
        }
        billingHelper = null;
        if (dragView != null) {
            dragView.releasePlayer();
        }
        if (serviceBound) {
            // Unbind from the service
            unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onDestroy();
    }

    /**
     * Updates the stored intent so that getIntent returns the newest one. The Branch session in
     * initViews reads its data from getIntent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    /**
     * Transcript actions are off while paused and are turned back on in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (dragView != null) {
            dragView.setEnableTranscriptAction(false);
        }

    }

    /**
     * Rebuilt after each invalidateOptionsMenu. The unseen filter shows only on the first frame,
     * and the counter item is captured for updateProgress. The search item is kept hidden, and a
     * submitted query loads into the main list on tab 0.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Main fragment: show / hide the unseen filter
        MenuItem item = menu.findItem(R.id.menu_unseen_filter);
        if (currentFragment != null) {
            if (currentFragment instanceof AllStateFragment) {
                item.setVisible(true);
            } else {
                item.setVisible(false);
            }
        }

        ((UnseenFilter) item.getActionView()).setOnClickListener(new View.OnClickListener() {
            // Flips the stored unseen-only flag and the checkbox together, then reloads only the
            // visible tab's list. Other tabs pick up the flag when they next load.
            @Override
            public void onClick(View v) {
                boolean unseenOnly = AppPreferences.isUnseenOnly();
                AppPreferences.setUnseenOnly(!unseenOnly);
                ((UnseenFilter) v).setCheckBoxValue(!unseenOnly);
                TabbedFragment tabbed = getFragmentContainer();
                if (tabbed != null) {
                    View fragment = tabbed.getCurrentTabFragment();
                    if (fragment instanceof LessonListFragment) {
                        ((LessonListFragment) fragment).getLessonListFrame().onRefresh();
                    } else if (fragment instanceof PopularFragment) {
                        ((PopularFragment) fragment).getLessonListFrame().onRefresh();
                    }
                }
            }
        });

        // actionCounter comes from the menu, which is why updateProgress ignores actions made
        // before the menu exists.
        actionCounterItem = menu.findItem(R.id.menu_action_counter);
        actionCounter = (ActionCounter) actionCounterItem.getActionView();
        updateAdsMenuItem();

        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setVisible(false);
        if (searchItem != null) {
            SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    if (currentFragment instanceof TabbedFragment) {
                        ((TabbedFragment) currentFragment).getMainListFragment().setLessonSource(query);
                        ((TabbedFragment) currentFragment).setCurrentTab(0);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });
        }
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    /**
     * Code 112 shows the read-permission toast when denied, and 113 the write-permission toast.
     * When granted, both refresh the active translate frame or reload the memo data; 113 also
     * retries the save that DragView was holding.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 112: {
                // An empty grantResults array, as when the request was interrupted, is treated as
                // denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (currentFragment instanceof TabbedFragment) {
                        if (translateFrame != null) {
                            translateFrame.refreshActiveFrame();
                        }
                    } else if (currentFragment instanceof MemoFragment) {
                        ((MemoFragment) currentFragment).getData();
                    }
                } else {
                    Toast.makeText(this, R.string.permission_read, Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case 113: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (currentFragment instanceof TabbedFragment) {
                        dragView.retryPendingSave();
                        if (translateFrame != null) {
                            translateFrame.refreshActiveFrame();
                        }
                    } else if (currentFragment instanceof MemoFragment) {
                        ((MemoFragment) currentFragment).getData();
                    }
                } else {
                    Toast.makeText(this, R.string.permission_write, Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key reads as false, so the default state is a closed drawer, a collapsed
        // panel, no theme change and the menu without the account manager.
        if (savedInstanceState != null) {
            drawerOpen = savedInstanceState.getBoolean(keyDrawerOpen, false);
            panelExpanded = savedInstanceState.getBoolean(keySlidePanelState, false);
            themeChanged = savedInstanceState.getBoolean(keyChangedTheme, false);
            showAccountManager = savedInstanceState.getBoolean(keySwitchMenu, false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dragView != null) {
            dragView.setEnableTranscriptAction(true);
        }
        // SettingsActivity keeps a list of changed keys. Each is acted on here once and the list
        // is then cleared, so returning again does not redo the work.
        if (SettingsActivity.getChangedKeys() != null && SettingsActivity.getChangedKeys().size() > 0) {
            for (int i = 0; i < SettingsActivity.getChangedKeys().size(); i++) {
                SettingsActivity.SettingKey item = SettingsActivity.getChangedKeys().get(i);
                switch (item) {
                    case transcript:
                        if (dragView != null)
                            dragView.refreshLesson();
                        break;

                    case dnsIcon:
                        if (dragView != null)
                            dragView.updateDnsButton();
                        break;
                }
            }
            SettingsActivity.getChangedKeys().clear();
        }
    }

    /**
     * The panel flag is written only when the panel is expanded; otherwise the key is absent and
     * reads as false on restore.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentFragment instanceof TabbedFragment) {
            outState.putInt(keyFragmentTab, ((TabbedFragment) currentFragment).getCurrentTab());
        }
        if (navigationDrawer != null)
            outState.putBoolean(keyDrawerOpen, navigationDrawer.isDrawerOpen());
        if (slidingLayout != null) {
            if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                outState.putBoolean(keySlidePanelState, true);
            }
        }
        outState.putBoolean(keyChangedTheme, themeChanged);
        if (getNavigationDrawer() != null) {
            outState.putBoolean(keySwitchMenu, getNavigationDrawer().isAccountManagerShown());
        }
    }

    /**
     * ThemeIcons gets the new context before any view uses it. BIND_AUTO_CREATE creates the
     * service if it is not running, and onServiceConnected then completes the wiring.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ThemeIcons.setContext(this);
        Intent intent = new Intent(this, ApplicationService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Transcript loading stops before the activity stops.
     */
    @Override
    protected void onStop() {
        if (dragView != null) {
            dragView.stopTranscriptLoad();
        }
        super.onStop();
    }

    /**
     * Shows nothing if the ad has not finished loading. By this point updateProgress has already
     * reset the counter.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Replaces the content with a plain loading frame; initViews has to run again to restore the
     * main layout.
     */
    @Override
    public void showLoadingScreen() {
        setContentView(new LoadingFrame(this));

    }

    public void setSessionEnabled() {
        if (presenter != null) {
            presenter.start(true);
        }
    }

    @Override
    public ApplicationService getService() {
        return applicationService;
    }

    /**
     * After 500 ms, and then every 500 ms until Fabric reports it is initialized, it starts the
     * Twitter login. The token and secret go to the account frame. Only failures mentioning the
     * request token show a message.
     */
    public void connectTwitter() {
        initTwitter();
        if (twitterHandler == null) {
            twitterHandler = new Handler();
        } else {
            twitterHandler.removeCallbacksAndMessages(null);
        }
        twitterHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (io.fabric.sdk.android.Fabric.isInitialized()) {
                    com.twitter.sdk.android.core.TwitterCore.getInstance().logIn(MainActivity.this, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
                        @Override
                        public void success(com.twitter.sdk.android.core.Result<TwitterSession> result) {
                            navigationDrawer.getAccountManagerFrame().saveProfile(result.data.getAuthToken().token, result.data.getAuthToken().secret);
                        }

                        @Override
                        public void failure(com.twitter.sdk.android.core.TwitterException exception) {
                            if (exception.toString().contains("Failed to get request token")) {
                                navigationDrawer.getAccountManagerFrame().showMessage("Can't connect to twitter.com");
                            }
                        }
                    });
                } else {
                    twitterHandler.postDelayed(this, 500);
                }
            }
        }, 500);
    }

    /**
     * An existing Facebook token goes straight to the account frame. Otherwise login starts with
     * the public profile permission, and its result returns through onActivityResult to the
     * callback manager that initFacebook just created.
     */
    public void connectFacebook() {
        initFacebook();
        com.facebook.AccessToken accessToken = com.facebook.AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            navigationDrawer.getAccountManagerFrame().updateName(accessToken.getToken());
        } else {
            com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
        }
    }

    /**
     * Five pages with their own backgrounds. Skipping and swipe-to-dismiss are turned off, so the
     * user moves through the pages and the intro ends through completeWelcomeScreen.
     */
    @Override
    protected com.stephentuso.welcome.WelcomeConfiguration configuration() {
        return new com.stephentuso.welcome.WelcomeConfiguration.Builder(this)
                .defaultTitleTypefacePath("Montserrat-Bold.ttf")
                .defaultHeaderTypefacePath("Montserrat-Bold.ttf")
                .defaultDescriptionTypefacePath("Montserrat-Bold.ttf")
                .page(new com.stephentuso.welcome.BasicPage(R.drawable.ic_hello_speech_bubble, getResources().getString(R.string.intro_1_title), getResources().getString(R.string.intro_1_description))
                        .background(R.color.md_orange_A400))
                .page(new com.stephentuso.welcome.ParallaxPage(R.layout.parallax_example, getResources().getString(R.string.intro_2_title), getResources().getString(R.string.intro_2_description))
                        .lastParallaxFactor(2.0F)
                        .background(R.color.md_blue_600))
                .page(new com.stephentuso.welcome.BasicPage(R.drawable.ic_thumb_up_white, getResources().getString(R.string.intro_3_title), getResources().getString(R.string.intro_3_description))
                        .background(R.color.md_pink_500))
                .page(new com.stephentuso.welcome.BasicPage(R.drawable.ic_edit_white, getResources().getString(R.string.intro_4_title), getResources().getString(R.string.intro_4_description))
                        .background(R.color.md_purple_400))
                .page(new com.stephentuso.welcome.BasicPage(R.drawable.ic_front_desk_white, getResources().getString(R.string.intro_5_title), getResources().getString(R.string.intro_5_description))
                        .background(R.color.md_teal_A700))
                .swipeToDismiss(false)
                .canSkip(false)
                .exitAnimation(android.R.anim.fade_out)
                .build();
    }

    /**
     * Adds one point, but never past 90, so this step alone cannot trigger an interstitial.
     */
    public void addProgress() {
        updateProgress(1, true);
    }

    /**
     * Adds two points with no cap, so it can reach 100 and trigger an interstitial. It runs on
     * each lesson change.
     */
    public void addProgressSmall() {
        updateProgress(2, false);
    }

    /**
     * Null whenever a non-tabbed frame is showing.
     */
    public TabbedFragment getFragmentContainer() {
        return currentFragment instanceof TabbedFragment ? (TabbedFragment) currentFragment : null;
    }

    /**
     * Updates the counter item's visibility for the current ad setting, then reloads the main list
     * of a tabbed frame. It is used after ads are turned off.
     */
    public void refreshLessonList() {
        updateAdsMenuItem();
        if (currentFragment != null && currentFragment instanceof TabbedFragment) {
            LessonListFragment mainListFragment = ((TabbedFragment) currentFragment).getMainListFragment();
            if (mainListFragment != null) {
                LessonListFrame lessonListFrame = mainListFragment.getLessonListFrame();
                if (lessonListFrame != null) {
                    lessonListFrame.onRefresh();
                }
            }
        }
    }
}
