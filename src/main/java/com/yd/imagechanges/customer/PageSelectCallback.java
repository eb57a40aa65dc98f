/*
 * Handles a click on page po of the sequence in sequenceIndex: it points the selected canvas block
 * at that sequence, picks an offset so the selected slot shows item po, then reloads the block's
 * four slots.
 */
package com.yd.imagechanges.customer;

import android.view.View;

import com.yd.imagechanges.gallery.PreviewClickCallback;

class PageSelectCallback implements PreviewClickCallback {
    final PictureTabClickListener listener;

    PageSelectCallback(PictureTabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View v, int po) {
        listener.customer.windowIndex=po;
        int offset=listener.customer.sequenceIndex;
        int size=listener.customer.sequenceList.get(offset).getItems().size();
        // p = (getIndex()-1) % 4 is the slot's place in its block, and the offset is (po - p) mod
        // size. Example: size 10, po 1, getIndex() 8 gives p 3 and offset 8, so the slots show 8,
        // 9, 0, 1.
        int index= (size + (po - (listener.customer.canvasWindow.getIndex()-1) % 4) % size) % size;
        listener.customer.windowSequences[(listener.customer.canvasWindow.getIndex() -1)/4]=listener.customer.sequenceIndex;
        listener.customer.windowOffsets[(listener.customer.canvasWindow.getIndex() -1)/4]=index;
        listener.customer.loadCanvasImage(listener.customer.sequenceIndex, listener.customer.windowOffsets[(listener.customer.canvasWindow.getIndex() -1)/4] %size, (listener.customer.canvasWindow.getIndex() -1)/4*4+0 + 1);
        listener.customer.loadCanvasImage(listener.customer.sequenceIndex, (listener.customer.windowOffsets[(listener.customer.canvasWindow.getIndex() -1)/4]+1) %size, (listener.customer.canvasWindow.getIndex() -1)/4*4+1 + 1);
        listener.customer.loadCanvasImage(listener.customer.sequenceIndex, (listener.customer.windowOffsets[(listener.customer.canvasWindow.getIndex() -1)/4]+2) %size, (listener.customer.canvasWindow.getIndex() -1)/4*4+2+ 1);
        listener.customer.loadCanvasImage(listener.customer.sequenceIndex, (listener.customer.windowOffsets[(listener.customer.canvasWindow.getIndex() -1)/4]+3) %size, (listener.customer.canvasWindow.getIndex() -1)/4*4+3 + 1);

    }
}
