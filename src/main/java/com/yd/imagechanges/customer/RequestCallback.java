/*
 * xUtils string request callback. On success it parses the response into the image customer's
 * studies, makes the first study's items the current image list and shows image 0.
 */
package com.yd.imagechanges.customer;

import org.xutils.common.Callback;

class RequestCallback implements Callback.CommonCallback<String> {
    final ImageCustomer customer;

    RequestCallback(ImageCustomer imageCustomer) {
        customer = imageCustomer;
    }

    public void handleResult(String result) {
        customer.studies = customer.parseStudies(result);
        // parseStudies must return at least one study, because the first one is read without a
        // check.
        customer.currentImages = customer.studies.get(0).getItems();
        // currentImages is set before this call, so showImage sees the new list.
        customer.showImage(0);
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }

    @Override
    public void onError(Throwable error, boolean isOnCallback) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        handleResult(result);
    }
}
