/*
 * Report-writing screen for one case, whose id comes from the hosting activity's "cid" intent
 * extra. The user edits three texts (check technique, findings, result), and the buttons post them
 * to server endpoints to save the report as a draft or complete it, file it, close it, add or
 * delete reports, or store the texts as a named template. Every request carries the user's UID and
 * a comma-joined CMS database string, and is posted through xUtils with a callback class that
 * receives this fragment. Package-visible fields such as writeReport, writeBid, listBid, the
 * prefixes and the patient strings are read here but assigned outside this class. All dialogs are
 * inflated once in onCreateView and reused.
 */
package com.elvaren.dadahd.fragment;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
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

public class WriteReportFragment extends Fragment implements View.OnClickListener {

    // 报告状态名称
    static final String[] STATUS_NAMES = {"\u672a\u53d1\u8d77", "\u7b49\u5f85\u4f1a\u8bca", "\u4f1a\u8bca\u4e2d",
            "\u5df2\u5b8c\u6210", "\u5ba1\u6838\u4e2d", "\u5df2\u5ba1\u6838"};

    private View rootView;
    private RadioButton moduleRadio, infoRadio;
    private Button writeButton, reportListButton, stagButton, completionButton, saveModuleButton,
            addReportButton, deleteReportButton, clearButton, cancelButton;


    /**
     * Template picker: its content view is moduleView, and the three spinners inside it choose the
     * type, part and template.
     */
    private Dialog moduleDialog; // 模板
    private View moduleView;
    private ImageView moduleBackIcon;
    private Spinner checkTypeSpinner;
    EditText moduleSeeingText, moduleSuggestText;
    private Button moduleCoverButton, moduleAddButton;
    Spinner checkPartSpinner;
    Spinner reportModuleSpinner;

    private Dialog patientDialog;
    private View patientDialogView;
    private ImageView patientBackIcon;
    private TextView patientInfoText, patientHistoryText;

    private View reportListDialogView;

    /**
     * Package-visible so other classes in this package can reach the report list dialog; it is
     * created in initReportListDialog.
     */
    Dialog reportListDialog;

    private ListView reportListView;

    ArrayAdapter<String> reportListAdapter;

    /**
     * Set to true the first time the report list is opened and never reset in this class; the
     * add-report button clears reportList only while it is true.
     */
    boolean inReportList = false;

    private Dialog saveModuleDialog;

    private View saveModuleView;

    private EditText saveModuleNameText;

    private Button saveModuleNavButton, saveModuleSureButton;

    ArrayAdapter<String> checkTypeAdapter;
    ArrayAdapter<String> checkPartAdapter;
    ArrayAdapter<String> moduleAdapter;

    /**
     * One shared field that every request builder reassigns before posting. createTemplate depends
     * on updateReport finishing its own post before the field is overwritten for the template
     * request.
     */
    private RequestParams requestParams;

    /**
     * Re-read from the "cid" extra only by updateReport, loadReportDetail and fileReport. The
     * close, add, delete and list requests use whatever value is stored, first set by
     * loadReportDetail(null) in onCreateView.
     */
    private String caseId;

    String patientInfo;
    String patientHistory;
    String reportRemark;
    String seeingPrefix;
    String suggestPrefix;

    WriteReport writeReport;

    ArrayList<WriteReport> reportList;

    private boolean listLoaded = false;

    ArrayList<String> checkTypeItems = new ArrayList<>();
    ArrayList<String> checkPartItems = new ArrayList<>();
    ArrayList<String> moduleItems = new ArrayList<>();
    ArrayList<String> partIds = new ArrayList<>();
    ArrayList<String> moduleIds = new ArrayList<>();


    String writeBid;
    String addedBid; // BID returned by the add function.
    String listBid;
    
    
    EditText checkTechText;
    EditText seeingText;
    EditText suggestText;

    String pendingModule;
    String pendingPart;
    String pendingType;
    String listItemText;

    /**
     * Backing list of reportListAdapter, which wraps this same instance. It is cleared together
     * with reportBids each time the list dialog opens.
     */
    ArrayList<String> reportListItems = new ArrayList<>();
    ArrayList<String> reportBids = new ArrayList<>();

    /**
     * Read only in initCheckTypeSpinner and never changed in this class, so the placeholder item
     * is always added there.
     */
    private int checkTypeStage = 0;

    boolean partSelected = false;
    boolean moduleSelected = false;
    
    /**
     * Does nothing while writeReport is null. Otherwise it sends the three edited texts plus name,
     * type, lyx and part from writeReport for the report identified by writeBid. status is not a
     * request parameter; it goes only to SubmitCallback. The callers pass 0 from the stage button,
     * 1 from createTemplate and 2 from the completion button.
     */
    private void updateReport(int status) {  // 更新报告信息接口
        if (writeReport == null) return;
        CMS cms = UserPrefs.getCms(getContext());
        // The four CMS fields are joined with commas; for example, host "h", user "u", password
        // "p" and database "d" give "h,u,p,d". Every request method builds this string the same
        // way.
        String mysqldb = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        String uid = UserPrefs.getUser(getContext()).getUID();
        caseId = getActivity().getIntent().getStringExtra("cid");

        requestParams = new RequestParams(ServerSetting.BASE_URL + "Report/Pad_UpdateReport.php");
        requestParams.addParameter("uid", uid);
        requestParams.addParameter("mysqldb", mysqldb);
        requestParams.addParameter("cid", caseId);
        requestParams.addParameter("bid", writeBid);
        requestParams.addParameter("name", writeReport.getCXM());
        requestParams.addParameter("ctype", writeReport.getCTYPE()); // 检查类型
        requestParams.addParameter("jcff", checkTechText.getText().toString()); // 检查技术
        requestParams.addParameter("yxbx", seeingText.getText().toString()); // 影像表现
        requestParams.addParameter("yxjg", suggestText.getText().toString()); // 影像结果
        requestParams.addParameter("lyx", writeReport.getIYX());
        requestParams.addParameter("part", writeReport.getCPART());

        Log.i("devTest 3-3-test6","cid --- >"+caseId);
        Log.i("devTest 3-3-test6","writeBid --- >"+writeBid);
        Log.i("devTest 3-3-test6","name --- >");
        Log.i("devTest 3-3-test6","ctype --- >"+writeReport.getCTYPE());
        Log.i("devTest 3-3-test6","jcff --- >");
        Log.i("devTest 3-3-test6","yxbx --- >");
        Log.i("devTest 3-3-test6","yxjg --- >");
        Log.i("devTest 3-3-test6","lyx --- >");
        Log.i("devTest 3-3-test6","part --- >"+writeReport.getCPART());

        // The post is asynchronous, so this method returns before the server answers.
        x.http().post(requestParams, new SubmitCallback(WriteReportFragment.this, status));
    }

    /**
     * onCreateView calls this with null for the first load. Other callers may pass a report's BID;
     * caseId is refreshed from the intent on each call.
     */
    void loadReportDetail(String bid) { // 获取报告信息接口
        CMS cms = UserPrefs.getCms(getContext());
        String mysqldb = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        String uid = UserPrefs.getUser(getContext()).getUID();
        caseId = getActivity().getIntent().getStringExtra("cid");
        requestParams = new RequestParams(ServerSetting.BASE_URL + "Report/Pad_writeReport.php"); // 获取报告信息

        requestParams.addParameter("uid", uid);
        requestParams.addParameter("mysqldb", mysqldb);
        requestParams.addParameter("cid", caseId);
        requestParams.addParameter("bid", bid);
        Log.i("devTest 3-2-test5","cid --- >"+caseId);
        x.http().post(requestParams, new WriteReportDetailCallback(WriteReportFragment.this));

    }

    /**
     * Must run after initDialogViews, because it wraps saveModuleView, which is inflated there.
     */
    private void initSaveModuleDialog() {
        saveModuleDialog = new AlertDialog.Builder(getContext()).setView(saveModuleView).create();
    }

    /**
     * First saves the current report with status 1, then builds a separate template request from
     * the same three texts and writeReport's part and type. The two posts are independent, so
     * template creation does not wait for the save. Every field goes through addBodyParameter
     * except "gx", which goes through addParameter with 0.
     */
    private void createTemplate(String name) //添加模板名字，保存模板接口
    {
        if (writeReport == null) return;
        updateReport(1);
        CMS cms = UserPrefs.getCms(getContext());
        String mysqldb = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        requestParams = new RequestParams(ServerSetting.BASE_URL + "template/CreateTemplate.php"); //创建模板
        requestParams.addBodyParameter("uid", UserPrefs.getUser(getContext()).getUID());
        requestParams.addBodyParameter("mbmc", name);
        requestParams.addBodyParameter("mysqldb", mysqldb);
        requestParams.addBodyParameter("jcff", checkTechText.getText().toString());
        requestParams.addBodyParameter("yxbx", seeingText.getText().toString());
        requestParams.addBodyParameter("yxjg", suggestText.getText().toString());
        requestParams.addBodyParameter("part", writeReport.getCPART());
        requestParams.addBodyParameter("type", writeReport.getCTYPE());
        requestParams.addParameter("gx", 0);
        x.http().post(requestParams, new TemplateCallback(WriteReportFragment.this));
    }

    /**
     * Posted before initCheckTypeSpinner creates the adapter; TypeListCallback receives this
     * fragment.
     */
    private void loadCheckTypes() { //获取检查类型
        CMS cms = UserPrefs.getCms(getContext());
        String mysqldb = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        requestParams = new RequestParams(ServerSetting.BASE_URL + "Other/Checktype.php"); //获取检查类型
        requestParams.addParameter("uid", UserPrefs.getUser(getContext()).getUID());
        requestParams.addParameter("mysqldb", mysqldb);
        x.http().post(requestParams, new TypeListCallback(WriteReportFragment.this));
    }

    /**
     * Sends the type request first, then synchronously adds the placeholder and sets the adapter.
     * Because ArrayAdapter wraps checkTypeItems itself, items added to that list later appear in
     * the spinner after the placeholder once the adapter is notified.
     */
    private void initCheckTypeSpinner() {
        loadCheckTypes();
        CMS cms = UserPrefs.getCms(getContext());
        String mysqldb = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();

        if (checkTypeStage == 0) {
            checkTypeItems.add("\u68c0\u67e5\u7c7b\u578b");
        }

        checkTypeAdapter = new ArrayAdapter<>(getContext(), R.layout.textview, checkTypeItems);
        checkTypeSpinner.setAdapter(checkTypeAdapter);

        // The listener gets the mysqldb string computed here, so it uses the CMS values read at
        // this moment.
        checkTypeSpinner.setOnItemSelectedListener(new TypeSelectListener(this, mysqldb));
    }
    /**
     * Files the report identified by writeBid; unlike updateReport, it makes no null check on
     * writeReport.
     */
    void fileReport() {  // 归档完成
        CMS cms = UserPrefs.getCms(getContext());
        String mysqldb = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        String uid = UserPrefs.getUser(getContext()).getUID();
        caseId = getActivity().getIntent().getStringExtra("cid");
        requestParams = new RequestParams(ServerSetting.BASE_URL + "Report/Pad_FileReport.php"); // 报告归档接口
        requestParams.addParameter("uid", uid);
        requestParams.addParameter("mysqldb", mysqldb);
        requestParams.addParameter("cid", caseId);
        requestParams.addParameter("bid", writeBid);
        x.http().post(requestParams, new ReportFinishCallback(WriteReportFragment.this));
    }

    /**
     * Sends only the case id, with no report BID, and uses the stored caseId rather than reading
     * the intent again.
     */
    private void returnReportStatus()    //关闭接口
    {
        CMS cms = UserPrefs.getCms(getContext());
        String mysqldb = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        requestParams = new RequestParams(ServerSetting.BASE_URL + "Report/returnstatus.php"); //关闭报告接口
        requestParams.addParameter("uid", UserPrefs.getUser(getContext()).getUID());
        requestParams.addParameter("mysqldb", mysqldb);
        requestParams.addParameter("cid", caseId);
        Log.i("devText 3-3-text7","cid --- >"+caseId);

        x.http().post(requestParams, new CloseCallback(WriteReportFragment.this));
    }

    /**
     * The post is asynchronous, so the returned value is whatever addedBid held before this call;
     * this request's response is handled in AddReportCallback.
     */
    private String addReport() {
        CMS cms = UserPrefs.getCms(getContext());
        String mysqldb = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        requestParams = new RequestParams(ServerSetting.BASE_URL + "Report/AddReport.php"); // 添加报告接口
        requestParams.addParameter("uid", UserPrefs.getUser(getContext()).getUID());
        requestParams.addParameter("mysqldb", mysqldb);
        requestParams.addParameter("cid", caseId);
        Log.i("devText 3-3-text7","cid --- >"+caseId);

        x.http().post(requestParams, new AddReportCallback(WriteReportFragment.this));
        return addedBid;
    }

    /**
     * Targets listBid, not writeBid, so the deleted report is the one held in listBid, which may
     * differ from the report being edited.
     */
    private void deleteReport() { // 删除报告接口
        CMS cms = UserPrefs.getCms(getContext());
        String mysqldb = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        requestParams = new RequestParams(ServerSetting.BASE_URL + "Report/DeleteReport.php"); // 删除报告接口
        requestParams.addParameter("uid", UserPrefs.getUser(getContext()).getUID());
        requestParams.addParameter("mysqldb", mysqldb);
        requestParams.addParameter("cid", caseId);
        requestParams.addParameter("bid", listBid);
        Log.i("devText 3-3-text7","cid --- >"+caseId);
        Log.i("devText 3-3-text7","listBid --- >"+listBid);

        x.http().post(requestParams, new DeleteReportCallback(WriteReportFragment.this));
    }

    /**
     * The response goes to WriteReportListCallback. The dialog handler clears reportListItems and
     * reportBids before calling this.
     */
    private void loadReportList() {
        CMS cms = UserPrefs.getCms(getContext());
        String mysqldb = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        requestParams = new RequestParams(ServerSetting.BASE_URL + "report/pad_getreportlist.php");
        requestParams.addParameter("uid", UserPrefs.getUser(getContext()).getUID());
        requestParams.addParameter("mysqldb", mysqldb);
        requestParams.addParameter("cid", caseId);
        Log.e("devTestCid-3-8","cid --- >"+caseId);
        x.http().post(requestParams, new WriteReportListCallback(WriteReportFragment.this));
    }

    /**
     * Must run after initDialogViews, because reportListDialogView is inflated there. The cancel
     * button has a null listener, so pressing it only closes the dialog, which AlertDialog does
     * for its buttons by default.
     */
    private void initReportListDialog() {
        reportListDialog = new AlertDialog.Builder(getActivity()).setTitle("报告列表")
                .setView(reportListDialogView).setPositiveButton("取消", null).create();
    }

    /**
     * Inflates the four dialog layouts without a parent. Their controls share this fragment's
     * single onClick with the main screen, so view ids must be distinct across all these layouts.
     */
    private void initDialogViews() {
        moduleView = View.inflate(getContext(), R.layout.custom_dialog_moduleview, null);
        moduleBackIcon = (ImageView) moduleView.findViewById(R.id.custom_dialog_module_iv_back);
        checkTypeSpinner = (Spinner) moduleView.findViewById(R.id.spinner_check_type);
        checkPartSpinner = (Spinner) moduleView.findViewById(R.id.spinner_check_part);
        reportModuleSpinner = (Spinner) moduleView.findViewById(R.id.spinner_report_module);
        moduleSeeingText = (EditText) moduleView.findViewById(R.id.custom_dialog_module_et_seeing);
        moduleSuggestText = (EditText) moduleView.findViewById(R.id.custom_dialog_module_et_suggest);
        moduleCoverButton = (Button) moduleView.findViewById(R.id.custom_dialog_module_btn_caver);
        moduleAddButton = (Button) moduleView.findViewById(R.id.custom_dialog_module_btn_add);

        patientDialogView = View.inflate(getContext(), R.layout.custom_dialog_patientview, null);
        patientBackIcon = (ImageView) patientDialogView.findViewById(R.id.patient_dialog_iv_back);
        patientInfoText = (TextView) patientDialogView.findViewById(R.id.patient_dialog_et_info);
        patientHistoryText = (TextView) patientDialogView.findViewById(R.id.patient_dialog_et_history);

        reportListDialogView = View.inflate(getContext(), R.layout.item_list_check, null);
        reportListView = (ListView) reportListDialogView.findViewById(R.id.item_list_check);

        saveModuleView = View.inflate(getContext(), R.layout.save_module_dialog, null);
        saveModuleNameText = (EditText) saveModuleView.findViewById(R.id.save_module_name);
        saveModuleNavButton = (Button) saveModuleView.findViewById(R.id.save_module_nav);
        saveModuleSureButton = (Button) saveModuleView.findViewById(R.id.save_module_sure);

        patientBackIcon.setOnClickListener(this);
        moduleBackIcon.setOnClickListener(this);
        moduleCoverButton.setOnClickListener(this);
        moduleAddButton.setOnClickListener(this);
        saveModuleNavButton.setOnClickListener(this);
        saveModuleSureButton.setOnClickListener(this);
    }

    /**
     * Binds the main layout's radio buttons, edit texts and action buttons, and sends all clicks
     * to onClick; rootView must already be inflated.
     */
    private void initViews() {
        writeButton = (Button) rootView.findViewById(R.id.fragment_write_report_tv_write);
        moduleRadio = (RadioButton) rootView.findViewById(R.id.fragment_write_report_btn_module);
        infoRadio = (RadioButton) rootView.findViewById(R.id.fragment_write_report_btn_info);

        checkTechText = (EditText) rootView.findViewById(R.id.fragment_write_report_et_checkTech);
        seeingText = (EditText) rootView.findViewById(R.id.fragment_write_report_et_seeing);
        suggestText = (EditText) rootView.findViewById(R.id.fragment_write_report_et_suggest);

        reportListButton = (Button) rootView.findViewById(R.id.fragment_write_report_btn_reportList);
        stagButton = (Button) rootView.findViewById(R.id.fragment_write_report_btn_stag);
        completionButton = (Button) rootView.findViewById(R.id.fragment_write_report_btn_completion);
        saveModuleButton = (Button) rootView.findViewById(R.id.fragment_write_report_btn_saveModule);
        addReportButton = (Button) rootView.findViewById(R.id.fragment_write_report_btn_addReport);
        deleteReportButton = (Button) rootView.findViewById(R.id.fragment_write_report_btn_deleteReport);
        clearButton = (Button) rootView.findViewById(R.id.fragment_write_report_btn_clear);
        cancelButton = (Button) rootView.findViewById(R.id.fragment_write_report_btn_cancel);

        moduleRadio.setOnClickListener(this);
        infoRadio.setOnClickListener(this);


        reportListButton.setOnClickListener(this);
        stagButton.setOnClickListener(this);
        completionButton.setOnClickListener(this);
        saveModuleButton.setOnClickListener(this);
        addReportButton.setOnClickListener(this);
        deleteReportButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // checkPartAdapter and moduleAdapter are null-checked because this class never assigns
            // them. checkTypeAdapter is left untouched, so the loaded type list stays for the next
            // opening.
            case R.id.custom_dialog_module_iv_back:
                moduleDialog.dismiss();
                moduleRadio.setChecked(false);
                if (checkPartAdapter != null)
                    checkPartAdapter.clear();
                if (moduleAdapter != null)
                    moduleAdapter.clear();
                moduleSeeingText.setText(null);
                moduleSuggestText.setText(null);
                break;
            case R.id.custom_dialog_module_btn_caver:
                // Overwrites the report's findings and result with the template texts; the
                // check-technique text is left unchanged.
                seeingText.setText(moduleSeeingText.getText().toString());
                suggestText.setText(moduleSuggestText.getText().toString());
                moduleDialog.dismiss();
                moduleRadio.setChecked(false);
                break;
            case R.id.custom_dialog_module_btn_add:
                // Joins prefix, comma and template text. For example, seeingPrefix "A" and
                // template text "B" give "A,B"; a null prefix gives "null,B" through string
                // concatenation.
                seeingText.setText(seeingPrefix + "," + moduleSeeingText.getText().toString());
                suggestText.setText(suggestPrefix + "," + moduleSuggestText.getText().toString());
                moduleDialog.dismiss();
                moduleRadio.setChecked(false);
                break;
            case R.id.patient_dialog_iv_back:
                patientDialog.dismiss();
                infoRadio.setChecked(false);
                break;
            case R.id.fragment_write_report_btn_reportList:
                // The dialog is shown and both lists are emptied before the request, so the
                // response fills lists that start empty.
                reportListDialog.show();
                inReportList = true; // 表明已进入报告列表中
                reportListItems.clear();
                reportBids.clear();
                loadReportList();
                break;
            case R.id.fragment_write_report_btn_stag:
                // Status 0 marks a draft save.
                updateReport(

                                0
                        );

                break;
            case R.id.fragment_write_report_btn_clear:
                seeingText.setText(null);
                suggestText.setText(null);
                checkTechText.setText(null);
                break;
            case R.id.fragment_write_report_btn_cancel:
                // Only closes the case on the server; the edited texts are kept.
                returnReportStatus();
                break;
            case R.id.fragment_write_report_btn_module:
                moduleDialog.show();
                break;
            case R.id.fragment_write_report_btn_info:
                // The texts are set after show() from the current field values, so they reflect
                // whatever was last assigned to patientInfo and patientHistory.
                patientDialog.show();
                patientInfoText.setText(patientInfo);
                patientHistoryText.setText(patientHistory);
                break;
            case R.id.fragment_write_report_btn_completion:
                // Status 2 marks completion.
                updateReport(2);
                break;
            case R.id.fragment_write_report_btn_saveModule:
                saveModuleDialog.show();
                break;
            case R.id.fragment_write_report_btn_addReport:
                // reportList is cleared only after the report list has been opened at least once.
                if (inReportList) {
                    reportList.clear();
                }

                // The returned BID is ignored here.
                addReport();
                break;
            case R.id.fragment_write_report_btn_deleteReport:
                deleteReport();
                break;
            case R.id.save_module_nav:
                saveModuleDialog.dismiss();
                break;
            case R.id.save_module_sure:
                // The name is sent exactly as typed, even if empty, and the dialog closes right
                // away whatever the request's outcome.
                createTemplate(saveModuleNameText.getText().toString());
                saveModuleDialog.dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both orientations inflate the same layout; the branches differ only in their log lines.
        int screenOrientation = this.getResources().getConfiguration().orientation;
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("info", "landscape");
            rootView = inflater.inflate(R.layout.fragment_write_report, null);
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("info", "portrait");
            rootView = inflater.inflate(R.layout.fragment_write_report, null);
        }

        // Views must be bound before anything below runs: the dialogs, the spinner set-up and the
        // list adapter all use the inflated views.
        initViews();
        initDialogViews();

        // define a list for save reports.
        reportList = new ArrayList<>();

        // Both plain dialogs use R.style.dialog and reuse their inflated views on every show.
        moduleDialog = new Dialog(getContext(), R.style.dialog);
        moduleDialog.setContentView(moduleView);
        patientDialog = new Dialog(getContext(), R.style.dialog);
        patientDialog.setContentView(patientDialogView);

        initSaveModuleDialog();    //保存报告模板

        // This call also stores caseId before the spinner set-up and before any button handler
        // that depends on it.
        loadReportDetail(null);
        initCheckTypeSpinner();
        initReportListDialog();
        // The adapter wraps reportListItems directly, so clearing or filling that list and then
        // notifying the adapter updates the dialog.
        reportListAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, reportListItems);
        Log.i("info1","list --------- >" + reportListItems.toString());
        reportListView.setAdapter(reportListAdapter);
        // The item click listener receives this fragment, so it can act on the fragment's fields
        // and methods.
        reportListView.setOnItemClickListener(new WriteReportItemClickListener(WriteReportFragment.this));

        return rootView;
    }

}
