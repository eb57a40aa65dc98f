package com.yd.imagechanges.customer;

import android.util.LruCache;

class PicCache extends LruCache {
    final ImageCustomer customer;

    PicCache(ImageCustomer imageCustomer, int maxSize) {
        super(maxSize);
        customer = imageCustomer;
    }

    protected int computeSize(String key, short[][] value) {
        // Counts only the outer array length: 1024 rows count as 2, and fewer than 512 rows count
        // as 0.
        return (value.length * 2) / 1024;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return computeSize((String) key, (short[][]) value);
    }
}
