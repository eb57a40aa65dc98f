/*
 * Confirms the institution choice by copying the name last recorded by CmsItemClickListener into
 * the institution field and closing the selection dialog.
 */
package com.elvaren.dadahd.activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{

    final LoginActivity activity;

    ConfirmClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.institutionsEdit.setText(activity.selectedText);
        activity.dialog.dismiss();
    }
}
