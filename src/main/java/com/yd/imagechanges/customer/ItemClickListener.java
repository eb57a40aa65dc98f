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
        // Clears the highlight on the previously selected item.
        customer.selectedView.setBackgroundResource(0x00000000);
        view.setBackgroundResource(DrawableIds.color_select);
        customer.selectedView=view;
        int page=position;
        // The current block's slots are (getIndex()-1)/4*4 + 1..4. Example: index 6 gives block 1
        // and slots 5..8, which show items 0..3 of the tapped group.
        customer.showImage(page, 0,(customer.engineView.getIndex() -1)/4*4+0 + 1);
        customer.showImage(page, 1,(customer.engineView.getIndex() - 1)/4*4+1 + 1);
        customer.showImage(page, 2,(customer.engineView.getIndex() - 1)/4*4+2+ 1);
        customer.showImage(page, 3,(customer.engineView.getIndex() - 1)/4*4+3 + 1);
        customer.groupIndexes[(customer.engineView.getIndex() - 1)/4]=position;
        customer.itemOffsets[(customer.engineView.getIndex() - 1)/4]=0;
        Log.i("position--->", position + "");

        // clickTimes keeps the latest click times. If the oldest one is within 500 ms of now, the
        // click counts as a double click.
        System.arraycopy(customer.clickTimes,1,customer.clickTimes,0,customer.clickTimes.length-1);
        customer.clickTimes[customer.clickTimes.length-1]= SystemClock.uptimeMillis();
        if (customer.clickTimes[0] > SystemClock.uptimeMillis() - 500) {
        //开双击选中事件
            customer.showGroup(position);
            customer.previewAdapter.setOnItemClickCallback(new RotateSelectCallback(this));

        }
        customer.currentGroup=position;

    }
}
