package com.yd.imagechanges.customer;

import com.yd.imagechanges.download.BytesCallback;

class ResponseHandler implements BytesCallback {

    final FlatCustomer customer;

    ResponseHandler(FlatCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onBytesLoaded(byte[] data) {
        // Bytes are decoded with the platform default charset. The parsed list replaces picItems
        // and is handed to the adapter.
        String result = new String(data);
        customer.picItems = customer.imageCustomer.parsePics(result);
        customer.picListAdapter.setItems(customer.picItems);
    }
}
