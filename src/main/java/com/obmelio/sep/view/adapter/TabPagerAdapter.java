/*
 * ViewPager adapter whose pages are views. The lesson-list and catalogue pages are built in the
 * constructor, and the catalogue is given the lesson list as its listener. The popular page is
 * created the first time it is asked for, through position 2 or getPopularFragment. There are
 * three pages when the mode is all and two otherwise. The same view instances are handed out again
 * each time, so a removed page is re-added rather than rebuilt.
 */
package com.obmelio.sep.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obmelio.b.usecase.FilterType;
import com.obmelio.sep.R;
import com.obmelio.sep.view.fragment.LessonListFragment;
import com.obmelio.sep.view.fragment.NativeDashFragment;
import com.obmelio.sep.view.fragment.PopularFragment;

public class TabPagerAdapter extends PagerAdapter {
	Context context;
	private FilterType tabMode;
	private PopularFragment popularFragment;
	private NativeDashFragment catalogueFragment;
	private LessonListFragment allLessonsFragment;

	public TabPagerAdapter(Context context, FilterType tabMode) {
		this.context = context;
		this.tabMode = tabMode;

		allLessonsFragment = new LessonListFragment(context);
		allLessonsFragment.setState(tabMode);
		catalogueFragment = new NativeDashFragment(context);
		// The catalogue page reports to the lesson-list page through this listener.
		catalogueFragment.setListener(allLessonsFragment);
	}

	public View getPageView(int position) {
		View myView = null;
		if (position == 0) {
			myView = allLessonsFragment;
		} else if (position == 1) {
			myView = catalogueFragment;
		} else if (position == 2) {
			if (popularFragment == null) {
				popularFragment = new PopularFragment(context);
			}
			myView = popularFragment;
		} else {
			// Any position past 2 gets a new empty FrameLayout.
			myView = new FrameLayout(context);
		}
		return myView;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View myView = getPageView(position);
		// The page view is added to the container and also returned as the page's key object,
		// which isViewFromObject depends on.
		container.addView(myView);
		return myView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((ViewGroup) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its view, so an identity check is enough.
		return object == view;
	}

	@Override
	public int getCount() {
		// Only the all mode shows the third, popular page; in any other mode it is never reached
		// by paging.
		if (tabMode == FilterType.all) {
			return 3;
		}
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions past 2 have no title and return null.
		CharSequence res = null;
		if (position == 0) {
			res = context.getResources().getString(R.string.all_lesson_tab_title);
		} else if (position == 1) {
			res = context.getResources().getString(R.string.all_catalogue_tab_title);
		} else if (position == 2) {
			res = context.getResources().getString(R.string.popular_tab_title);
		}
		return res;
	}

	public LessonListFragment getAllLessonsFragment() {
		return allLessonsFragment;
	}

	public NativeDashFragment getCatalogueFragment() {
		return catalogueFragment;
	}

	public PopularFragment getPopularFragment() {
		// Shares lazy creation with getPageView, so both return the same popular instance no
		// matter which is called first.
		if (popularFragment == null) {
			popularFragment = new PopularFragment(context);
		}

		return popularFragment;
	}
}
