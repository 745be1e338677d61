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

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f_2;
import com.obmelio.sep.AndroidApplication;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.ApplicationService;
import com.obmelio.sep.ConfigHolder;
import com.obmelio.sep.PlaybackEvent;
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
import com.obmelio.sep.model.LessonData;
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
import com.facebook.e_2;
import com.facebook.h_2;
import com.facebook.j_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.c_2;
import com.google.firebase.crash.FirebaseCrash;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.stephentuso.welcome.n;
import com.twitter.sdk.android.core.u;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends n implements ServiceView, NavigationDrawerCallbacks, ObjectDescriptionFrame.ActionListener, c_2.c_3, SlidingUpPanelLayout.c_2 {

    ResultListener playbackListener = new ResultListener() {
        @Override
        public void onPrepared() {
            if (dragView != null) {
                dragView.showPrepared();
            }
        }

        @Override
        public void onLessonDataLoaded(LessonData lessonData) {
            if (dragView != null) {
                dragView.setLessonData(lessonData);
            }
        }

        @Override
        public void onLessonChanged(ContentModel lesson) {
            if (dragView != null && lesson != null) {
                addProgressSmall();
                if (panelExpanded) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.d_2.EXPANDED);
                    panelExpanded = false;
                } else if (slidingLayout.getPanelState() == SlidingUpPanelLayout.d_2.HIDDEN) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.d_2.COLLAPSED);
                }
                dragView.setLesson(lesson);
                ArrayList<ItemListView> adapters = collectListAdapters();
                for (int i = 0; i < adapters.size(); i++) {
                    ItemListView adapter = adapters.get(i);
                    if (adapter != null) {
                        adapter.setPlayingLesson(lesson.getKey());
                    }
                }
            }
        }

        @Override
        public void onPlaybackEvent(final PlaybackEvent event) {
            if (dragView != null) {
                runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        dragView.onPlaybackEvent(event);
                    }
                });
            }
        }

        @Override
        public void onLessonStopped(String lessonKey) {
            if (dragView != null) {
                dragView.showStopped();
                ArrayList<ItemListView> adapters = collectListAdapters();
                for (int i = 0; i < adapters.size(); i++) {
                    ItemListView adapter = adapters.get(i);
                    if (adapter != null) {
                        adapter.clearPlayingLesson(lessonKey);
                    }
                }
            }
        }

        @Override
        public void onLoadingChanged(boolean loading, String message) {
            if (dragView != null) {
                dragView.setLoading(loading);
            }
        }

        @Override
        public void onPaused() {
            if (dragView != null) {
                dragView.showPaused();
            }
        }

        @Override
        public void onResumed() {
            if (dragView != null) {
                dragView.showPlaying();
            }
        }

        @Override
        public void onCompleted() {
            if (dragView != null) {
                dragView.showCompleted();
                applicationService.onPlaybackCompleted();
            }
        }
    };
    private DragView dragView;
    private Toolbar toolbar;
    private TranslateFrame translateFrame;
    private ObjectDescriptionFrame objectDescriptionFrame;
    private DrawerLayout drawerLayout;
    private FragmentInjector lessonComponent;
    private FrameComponent progressComponent;
    private MainActivityInjector activityComponent;
    private ChatComponent notificationComponent;
    private FrameInjector analyticsComponent;
    private MemoInjector syncComponent;
    private c_2 googleApiClient;
    private e_2 callbackManager;
    private int themeId;
    private Address pendingCallback;
    private boolean introShowing;
    private ActionCounter actionCounter;
    private MenuItem actionCounterItem;
    private com.google.android.gms.ads.h interstitialAd;
    private BillingHelper billingHelper;
    private boolean drawerOpen;
    private boolean panelExpanded;
    private boolean showAccountManager;
    private boolean themeChanged;
    private boolean serviceBound;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            ApplicationService.LocalBinder binder = (ApplicationService.LocalBinder) service;
            applicationService = binder.getService();
            applicationService.stopForegroundPlayback();
            if (!presenter.isLoggedIn()) {
                presenter.loadAll();
            }
            applicationService.setListener(playbackListener);
            serviceBound = true;
        }
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            serviceBound = false;
        }
    };
    private Handler twitterHandler;
    private NavigationItem currentNavigationItem;
    private FrameLayout currentFragment;
    protected ApplicationService applicationService;
    private NavigationDrawerFrame navigationDrawer;
    private SlidingUpPanelLayout slidingLayout;
    private MemoLearnFrame memoLearnFrame;
    private CommentFrame commentFrame;
    private final String googleClientId = "GOOGLE_WEB_CLIENT_ID_PLACEHOLDER.apps.googleusercontent.com";
    StartupPresenter presenter;
    private Handler googleHandler;
    private ObjectShareFrame shareFrame;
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
                    refreshLessonList();
                }
            }
        }
    };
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
            if (!donationAds1 && !donationAds2 && !donationAds3 && !donationAds4 || AppPreferences.isDisableAds()) {
                showDonationDialog();
            } else {
                AppPreferences.setDisableAds(true);
                refreshLessonList();
            }
        }
    };
    private final String keyFragmentTab = "fragmentTabKey";
    private final String keyDrawerOpen = "isdraweropen";
    private final String keySlidePanelState = "slidepanelstate";
    private final String keyChangedTheme = "isChangedTheme";
    private final String keySwitchMenu = "isSwitchMenu";
    private final int requestCodeSignInRetry = 65537;
    private final int requestCodeSignIn = 11;

    private void initViews() {
        ThemeIcons.refresh();
        AndroidApplication app = (AndroidApplication) getApplication();
        app.startApplicationService();

        if (findViewById(R.id.toolbar_actionbar) == null) {
            setContentView(R.layout.activity_main);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        a(toolbar);
        // get view from layout
        objectDescriptionFrame = (ObjectDescriptionFrame) findViewById(R.id.object_description_frame_activity_main);
        objectDescriptionFrame.setListener(this);
        translateFrame = (TranslateFrame) findViewById(R.id.frame_translator_activity_main);
        translateFrame.hide();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Navigation drawer
        navigationDrawer = (NavigationDrawerFrame) findViewById(R.id.fragment_drawer);
        navigationDrawer.setupDrawer(drawerLayout, toolbar);
        navigationDrawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        if (drawerOpen) {
            navigationDrawer.openDrawer();
        } else {
            navigationDrawer.closeDrawer();
        }
        navigationDrawer.setNavigationDrawerCallbacks(this);
        navigationDrawer.selectItem(0);
        navigationDrawer.notifyNavigationCallback();

        slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        commentFrame = (CommentFrame) findViewById(R.id.comment_frame_activity_main);
        commentFrame.hide();
        memoLearnFrame = (MemoLearnFrame) findViewById(R.id.memo_learn_frame_activity_main);
        memoLearnFrame.hide();
        memoLearnFrame.setListener(new SlidingPopupFrame.PopupDismissListener() {
            @Override
            public void onDismiss() {
                if (currentFragment instanceof MemoFragment) {
                    ((MemoFragment) currentFragment).refreshStatus();
                }
            }
        });

        slidingLayout.a(this);
        dragView = (DragView) slidingLayout.findViewById(R.id.dragview);
        slidingLayout.setPanelHeight(getResources().getDimensionPixelSize(R.dimen.dragbar_height));
        slidingLayout.setPanelState(SlidingUpPanelLayout.d_2.HIDDEN);
        slidingLayout.setDragView(dragView.getDragbar());
        navigationDrawer.setShowAccountManagerState(showAccountManager);
        if (!AppPreferences.isDisableAds()) {
            // Create the interstitial.
            interstitialAd = new com.google.android.gms.ads.h(this);
            interstitialAd.a(ConfigHolder.getConfig().getInterstitialAdUnitId());
            interstitialAd.a(new com.google.android.gms.ads.a_2() {
                @Override
                public void a() {
                    loadAd();
                }
            });
        }
        loadAd();

        io.branch.referral.d_2 branch = io.branch.referral.d_2.b();
        branch.a(new io.branch.referral.d_2.e_2() {
            @Override
            public void a(JSONObject referringParams, io.branch.referral.f_2 error) {
                try {
                    if (error == null) {
                        if (!referringParams.has("key")) {
                            presenter.updateSetting(true);
                        } else {
                            int objectType = referringParams.getInt("objectType");
                            String key = referringParams.getString("key");
                            boolean hasSubject = referringParams.getInt("hassubject") == 1;
                            switch (objectType) {
                                case 0:
                                    //lesson
                                    AppPreferences.setSelectedLesson(key);
                                    break;
                                case 2:
                                    AppPreferences.setSelectedCategory(key);
                                    if (currentFragment instanceof TabbedFragment) {
                                        ((TabbedFragment) currentFragment).getMainListFragment().selectCategory(key, hasSubject);
                                        ((TabbedFragment) currentFragment).getNativeDashFragment().setSelectCategory(key);
                                    }
                                    break;
                                case 3:
                                    AppPreferences.setSelectedProgram(key);
                                    if (currentFragment instanceof TabbedFragment) {
                                        ((TabbedFragment) currentFragment).getMainListFragment().selectProgram(key);
                                        ((TabbedFragment) currentFragment).getNativeDashFragment().setSelectProgram(key);
                                    }
                                    break;
                            }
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

    private void loadAd() {
        if (interstitialAd == null) {
            return;
        }
        com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2()
                .a();
        interstitialAd.a(adRequest);
    }

    private void initTwitter() {
        if (!io.a.a.a.c_2.j()) {
            com.twitter.sdk.android.core.n authConfig = new com.twitter.sdk.android.core.n(getString(R.string.twitter_key), getString(R.string.twitter_secrect));
            io.a.a.a.c_2.a(new io.a.a.a.c_2.a_2(this).a(new io.a.a.a.i[]{new com.twitter.sdk.android.a_2(authConfig)}).a(new io.a.a.a.b_2(3)).a(true).a());
        }
    }

    private void initFacebook() {
        callbackManager = e_2.a_2.a();
        com.facebook.k.m.a().a(callbackManager, new h_2<com.facebook.k.o>() {
            @Override
            public void a() {
            }

            @Override
            public void a(j_2 exception) {
                Logger.logThrowable(exception);
            }

            @Override
            public void a(com.facebook.k.o loginResult) {
                navigationDrawer.getAccountManagerFrame().setFacebookAccount(com.facebook.a_2.a().b());
                com.facebook.k.m.a().b();
            }
        });
    }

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

    private void updateProgress(int Addition, boolean flag) {
        if (actionCounter == null) {
            return;
        }
        if (actionCounter.getVisibility() == View.GONE) return;
        int counter = AppPreferences.getActionCounter();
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
        if (content != null) {
            objectDescriptionFrame.showLesson(content);
        } else if (series2 != null) {
            objectDescriptionFrame.showSeries(series2);
        } else if (item != null) {
            objectDescriptionFrame.showWord(item);
        } else {
            objectDescriptionFrame.showArticle(topic);
        }
        objectDescriptionFrame.setVisibility(View.VISIBLE);
    }

    private void handleSignInResult(com.google.android.gms.auth.api.signin.b_2 result) {
        if (result.c()) {
            GoogleSignInAccount acct = result.a();
            acct.g();
            if (acct.g() != null) {
                acct.g().toString();
            }
            navigationDrawer.getAccountManagerFrame().setGoogleAccount(acct.b());
            signOutGoogle();
        } else {
            if (googleApiClient != null)
                googleApiClient.h();
        }
    }

    private void showPromotionDialog() {
        if (ConfigHolder.getConfig().getPromotionPath() == null) return;
        com.google.firebase.b.c_2.a().a("gs://app-storage.example").a(ConfigHolder.getConfig().getPromotionPath())
                .a(1024L * 10).a(new com.google.android.gms.c.c_2<byte[]>() {
            @Override
            public void a(final byte[] bytes) {
                final List promotionCodes = Arrays.asList(new String(bytes).toLowerCase().split("\n"));
                new f_2.a_2(MainActivity.this)
                        .a(R.string.promotion_code_title)
                        .b(R.string.promotion_code_description)
                        .i(InputType.TYPE_CLASS_TEXT)
                        .a(DisplayDefaults.theme)
                        .c()
                        .a(0, 0, new f_2.d_2() {
                            @Override
                            public void a(f_2 dialog, CharSequence input) {
                                String text = input.toString().trim().toLowerCase();
                                if (text.equals("") || !promotionCodes.contains(text)) {
                                    if (text.equals("")) {
                                        dialog.a(R.string.promotion_code_description);
                                    } else if (text.startsWith("enableads")) {
                                        AppPreferences.setDisableAds(false);
                                        dialog.a(R.string.promotion_code_correct);
                                    } else {
                                        dialog.a(R.string.promotion_code_incorrect);
                                    }
                                    dialog.a(b_2.POSITIVE).setEnabled(false);
                                } else {
                                    dialog.a(R.string.promotion_code_correct);
                                    dialog.a(b_2.POSITIVE).setEnabled(true);
                                }
                            }
                        })
                        .a(new f_2.j() {
                            @Override
                            public void onClick(f_2 dialog, b_2 which) {
                                //disable ads
                                AppPreferences.setDisableAds(true);
                                SettingsStore.showToastResource(MainActivity.this, R.string.ads_disabled);
                                refreshLessonList();
                            }
                        })
                        .e();
            }
        }).a(new com.google.android.gms.c.b_2() {
            @Override
            public void a(Exception exception) {
                if (!TextUtils2.isNetworkAvailable(MainActivity.this)) {
                    SettingsStore.showToastResource(MainActivity.this, R.string.error_no_connection);
                } else {
                    SettingsStore.showToastResource(MainActivity.this, R.string.error_generic);
                }
            }
        });
    }

    private void setupBilling() {
        //Try setup billing
        if (ConfigHolder.getConfig().getBillingTemplate() == null) {
            return;
        }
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

    private void showDonationDialog() {
        if (!TextUtils2.isNetworkAvailable(MainActivity.this)) {
            SettingsStore.showToastResource(this, R.string.error_no_connection);
            return;
        }
        com.google.firebase.database.e_2 ref = FirebaseProvider.getDatabase().a("inappproducts");
        ref.a(true);
        ref.a(new com.google.firebase.database.o() {
            @Override
            public void a(com.google.firebase.database.b_2 dataSnapshot) {
                final AdsConfig adpackage = dataSnapshot.a(AdsConfig.class);
                final ArrayList<String> mArrayList = new ArrayList<>();
                String afterDonate = getString(R.string.donate) + " ";
                mArrayList.add(afterDonate + adpackage.getRemove_ads());
                mArrayList.add(afterDonate + adpackage.getRemove_ads_2());
                mArrayList.add(afterDonate + adpackage.getRemove_ads_4());
                mArrayList.add(afterDonate + adpackage.getRemove_ads_5());
                final f_2 dialog = new f_2.a_2(MainActivity.this)
                        .a(DisplayDefaults.theme)
                        .a(R.string.donation_options)
                        .a(mArrayList)
                        .h(ThemeIcons.getIconColor())
                        .d(ThemeIcons.getIconColor())
                        .b()
                        .a(-1, new f_2.g() {
                            @Override
                            public boolean a(f_2 dialog, View itemView, int position, CharSequence text) {
                                dialog.a(b_2.POSITIVE).setEnabled(true);
                                return true;
                            }
                        })
                        .a(new f_2.j() {
                            @Override
                            public void onClick(f_2 dialog, b_2 which) {
                                int selectedItem = dialog.i();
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
                                if (adsId != null) {
                                    purchaseProduct(adsId);
                                }
                                dialog.dismiss();
                            }
                        })
                        .d(ThemeIcons.getIconColor())
                        .f(ThemeIcons.getIconColor())
                        .g(R.string.md_cancel_label)
                        .c(R.string.md_choose_label)
                        .d();
                dialog.a(b_2.POSITIVE).setEnabled(false);
                dialog.show();
            }

            @Override
            public void a(com.google.firebase.database.c_2 databaseError) {
                SettingsStore.showToastResource(MainActivity.this, R.string.error_generic);
            }
        });
    }

    private void updateAdsMenuItem() {
        if (AppPreferences.isDisableAds()) {
            actionCounterItem.setVisible(false);
        } else {
            actionCounterItem.setVisible(true);
        }
    }

    private void connectGoogleClient() {
        if (googleApiClient == null || !googleApiClient.j()) {
            GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.e).b().c().a().a(googleClientId).d();
            try {
                googleApiClient = new c_2.a_2(this).a(new c_2.b_2() {
                    @Override
                    public void a(int cause) {
                    }

                    @Override
                    public void a(Bundle connectionHint) {
                    }
                }).a(this, this).a(com.google.android.gms.auth.api.a_2.f, gso).a(com.google.android.gms.plus.c_2.c).b();
            } catch (Exception ex) {
                FirebaseCrash.a(ex.getMessage());
            }
        }
    }

    private ArrayList<ItemListView> collectListAdapters() {
        ArrayList<ItemListView> adapters = new ArrayList<>();
        if (currentFragment != null && currentFragment instanceof TabbedFragment) {
            TabPagerAdapter pagerAdapter = ((TabbedFragment) currentFragment).getAdapter();
            if (pagerAdapter != null) {
                if (pagerAdapter.getCount() > 0) {
                    View lessonFragment = pagerAdapter.getView(0);
                    if (lessonFragment instanceof LessonListFragment) {
                        RecyclerView recyclerView = ((LessonListFragment) lessonFragment).getRecyclerView();
                        if (recyclerView != null) {
                            ItemListView adapter = (ItemListView) recyclerView.getAdapter();
                            adapters.add(adapter);
                        }
                    }
                }

                if (pagerAdapter.getCount() > 1) {
                    View popularFragment = pagerAdapter.getView(2);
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

    private void showShareDialog(final Object object) {
        if (shareFrame == null) {
            shareFrame = new ObjectShareFrame(this);
        }
        new f_2.a_2(this)
                .a(shareFrame, true)
                .e("Close")
                .c("Share")
                .d(ThemeIcons.getIconColor())
                .f(ThemeIcons.getIconColor())
                .a(new f_2.j() {
                    @Override
                    public void onClick(f_2 dialog, b_2 which) {
                        shareText(shareFrame.getContent());
                    }
                })
                .b(new f_2.j() {
                    @Override
                    public void onClick(f_2 dialog, b_2 which) {
                        dialog.dismiss();
                    }
                })
                .a(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        shareFrame.setSharedObject(object);
                    }
                })
                .a(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        shareFrame.clearContent();
                    }
                })
                .a(DisplayDefaults.theme)
                .e();
    }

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

    public void signOutGoogle() {
        if (googleApiClient != null && googleApiClient.j() == false) {
            googleApiClient.h();
        }
        if (googleApiClient != null && googleApiClient.j() == true) {
            com.google.android.gms.auth.api.a_2.k.c(googleApiClient).a(new com.google.android.gms.common.api.h<Status>() {
                @Override
                public void a(Status status) {
                }
            });
            com.google.android.gms.auth.api.a_2.k.b(googleApiClient).a(new com.google.android.gms.common.api.h<Status>() {
                @Override
                public void a(Status status) {
                }
            });
        }
    }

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
                if (googleApiClient != null && googleApiClient.j() == true) {
                    Intent signInIntent = com.google.android.gms.auth.api.a_2.k.a(googleApiClient);
                    startActivityForResult(signInIntent, requestCodeSignIn);
                } else {
                    googleHandler.postDelayed(this, 500);
                }
            }
        }, 100);
    }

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

    protected AppComponent getApplicationComponent() {
        return ((AndroidApplication) getApplication()).getAppComponent();
    }

    /*************** Sliding Panel Callbacks ************/
    @Override
    public void a(View panel, float slideOffset) {
    }

    @Override
    public void a(View panel, SlidingUpPanelLayout.d_2 previousState, SlidingUpPanelLayout.d_2 newState) {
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

        if (currentNavigationItem == navigationItem) {
            switch (currentNavigationItem) {
                case Latest:
                case Downloaded:
                case Favorites:
                case Memo:
                    return;
            }
        }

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
                new f_2.a_2(this)
                        .d(ThemeIcons.getIconColor())
                        .f(ThemeIcons.getIconColor())
                        .a(DisplayDefaults.theme)
                        .a(new HeadsetSettingsFrame(this), true)
                        .g(R.string.close)
                        .f(ThemeIcons.getIconColor())
                        .e();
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
    public void a(com.google.android.gms.common.a_2 connectionResult) {

    }

    @Override
    public void onPrimaryAction(Object element) {
        if (element instanceof ContentModel) {
            playLesson((ContentModel) element);
        } else if (element instanceof ItemModel) {
            ItemModel item = (ItemModel) element;
            ((TabbedFragment) currentFragment).getMainListFragment().selectCategory(item.getKey(), item.isOpened());
            ((TabbedFragment) currentFragment).getNativeDashFragment().setSelectCategory(item.getKey());
        } else if (element instanceof Topic) {
            Topic topic = (Topic) element;
            ((TabbedFragment) currentFragment).getMainListFragment().selectProgram(topic.getKey());
            ((TabbedFragment) currentFragment).getNativeDashFragment().setSelectProgram(topic.getKey());
        }
    }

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
        translateFrame.translate(word, translation);
    }

    public void setDnsProgramList(ArrayList<String> programList) {
        if (dragView != null) {
            dragView.setListProgramIsDNS(programList);
        }
    }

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

    public void confirmDeleteLesson(final ContentModel content) {
        new f_2.a_2(this)
                .a(DisplayDefaults.theme)
                .b(R.string.delete_it_question)
                .f(ThemeIcons.getIconColor())
                .g(R.string.cancel)
                .d(ThemeIcons.getIconColor())
                .c(R.string.ok)
                .a(new f_2.j() {
                    @Override
                    public void onClick(f_2 dialog, b_2 which) {
                        applicationService.removeLesson(content);
                    }
                })
                .e();
    }

    public void showObjectDescription(final String info) {
        final ObjectDescriptionFrame descriptionFrame = new ObjectDescriptionFrame(this);
        new f_2.a_2(this)
                .a(descriptionFrame, true)
                .e("Close")
                .f(ThemeIcons.getIconColor())
                .b(new f_2.j() {
                    @Override
                    public void onClick(f_2 dialog, b_2 which) {
                        dialog.dismiss();
                    }
                })
                .a(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        descriptionFrame.showPlainText(info);
                    }
                })
                .a(DisplayDefaults.theme)
                .e();
    }

    public void onLessonOptions(final ContentModel content) {
        if (currentFragment != null) {
            if (currentFragment instanceof FavoritedFragment && content.isFavorited()) {
                new f_2.a_2(this)
                        .a(DisplayDefaults.theme)
                        .b(R.string.remove_it_question)
                        .f(ThemeIcons.getIconColor())
                        .g(R.string.cancel)
                        .d(ThemeIcons.getIconColor())
                        .c(R.string.ok)
                        .a(new f_2.j() {
                            @Override
                            public void onClick(f_2 dialog, b_2 which) {
                                applicationService.setLessonDownloaded(content, false);
                            }
                        })
                        .e();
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

    public void recreateWithTheme() {
        themeChanged = true;
        recreate();
    }

    @Override
    public void onStart2() {
        if (AppPreferences.getEnableShowIntro()) {
            setContentView(M());
            introShowing = true;
        } else {
            initViews();
        }
    }

    @Override
    protected void o() {
        AppPreferences.setEnableShowIntro(false);
        initViews();
        introShowing = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass on the activity result to the helper for handling
        if (billingHelper != null && billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            Logger.logMessage("onActivityResult handled by IABUtil.");
        } else if (requestCode == requestCodeSignIn) {
            com.google.android.gms.auth.api.signin.b_2 result = com.google.android.gms.auth.api.a_2.k.a(data);
            handleSignInResult(result);
        } else if (requestCode == requestCodeSignInRetry) {
            startGoogleSignIn();
        } else if (callbackManager == null || !callbackManager.a(requestCode, resultCode, data)) {
            try {
                if (io.a.a.a.c_2.j()) {
                    com.twitter.sdk.android.core.identity.i twitterAuthClient = new com.twitter.sdk.android.core.identity.i();
                    if (twitterAuthClient.a() == requestCode) {
                        twitterAuthClient.a(requestCode, resultCode, data);
                        return;
                    }
                }
            } catch (Exception ex) {
                FirebaseCrash.a(ex.getMessage());
            }
            e.a.a.b_2.a(requestCode, resultCode, data, this, new e.a.a.a_2() {
                @Override
                public void a(e.a.a.b_2.b_3 source, int type) {
                    if (source == e.a.a.b_2.b_3.CAMERA) {
                        // Remove the unused camera capture file
                        final File photoFile = e.a.a.b_2.a(MainActivity.this);
                        if (photoFile != null) {
                            photoFile.delete();
                        }
                    }
                }

                @Override
                public void a(Exception exception, e.a.a.b_2.b_3 source, int type) {

                }

                @Override
                public void a(File imageFiles, e.a.a.b_2.b_3 source, int type) {
                    navigationDrawer.getAccountManagerFrame().setAvatarPath(imageFiles.getPath());
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (introShowing) {
            super.onBackPressed();
        } else if (translateFrame != null && translateFrame.getVisibility() == View.VISIBLE) {
            translateFrame.hide();
        } else if (commentFrame != null && commentFrame.getVisibility() == View.VISIBLE) {
            commentFrame.hide();
        } else if (objectDescriptionFrame != null && objectDescriptionFrame.getVisibility() == View.VISIBLE) {
            objectDescriptionFrame.hide();
        } else if (memoLearnFrame != null && memoLearnFrame.getVisibility() == View.VISIBLE) {
            memoLearnFrame.hide();
        } else if (navigationDrawer != null && navigationDrawer.isDrawerOpen()) {
            navigationDrawer.closeDrawer();
        } else if (slidingLayout != null && slidingLayout.getPanelState() == SlidingUpPanelLayout.d_2.EXPANDED) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.d_2.COLLAPSED);
        } else if (currentFragment == null || currentFragment instanceof AllStateFragment) {
            super.onBackPressed();
        } else {
            if (navigationDrawer != null) {
                navigationDrawer.selectItem(0);
                navigationDrawer.notifyNavigationCallback();
            }
        }

    }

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        themeId = AppPreferences.getThemeId();
        if (themeId == R.style.AppTheme_Night) {
            DisplayDefaults.theme = com.afollestad.materialdialogs.i.DARK;
        } else {
            DisplayDefaults.theme = com.afollestad.materialdialogs.i.LIGHT;
        }
        setTheme(themeId);
        initComponents();
        presenter.attachView(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (applicationService != null && !themeChanged) {
            applicationService.startForegroundPlayback();
        }
        if (googleApiClient != null) {
            googleApiClient.a((android.support.v4.b.q) this);
            googleApiClient.g();
        }
        if (billingHelper != null) {
            try {
                billingHelper.dispose();
            } catch (BillingHelper.BillingException exception) {

            }
        }
        billingHelper = null;
        if (serviceBound) {
            // Unbind from the service
            unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (dragView != null) {
            dragView.setEnableTranscriptAction(false);
        }

    }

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
            @Override
            public void onClick(View v) {
                boolean unseenOnly = AppPreferences.isUnseenOnly();
                AppPreferences.setUnseenOnly(!unseenOnly);
                ((UnseenFilter) v).setCheckBoxValue(!unseenOnly);
                TabbedFragment tabbed = getFragmentContainer();
                if (tabbed != null) {
                    View fragment = tabbed.getCurrentTabFragment();
                    if (fragment instanceof LessonListFragment) {
                        ((LessonListFragment) fragment).getLessonListFrame().refreshList();
                    } else if (fragment instanceof PopularFragment) {
                        ((PopularFragment) fragment).getLessonListFrame().refreshList();
                    }
                }
            }
        });

        actionCounterItem = menu.findItem(R.id.menu_action_counter);
        actionCounter = (ActionCounter) actionCounterItem.getActionView();
        updateAdsMenuItem();

        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setVisible(false);
        if (searchItem != null) {
            SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setOnQueryTextListener(new SearchView.c_2() {
                @Override
                public boolean a(String query) {
                    if (currentFragment instanceof TabbedFragment) {
                        ((TabbedFragment) currentFragment).getMainListFragment().setLessonSource(query);
                        ((TabbedFragment) currentFragment).setCurrentTab(0);
                    }
                    return false;
                }

                @Override
                public boolean b(String newText) {
                    return false;
                }
            });
        }
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 112: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (currentFragment instanceof TabbedFragment) {
                        if (translateFrame != null) {
                            translateFrame.reload();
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
                            translateFrame.reload();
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
        if (SettingsActivity.getChangedSettings() != null && SettingsActivity.getChangedSettings().size() > 0) {
            for (int i = 0; i < SettingsActivity.getChangedSettings().size(); i++) {
                SettingsActivity.SettingsItem item = (SettingsActivity.SettingsItem) SettingsActivity.getChangedSettings().get(i);
                switch (item) {
                    case transcript:
                        dragView.refreshLesson();
                        break;

                    case dnsIcon:
                        if (dragView != null)
                            dragView.updateDnsButton();
                        break;
                }
            }
            SettingsActivity.getChangedSettings().clear();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentFragment instanceof TabbedFragment) {
            outState.putInt(keyFragmentTab, ((TabbedFragment) currentFragment).getCurrentTab());
        }
        if (navigationDrawer != null)
            outState.putBoolean(keyDrawerOpen, navigationDrawer.isDrawerOpen());
        if (slidingLayout != null) {
            if (slidingLayout.getPanelState() == SlidingUpPanelLayout.d_2.EXPANDED) {
                outState.putBoolean(keySlidePanelState, true);
            }
        }
        outState.putBoolean(keyChangedTheme, themeChanged);
        if (getNavigationDrawer() != null) {
            outState.putBoolean(keySwitchMenu, getNavigationDrawer().isAccountManagerShown());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ThemeIcons.setContext(this);
        Intent intent = new Intent(this, ApplicationService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        if (dragView != null) {
            dragView.stopTranscriptLoad();
        }
        super.onStop();
    }

    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.b();
        }
    }

    @Override
    public void onStop2() {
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
                if (io.a.a.a.c_2.j()) {
                    com.twitter.sdk.android.core.q.c().a(MainActivity.this, new com.twitter.sdk.android.core.c_2<u>() {
                        @Override
                        public void a(com.twitter.sdk.android.core.i<u> result) {
                            navigationDrawer.getAccountManagerFrame().setTwitterAccount(result.a.a().b, result.a.a().c);
                        }

                        @Override
                        public void a(com.twitter.sdk.android.core.r exception) {
                            if (exception.toString().contains("Failed to get request token")) {
                                navigationDrawer.getAccountManagerFrame().showError("Can't connect to twitter.com");
                            }
                        }
                    });
                } else {
                    twitterHandler.postDelayed(this, 500);
                }
            }
        }, 500);
    }

    public void connectFacebook() {
        initFacebook();
        com.facebook.a_2 accessToken = com.facebook.a_2.a();
        if (accessToken != null) {
            navigationDrawer.getAccountManagerFrame().setFacebookAccount(accessToken.b());
        } else {
            com.facebook.k.m.a().a(this, Arrays.asList("public_profile"));
        }
    }

    @Override
    protected com.stephentuso.welcome.p v() {
        return new com.stephentuso.welcome.p.a_2(this)
                .a("Montserrat-Bold.ttf")
                .b("Montserrat-Bold.ttf")
                .c("Montserrat-Bold.ttf")
                .a(new com.stephentuso.welcome.b_2(R.drawable.ic_hello_speech_bubble, getResources().getString(R.string.intro_1_title), getResources().getString(R.string.intro_1_description))
                        .d(R.color.md_orange_A400))
                .a(new com.stephentuso.welcome.i(R.layout.parallax_example, getResources().getString(R.string.intro_2_title), getResources().getString(R.string.intro_2_description))
                        .a(2.0F)
                        .d(R.color.md_blue_600))
                .a(new com.stephentuso.welcome.b_2(R.drawable.ic_thumb_up_white, getResources().getString(R.string.intro_3_title), getResources().getString(R.string.intro_3_description))
                        .d(R.color.md_pink_500))
                .a(new com.stephentuso.welcome.b_2(R.drawable.ic_edit_white, getResources().getString(R.string.intro_4_title), getResources().getString(R.string.intro_4_description))
                        .d(R.color.md_purple_400))
                .a(new com.stephentuso.welcome.b_2(R.drawable.ic_front_desk_white, getResources().getString(R.string.intro_5_title), getResources().getString(R.string.intro_5_description))
                        .d(R.color.md_teal_A700))
                .b(false)
                .a(false)
                .a(android.R.anim.fade_out)
                .a();
    }

    public void addProgress() {
        updateProgress(1, true);
    }

    public void addProgressSmall() {
        updateProgress(2, false);
    }

    public TabbedFragment getFragmentContainer() {
        return currentFragment instanceof TabbedFragment ? (TabbedFragment) currentFragment : null;
    }

    public void refreshLessonList() {
        updateAdsMenuItem();
        if (currentFragment != null && currentFragment instanceof TabbedFragment) {
            LessonListFragment mainListFragment = ((TabbedFragment) currentFragment).getMainListFragment();
            if (mainListFragment != null) {
                LessonListFrame lessonListFrame = mainListFragment.getLessonListFrame();
                if (lessonListFrame != null) {
                    lessonListFrame.refreshList();
                }
            }
        }
    }
}
