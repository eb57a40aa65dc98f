/*
 * Sets the owning SequenceSwitchFragment's isLoaded flag when page 0 is selected in the sequence
 * view. Other pages leave the flag unchanged.
 */
package com.elvaren.dadahd.fragment;

import com.yd.imagechanges.customer.PageSelectionListener;

class SequenceSetListener implements PageSelectionListener {
    final SequenceUrlCallback sequenceCallback;

    SequenceSetListener(SequenceUrlCallback sequenceUrlCallback) {
        this.sequenceCallback = sequenceUrlCallback;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            this.sequenceCallback.fragment.isLoaded = true;
        }
    }
}
