/*
 * Records which check type the user picked in a radio group on the ReportFragment. It scans every
 * child of the group and sets checkType to the checked button's text, or to null when that text is
 * 全部.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class TypeCheckedChangeListener
        implements
        android.widget.RadioGroup.OnCheckedChangeListener {
    final ReportFragment fragment;

    TypeCheckedChangeListener(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child must be a RadioButton, or the cast throws ClassCastException.
            RadioButton rb = (RadioButton) group.getChildAt(i);
            if (rb.isChecked()) {
                String type = rb.getText().toString();
                rb.setChecked(true);

                rb.setSelected(true);

                Log.i("snowTest-3-9-Type", "type --- >" + type);
                if ("全部".equals(type)) {
                    this.fragment.checkType = null;
                } else {
                    this.fragment.checkType = type;
                }
            }
        }
        Log.e("snowTest-3-9-Type", "checkType --- >" + this.fragment.checkType);
    }
}
