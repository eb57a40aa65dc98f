/*
 * Parses the server's reply for one report's details and feeds it into the ReportFragment that
 * owns it. onSuccess hands the body to parseLookReport, which acts only when cbm is "OK". In that
 * case it copies each field of the cms object into a new WriteReport and builds the multi-line
 * patientInfo text. It also sets basicHistory, checkTech, imgSeeing and suggest on the fragment,
 * and appends the report to lookReports. A network error shows a toast; the other callbacks do
 * nothing.
 */
package com.elvaren.dadahd.fragment;

import android.util.Log;
import android.widget.Toast;

import com.elvaren.dadahd.entity.WriteReport;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class LookReportCallback implements Callback.CommonCallback<String> {
    final ReportFragment fragment;

    LookReportCallback(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    public void parseLookReport(String result) {

        // Only the body length is logged, not its content.
        Log.e("renxinText 3-2-text1", "result ---- >" + result.length());

        try {
            JSONObject jsonObject = new JSONObject(result);

            // cms must be present even when cbm is not "OK", or JSONException ends parsing. Any
            // cbm other than "OK" leaves the fragment unchanged.
            String cbm = jsonObject.getString("cbm");
            String cms = jsonObject.getString("cms");

            if ("OK".equals(cbm)) {

                WriteReport report = new WriteReport();

                // Each getString below throws JSONException on a missing key, which abandons the
                // rest. In that case nothing is added to lookReports.
                JSONObject obj1 = jsonObject.getJSONObject("cms");

                report.setCBID(obj1.getString("CBID"));
                report.setNO(obj1.getString("NO"));
                report.setCXM(obj1.getString("CXM"));
                report.setCAGE(obj1.getString("CAGE"));
                report.setCBSCS(obj1.getString("CBSCS"));
                report.setCXB(obj1.getString("CXB"));
                report.setCPART(obj1.getString("CPART"));
                report.setCTYPE(obj1.getString("CTYPE"));
                report.setIZT(obj1.getString("IZT"));
                report.setCFKYS(obj1.getString("CFKYS"));
                report.setCZYNO(obj1.getString("CZYNO"));
                report.setCMZNO(obj1.getString("CMZNO"));

                report.setCFKPHONE(obj1.getString("CFKPHONE"));
                report.setCJCSJ(obj1.getString("CJCSJ"));
                report.setDSQSJ(obj1.getString("DSQSJ"));

                report.setCBGYS(obj1.getString("CBGYS"));

                report.setCSHYS(obj1.getString("CSHYS"));
                report.setDBGSJ(obj1.getString("DBGSJ"));
                report.setIJZ(obj1.getString("IJZ"));
                report.setCJCFF(obj1.getString("CJCFF"));
                report.setCBRDH(obj1.getString("CBRDH"));
                report.setCHNO(obj1.getString("CHNO"));
                report.setCKS(obj1.getString("CKS"));

                report.setCPicUrl(obj1.getString("CPicUrl"));
                report.setCYXBX(obj1.getString("CYXBX"));
                report.setCYXJG(obj1.getString("CYXJG"));

                report.setIYX(obj1.getString("IYX"));
                report.setCMC(obj1.getString("CMC"));
                report.setCBWS(obj1.getString("CBWS"));
                report.setCNUM(obj1.getString("CNUM"));

                String partStr = obj1.getString("CPART");
                String typeStr = obj1.getString("CTYPE");
                String doctorStr = obj1.getString("CFKYS");
                String houseStr = obj1.getString("CHNO");
                // IZT must parse as an integer. A non-numeric value throws NumberFormatException,
                // which the JSONException catch does not handle. izt later indexes the fragment's
                // items array.
                int izt = new Integer(obj1.getString("IZT"));

                String part = null;
                String type = null;
                String doctor = null;
                String house = null;
                // Part and type fall back to 无 only when empty. Doctor and house below also treat
                // the text "null" as missing, so a part of "null" is shown verbatim.
                if (partStr == null || "".equals(partStr)) {
                    part = "无";
                } else {
                    part = partStr;
                }
                if (typeStr == null || "".equals(typeStr)) {
                    type = "无";
                } else {
                    type = typeStr;
                }
                if ("null".equals(doctorStr) || "".equals(doctorStr)) {
                    doctor = "无";
                } else {
                    doctor = doctorStr;
                }
                if ("null".equals(houseStr) || "".equals(houseStr)) {
                    house = "无";
                } else {
                    house = houseStr;
                }

                // For a status above 5, items[izt] is blanked so the status line shows nothing.
                // izt must still be below the length of items, and a negative value throws
                // ArrayIndexOutOfBoundsException below. The blanking writes into the fragment's
                // shared items array, so it persists for later reports. Values 0 to 5 use items as
                // they stand, e.g. izt 3 shows items[3].
                if (izt > 5) {
                    this.fragment.items[izt] = "";
                }

                // patientInfo is one newline-separated block of labelled lines, in the order
                // report number, check number, name, age, sex, part, type, status, feedback doctor
                // and bed number.
                this.fragment.patientInfo = "报告号："
                        + obj1.getString("CBID") + "\n检查号："
                        + obj1.getString("NO") + "\n姓名："
                        + obj1.getString("CXM") + "\n年龄："
                        + obj1.getString("CAGE") + "\n性别："
                        + obj1.getString("CXB") + "\n检查部位：" + part
                        + "\n检查类型：" + type + "\n检查状态："
                        + this.fragment.items[izt] + "\n反馈医生：" + doctor
                        + "\n床号：" + house;

                this.fragment.basicHistory = obj1.getString("CBSCS");
                this.fragment.checkTech = obj1.getString("CJCFF");
                this.fragment.imgSeeing = obj1.getString("CYXBX");
                this.fragment.suggest = obj1.getString("CYXJG");

                Log.e("测试患者信息1", "patientInfo --- >"
                        + this.fragment.patientInfo.length());
                Log.e("renxinText 3-2-text2", "basicHistory --- >"
                        + this.fragment.basicHistory.length());
                Log.e("renxinText 3-2-text2", "checkTech --- >"
                        + this.fragment.checkTech.length());
                Log.e("renxinText 3-2-text2", "imgSeeing --- >"
                        + this.fragment.imgSeeing.length());
                Log.e("renxinText 3-2-text2", "suggest --- >"
                        + this.fragment.suggest.length());

                // The report is appended only after every field above was read. lookReports grows
                // by one per successful reply and is not cleared here.
                this.fragment.lookReports.add(report);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        Toast.makeText(this.fragment.getContext(), "网络请求错误", Toast.LENGTH_SHORT)
                .show();

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        this.parseLookReport(result);
    }
}
