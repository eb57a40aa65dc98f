/*
 * Loads one report's details into the write screen. onSuccess passes the reply to handleResponse,
 * which reads the cms object into a new WriteReport on the fragment, keeps its CBID as writeBid
 * and builds the patientInfo summary text. It also stores the history, method, seeing and
 * suggestion texts on the fragment, shows the last three in text views and appends the report to
 * reportList. A failed request shows a short error toast.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.Toast;

import com.elvaren.dadahd.entity.WriteReport;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

class WriteReportDetailCallback implements Callback.CommonCallback<String> {

    final WriteReportFragment fragment;

    WriteReportDetailCallback(WriteReportFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        handleResponse(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Toast.makeText(x.app(), "网络请求错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    public void handleResponse(String result) {
        Log.i("zhangsanTest 3-2-test5", "result --- >");
        try {
            // getString and getJSONObject throw when a key is missing or has the wrong kind of
            // value. A reply lacking cbm, cms or any field read below therefore ends in the catch.
            JSONObject obj = new JSONObject(result);
            String cbm = obj.getString("cbm");
            String cms = obj.getString("cms");

            // The WriteReport is replaced before cms is parsed. If parsing fails partway,
            // fragment.writeReport is left partly filled, while patientInfo, the text views and
            // reportList stay unchanged.
            fragment.writeReport = new WriteReport();
            JSONObject data = obj.getJSONObject("cms");
            fragment.writeReport.setCBID(data.getString("CBID"));
            fragment.writeBid = data.getString("CBID");
            fragment.writeReport.setNO(data.getString("NO"));
            fragment.writeReport.setCXM(data.getString("CXM"));
            fragment.writeReport.setCAGE(data.getString("CAGE"));
            fragment.writeReport.setCBSCS(data.getString("CBSCS"));
            fragment.writeReport.setCXB(data.getString("CXB"));
            fragment.writeReport.setCPART(data.getString("CPART"));
            fragment.writeReport.setCTYPE(data.getString("CTYPE"));
            fragment.writeReport.setIZT(data.getString("IZT"));
            fragment.writeReport.setCFKYS(data.getString("CFKYS"));
            fragment.writeReport.setCZYNO(data.getString("CZYNO"));
            fragment.writeReport.setCMZNO(data.getString("CMZNO"));
            fragment.writeReport.setCFKPHONE(data.getString("CFKPHONE"));
            fragment.writeReport.setCJCSJ(data.getString("CJCSJ"));
            fragment.writeReport.setDSQSJ(data.getString("DSQSJ"));
            fragment.writeReport.setCBGYS(data.getString("CBGYS"));
            fragment.writeReport.setCSHYS(data.getString("CSHYS"));
            fragment.writeReport.setDBGSJ(data.getString("DBGSJ"));
            fragment.writeReport.setIJZ(data.getString("IJZ"));
            fragment.writeReport.setCJCFF(data.getString("CJCFF"));
            fragment.writeReport.setCBRDH(data.getString("CBRDH"));
            fragment.writeReport.setCHNO(data.getString("CHNO"));
            fragment.writeReport.setCKS(data.getString("CKS"));
            fragment.writeReport.setCPicUrl(data.getString("CPicUrl"));
            fragment.writeReport.setCYXBX(data.getString("CYXBX"));
            fragment.writeReport.setCYXJG(data.getString("CYXJG"));
            fragment.writeReport.setIYX(data.getString("IYX"));
            fragment.writeReport.setCMC(data.getString("CMC"));
            fragment.writeReport.setCBWS(data.getString("CBWS"));
            fragment.writeReport.setCNUM(data.getString("CNUM"));

            String CPART = data.getString("CPART");
            String CTYPE = data.getString("CTYPE");
            String CFKYS = data.getString("CFKYS");
            String CHNO = data.getString("CHNO");
            // IZT arrives as text. A non-numeric value throws NumberFormatException, which is not
            // a JSONException and so leaves this method uncaught.
            int status = new Integer(data.getString("IZT"));
            if (CPART == null || "".equals(CPART)) CPART = "无";
            if (CTYPE == null || "".equals(CTYPE)) CTYPE = "无";
            // For CFKYS and CHNO, a JSON null, which getString returns as the text "null", is
            // shown as 无 just like an empty value.
            if ("null".equals(CFKYS) || "".equals(CFKYS)) CFKYS = "无";
            if ("null".equals(CHNO) || "".equals(CHNO)) CHNO = "无";
            // Status values from 6 up to the array's last index end up with an empty name. The
            // blank is written into the static STATUS_NAMES array itself, so it stays for later
            // calls.
            if (status>5 && status<WriteReportFragment.STATUS_NAMES.length)WriteReportFragment.STATUS_NAMES[status] = "";
            // Values outside the array fall back to an empty name instead of throwing. Example:
            // IZT "-1" gives status -1, fails the first test, and statusName is "".
            String statusName = (status >= 0 && status < WriteReportFragment.STATUS_NAMES.length)
                    ? WriteReportFragment.STATUS_NAMES[status] : "";
            // The summary has one labelled line per field. It uses the defaulted CPART, CTYPE,
            // CFKYS and CHNO and the status name rather than the raw IZT.
            fragment.patientInfo = "报告号：" + data.getString("CBID") + "\n" +
                    "检查号：" + data.getString("NO") + "\n" +
                    "姓名：" + data.getString("CXM") + "\n" +
                    "年龄：" + data.getString("CAGE") + "\n" +
                    "性别：" + data.getString("CXB") + "\n" +
                    "检查部位：" + CPART + "\n" +
                    "检查类型：" + CTYPE + "\n"+
                    "检查状态：" + statusName + "\n" +
                    "反馈医生：" + CFKYS + "\n" +
                    "床号：" + CHNO;
            Log.i("测试患者信息2", "CFKYS --- >" + CFKYS);
            Log.i("测试患者信息2", "CHNO --- >");
            // These fields keep the raw server text, without the 无 defaults applied above.
            fragment.patientHistory = data.getString("CBSCS");
            fragment.reportRemark = data.getString("CJCFF");
            fragment.seeingPrefix = data.getString("CYXBX");
            fragment.suggestPrefix = data.getString("CYXJG");

            // Only the method, seeing and suggestion texts reach views here; patientHistory and
            // patientInfo are only stored on the fragment.
            fragment.checkTechText.setText(fragment.reportRemark);
            fragment.seeingText.setText(fragment.seeingPrefix);
            fragment.suggestText.setText(fragment.suggestPrefix);

            Log.i("测试患者信息2", "patientInfo --- >");
            Log.i("zhangsanText 3-3-text5", "basicHistory --- >");
            Log.i("zhangsanText 3-3-text5", "checkTech --- >");
            Log.i("zhangsanText 3-3-text5", "imgSeeing --- >");
            Log.i("zhangsanText 3-3-text5", "suggest --- >");
            // Each successful reply appends another WriteReport, so loading the same report twice
            // puts it in reportList twice.
            fragment.reportList.add(fragment.writeReport);
            fragment.inReportList = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
