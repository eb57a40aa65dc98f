/*
 * Decides, from the server's permission reply, whether the ReportFragment may open a report
 * screen. handlePermissionResult sets the fragment's isPermission from cbm, then branches on the
 * fragment's status, which ReportListItemClickListener sets beforehand. Statuses 1 and 2 open
 * ReportActivity, and 3 and 4 open AuditReportActivity, each with cid, status, rid and position
 * extras. Without permission the server's cms text is shown as a toast instead.
 */
package com.elvaren.dadahd.fragment;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.elvaren.dadahd.activity.AuditReportActivity;
import com.elvaren.dadahd.activity.ReportActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class PermissionCallback implements Callback.CommonCallback<String> {
    final ReportFragment fragment;

    PermissionCallback(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    public void handlePermissionResult(String result) {
        Log.i("renxinText 3-2-text3", "result --- >" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);

            String cbm = jsonObject.getString("cbm");
            String cms = jsonObject.getString("cms");

            Log.e("renxinText 3-3-text3", "cbm --- >" + cbm);
            Log.e("renxinText 3-3-text3", "cms --- >" + cms);

            // Only the exact text "ERR" denies permission. Any other cbm value, e.g. "OK" or an
            // empty string, sets isPermission to true.
            if ("ERR".equals(cbm) && cbm != null) {
                this.fragment.isPermission = false;
            } else {
                this.fragment.isPermission = true;
            }

            // status is compared as text. A null status, "0", or any value other than "1" to "4"
            // skips both branches, so the reply only updates isPermission.
            if ("1".equals(this.fragment.status)
                    || "2".equals(this.fragment.status)) {
                // The intent is built before the permission check and is simply unused when
                // permission is denied.
                Intent intent = new Intent(this.fragment.getContext(),
                        ReportActivity.class);
                Log.e("renxinTest 3-3-test2", "status --- >"
                        + this.fragment.status + "---------"
                        + this.fragment.isPermission);
                if (this.fragment.isPermission) {
                    // 跳转到编写报告界面
                    intent.putExtra("cid", this.fragment.cid);
                    intent.putExtra("status", this.fragment.status);
                    intent.putExtra("rid", this.fragment.rid);
                    intent.putExtra("position", this.fragment.itemPosition);
                    this.fragment.getContext().startActivity(intent);
                } else {
                    Toast.makeText(this.fragment.getContext(), cms,
                            Toast.LENGTH_SHORT).show();
                }

            } else if ("3".equals(this.fragment.status)
                    || "4".equals(this.fragment.status)) {
                Log.e("renxinTest 3-4-test1", "status --- >"
                        + this.fragment.status + "---------"
                        + this.fragment.isPermission);
                // Unlike the branch above, the intent is created only once permission is granted.
                // The extras are the same four.
                if (this.fragment.isPermission) {
                    Intent intent = new Intent(this.fragment.getContext(),
                            AuditReportActivity.class);

                    Log.i("==================", "===============++++++++++++++++");
                    // 跳转到审核报告界面
                    intent.putExtra("cid", this.fragment.cid);
                    intent.putExtra("status", this.fragment.status);
                    intent.putExtra("rid", this.fragment.rid);
                    intent.putExtra("position", this.fragment.itemPosition);
                    Log.i("==================", "===============" + this.fragment.cid + "++++++++++++++++"
                            + this.fragment.rid + "++++++++++++++++" + this.fragment.status);
                    this.fragment.getContext().startActivity(intent);
                } else {
                    Toast.makeText(this.fragment.getContext(), cms,
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // A missing cbm or cms stops here before isPermission is assigned, so it keeps its
            // previous value.
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        this.handlePermissionResult(result);
    }
}
