/*
 * Click handler for the home screen's news area. It reads the fragment's news field, which
 * FeaturedNewsCallback sets, and passes that item's IID to NewsDetailsActivity under the "iid"
 * key.
 */
package com.elvaren.dadahd.fragment;

import android.content.Intent;
import android.view.View;

import com.elvaren.dadahd.activity.NewsDetailsActivity;

/**
 * Opens the featured news item's details. Nothing happens until the news request has filled it.
 */
class NewsLayoutClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    NewsLayoutClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.news != null) {
            Intent intent = new Intent(fragment.getContext(), NewsDetailsActivity.class);
            intent.putExtra("iid", fragment.news.getIid());
            // The activity is started through the fragment, so the fragment must be attached to
            // its host when the click arrives.
            fragment.startActivity(intent);
        }
    }
}
