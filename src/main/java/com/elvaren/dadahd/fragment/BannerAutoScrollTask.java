/*
 * Runnable that moves HomeFragment's banner to the next source and pokes its handler, holding the
 * pagerHome lock while it does.
 */
package com.elvaren.dadahd.fragment;

class BannerAutoScrollTask implements Runnable {

	final HomeFragment fragment;

	BannerAutoScrollTask(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		synchronized (fragment.pagerHome) {
			// Wraps past the last source; with 3 sources, index 2 becomes 0.
			fragment.currentPage = (fragment.currentPage + 1) % fragment.newsSources.length;
			fragment.handler.obtainMessage().sendToTarget();
		}
	}
}
