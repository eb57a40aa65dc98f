/*
 * On a double click of a preview item, fills the block of four canvas slots that contains the
 * selected slot with four consecutive images of the current group. It records the group and a
 * start offset for that block in the customer's windowSequences and windowOffsets arrays. It then
 * calls loadCanvasImage for the block's four slots, wrapping round the group's items.
 */
package com.yd.imagechanges.customer;

import android.view.View;

import com.yd.imagechanges.gallery.PreviewClickCallback;

class DoubleClickSelectCallback implements PreviewClickCallback {
    final ItemClickListener listener;

    DoubleClickSelectCallback(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View v, int po) {
        // sequenceIndex picks the current group, and that group's item count sets the wrap-around
        // used for every index below.
        int offset=listener.customer.sequenceIndex;
        // A group with no items would make the % below divide by zero.
        int size=listener.customer.sequenceList.get(offset).getItems().size();
        // The offset is chosen so the tapped item lands in the current slot. Example: size 5, po
        // 1, slot 3 gives offset 3, so slot 3 shows (3+3)%5 = 1.
        int index= (size + (po - (listener.customer.canvasWindow.getIndex()-1) % 4) % size) % size;
        // (getIndex()-1)/4 is the block number: canvas indexes 1 to 4 are block 0 and 5 to 8 are
        // block 1. Adding size keeps the offset non-negative, since Java's % keeps the sign.
        // Example: size 5, po 1, index 3 gives (3-1)%4 = 2, then 1-2 = -1, -1%5 = -1, and 5-1 = 4;
        // slot 3 is position 2, so it loads (4+2)%5 = 1, the tapped item.
        listener.customer.windowSequences[(listener.customer.canvasWindow.getIndex() -1)/4]=listener.customer.sequenceIndex;
        listener.customer.windowOffsets[(listener.customer.canvasWindow.getIndex() -1)/4]=index;
        // The four calls target canvas indexes block*4+1 through block*4+4. Each loads the item
        // that follows the stored offset, taken modulo size.
        listener.customer.loadCanvasImage(listener.customer.sequenceIndex, listener.customer.windowOffsets[(listener.customer.canvasWindow.getIndex() -1)/4] %size, (listener.customer.canvasWindow.getIndex() -1)/4*4+0 + 1);
        listener.customer.loadCanvasImage(listener.customer.sequenceIndex, (listener.customer.windowOffsets[(listener.customer.canvasWindow.getIndex() -1)/4]+1) %size, (listener.customer.canvasWindow.getIndex() -1)/4*4+1 + 1);
        listener.customer.loadCanvasImage(listener.customer.sequenceIndex, (listener.customer.windowOffsets[(listener.customer.canvasWindow.getIndex() -1)/4]+2) %size, (listener.customer.canvasWindow.getIndex() -1)/4*4+2+ 1);
        listener.customer.loadCanvasImage(listener.customer.sequenceIndex, (listener.customer.windowOffsets[(listener.customer.canvasWindow.getIndex() -1)/4]+3) %size, (listener.customer.canvasWindow.getIndex() -1)/4*4+3 + 1);

    }
}
