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
            for (int hidIndex = 0; hidIndex < panelListener.customer.windowOffsets.length; hidIndex++) {
                // Java's % keeps the sign, so decrementing 0 gives -1, which the next check wraps
                // to size-1. Example: size 5, offset 0 becomes 4. The group must not be empty.
                panelListener.customer.windowOffsets[hidIndex] = --panelListener.customer.windowOffsets[hidIndex] % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[hidIndex]).getItems().size();
                if (panelListener.customer.windowOffsets[hidIndex] == -1) {
                    panelListener.customer.windowOffsets[hidIndex] = panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[hidIndex]).getItems().size() - 1;
                }
                // Block hidIndex owns slots hidIndex*4+1..4, and slot k shows item (offset+k) %
                // size. Example: size 5, offset 4 shows items 4, 0, 1, 2.
                panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[hidIndex], panelListener.customer.windowOffsets[hidIndex], hidIndex * 4 + 1);
                panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[hidIndex], (panelListener.customer.windowOffsets[hidIndex] + 1) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[hidIndex]).getItems().size(), hidIndex * 4 + 2);
                panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[hidIndex], (panelListener.customer.windowOffsets[hidIndex] + 2) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[hidIndex]).getItems().size(), hidIndex * 4 + 3);
                panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[hidIndex], (panelListener.customer.windowOffsets[hidIndex] + 3) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[hidIndex]).getItems().size(), hidIndex * 4 + 4);
            }

        } else {
            //单批换图
            panelListener.customer.windowOffsets[((panelListener.customer.canvasWindow.getIndex() -1)/4)] = --panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4] % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4]).getItems().size();
            // The current block is (getIndex()-1)/4, and -1 is wrapped to size-1 as above.
            if (panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4] == -1) {
                panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4] = panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4]).getItems().size() - 1;
            }

            // Slots are (getIndex()-1)/4*4 + 1..4, and each shows (offset+k) % size from that
            // block's group.
            panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4], panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4], (panelListener.customer.canvasWindow.getIndex() -1)/4*4+0 + 1);
            panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4], (panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4] + 1) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4]).getItems().size(), (panelListener.customer.canvasWindow.getIndex() -1)/4*4+1 + 1);
            panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4], (panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4] + 2) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4]).getItems().size(), (panelListener.customer.canvasWindow.getIndex() -1)/4*4+2+ 1);
            panelListener.customer.loadCanvasImage(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4], (panelListener.customer.windowOffsets[(panelListener.customer.canvasWindow.getIndex() -1)/4] + 3) % panelListener.customer.sequenceList.get(panelListener.customer.windowSequences[(panelListener.customer.canvasWindow.getIndex() -1)/4]).getItems().size(), (panelListener.customer.canvasWindow.getIndex() -1)/4*4+3 + 1);
        }
    }
}
