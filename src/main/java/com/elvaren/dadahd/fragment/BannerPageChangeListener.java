/*
 * Keeps HomeFragment's banner caption, dot indicators and currentPage in step with the page the
 * ViewPager selects; only onPageSelected does any work.
 */
package com.elvaren.dadahd.fragment;

import android.support.v4.view.ViewPager;

import com.elvaren.dadahd.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

	/**
	 * Index of the dot now drawn as focused; starts at 0 to match the first page.
	 */
	private int currentPosition;
	final HomeFragment fragment;

	BannerPageChangeListener(HomeFragment fragment) {
		this.fragment = fragment;
		currentPosition = 0;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		fragment.currentPage = index;
		fragment.pictureWordView.setText(fragment.newsSources[index]);
		// The previous dot is reset before the new one is focused, so when both indices match the
		// focused drawable wins because it is set last.
		fragment.dotViews.get(currentPosition)
				.setBackgroundResource(R.drawable.dot_picture_roll_play_normal);
		fragment.dotViews.get(index)
				.setBackgroundResource(R.drawable.dot_picture_roll_play_focused);
		currentPosition = index;
	}

}
