package com.yd.imagechanges.customer;

import android.view.View;
import android.widget.Toast;

class WindowApplyListener implements View.OnClickListener {
    final FlatCustomer customer;
    WindowApplyListener(FlatCustomer customer) {
        this.customer = customer;
    }
    @Override
    public void onClick(View v) {
        String locationStr = customer.locationEdit.getText().toString();
        String widthStr = customer.widthEdit.getText().toString();
        boolean emptyLocation = locationStr.equals("");
        boolean emptyWidth = widthStr.equals("");
        // Both fields must be non-empty, and the dialog closes only after the window is applied.
        // Text that is not an int, such as a lone "-", gets the same toast as an empty field.
        if (!emptyLocation && !emptyWidth) {
            int location, width;
            try {
                location = Integer.parseInt(locationStr);
                width = Integer.parseInt(widthStr);
            } catch (NumberFormatException e) {
                Toast.makeText(customer.getContext(), "请输入窗位或者窗位", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both take the width first. With the sequence lock on, the whole current block gets
            // the window, otherwise only the selected image.
            if (customer.sequenceLockSelected){
                customer.canvasWindow.applyWwWlToGroup(width,location);
            } else {
                customer.canvasWindow.applyCurrentWindow(width,location);
            }

            customer.accurateWindowDialog.dismiss();
        } else if (emptyLocation || emptyWidth) {
            Toast.makeText(customer.getContext(), "请输入窗位或者窗位", Toast.LENGTH_SHORT).show();
        }
    }
}
