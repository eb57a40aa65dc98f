package com.yd.imagechanges.customer;

import com.yd.imagechanges.download.BytesCallback;

class ResponseHandler implements BytesCallback {

    final FlatCustomer customer;

    ResponseHandler(FlatCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onBytesLoaded(byte[] data) {
        // Bytes are decoded with the platform default charset. The parsed list replaces sequenceInfos
        // and is handed to the adapter.
        String result = new String(data);
        customer.sequenceInfos = customer.imageCustomer.parseThumbnails(result);
        customer.sequenceAdapter.addItems(customer.sequenceInfos);
    }
}
