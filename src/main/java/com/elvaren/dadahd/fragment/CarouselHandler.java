/*
 * Moves the home fragment's pager to its currentPage each time a message arrives, so whoever posts
 * the messages must update currentPage first.
 */
package com.elvaren.dadahd.fragment;

import android.os.Handler;
import android.os.Message;

class CarouselHandler extends Handler{

    final HomeFragment fragment;

    CarouselHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.pagerHome.setCurrentItem(fragment.currentPage);
    }
}
