/*
 * LruCache of short grids whose entries are weighed in kilobytes.
 */
package com.yd.imagechanges.customer;

import android.util.LruCache;

class PixelCache extends LruCache<String, short[][]> {

	final FlatCustomer owner;

	PixelCache(FlatCustomer customer, int maxSize) {
		super(maxSize);
		owner = customer;
	}

	@Override
	protected int sizeOf(String key, short[][] value) {
		return computeSize(key, value);
	}

	/**
	 * @return short[][] 的大小
	 */
	protected int computeSize(String key, short[][] value) {
		// Two bytes per short, counted in whole kilobytes: 512×512 gives 512, and anything under 1
		// KB gives 0.
		int valueSize = value.length * value[0].length * 2;
		return valueSize / 1024;
	}
}
