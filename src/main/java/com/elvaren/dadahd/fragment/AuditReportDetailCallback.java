/*
 * Loads one report's detail into the audit fragment. The reply's cms object is copied into a new
 * WriteReport, key fields are composed into a patient summary, and several fields are copied to
 * the fragment and shown in its edit boxes and text views. The report is then appended to
 * fragment.reports and reportListShown is set, which AuditReportItemClickListener checks before
 * the next load. A network error shows a toast; a reply without the expected JSON is only printed.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.Toast;

import com.elvaren.dadahd.entity.WriteReport;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

class AuditReportDetailCallback implements Callback.CommonCallback<String>{

    final AuditReportFragment fragment;

    AuditReportDetailCallback(AuditReportFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only request failures reach here; parse failures are caught inside parseReportDetail and
     * show nothing.
     */
    public void onError(Throwable ex, boolean isOnCallback){
        Toast.makeText(x.app(),"网络请求错误",Toast.LENGTH_SHORT).show();
    }
    public void onCancelled(Callback.CancelledException cex){}
    public void onFinished(){}
    public void parseReportDetail(String result) {
        Log.i("linaTest 3-2-test5", "result --- >");
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            String code = jsonObject.getString("cbm");
            String message = jsonObject.getString("cms");
            // A new WriteReport is made for every load, so nothing carries over from the previous
            // report. A missing key throws JSONException and stops the copy part way, leaving
            // fragment.report partly filled.
            fragment.report = new WriteReport();
            JSONObject data_object = jsonObject.getJSONObject("cms");
            fragment.report.setCBID(data_object.getString("CBID"));
            fragment.report.setNO(data_object.getString("NO"));
            fragment.report.setCXM(data_object.getString("CXM"));
            fragment.report.setCAGE(data_object.getString("CAGE"));
            fragment.report.setCBSCS(data_object.getString("CBSCS"));
            fragment.report.setCXB(data_object.getString("CXB"));
            fragment.report.setCPART(data_object.getString("CPART"));
            fragment.report.setCTYPE(data_object.getString("CTYPE"));
            fragment.report.setIZT(data_object.getString("IZT"));
            fragment.report.setCFKYS(data_object.getString("CFKYS"));
            fragment.report.setCZYNO(data_object.getString("CZYNO"));
            fragment.report.setCMZNO(data_object.getString("CMZNO"));
            fragment.report.setCFKPHONE(data_object.getString("CFKPHONE"));
            fragment.report.setCJCSJ(data_object.getString("CJCSJ"));
            fragment.report.setDSQSJ(data_object.getString("DSQSJ"));
            fragment.report.setCBGYS(data_object.getString("CBGYS"));
            fragment.report.setCSHYS(data_object.getString("CSHYS"));
            fragment.report.setDBGSJ(data_object.getString("DBGSJ"));
            fragment.report.setIJZ(data_object.getString("IJZ"));
            fragment.report.setCJCFF(data_object.getString("CJCFF"));
            fragment.report.setCBRDH(data_object.getString("CBRDH"));
            fragment.report.setCHNO(data_object.getString("CHNO"));
            fragment.report.setCKS(data_object.getString("CKS"));
            fragment.report.setCPicUrl(data_object.getString("CPicUrl"));
            fragment.report.setCYXBX(data_object.getString("CYXBX"));
            fragment.report.setCYXJG(data_object.getString("CYXJG"));
            fragment.report.setIYX(data_object.getString("IYX"));
            fragment.report.setCMC(data_object.getString("CMC"));
            fragment.report.setCBWS(data_object.getString("CBWS"));
            fragment.report.setCNUM(data_object.getString("CNUM"));
            String check_part = data_object.getString("CPART");
            String check_type = data_object.getString("CTYPE");
            String check_doctor = data_object.getString("CFKYS");
            String bed_number = data_object.getString("CHNO");
            // IZT must be a decimal integer string; new Integer parses it the same way
            // Integer.parseInt does.
            int status = new Integer(data_object.getString("IZT"));
            // Part and type fall back to 无 when they are empty. Doctor and bed number also fall
            // back when they hold the four-letter text null.
            if (check_part==null||"".equals(check_part)) {
                check_part = "无";
            }
            if (check_type==null||"".equals(check_type)) {
                check_type = "无";
            }
            if ("null".equals(check_doctor)||"".equals(check_doctor)){
                check_doctor = "无";
            }
            if ("null".equals(bed_number)||"".equals(bed_number)){
                bed_number = "无";
            }
            // Statuses above 5 get an empty label
            String statusLabel = "";
            // Example: IZT 3 picks statusLabels[3], while 6 or -1 leave the label empty. The
            // length check keeps the index inside the array even if it has fewer than six entries.
            if (status >= 0 && status <= 5 && status < AuditReportFragment.statusLabels.length){
                 statusLabel = AuditReportFragment.statusLabels[status];
            }
            // Report number, exam number, name, age and sex are taken raw from the JSON, while
            // part, type, doctor and bed use the adjusted values, so only those four can show 无.
            fragment.patientInfo = "报告号："+data_object.getString("CBID")+"\n检查号："+data_object.getString("NO")+"\n姓名："+data_object.getString("CXM")+"\n年龄："+data_object.getString("CAGE")
                    +"\n性别："+data_object.getString("CXB")+"\n检查部位："+check_part
                    +"\n检查类型："+check_type+"\n检查状态："+statusLabel
                    +"\n反馈医生："+check_doctor+"\n床号："+bed_number;
            // These fragment fields keep the raw server text, not the 无 fallbacks, for later use.
            fragment.patientHistory = data_object.getString("CBSCS");
            fragment.reportBid = data_object.getString("CBID");
            fragment.checkTech = data_object.getString("CJCFF");
            fragment.previousSeeing = data_object.getString("CYXBX");
            fragment.previousSuggest = data_object.getString("CYXJG");
            fragment.providerName = data_object.getString("CBGYS");
            fragment.reportModuleValue = data_object.getString("IYX");
            fragment.checkType = data_object.getString("CTYPE");
            fragment.checkPart = data_object.getString("CPART");
            // The edit boxes start from the saved method, findings and conclusion, so editing
            // begins from the existing text.
            fragment.checkTechEdit.setText(fragment.checkTech);
            fragment.seeingEdit.setText(fragment.previousSeeing);
            fragment.suggestEdit.setText(fragment.previousSuggest);
            fragment.patientInfoView.setText(fragment.patientInfo);
            fragment.patientHistoryView.setText(fragment.patientHistory);
            Log.i("测试患者信息3","patientInfo --- >");
            Log.i("linaText 3-3-text5","basicHistory --- >");
            Log.i("linaText 3-3-text5","checkTech --- >");
            Log.i("linaText 3-3-text5","imgSeeing --- >");
            Log.i("linaText 3-3-text5","suggest --- >");
            // The report is added and the flag set last, so both happen only if every read above
            // succeeded. The flag tells AuditReportItemClickListener to clear the previous list
            // before the next load.
            fragment.reports.add(fragment.report);
            fragment.reportListShown = true;
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onSuccess(String result) {
        parseReportDetail(result);
    }
}
