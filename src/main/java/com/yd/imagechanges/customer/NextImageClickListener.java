/*
 * Advances the shown images by one item when the panel's next button is pressed. The canvas is
 * split into blocks of four slots: windowSequences picks each block's sequence in sequenceList and
 * windowOffsets its first item, and the four slots are reloaded from that offset. With
 * linkageSelected every block moves, otherwise only the block holding canvasWindow.getIndex().
 */
package com.yd.imagechanges.customer;

import android.view.View;

class NextImageClickListener implements View.OnClickListener {
    final PanelToggleClickListener panelListener;

    NextImageClickListener(PanelToggleClickListener panelListener) {
        this.panelListener = panelListener;
    }

    @Override
    public void onClick(View v) {
        if (panelListener.customer.linkageSelected) {
            // With linkageSelected set, every block advances; otherwise only the block of getIndex()
            // does.
            for (int block = 0; block < panelListener.customer.windowOffsets.length; block++) {
                // The pre-increment writes back into the array, then the modulo result overwrites
                // it, so the offset wraps to 0 past the last item: size 5, offset 4 gives 5 % 5 =
                // 0. Sequence sizes must be nonzero for the modulo.
                panelListener.customer.windowOffsets[block] = ++panelListener.customer.windowOffsets[block] % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[block]).getItems().size();
                // Block block owns slots block*4+1..4, and slot k shows (offset+k) % size.
                panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[block], panelListener.customer.windowOffsets[block], block * 4 + 1);
                // Slots 2 to 4 wrap too, so a sequence shorter than four items repeats: size 2
                // with offset 1 gives items 1, 0, 1, 0.
                panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[block], (panelListener.customer.windowOffsets[block] + 1) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[block]).getItems().size(), block * 4 + 2);
                panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[block], (panelListener.customer.windowOffsets[block] + 2) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[block]).getItems().size(), block * 4 + 3);
                panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[block], (panelListener.customer.windowOffsets[block] + 3) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[block]).getItems().size(), block * 4 + 4);

            }
        } else {
            // The selected block is (getIndex()-1)/4, so getIndex() 6 gives block 1 with slots 5
            // to 8. Its offset wraps as in the linked case, and its four slots get items offset to
            // offset+3 modulo size; size 3 with offset 2 loads items 2, 0, 1, 2.
            panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4] = ++panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4] % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4]).getItems().size();

            panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4], panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4], (panelListener.customer.canvasWindow.getIndex() -1)/4*4+0 + 1);
            panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4], (panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4] + 1) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4]).getItems().size(), (panelListener.customer.canvasWindow.getIndex() -1)/4*4+1 + 1);
            panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4], (panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4] + 2) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4]).getItems().size(), (panelListener.customer.canvasWindow.getIndex() -1)/4*4+2+ 1);
            panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4], (panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4] + 3) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4]).getItems().size(), (panelListener.customer.canvasWindow.getIndex() -1)/4*4+3 + 1);
        }
    }
}
