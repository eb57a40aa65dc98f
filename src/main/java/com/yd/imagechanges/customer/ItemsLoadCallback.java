/*
 * Decodes the downloaded bytes into a study list, stores it on the customer and reports its size
 * to the page callback. When the list is empty, a toast says so. Otherwise the first sequence's
 * items fill the first window.
 */
package com.yd.imagechanges.customer;

import android.widget.Toast;

import com.yd.imagechanges.download.BytesCallback;

/**
 *  加载患者的序列信息，并显示第一个序列
 */
class ItemsLoadCallback implements BytesCallback {
    final FlatCustomer customer;
    final PageSelectionListener callback;

    ItemsLoadCallback(FlatCustomer customer, PageSelectionListener callback) {
        this.customer = customer;
        this.callback = callback;
    }

    @Override
    public void onBytesLoaded(byte[] data) {
            // Bytes are decoded with the platform default charset.
            String result = new String(data);
            customer.sequenceList = customer.imageCustomer.parseStudies(result);
            int pageCount = customer.sequenceList.size();
            // The callback gets the count before the empty check, so it is also told about a count
            // of 0.
            callback.onPageSelected(pageCount);
            if (customer.sequenceList.size() == 0) {
                Toast.makeText(customer.getContext(), "该患者图像信息为空", Toast.LENGTH_SHORT).show();
            } else {
                // Only the first sequence is shown. Window 0 takes values 1 to 4 in slots 0 to 3,
                // and its sequence index and offset are reset to 0.
                customer.picList = customer.sequenceList.get(0).getItems();
                customer.loadCanvasImage(0, 0, 1);
                customer.loadCanvasImage(0, 1, 2);
                customer.loadCanvasImage(0, 2, 3);
                customer.loadCanvasImage(0, 3, 4);
                customer.windowSequences[0] = 0;
                customer.windowOffsets[0] = 0;
            }
    }
}
