/*
 * Handles a click in the preview gallery. It records the current sequence and a start offset for
 * the four-window group that holds the active canvas window, then fills that group's windows from
 * the sequence.
 */
package com.yd.imagechanges.customer;

import android.view.View;
import com.yd.imagechanges.gallery.PreviewClickCallback;

class PositionChangeListener implements PreviewClickCallback {
    final FlatCustomer customer;

    PositionChangeListener(FlatCustomer flatCustomer) {
        customer = flatCustomer;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Holds the gallery position that was clicked.
        customer.windowIndex = position;
        int length = customer.sequenceList.get(customer.sequenceIndex).getItems().size();
        // windows are grouped by four; the clicked picture lands in the current window and the group shows consecutive pictures
        customer.windowSequences[(customer.canvasWindow.getIndex() - 1) / 4] = customer.sequenceIndex;
        // Adding length before the last modulo keeps the offset non-negative, because Java's % can
        // return a negative number. Example: with 10 pictures, window 7 (group 1, slot 2) and
        // position 1, the offset is (10 + (1 - 2) % 10) % 10 = 9, so windows 5 to 8 get pictures
        // 9, 0, 1 and 2. An empty sequence makes length zero, and % then throws
        // ArithmeticException.
        customer.windowOffsets[(customer.canvasWindow.getIndex() - 1) / 4] = (length + (position - (customer.canvasWindow.getIndex() - 1) % 4) % length) % length;
        customer.loadCanvasImage(customer.sequenceIndex, customer.windowOffsets[((customer.canvasWindow.getIndex() - 1) / 4)] % length, (((customer.canvasWindow.getIndex() - 1) / 4) * 4) + 1);
        customer.loadCanvasImage(customer.sequenceIndex, (customer.windowOffsets[((customer.canvasWindow.getIndex() - 1) / 4)] + 1) % length, (((customer.canvasWindow.getIndex() - 1) / 4) * 4) + 2);
        customer.loadCanvasImage(customer.sequenceIndex, (customer.windowOffsets[((customer.canvasWindow.getIndex() - 1) / 4)] + 2) % length, (((customer.canvasWindow.getIndex() - 1) / 4) * 4) + 3);
        customer.loadCanvasImage(customer.sequenceIndex, (customer.windowOffsets[((customer.canvasWindow.getIndex() - 1) / 4)] + 3) % length, (((customer.canvasWindow.getIndex() - 1) / 4) * 4) + 4);
    }
}
