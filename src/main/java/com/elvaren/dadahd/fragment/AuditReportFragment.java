/*
 * Drives a report review screen: it inflates the form, wires every button and both custom dialogs
 * to one onClick switch, and posts each server request through xUtils with the user id and a
 * comma-joined database string built from the stored CMS settings. Replies are handled by separate
 * callback objects that receive this fragment and work on its package-visible fields, so those
 * fields are the state shared between the requests and the screen. onCreateView fixes the call
 * order: views, then dialog views, then the dialogs, the detail request, the check-type spinner
 * and the report list dialog, each step using objects that an earlier step created.
 */
package com.elvaren.dadahd.fragment;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elvaren.dadahd.R;
import com.elvaren.dadahd.entity.CMS;
import com.elvaren.dadahd.entity.WriteReport;
import com.elvaren.dadahd.session.ServerSetting;
import com.elvaren.dadahd.session.UserPrefs;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AuditReportFragment extends Fragment implements View.OnClickListener {

    TextView patientInfoView;//信息
    TextView patientHistoryView;//病历
    ArrayList<WriteReport> reports; //存放写报告的实体类

    /**
     * Replaced by every request method just before posting, so it only ever describes the latest
     * request.
     */
    private RequestParams params;
    /**
     * Read from the host activity's intent under "cid" by the detail and submit methods; the list
     * and cancel requests send whatever value it already holds, so they depend on loadReportDetail
     * having run first, which onCreateView ensures.
     */
    private String caseId;
    String reportBid;
    private TextView auditView;       //审核
    private Button moduleButton;      //报告模板
    private Button infoButton;        //病人信息
    EditText checkTechEdit;          //检查技术
    EditText seeingEdit;             //影像表现
    EditText suggestEdit;            //影像结果

    private View rootView;

    private Button reportListButton;  //报告列表
    private Button stagButton;        //阶段诊断
    private Button finishButton;      //完成
    private Button clearButton;       //清屏
    private Button cancelButton;      //取消
    /**
     * Cancel sends the return-status request only while this is false.
     */
    private boolean reportSubmitted = false;
    /**
     * Set to true each time the report list dialog is opened.
     */
    boolean reportListShown = false;

    private Dialog moduleDialog;             //模板对话框
    private View moduleView;                 //模板自定义对话框
    private ImageView moduleBackView;        //返回键
    private Spinner checkTypeSpinner;           //检查类型
    private ArrayAdapter<String> typeAdapter;
    String providerName;
    String checkType;
    Spinner checkPartSpinner;          //检查部位
    ArrayAdapter<String> partAdapter;
    String checkPart;
    Spinner moduleSpinner;             //报告模板
    ArrayAdapter<String> moduleAdapter;
    String reportModuleValue;

    EditText dialogSeeingEdit;       //影像表现
    EditText dialogSuggestEdit;      //影像结果
    private Button coverButton;       //覆盖
    private Button addButton;          //追加
    /**
     * Base text for the append action: the main field becomes this value, a comma, then the dialog
     * text.
     */
    String previousSeeing;
    String previousSuggest;

    private Dialog patientDialog;            //病人信息
    private View patientView;

    private ImageView patientBackView;
    String patientInfo;
    String patientHistory;
    String checkTech;

    /**
     * Report loaded for this case; both submit methods do nothing while it is null, and the stage
     * submit reads its name, type, template and part from it.
     */
    WriteReport report;

    /**
     * 用于保存各种spinner列表
     */
    ArrayList<String> checkTypeNames = new ArrayList<>();
    ArrayList<String> checkParts = new ArrayList<>();
    ArrayList<String> moduleNames = new ArrayList<>();
    ArrayList<String> partIds = new ArrayList<>();
    ArrayList<String> moduleIds = new ArrayList<>();
    /**
     * While this is 0, initCheckTypeSpinner adds the placeholder label to checkTypeNames before
     * building the adapter.
     */
    private int checkTypeCount = 0;

    /**
     * 用于保存报告列表
     */
    static final String[] statusLabels = {"未发起", "等待会诊", "会诊中", "已完成", "审核中", "已审核"};
    /**
     * Backs reportListAdapter directly, so it is cleared in place rather than replaced;
     * reportListIds is cleared at the same moment.
     */
    ArrayList<String> reportListItems = new ArrayList<>();
    ArrayList<String> reportListIds = new ArrayList<>();
    String selectedType;
    String selectedPart;
    String selectedModule;
    boolean partSelected = false;
    boolean moduleSelected = false;


    // 获取详细报告
    final void loadReportDetail(final String bid) {
        // Posts the detail request for the given bid; onCreateView calls it with a null bid. It
        // also refreshes caseId from the intent, which later requests reuse.
        CMS cms = UserPrefs.getCms(getContext());
        String mySql = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        String uid = UserPrefs.getUser(getContext()).getUID();
        caseId = getActivity().getIntent().getStringExtra("cid");
        //获取详细报告接口
        params = new RequestParams(ServerSetting.BASE_URL + "Report/Pad_writeReport.php");
        params.addParameter("uid", uid);   //登陆用户的ID
        params.addParameter("mysqldb", mySql);//数据库信息
        params.addParameter("cid", caseId);
        params.addParameter("bid", bid);   //详细报告ID
        Log.i("devTest 3-2-test5", "cid --- >" + caseId);
        x.http().post(params, new AuditReportDetailCallback(this));
    }


    // 创建报告列表弹出框
    private View reportListContainer;
    private ListView reportListView;
    ArrayAdapter<String> reportListAdapter;
    String selectedBid;
    String selectedItemText;
    /**
     * Builds the list dialog around reportListContainer, so initViews must have inflated that view
     * first; the single button has no listener and only closes the dialog.
     */
    private void createReportListDialog() {
        reportListDialog=new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle("报告列表")
                .setView(reportListContainer)
                .setPositiveButton("取消", null)
                .create();
    }
    Dialog reportListDialog;


    // 获取报告列表
    private void loadReportList() {
        // Sends the stored caseId unchanged rather than reading the intent again.
        CMS cms = UserPrefs.getCms(getContext());
        String mySql = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        params = new RequestParams(ServerSetting.BASE_URL + "report/pad_getreportlist.php");
        params.addParameter("uid", UserPrefs.getUser(getContext()).getUID());
        params.addParameter("mysqldb", mySql);
        params.addParameter("cid", caseId);
        Log.e("devTestCid-3-8", "cid --- >" + caseId);
        x.http().post(params, new AuditReportListCallback(this));
    }


    // 提交审核报告
    private void submitExamineReport() {
        // Final submit: author name, type, template and part come from the fields providerName,
        // checkType, reportModuleValue and checkPart, while the three text areas are read from the
        // screen at the moment of the call.
        if (report == null) return;
        CMS cms = UserPrefs.getCms(getContext());
        String mySql = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        String uid = UserPrefs.getUser(getContext()).getUID();
        caseId = getActivity().getIntent().getStringExtra("cid");
        params = new RequestParams(ServerSetting.BASE_URL + "Report/ExamineReport.php");
        params.addParameter("uid", uid);//登陆用户的ID
        params.addParameter("mysqldb", mySql);//数据库信息
        params.addParameter("cid", caseId);
        params.addParameter("bid", reportBid);
        params.addParameter("name", providerName);
        params.addParameter("ctype", checkType);
        params.addParameter("jcff", checkTechEdit.getText().toString());
        params.addParameter("yxbx", seeingEdit.getText().toString());
        params.addParameter("yxjg", suggestEdit.getText().toString());
        params.addParameter("lyx", reportModuleValue);
        params.addParameter("part", checkPart);
        Log.i("devTest 3-3-test6", "cid --- >" + caseId);
        Log.i("devTest 3-3-test6", "name --- >" + providerName);
        Log.i("devTest 3-3-test6", "ctype --- >" + checkType);
        Log.i("devTest 3-3-test6", "jcff --- >");
        Log.i("devTest 3-3-test6", "yxbx --- >");
        Log.i("devTest 3-3-test6", "yxjg --- >");
        Log.i("devTest 3-3-test6", "lyx --- >");
        Log.i("devTest 3-3-test6", "part --- >" + checkPart);
        x.http().post(params, new ReportSubmitCallback(this));
    }



    // 取消：返回报告状态
    private void cancelReport() {
        // Reverts the case's report status on the server using the stored caseId; reached only
        // from the cancel button while reportSubmitted is false.
        CMS cms = UserPrefs.getCms(getContext());
        String mySql = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        params = new RequestParams(ServerSetting.BASE_URL + "Report/returnstatus.php");
        params.addParameter("uid", UserPrefs.getUser(getContext()).getUID());//登陆用户的ID
        params.addParameter("mysqldb", mySql);//数据库信息
        params.addParameter("cid", caseId);
        Log.i("devText 3-3-text7", "cid --- >" + caseId);
        x.http().post(params, new AuditCancelCallback(this));
    }



    // 提交阶段诊断
    private void submitMomentExamineReport() {
        // Stage diagnosis differs from the final submit in where it takes the metadata: name,
        // type, template and part come from the loaded report object, not from the selection
        // fields, so the dialog's spinners have no effect on this request.
        if (report == null) return;
        CMS cms = UserPrefs.getCms(getContext());
        String mySql = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        String uid = UserPrefs.getUser(getContext()).getUID();
        caseId = getActivity().getIntent().getStringExtra("cid");
        params = new RequestParams(ServerSetting.BASE_URL + "Report/MomentExamineReport.php");
        params.addParameter("uid", uid);//登陆用户的ID
        params.addParameter("mysqldb", mySql);//数据库信息
        params.addParameter("cid", caseId);
        params.addParameter("bid", reportBid);
        params.addParameter("name", report.getCBGYS());
        params.addParameter("ctype", report.getCTYPE());
        params.addParameter("jcff", checkTechEdit.getText().toString());
        params.addParameter("yxbx", seeingEdit.getText().toString());
        params.addParameter("yxjg", suggestEdit.getText().toString());
        params.addParameter("lyx", report.getIYX());
        params.addParameter("part", report.getCPART());
        Log.i("devTest 3-3-test6", "cid --- >" + caseId);
        Log.i("devTest 3-3-test6", "name --- >" + report.getCBGYS());
        Log.i("devTest 3-3-test6", "ctype --- >" + report.getCTYPE());
        Log.i("devTest 3-3-test6", "jcff --- >");
        Log.i("devTest 3-3-test6", "yxbx --- >");
        Log.i("devTest 3-3-test6", "yxjg --- >");
        Log.i("devTest 3-3-test6", "lyx --- >");
        Log.i("devTest 3-3-test6", "part --- >" + report.getCPART());
        x.http().post(params, new StageDiagnosisCallback(this));
    }

    // 获取检查类型
    private void loadCheckTypes() {
        CMS cms = UserPrefs.getCms(getContext());
        String mySql = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        params = new RequestParams(ServerSetting.BASE_URL + "Other/Checktype.php");
        params.addParameter("uid", UserPrefs.getUser(getContext()).getUID());
        params.addParameter("mysqldb", mySql);
        x.http().post(params, new AuditTypeListCallback(this));
    }


    private void initCheckTypeSpinner() {
        // The request is asynchronous, so the adapter below is built before any types arrive; it
        // wraps checkTypeNames itself, so entries added to that list later show once the adapter
        // is notified.
        loadCheckTypes();
        CMS cms = UserPrefs.getCms(getContext());
        String mySql = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        if (checkTypeCount == 0) {
            checkTypeNames.add("检查类型");
        }
        //检查类型spinner
        typeAdapter = new ArrayAdapter<String>(getContext(), R.layout.textview, checkTypeNames);
        checkTypeSpinner.setAdapter(typeAdapter);
        // The listener receives this fragment and the same database string built above.
        checkTypeSpinner.setOnItemSelectedListener(new AuditTypeSelectListener(this, mySql));
    }


    //模板对话框、病人信息对话框初始化
    private void initDialogs() {
        // Only finds and wires the dialog views; the Dialog objects are created in onCreateView
        // after this returns, and the check-type spinner found here must exist before
        // initCheckTypeSpinner runs.
        moduleView = View.inflate(getContext(), R.layout.custom_dialog_moduleview, null);
        //模板自定义对话框
        moduleBackView = (ImageView) moduleView.findViewById(R.id.custom_dialog_module_iv_back);
        checkTypeSpinner = (Spinner) moduleView.findViewById(R.id.spinner_check_type);
        checkPartSpinner = (Spinner) moduleView.findViewById(R.id.spinner_check_part);
        moduleSpinner = (Spinner) moduleView.findViewById(R.id.spinner_report_module);
        dialogSeeingEdit = (EditText) moduleView.findViewById(R.id.custom_dialog_module_et_seeing);
        dialogSuggestEdit = (EditText) moduleView.findViewById(R.id.custom_dialog_module_et_suggest);
        coverButton = (Button) moduleView.findViewById(R.id.custom_dialog_module_btn_caver);
        addButton = (Button) moduleView.findViewById(R.id.custom_dialog_module_btn_add);
        patientView = View.inflate(getContext(), R.layout.custom_dialog_patientview, null);//病人信息自定义对话框
        patientBackView = (ImageView) patientView.findViewById(R.id.patient_dialog_iv_back);
        patientInfoView = (TextView) patientView.findViewById(R.id.patient_dialog_et_info);
        patientHistoryView = (TextView) patientView.findViewById(R.id.patient_dialog_et_history);
        //监听事件
        moduleBackView.setOnClickListener(this);
        patientBackView.setOnClickListener(this);
        coverButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    //获取页面控件
    private void initViews() {
        auditView = (TextView) rootView.findViewById(R.id.fragment_audit_report_tv_audit);
        moduleButton = (Button) rootView.findViewById(R.id.fragment_audit_report_btn_module);
        infoButton = (Button) rootView.findViewById(R.id.fragment_audit_report_btn_info);
        checkTechEdit = (EditText) rootView.findViewById(R.id.fragment_audit_report_et_checkTech);
        seeingEdit = (EditText) rootView.findViewById(R.id.fragment_audit_report_et_seeing);
        suggestEdit = (EditText) rootView.findViewById(R.id.fragment_audit_report_et_suggest);

        reportListButton = (Button) rootView.findViewById(R.id.fragment_write_report_btn_reportList);
        stagButton = (Button) rootView.findViewById(R.id.fragment_write_report_btn_stag);
        finishButton = (Button) rootView.findViewById(R.id.fragment_write_report_btn_finish);
        clearButton = (Button) rootView.findViewById(R.id.fragment_write_report_btn_clear);
        cancelButton = (Button) rootView.findViewById(R.id.fragment_write_report_btn_cancel);

        // Inflated here rather than in createReportListDialog because both that dialog and the
        // list adapter set up in onCreateView need it.
        reportListContainer=View.inflate(getContext(),R.layout.item_list_check,null);
        reportListView=(ListView)reportListContainer.findViewById(R.id.item_list_check);


        //监听事件
        moduleButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        reportListButton.setOnClickListener(this);
        stagButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves both dialogs and the main screen, telling the buttons apart by view
        // id.
        switch (v.getId()) {
            //模板对话框中的返回键
            case R.id.custom_dialog_module_iv_back:
                // Closing with the back arrow discards the dialog state: part and template lists
                // and both dialog texts are emptied, so the next opening starts blank; the
                // adapters are null-checked because they may not have been built yet.
                moduleDialog.dismiss();
                if (partAdapter != null) {
                    partAdapter.clear();
                }
                if (moduleAdapter != null) {
                    moduleAdapter.clear();
                }
                dialogSeeingEdit.setText(null);
                dialogSuggestEdit.setText(null);
                break;
            //覆盖
            case R.id.custom_dialog_module_btn_caver:
                // Cover replaces the main texts with the dialog texts and, unlike the back arrow,
                // leaves the dialog contents in place.
                seeingEdit.setText(dialogSeeingEdit.getText().toString());
                suggestEdit.setText(dialogSuggestEdit.getText().toString());
                moduleDialog.dismiss();
                break;
            //追加
            case R.id.custom_dialog_module_btn_add:
                // Append starts from previousSeeing and previousSuggest, not from what the main
                // fields show now; for example previousSeeing "A" and dialog text "B" give "A,B".
                seeingEdit.setText(previousSeeing + "," + dialogSeeingEdit.getText().toString());
                suggestEdit.setText(previousSuggest + "," + dialogSuggestEdit.getText().toString());
                moduleDialog.dismiss();
                break;
            //病人信息对话框中的返回键
            case R.id.patient_dialog_iv_back:
                patientDialog.dismiss();
                break;

            //报告模板：模板对话框
            case R.id.fragment_audit_report_btn_module:
                moduleDialog.show();
                break;
            //病人信息：病人信息对话框和病历对话框
            case R.id.fragment_audit_report_btn_info:
                patientDialog.show();
                break;

            //报告列表
            case R.id.fragment_write_report_btn_reportList:
                // Both lists are emptied before the request so entries from an earlier opening do
                // not remain.
                reportListDialog.show();
                reportListShown = true;
                reportListItems.clear();
                reportListIds.clear();
                loadReportList();
                break;
            //阶段诊断
            case R.id.fragment_write_report_btn_stag:
                submitMomentExamineReport();
                break;
            //完成
            case R.id.fragment_write_report_btn_finish:
                submitExamineReport();
                break;
            //清屏
            case R.id.fragment_write_report_btn_clear:
                seeingEdit.setText(null);
                suggestEdit.setText(null);
                break;
            //取消
            case R.id.fragment_write_report_btn_cancel:
                // After a submission cancel does nothing, so the server status is not reverted.
                if (!reportSubmitted) {
                    cancelReport();
                }
                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both orientations inflate the same layout; the branches differ only in the logged text.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("info", "landscape");
            rootView = inflater.inflate(R.layout.fragment_audit_report, null);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("info", "portrait");
            rootView = inflater.inflate(R.layout.fragment_audit_report, null);
        }
        // Order matters: the Dialogs need moduleView and patientView from initDialogs,
        // initCheckTypeSpinner needs checkTypeSpinner, and createReportListDialog needs
        // reportListContainer from initViews.
        initViews();
        initDialogs();
        reports = new ArrayList();
        moduleDialog = new Dialog(getContext(), R.style.dialog);
        moduleDialog.setContentView(moduleView);
        patientDialog = new Dialog(getContext(), R.style.dialog);
        patientDialog.setContentView(patientView);


        loadReportDetail(null);
        initCheckTypeSpinner();
        createReportListDialog();

        reportListAdapter=new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, reportListItems);
        Log.i("info1","list --------- >"+reportListItems.toString());
        reportListView.setAdapter(reportListAdapter);
        reportListView.setOnItemClickListener(new AuditReportItemClickListener(this));

        return rootView;
    }
}
