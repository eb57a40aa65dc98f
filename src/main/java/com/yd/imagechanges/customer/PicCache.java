package com.yd.imagechanges.customer;

import android.util.LruCache;

class PicCache extends LruCache {
    final ImageCustomer customer;

    PicCache(ImageCustomer imageCustomer, int maxSize) {
        super(maxSize);
        customer = imageCustomer;
    }

    protected int computeSize(String key, short[][] value) {
        // Counts every sample at two bytes, in KiB: 512 x 512 samples count as 512.
        return (value.length * value[0].length * 2) / 1024;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return computeSize((String) key, (short[][]) value);
    }
}
