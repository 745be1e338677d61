/*
 * Abstract tabbed lesson screen. getMainView inflates base_lessons_category, builds a
 * TabPagerAdapter for the subclass's getState filter, connects it to a ViewPager and a
 * SlidingTabLayout, and then sets up an IrrLayout rule engine. Selecting a page loads the popular
 * tab's content and refreshes a lesson list whose hasMore value disagrees with the unseen-only
 * preference. The adapter also supplies the page views and the popular, all-lessons and catalogue
 * fragments that callers reach through the getters.
 */
package com.obmelio.sep.view.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obmelio.b.usecase.FilterType;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.LibraryInitializer;
import com.obmelio.sep.R;
import com.obmelio.sep.view.adapter.TabPagerAdapter;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.frame.LessonListFrame;
import com.obmelio.sep.view.widget.SlidingTabLayout;
import com.obmelio.util.Logger;

import java.util.Date;

import net.mediavrog.irr.IrrLayout;

public abstract class TabbedFragment extends BaseFrameFragment {
    ViewPager pager;
    SlidingTabLayout tabLayout;
    TabPagerAdapter pagerAdapter;
    protected IrrLayout irrLayout;
    protected net.mediavrog.irr.DefaultRuleEngine ruleEngine;

    public TabbedFragment(Context context) {
        super(context);
    }

    /**
     * Needs tabLayout and irrLayout to be already found, which is why getMainView calls it last.
     */
    private void initRules() {
        setSelectedIndicatorColor(ThemeIcons.getAccentColor());
        LibraryInitializer.initialize(getContext());

        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo("com.obmelio.sep", 0);
            long msInstalled = info.firstInstallTime;
            long msNow = new Date().getTime();
            // Counts whole days since first install, truncated. For example, 3 days and 5 hours is
            // 259,200,000 + 18,000,000 = 277,200,000 ms; divided by 86,400,000 ms per day, that
            // gives 3. The result is stored as daysUsedApp before the rules are evaluated.
            int daysUsed = (int) ((msNow - msInstalled) / 86400000);
            net.mediavrog.irr.DefaultRuleEngine.getPreferences(getContext()).edit().putInt("daysUsedApp", daysUsed).apply();
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, daysUsedApp is not written; the error is logged and the
            // rule setup continues.
            Logger.logThrowable(e);
        }

        ruleEngine = (net.mediavrog.irr.DefaultRuleEngine) irrLayout.getRuleEngine();
        // After the default accept or dismiss handling, the rules are evaluated again so the next
        // applicable view is shown.
        ruleEngine.setListener(new net.mediavrog.irr.DefaultRuleEngine.DefaultOnUserDecisionListener() {

            @Override
            public void onAccept(Context context, IrrLayout.State rule) {
                super.onAccept(context, rule);
                showRuleView();
            }

            @Override
            public void onDismiss(Context context, IrrLayout.State rule) {
                super.onDismiss(context, rule);
                showRuleView();
            }
        });

        showRuleView();
    }

    void showRuleView() {
        // show the view that is most appropriate
        ruleEngine.evaluate();
    }

    public void setCurrentTab(int index) {
        pager.setCurrentItem(index, true);
    }

    public TabPagerAdapter getAdapter() {
        return pagerAdapter;
    }

    public int getCurrentTab() {
        // Returns 0 while the pager does not exist yet.
        return pager != null ? pager.getCurrentItem() : 0;
    }

    public View getCurrentTabFragment() {
        return pagerAdapter.getPageView(getCurrentTab());
    }


    public abstract FilterType getState();

    /**
     * tabLayout must already be set; getMainView assigns it before initRules calls this method.
     */
    public void setSelectedIndicatorColor(int color) {
        tabLayout.setSelectedIndicatorColors(color);
    }

    @Override
    protected View getMainView() {
        View view = inflate(getContext(), R.layout.base_lessons_category, null);
        // getState runs here during the superclass constructor, so a subclass's getState must not
        // depend on its own fields.
        pagerAdapter = new TabPagerAdapter(getContext(), getState());
        pager = (ViewPager) view.findViewById(R.id.pager);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int i) {
                View tabView = pagerAdapter.getPageView(i);
                LessonListFrame currentFrame = null;

                // The popular list loads its content only when its tab is selected.
                // PopularFragment is a LessonListFragment, so it is checked first.
                if (tabView instanceof PopularFragment) {
                    ((PopularFragment) tabView).loadContent();

                    currentFrame = ((PopularFragment) tabView).getLessonListFrame();
                } else if (tabView instanceof LessonListFragment) {
                    currentFrame = ((LessonListFragment)tabView).getLessonListFrame();
                }

                // Refreshes only when the frame's hasMore value differs from
                // AppPreferences.isUnseenOnly. For example, hasMore true with unseen-only false
                // triggers onRefresh, but both true does not.
                if (currentFrame != null && currentFrame.hasMore() != AppPreferences.isUnseenOnly()) {
                    currentFrame.onRefresh();
                }
            }
        });

        pager.setAdapter(pagerAdapter);
        // ViewPager keeps two pages on each side of the current one alive, so up to five page
        // views exist at a time.
        pager.setOffscreenPageLimit(2);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tabs);
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(pager);

        irrLayout = (IrrLayout) view.findViewById(R.id.irr_layout);
        initRules();

        return view;
    }

    public PopularFragment getPopularListFragment() {
        return pagerAdapter.getPopularFragment();
    }

    public LessonListFragment getMainListFragment() {
        return pagerAdapter.getAllLessonsFragment();
    }

    public NativeDashFragment getNativeDashFragment() {
        return pagerAdapter.getCatalogueFragment();
    }
}
