/*
 * Steps the shown images back one item when the panel's previous button is pressed, mirroring
 * NextImageClickListener. Each block of four canvas slots has a sequence in windowSequences and a
 * first item in windowOffsets. The offset is decremented with wraparound and the block's four
 * slots are reloaded from it. With linkageSelected every block steps, otherwise only the block
 * containing canvasWindow.getIndex().
 */
package com.yd.imagechanges.customer;

import android.view.View;

class PrevImageClickListener implements View.OnClickListener {
    final PanelToggleClickListener panelListener;

    PrevImageClickListener(PanelToggleClickListener panelListener) {
        this.panelListener = panelListener;
    }

    @Override
    public void onClick(View v) {
        //全批换图
        if (panelListener.customer.linkageSelected) {
            // With linkageSelected set, every block steps back; otherwise only the block of getIndex()
            // does.
            for (int block = 0; block < panelListener.customer.windowOffsets.length; block++) {
                // Java's % keeps the sign of the left operand, so decrementing offset 0 gives -1 %
                // size = -1 rather than size-1, and the check below maps that -1 to the last item.
                // Example: size 5, offset 0 becomes -1, then 4. Offsets above 0 just drop by one.
                panelListener.customer.windowOffsets[block] = --panelListener.customer.windowOffsets[block] % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[block]).getItems().size();
                if (panelListener.customer.windowOffsets[block] == -1) {
                    panelListener.customer.windowOffsets[block] = panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[block]).getItems().size() - 1;
                }
                // Block block owns slots block*4+1..4, and slot k shows item (offset+k) %
                // size. Example: size 5, offset 4 shows items 4, 0, 1, 2.
                panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[block], panelListener.customer.windowOffsets[block], block * 4 + 1);
                // Only the first slot's offset is stored in windowOffsets; slots 2 to 4 are
                // derived from it on each load, so nothing else needs updating.
                panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[block], (panelListener.customer.windowOffsets[block] + 1) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[block]).getItems().size(), block * 4 + 2);
                panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[block], (panelListener.customer.windowOffsets[block] + 2) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[block]).getItems().size(), block * 4 + 3);
                panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[block], (panelListener.customer.windowOffsets[block] + 3) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[block]).getItems().size(), block * 4 + 4);
            }

        } else {
            //单批换图
            panelListener.customer.windowOffsets[((panelListener.customer.canvasWindow.getIndex() -1)/4)] = --panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4] % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4]).getItems().size();
            // Same wrap for the single selected block at (getIndex()-1)/4; getIndex() 3 gives
            // block 0 and slots 1 to 4.
            if (panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4] == -1) {
                panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4] = panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4]).getItems().size() - 1;
            }

            // The four slots of that block show items offset to offset+3, each taken modulo the
            // sequence size; size 5 with offset 3 gives 3, 4, 0, 1.
            panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4], panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4], (panelListener.customer.canvasWindow.getIndex() -1)/4*4+0 + 1);
            panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4], (panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4] + 1) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4]).getItems().size(), (panelListener.customer.canvasWindow.getIndex() -1)/4*4+1 + 1);
            panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4], (panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4] + 2) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4]).getItems().size(), (panelListener.customer.canvasWindow.getIndex() -1)/4*4+2+ 1);
            panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4], (panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4] + 3) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4]).getItems().size(), (panelListener.customer.canvasWindow.getIndex() -1)/4*4+3 + 1);
        }
    }
}
