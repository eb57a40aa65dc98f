/*
 * Decodes a downloaded byte response, has the image customer parse it into its thumbnail list, and
 * passes that list to its adapter's addItems.
 */
package com.yd.imagechanges.customer;

import com.yd.imagechanges.download.BytesCallback;

class DataResponseCallback implements BytesCallback {
    final ImageCustomer customer;

    DataResponseCallback(ImageCustomer imageCustomer) {
        customer = imageCustomer;
    }

    @Override
    public void onBytesLoaded(byte[] bytes) {
        // Decodes with the platform's default charset.
        String str = new String(bytes);
        // Each response replaces the thumbnails field rather than adding to it.
        customer.thumbnails = customer.parseThumbnails(str);
        customer.adapter.addItems(customer.thumbnails);
    }
}
