/*
 * Handles a tap on a local preview item: it moves the highlight to the tapped view and loads items
 * 0 to 3 of that sequence into the current block's four canvas slots. A tap soon after the
 * previous one also opens the sequence's images and installs a double-click callback.
 */
package com.yd.imagechanges.customer;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.yd.imagechanges.DrawableIds;

/**
 * 本地图片预览页监听
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final FlatCustomer customer;

    ItemClickListener(FlatCustomer customer) {
        this.customer = customer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        customer.selectedItemView.setBackgroundResource(0);
        view.setBackgroundResource(DrawableIds.color_select);
        customer.selectedItemView=view;
        // The block is (getIndex()-1)/4 and owns slots block*4+1 to block*4+4; e.g. getIndex() 6
        // gives block 1 and slots 5 to 8.
        customer.loadCanvasImage(position, 0,(customer.canvasWindow.getIndex() -1)/4*4+0 + 1);
        customer.loadCanvasImage(position, 1,(customer.canvasWindow.getIndex() - 1)/4*4+1 + 1);
        customer.loadCanvasImage(position, 2,(customer.canvasWindow.getIndex() - 1)/4*4+2+ 1);
        customer.loadCanvasImage(position, 3,(customer.canvasWindow.getIndex() - 1)/4*4+3 + 1);
        // Offset 0 matches the items just loaded, so prev and next step from the first item.
        customer.windowSequences[(customer.canvasWindow.getIndex() - 1)/4]=position;
        customer.windowOffsets[(customer.canvasWindow.getIndex() - 1)/4]=0;
        Log.i("position--->", position + "");

        // lastClickTimes keeps the latest click times. If the oldest one is within 500 ms of now, the
        // click counts as a double click.
        System.arraycopy(customer.lastClickTimes,1,customer.lastClickTimes,0,customer.lastClickTimes.length-1);
        customer.lastClickTimes[customer.lastClickTimes.length-1]= SystemClock.uptimeMillis();
        if (customer.lastClickTimes[0] > SystemClock.uptimeMillis() - 500) {
        //开双击选中事件
            customer.showSequenceImages(position);
            customer.picAdapter.setListener(new DoubleClickSelectCallback(this));

        }
        // PageSelectCallback reads sequenceIndex as the sequence to page through.
        customer.sequenceIndex=position;

    }
}
