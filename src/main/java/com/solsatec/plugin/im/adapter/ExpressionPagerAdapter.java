/*
 * Pager adapter over a fixed list of pre-built expression pages. Each page view also serves as its
 * key object, which is why isViewFromObject compares by identity.
 */
package com.solsatec.plugin.im.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 表情的PagerAdapter
 *
 */
public class ExpressionPagerAdapter extends PagerAdapter {
	private List<View> pages;
	   
    public ExpressionPagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

    @Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

    @Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(pages.get(position));
		
		// The same view instance is returned as the key that isViewFromObject and destroyItem
		// later receive.
		return pages.get(position);
	}

    @Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

}
