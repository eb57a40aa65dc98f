/*
 * Shows a paged list of consultation reports and lets the user act on a chosen row through small
 * floating dialogs. The list can be narrowed by a state tab, by a state shortcut in the search
 * panel, or by the search filters. onCreateView wires the views, dialogs and listener objects,
 * then onResume loads the current page. Each paging, shortcut or search click clears the shared
 * reports list and posts a new server request, whose reply goes to a callback built with this
 * fragment. The isClean and isQuery flags choose plain list requests, bounded by page, or filtered
 * requests, bounded by queryPages; currentPage, status, cid and rid carry state between the list,
 * the dialogs and the follow-up requests.
 */
package com.elvaren.dadahd.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elvaren.dadahd.R;
import com.elvaren.dadahd.adapter.ReportAdapter;
import com.elvaren.dadahd.entity.CMS;
import com.elvaren.dadahd.entity.Report;
import com.elvaren.dadahd.entity.WriteReport;
import com.elvaren.dadahd.session.ServerSetting;
import com.elvaren.dadahd.session.UserPrefs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.http.RequestParams;

/**
 * One click listener serves the list page, the paging bar, the search panel and all three dialogs,
 * so onClick tells the sources apart only by view id.
 */
public class ReportFragment extends Fragment implements View.OnClickListener{

    private View view ;
    private TabLayout tabLayout ;
    private RadioButton rbtn_screening ;
    private ListView listView ;
    /**
     * The search panel: the search action and rbtn_screening show it, and the back button, the
     * state shortcuts and the query button hide it.
     */
    LinearLayout ll_select ;
    private ImageView iv_shutDown ;
    private EditText et_patientID ;
    private EditText et_patientName ;

    private TextView tv_stateAll ;
    private TextView tv_state0 ;
    private TextView tv_state1 ;
    private TextView tv_state2 ;
    private TextView tv_state3 ;
    private TextView tv_state4 ;
    private TextView tv_state5 ;

    ImageView iv_checkPart ;
    private RadioGroup radioGroup ;
    private RadioButton rb_typeAll ;
    private RadioButton rb_typeCt ;
    private RadioButton rb_typeMr ;
    private RadioButton rb_typeX ;

    TextView tv_checkPart ;

    TextView tv_startTime ;
    TextView tv_endTime ;
    private LinearLayout ll_startTime ;
    private LinearLayout ll_endTime ;
    /**
     * Built once in checkPartDialog and shown again each time the check-part icon is tapped.
     */
    Dialog partDialog ;
    private ArrayAdapter<String> checkPartAdapter;
    private ListView checkPartListView;
    /**
     * Final list that backs checkPartAdapter; it is always cleared in place and never replaced, so
     * the adapter keeps pointing at the same list.
     */
    final ArrayList<String> checkPartList = new ArrayList<>();

    private Button btn_query ;
    private Button btn_nav ;

    /**
     * Wraps the reports list created in onCreateView; reports is only cleared and refilled in
     * place, so notifyDataSetChanged is enough to refresh the rows.
     */
    ReportAdapter adapterReport ;
    private View checkPartView;


    private TextView tv_firstPage ;
    private LinearLayout ll_lastPage ;
    private EditText et_page ;
    private LinearLayout ll_nextPage ;
    private TextView tv_finishPage ;
    private Button btn_jump ;
    TextView tv_currentPage ;
    TextView tv_allPage ;

    //定义RequestParams的对象
    private RequestParams params;

    /**
     * Captured once in onCreateView from the device calendar, with month zero-based as Calendar
     * gives it, which is the form DatePickerDialog expects; both date pickers open on this date.
     */
    private int year ;
    private int month ;
    private int day ;
    private Calendar calendar ;
    private Dialog dataEndPickDialog;
    private Dialog dataStartPickDialog;

    //定义三个dialog框的控件,并设置监听
    Dialog dialog ;
    /**
     * Content of the row-action dialog; its views are looked up in initDialogView and all forward
     * clicks to onClick.
     */
    View dialogView;
    private ImageView ic_nav;
    private TextView tv_patientInfo ;
    LinearLayout ll_operation ;
    private TextView tv_seeImg ;
    private TextView tv_seeReport ;
    private TextView tv_writeReport ;
    private TextView tv_auditReport ;
    private TextView tv_query ;

    /**
     * Shows the checking technique, the findings and the suggestion; filled in onClick from the
     * fields of the same names.
     */
    private Dialog reportDialog ;
    private View reportView ;
    private ImageView iv_back ;
    private TextView et_checkTech ;
    private TextView et_imgSeeing ;
    private TextView et_suggest ;

    /**
     * Shows patientListInfo and basicHistory; opened from the row-action dialog.
     */
    private Dialog patientDialog ;
    private View patientView ;
    private ImageView ic_back ;
    private TextView et_patientInfo ;
    private TextView et_basicHistory ;

    private String bid ;
    // 判断是否清空数据
    boolean isClean = false; 
    // 定义两个指示查询是否查询
    boolean isQuery = false ;
    // 定义返回的查询信息的状态的值
    String status ;
    // 查询条件,供onResume刷新时使用
    String str ;
    // 定义解析后的url String类型
    String imageURL;
    //定义检查类型数组和检查状态数组作为tab的文本
    public static final String[] items = new String[]{"未发起", "等待会诊", "会诊中", "已完成", "审核中", "已审核"};
    /**
     * Index i holds the state sent for tab i: index 0 is empty for the "all" tab, and index 3
     * holds "2". items has no entry for "all", so items[k] is the label of state k (items[0] is
     * state "0").
     */
    static final String[] tabStr = new String[]{"", "0", "1", "2", "3", "4", "5"};

    // 定义从返回的信息中解析出来的数据
    String basicHistory;
    String checkTech;
    String checkType ;
    String cid;
    String endTime;
    String imgSeeing;
    String pages;
    String patientInfo;
    String patientListInfo;
    String rid;
    String startTime;
    // 定义经过处理后的当前页数和总页数
    int currentPage = 1;
    /**
     * Total page count of the plain list; it bounds the previous, next, jump and last-page actions
     * while isClean is set.
     */
    int page;
    // 定义所有报告检查部位和报告内容集合
    ArrayList<Report> reports ;
    /**
     * Created empty in onCreateView next to reports.
     */
    ArrayList<WriteReport> lookReports ;
    // 定义判断权限
    boolean isPermission = false;
    int itemPosition ;
    String suggest;
    // 定义标志位
    private int temp ;
    /**
     * Total page count of the filtered results; it bounds paging while isQuery is set, in the same
     * way page does for the plain list.
     */
    int queryPages ;

    @Override
    public void onClick(View v) {
        // The ids come from four places: the row-action dialog, the two detail dialogs, the paging
        // bar and the search panel. Every view registered in initView and initDialogView reaches
        // this switch.
        switch (v.getId()){

            // 点击"患者信息"界面的"返回"按钮
            case R.id.patient_dialog_iv_back :
                patientDialog.dismiss();
                break;

            // 报告界面的"返回"按钮
            case R.id.report_dialog_iv_back:
                reportDialog.dismiss();
                break;

            //如果点击取消操作,则只把小节点给消除掉
            case R.id.custom_dialog_imgNav :
                dialog.dismiss();
                break;

            // 点击"患者信息"查看患者基本病例信息
            case R.id.custom_dialog_patientInfo :
                // The action dialog is dismissed before the patient dialog opens, so only one
                // floating dialog is on screen at a time.
                dialog.dismiss();
                patientDialog.show();
                et_patientInfo.setText(patientListInfo);
                Log.i("zhaoTest-3-8","patientListInfo --- >"+patientListInfo.length());
                // Status "0" (not initiated) blanks the history field rather than showing
                // basicHistory, because no consultation has started for that patient.
                if("0".equals(status)){
                    et_basicHistory.setText(null);
                }else{
                    et_basicHistory.setText(basicHistory);
                }
                break;
            // 点击"查看影像"获取并查看影像资料
            case R.id.custom_dialog_seeImg:
                dialog.dismiss();
                // For status "0" there are no images, so only a toast is shown and no request is
                // sent; any other status asks the server for the image address.
                if ("0".equals(status)) {
                    Toast.makeText(getContext(), "该病人暂无影像",Toast.LENGTH_SHORT).show();
                }else {
                    getImageURL();
                }
                break;
            // 点击"阅片"查看影像报告
            case R.id.custom_dialog_seeReport:
                dialog.dismiss();
                // The report dialog opens for every status, but its three fields are only
                // refreshed when status is not "0"; for "0" they keep whatever text they last
                // held.
                reportDialog.show();
                if(!"0".equals(status)){
                    et_checkTech.setText(checkTech);
                    et_imgSeeing.setText(imgSeeing);
                    et_suggest.setText(suggest);
                }
                break;
            // 点击"书写"影像报告
            case R.id.custom_dialog_writeReport:
                dialog.dismiss();
                // Writing is allowed only in state "1" or "2" (waiting for or in consultation),
                // and then the server is asked to change the status. States "0", "3", "4" and "5"
                // each get their own toast, and any other value does nothing.
                if("1".equals(status)||"2".equals(status)){
                    // 调用changeStatus()函数并改变状态
                    changeStatus();
                }else if("0".equals(status)){
                    Toast.makeText(getContext(), "还未会诊,无报告",Toast.LENGTH_SHORT).show();
                }else if("3".equals(status)){
                    Toast.makeText(getContext(), "该报告已完成，不能再书写,可审核",Toast.LENGTH_SHORT).show();
                }else if("4".equals(status)){
                    Toast.makeText(getContext(), "该报告正在审核....",Toast.LENGTH_SHORT).show();
                }else if("5".equals(status)){
                    Toast.makeText(getContext(), "该报告已审核完毕",Toast.LENGTH_SHORT).show();
                }
                break;
            // 点击"审核",审核报告
            case R.id.custom_dialog_auditReport:
                dialog.dismiss();
                // Auditing mirrors writing: only state "3" or "4" (finished or being audited)
                // reaches changeStatus, and every other known state gets a toast explaining why
                // not.
                if("3".equals(status)||"4".equals(status)){
                    changeStatus();
                }else if("0".equals(status)){
                    Toast.makeText(getContext(), "还未会诊,无报告",Toast.LENGTH_SHORT).show();
                }else if("1".equals(status)||"2".equals(status)){
                    Toast.makeText(getContext(), "该报告还未完成，不能审核",Toast.LENGTH_SHORT).show();
                }else if("5".equals(status)){
                    Toast.makeText(getContext(), "该报告已审核完毕",Toast.LENGTH_SHORT).show();
                }
                break;

            //点击"检索"按钮
            case R.id.custom_dialog_query:
                //如果点击检索,则查询框布局显示
                ll_select.setVisibility(View.VISIBLE);
                // Checking the radio button keeps it in step with the panel being shown; the
                // report_select_nav case unchecks it when the panel is hidden.
                rbtn_screening.setChecked(true);
                //其余dialog消失
                dialog.dismiss();
                break;

            // 点击List页面下方的"首页"按钮
            case R.id.fragment_report_tv_firstPage:
                // The first page is always page 1, so currentPage is reset before the request and
                // no bounds check is needed.
                currentPage = 1;
                // temp is the selected tab minus one: tab 0 ("all") gives -1 and is sent as a null
                // state, and tab 3 gives 2 and is sent as "2".
                temp = tabLayout.getSelectedTabPosition()-1;
                Log.i("-------->", temp+"");
                Log.e("isClean测试", "isClean -------- >"+isClean);

                // isClean means the list came from a tab or a state shortcut. In every other case,
                // including when no search has ever run, the first page is fetched through the
                // filtered query.
                if (isClean) {
                    // 清空之前ListView中的数据,重新加载第一页
                    reports.clear();
                    if(temp == -1){
                        getReportList(null, 1);
                    }else{
                        getReportList(String.valueOf(temp), 1);
                    }
                    // The post only sends the request, so this refresh shows the cleared list; the
                    // new rows come in through ReportListCallback.
                    adapterReport.notifyDataSetChanged();
                } else {
                    // 按筛选条件重新查询第一页
                    reports.clear();
                    Log.e("查询检查类别shouye", "checkType ------- >" + checkType);
                    if(temp == -1){
                        getQueryReport(null,1);
                    }else{
                        getQueryReport(String.valueOf(temp),1);
                    }
                    // The rows for the filtered first page come in through ReportQueryCallback;
                    // this refresh only reflects the clear.
                    adapterReport.notifyDataSetChanged();
                }
                tv_currentPage.setText("1");
                break;

            // 点击List页面下方的"上一页"按钮
            case R.id.fragment_report_ll_lastPage:
                temp = tabLayout.getSelectedTabPosition()-1;
                if(isClean){
                    // The pre-decrement sends the new page number. With currentPage 3 and page 5,
                    // page 2 is requested and currentPage stays 2. Outside 2..page nothing is
                    // requested, and only currentPage 1 gets a toast.
                    if (currentPage >= 2 && currentPage <= page) {
                        reports.clear();
                        if (temp == -1) {
                            getReportList(null, --currentPage);
                        }else{
                            getReportList(String.valueOf(temp), --currentPage);
                        }
                        adapterReport.notifyDataSetChanged();
                        tv_currentPage.setText(String.valueOf(currentPage));
                    }else if(currentPage == 1){
                        Toast.makeText(getContext(),"当前页已经是第一页",Toast.LENGTH_SHORT).show();
                    }
                    break;
                }else if(isQuery){
                    if (currentPage >= 2 && currentPage <= queryPages) {
                        reports.clear();
                        Log.e("查询检查类别", "checkType ------- >" + checkType);
                        if(temp == -1){
                            getQueryReport(null, --currentPage);
                        }else{
                            getQueryReport(String.valueOf(temp), --currentPage);
                        }
                        adapterReport.notifyDataSetChanged();
                        tv_currentPage.setText(String.valueOf(currentPage));
                    }else if(currentPage == 1){
                        Toast.makeText(getContext(),"当前页已经是第一页",Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                break;

            // 点击List页面下方的"跳转"按钮
            case R.id.btn_jump:
                temp = tabLayout.getSelectedTabPosition()-1;
                // Despite its name, patient holds the page number typed into et_page.
                String patient = et_page.getText().toString();
                // The pattern "[0-9]*" also matches an empty string, which is why emptiness is
                // checked on its own before matches() is trusted.
                Pattern pattern = Pattern.compile("[0-9]*");
                Matcher matcher = pattern.matcher(patient);
                if(isClean){
                    if(patient!=null&&!"".equals(patient)){
                        if (matcher.matches()) {
                            int jumpPage = Integer.parseInt(patient);
                            // Accepted range is 1..page. With page 4, input "4" loads page 4,
                            // while "0" or "5" only gets a toast and leaves currentPage unchanged.
                            if (jumpPage > 0 && jumpPage<=page) {
                                currentPage = jumpPage;
                                reports.clear();
                                if(temp == -1){
                                    getReportList(null, currentPage);
                                    tv_currentPage.setText(String.valueOf(currentPage));
                                }else{
                                    getReportList(String.valueOf(temp), currentPage);
                                    tv_currentPage.setText(String.valueOf(currentPage));
                                }
                            } else {
                                Toast.makeText(getContext(),"请输入正确的页数",Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(),"输入字符不能匹配,请重新输入数字",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getContext(),"请输入页数",Toast.LENGTH_SHORT).show();
                    }
                    // The refresh runs on the error paths as well; there reports was not cleared,
                    // so the list stays as it was.
                    adapterReport.notifyDataSetChanged();
                    break;
                }else if(isQuery){
                    // The same three checks as the plain list (empty, not digits, out of range),
                    // tested in a flat chain and bounded by queryPages.
                    if(patient==null||"".equals(patient)){
                        Toast.makeText(getContext(),"请输入页数",Toast.LENGTH_SHORT).show();
                    } else if (!matcher.matches()) {
                        Toast.makeText(getContext(),"输入字符不能匹配,请重新输入数字",Toast.LENGTH_SHORT).show();
                    } else {
                        int jumpPage = Integer.parseInt(patient);
                        if (jumpPage > 0 && jumpPage<=queryPages) {
                            currentPage = jumpPage;
                            reports.clear();
                            if(temp == -1){
                                getQueryReport(null, currentPage);
                            }else{
                                getQueryReport(String.valueOf(temp), currentPage);
                            }
                            adapterReport.notifyDataSetChanged();
                            tv_currentPage.setText(String.valueOf(currentPage));
                        } else {
                            Toast.makeText(getContext(),"请输入正确的页数",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

            // 点击List页面下方的"下一页"按钮
            case R.id.fragment_report_ll_nextPage:
                temp = tabLayout.getSelectedTabPosition()-1;
                if (isClean) {
                    // With currentPage 4 and page 5, page 5 is requested and currentPage becomes
                    // 5. When currentPage equals page only a toast is shown, and when it is above
                    // page neither branch runs.
                    if (currentPage < page) {
                        reports.clear();
                        if(temp == -1){
                            getReportList(null, ++currentPage);
                        }else{
                            getReportList(String.valueOf(temp), ++currentPage);
                        }
                        adapterReport.notifyDataSetChanged();
                        tv_currentPage.setText(String.valueOf(currentPage));
                    } else if(currentPage == page){
                        Toast.makeText(getContext(),"已是最后一页",Toast.LENGTH_SHORT).show();
                        tv_currentPage.setText(String.valueOf(currentPage));
                    }
                    break;
                }else if(isQuery){
                    // The filtered list advances the same way, bounded by queryPages instead of
                    // page.
                    if (currentPage < queryPages) {
                        reports.clear();
                        if(temp == -1){
                            getQueryReport(null, ++currentPage);
                        }else{
                            getQueryReport(String.valueOf(temp), ++currentPage);
                        }
                        Log.e("测试页面", "temp ------ >"+String.valueOf(temp));
                        Log.e("测试页面", "currentPage --------- >"+currentPage);
                        Log.e("测试页面", "queryPages --------- >"+queryPages);
                        adapterReport.notifyDataSetChanged();
                        tv_currentPage.setText(String.valueOf(currentPage));
                    } else if(currentPage == queryPages){
                        Toast.makeText(getContext(),"已是最后一页",Toast.LENGTH_SHORT).show();
                        tv_currentPage.setText(String.valueOf(queryPages));
                        Log.e("测试页面", "queryPages --------- >"+queryPages);
                    }
                }
                break;

            // 点击List页面下方的"尾页"按钮
            case R.id.fragment_report_tv_finishPage:
                temp = tabLayout.getSelectedTabPosition()-1;
                // The last page number is sent directly, and currentPage is set to it afterwards
                // so that a later "previous" counts down from the last page.
                if (isClean) {
                    reports.clear();
                    if(temp == -1){
                        getReportList(null, page);
                    }else{
                        getReportList(String.valueOf(temp), page);
                    }
                    currentPage = page;
                    adapterReport.notifyDataSetChanged();
                    tv_currentPage.setText(String.valueOf(page));
                    break;
                }else if(isQuery){
                    // Same as the plain branch, using queryPages; with neither flag set, the
                    // last-page button does nothing.
                    reports.clear();
                    if (temp == -1) {
                        getQueryReport(null, queryPages);
                    }else{
                        getQueryReport(String.valueOf(temp), queryPages);
                    }
                    currentPage = queryPages;
                    adapterReport.notifyDataSetChanged();
                    tv_currentPage.setText(String.valueOf(queryPages));
                }
                break;

            // 检索界面左上角的"返回"按钮
            case R.id.report_select_nav:
                // Unchecking mirrors the search action, which checks it when the panel opens.
                rbtn_screening.setChecked(false);
                ll_select.setVisibility(View.GONE);
                break;

            // 点击"未发起"对应的患者信息
            case R.id.query_state_0:
                // A state shortcut switches to plain list mode. With isClean true and isQuery
                // false, the paging that follows uses page and getReportList.
                isQuery = false ;
                isClean = true ;
                // 请求之前先清空之前的数据
                if (isClean) {
                    reports.clear();
                    Log.e("info===", "测试数据有无" + reports.toString());
                }
                // 先查看tabLayout的选择位,如果没选中,则选中,如果已选中则直接请求数据
                if (tabLayout.getTabAt(1).isSelected()) {
                    getReportList("0", 1);
                }else{
                    tabLayout.getTabAt(1).select();
                }
                rbtn_screening.setChecked(false);
                ll_select.setVisibility(View.GONE);
                adapterReport.notifyDataSetChanged();
                break;
            // 点击"1"对应的等待会诊的患者信息
            case R.id.query_state_1:
                // Same sequence as the state "0" shortcut, using tab 2 and state "1".
                isQuery = false ;
                isClean = true ;
                if (isClean) {
                    reports.clear();
                    Log.e("info===", "测试数据有无" + reports.toString());
                }
                if (tabLayout.getTabAt(2).isSelected()) {
                    getReportList("1", 1);
                }else{
                    tabLayout.getTabAt(2).select();
                }
                rbtn_screening.setChecked(false);
                ll_select.setVisibility(View.GONE);
                adapterReport.notifyDataSetChanged();
                break;

            // 点击"2"对应的会诊中的患者信息
            case R.id.query_state_2:
                // Same sequence, using tab 3 and state "2".
                isQuery = false ;
                isClean = true ;
                if (isClean) {
                    reports.clear();
                    Log.e("info===", "测试数据有无" + reports.toString());
                }
                if (tabLayout.getTabAt(3).isSelected()) {
                    getReportList("2", 1);
                }else{
                    tabLayout.getTabAt(3).select();
                }
                rbtn_screening.setChecked(false);
                ll_select.setVisibility(View.GONE);
                adapterReport.notifyDataSetChanged();
                break;

            // 点击"3"对应的已完成的患者信息
            case R.id.query_state_3:
                // Same sequence, using tab 4 and state "3".
                isQuery = false ;
                isClean = true ;
                if (isClean) {
                    reports.clear();
                    Log.e("info===", "测试数据有无" + reports.toString());
                }
                if (tabLayout.getTabAt(4).isSelected()) {
                    getReportList("3", 1);
                }else{
                    tabLayout.getTabAt(4).select();
                }
                rbtn_screening.setChecked(false);
                ll_select.setVisibility(View.GONE);
                adapterReport.notifyDataSetChanged();
                break;

            // 点击"4"对应的审核中的患者信息
            case R.id.query_state_4:
                // Same sequence, using tab 5 and state "4"; the panel is hidden before the radio
                // button is unchecked, the reverse of the other shortcuts.
                isQuery = false ;
                isClean = true ;
                if (isClean) {
                    reports.clear();
                    Log.e("info===", "测试数据有无" + reports.toString());
                }
                if (tabLayout.getTabAt(5).isSelected()) {
                    getReportList("4", 1);
                }else{
                    tabLayout.getTabAt(5).select();
                }
                ll_select.setVisibility(View.GONE);
                rbtn_screening.setChecked(false);
                adapterReport.notifyDataSetChanged();
                break;
            // 点击"5"对应的已审核的患者信息
            case R.id.query_state_5:
                // Same sequence, using tab 6 and state "5".
                isQuery = false ;
                isClean = true ;
                if (isClean) {
                    reports.clear();
                    Log.e("info===", "测试数据有无" + reports.toString());
                }
                if (tabLayout.getTabAt(6).isSelected()) {
                    getReportList("5", 1);
                }else{
                    tabLayout.getTabAt(6).select();
                }
                rbtn_screening.setChecked(false);
                ll_select.setVisibility(View.GONE);
                adapterReport.notifyDataSetChanged();
                break;
            // 点击"all"对应的所有状况的患者信息
            case R.id.query_state_all:
                // The "all" shortcut uses tab 0 and sends a null state, the same value temp -1
                // produces in the paging actions.
                isQuery = false ;
                isClean = true ;
                if (isClean) {
                    reports.clear();
                    Log.e("info===", "测试数据有无" + reports.toString());
                }
                if (tabLayout.getTabAt(0).isSelected()) {
                    getReportList(null, 1);
                }else{
                    tabLayout.getTabAt(0).select();
                }
                rbtn_screening.setChecked(false);
                ll_select.setVisibility(View.GONE);
                adapterReport.notifyDataSetChanged();
                break;

            // 点击图标选择检查部位的弹框
            case R.id.report_select_iv_checkPart:
                // The dialog lists the check parts that checkPartString loaded on the last resume;
                // if that request has not answered yet, the list is empty.
                partDialog.show();
                break;

            // 点击检索的起始时间框
            case R.id.report_select_ll_startTime:
                // Opens a date picker whose result StartDateSetListener handles; the default text
                // was set by startTimeSet.
                startSelectTime();
                break;

            // 点击检索的结束时间框
            case R.id.report_select_ll_endTime:
                // Opens a date picker whose result EndDateSetListener handles; the default text
                // was set by endTimeSet.
                endSelectTime();
                break;

            // 点击查询按钮
            case R.id.report_select_btn_query:
                // A search always starts at page 1 with no state, whatever tab was selected
                // before.
                rbtn_screening.setChecked(false);
                currentPage = 1 ;
                tv_currentPage.setText(String.valueOf(currentPage));
                reports.clear();
                // The request reads the panel fields now, before the panel is hidden, so the typed
                // filters are what gets sent.
                getQueryReport(null,1);
                // The adapter is attached again, though it is the same adapterReport instance set
                // in onCreateView.
                listView.setAdapter(adapterReport);
                adapterReport.notifyDataSetChanged();
                ll_select.setVisibility(View.GONE);
                // 查询结果返回前,选中"全部"时tab的监听不再另外请求列表
                isClean = false ;
                isQuery = false ;
                tabLayout.getTabAt(0).select();
                adapterReport.notifyDataSetChanged();
                break;

            // 点击重置按钮
            case R.id.report_select_btn_nav:
                // Reset clears the patient id, the name and the check part, and brings back the
                // check-part icon; the two dates keep their current values.
                delete();
                radioGroup.clearCheck();
                // With checkType null, the next search sends no type value, which matches no type
                // button being checked.
                checkType = null ;
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    //碎片创建时候调用的操作View
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Both orientations inflate the same layout, so rotation changes only the log line.
        // Inflating with a null parent leaves the layout root without parent-supplied layout
        // parameters.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("info", "landscape");//检测屏幕的方向：纵向或横向
            //加载布局，不传入父视图
            view = inflater.inflate(R.layout.fragment_report_main, null);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("info", "portrait");
            view = inflater.inflate(R.layout.fragment_report_main, null);
        }

        //加载碎片报告布局
        initView();

        // initView must already have run, because startTimeSet and endTimeSet write into
        // tv_startTime and tv_endTime.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // The start field defaults to seven days ago and the end field to today, both as
        // yyyy-MM-dd; getQueryReport sends these texts as the search range.
        startTimeSet();
        endTimeSet();

        // reports must exist before the adapter is built, since the adapter and every paging
        // action share this one list.
        reports = new ArrayList<>();
        lookReports = new ArrayList<>();

        //获取自定义的对话框布局界面
        initDialogView();
        //展示数据的方式为LISTVIEW
        adapterReport = new ReportAdapter(reports, getActivity());
        // Rows are tapped through ReportListItemClickListener, set below, which opens the row
        // actions for the chosen report.
        listView.setAdapter(adapterReport);
        //初始化自定义的小节点dialog
        customDialog();

        //初始化患者信息页面
        patientDialog = new Dialog(getContext(), R.style.dialog);
        // patientView and reportView come from initDialogView, so that call must come first or
        // these dialogs would get null content.
        patientDialog.setContentView(patientView);

        //初始化阅片页面
        reportDialog = new Dialog(getContext(), R.style.dialog);
        reportDialog.setContentView(reportView);

        //点击检索的RadioButton,检索界面显示出来
        rbtn_screening.setOnCheckedChangeListener(new SelectVisibilityListener(this));

        // 点击下面listView中的每条数据进行下一步操作
        listView.setOnItemClickListener(new ReportListItemClickListener(this));

        // 获取布局文件
        checkPartView = inflater.inflate(R.layout.item_list_check, null);
        // checkPartView must be inflated before initCheckPartView looks up its ListView and before
        // checkPartDialog puts it into the dialog.
        initCheckPartView();
        // The list starts empty here; onResume fills it each time by calling checkPartString.
        checkPartList.clear();
        Log.i("info22", "checkPartList --------- >" + checkPartList.toString());

        // 讲ListView布局放入到dialog中
        checkPartDialog();
        //tabLayout选择器的选择事件
        tabLayout.setOnTabSelectedListener(new ReportTabSelectedListener(this));

        //筛选条件中"类型选择"监听事件
        radioGroup.setOnCheckedChangeListener(new TypeCheckedChangeListener(this));

        // The fields set above only hold for this view; a new onCreateView rebuilds all views,
        // dialogs and adapters.
        return view;
    }

    /*
    * 自定义dialog_view对话框布局界面的显示
    * */
    private void initDialogView() {
        // The three dialog layouts are inflated without a parent because each is later set as a
        // Dialog's whole content.
        dialogView = View.inflate(getContext(), R.layout.custom_dialog_view, null);
        ic_nav = (ImageView) dialogView.findViewById(R.id.custom_dialog_imgNav);
        tv_patientInfo = (TextView) dialogView.findViewById(R.id.custom_dialog_patientInfo);
        ll_operation = (LinearLayout) dialogView.findViewById(R.id.ll_operation);
        tv_seeImg = (TextView) dialogView.findViewById(R.id.custom_dialog_seeImg);
        tv_seeReport = (TextView) dialogView.findViewById(R.id.custom_dialog_seeReport);
        tv_writeReport = (TextView) dialogView.findViewById(R.id.custom_dialog_writeReport);
        tv_auditReport = (TextView) dialogView.findViewById(R.id.custom_dialog_auditReport);
        tv_query = (TextView) dialogView.findViewById(R.id.custom_dialog_query);

        patientView = View.inflate(getContext(), R.layout.custom_dialog_patientview, null);
        ic_back = (ImageView) patientView.findViewById(R.id.patient_dialog_iv_back);
        et_patientInfo = (TextView) patientView.findViewById(R.id.patient_dialog_et_info);
        et_basicHistory = (TextView) patientView.findViewById(R.id.patient_dialog_et_history);

        reportView = View.inflate(getContext(), R.layout.custom_dialog_reportview, null);
        iv_back = (ImageView) reportView.findViewById(R.id.report_dialog_iv_back);
        et_checkTech = (TextView) reportView.findViewById(R.id.report_dialog_et_checkTech);
        et_imgSeeing = (TextView) reportView.findViewById(R.id.report_dialog_et_seeing);
        et_suggest = (TextView) reportView.findViewById(R.id.report_dialog_et_suggest);

        // The row-action entries and both back buttons forward to this fragment's onClick, which
        // keys on their ids.
        ic_nav.setOnClickListener(this);
        tv_patientInfo.setOnClickListener(this);
        tv_seeImg.setOnClickListener(this);
        tv_seeReport.setOnClickListener(this);
        tv_writeReport.setOnClickListener(this);
        tv_auditReport.setOnClickListener(this);
        tv_query.setOnClickListener(this);
        ic_back.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    /*
    * 碎片报告界面初始化的数据
    * */
    private void initView() {
        // Every later lookup and listener registration depends on view, so onCreateView must
        // inflate it before calling this.
        tabLayout = (TabLayout) view.findViewById(R.id.fragment_report_tab);
        rbtn_screening = (RadioButton) view.findViewById(R.id.fragment_report_screening);
        listView = (ListView) view.findViewById(R.id.fragment_report_list);
        ll_select = (LinearLayout) view.findViewById(R.id.fragment_report_ll_select);
        iv_shutDown = (ImageView) view.findViewById(R.id.report_select_nav);
        et_patientID = (EditText) view.findViewById(R.id.report_select_patientId);
        et_patientName = (EditText) view.findViewById(R.id.report_select_patientName);

        tv_stateAll = (TextView) view.findViewById(R.id.query_state_all);
        tv_state0 = (TextView) view.findViewById(R.id.query_state_0);
        tv_state1 = (TextView) view.findViewById(R.id.query_state_1);
        tv_state2 = (TextView) view.findViewById(R.id.query_state_2);
        tv_state3 = (TextView) view.findViewById(R.id.query_state_3);
        tv_state4 = (TextView) view.findViewById(R.id.query_state_4);
        tv_state5 = (TextView) view.findViewById(R.id.query_state_5);

        radioGroup = (RadioGroup) view.findViewById(R.id.query_type_group);
        rb_typeAll = (RadioButton) view.findViewById(R.id.query_type_all);
        rb_typeCt = (RadioButton) view.findViewById(R.id.query_type_ct);
        rb_typeMr = (RadioButton) view.findViewById(R.id.query_type_mr);
        rb_typeX = (RadioButton) view.findViewById(R.id.query_type_x);

        tv_checkPart = (TextView) view.findViewById(R.id.report_select_txt_checkPart);
        tv_startTime = (TextView) view.findViewById(R.id.report_select_txt_startTime);
        tv_endTime = (TextView) view.findViewById(R.id.report_select_txt_endTime);
        ll_startTime = (LinearLayout) view.findViewById(R.id.report_select_ll_startTime);
        ll_endTime = (LinearLayout) view.findViewById(R.id.report_select_ll_endTime);
        iv_checkPart = (ImageView) view.findViewById(R.id.report_select_iv_checkPart);
        btn_query = (Button) view.findViewById(R.id.report_select_btn_query);

        btn_nav = (Button) view.findViewById(R.id.report_select_btn_nav);
        tv_firstPage = (TextView) view.findViewById(R.id.fragment_report_tv_firstPage);
        ll_lastPage = (LinearLayout) view.findViewById(R.id.fragment_report_ll_lastPage);
        et_page = (EditText) view.findViewById(R.id.fragment_report_et_page);
        ll_nextPage = (LinearLayout) view.findViewById(R.id.fragment_report_ll_nextPage);
        tv_finishPage = (TextView) view.findViewById(R.id.fragment_report_tv_finishPage);
        tv_currentPage = (TextView) view.findViewById(R.id.fragment_report_currentPage);
        tv_allPage = (TextView) view.findViewById(R.id.fragment_report_allPage);
        btn_jump = (Button) view.findViewById(R.id.btn_jump);

        // Registering ll_select as well makes taps on the panel's empty area land in onClick,
        // where its id hits the default case, instead of passing through to the list below.
        ll_select.setOnClickListener(this);
        iv_shutDown.setOnClickListener(this);
        iv_checkPart.setOnClickListener(this);
        ll_startTime.setOnClickListener(this);
        ll_endTime.setOnClickListener(this);
        btn_query.setOnClickListener(this);
        btn_nav.setOnClickListener(this);
        tv_firstPage.setOnClickListener(this);
        ll_lastPage.setOnClickListener(this);
        et_page.setOnClickListener(this);
        ll_nextPage.setOnClickListener(this);
        tv_finishPage.setOnClickListener(this);
        btn_jump.setOnClickListener(this);
        tv_stateAll.setOnClickListener(this);
        tv_state0.setOnClickListener(this);
        tv_state1.setOnClickListener(this);
        tv_state2.setOnClickListener(this);
        tv_state3.setOnClickListener(this);
        tv_state4.setOnClickListener(this);
        tv_state5.setOnClickListener(this);

        // Seven tabs in a fixed order, "all" and then states 0 to 5. The position-minus-one
        // arithmetic, the shortcut cases and tabStr all depend on this order.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.all));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.not_initiate));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.wait_consultation));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.in_consultation));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.finish));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.approving));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.approved));
    }

    @Override
    public void onResume() {
        // onResume runs after onCreateView, so this is also where the first page is loaded.
        super.onResume();
        //刷新界面(第一页也在此加载)
        if (isClean || isQuery) {
            // The first resume has both flags false and an empty list, so nothing needs clearing;
            // later resumes clear the list before reloading the same page.
            reports.clear();
        }
        Log.e("inf0=====", "测试数据有无22" + reports.toString());
        // 重新加载标签所示的页:检索结果显示时为检索的页
        if (isQuery) {
            // str carries the state filter and is null at first, so the first load asks for all
            // states on page 1. A search in progress reloads its filtered page instead.
            getQueryReport(str, currentPage);
        } else {
            getReportList(str, currentPage);
        }
        adapterReport.notifyDataSetChanged();
        // 检查部位随登录的机构获取(登录后回到此界面时也重新获取)
        checkPartList.clear();
        // The check-part list was emptied just before, so each resume rebuilds it rather than
        // adding to old entries.
        checkPartString();
    }

    /*
    * 将之前时间设置为一周时间搜索范围
    * */
    public void startTimeSet() {
        //start time
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long currentTime = System.currentTimeMillis();
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms fits in an int, so the int product is exact
        // before it is widened to long.
        long sevenDay = 7 * 24 * 60 * 60 * 1000;
        long lastTime = currentTime - sevenDay;
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(lastTime);
        // Only the date part is shown, so the start of the range is the calendar day seven days
        // before now.
        tv_startTime.setText(sdf.format(start.getTime()));
    }

    public void endTimeSet() {
        // A new SimpleDateFormat is made on each call, so this method and startTimeSet share no
        // formatter.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long currentTime = System.currentTimeMillis();
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(currentTime);
        tv_endTime.setText(sdf.format(end.getTime()));
    }

    // 开始日期选择
    private void startSelectTime() {
        // The picker opens on the date captured in onCreateView, not on the date currently shown
        // in the field.
        DatePickerDialog.OnDateSetListener listener = new StartDateSetListener(this);
        dataStartPickDialog = new DatePickerDialog(getContext(), listener, year, month, day);
        dataStartPickDialog.show();
    }

    private void endSelectTime() {
        DatePickerDialog.OnDateSetListener listener = new EndDateSetListener(this);
        // The end picker works like the start picker; only the listener that receives the chosen
        // date differs.
        dataEndPickDialog = new DatePickerDialog(getContext(), listener, year, month, day);
        dataEndPickDialog.show();
    }

    //集中请求所有的接口数据在此处

    /**
     * 访问服务端接口,获取报告列表
     */
    final void getReportList(String state, int pageNo) {
        // 数据库连接参数
        CMS cms = UserPrefs.getCms(getContext());
        // The connection string joins the host, the user, the password and the database name with
        // commas, in that order; every request in this class builds it the same way.
        String mysqldb = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        //用于拼接访问网址的参数
        params = new RequestParams(ServerSetting.BASE_URL + "Consultation/pad_GetConsultationList.php");
        params.addParameter("uid", UserPrefs.getUser(getContext()).getUID());
        params.addParameter("mysqldb", mysqldb);
        // A null state asks for every state, as the "all" tab and shortcut do.
        params.addParameter("state",state);
        params.addParameter("page",pageNo);
        // Each request asks for 20 rows per page.
        params.addParameter("pagenum",20);
        Log.i("liHuaTest -- report", params.toString());

        // xUtils sends the post in the background and returns at once; the rows and the page total
        // are handled by ReportListCallback.
        org.xutils.x.http().post(params, new ReportListCallback(this));
    }

    /**
     *   点击筛选检索按钮,如果输入关键词和选择,则查询符合筛选条件的数据
     */
    final void getQueryReport(String state, int pageNo) {
        //类型赋值
        String remark = "remark";
        // The filter values are read when each request is made, so paging through a search
        // re-reads the panel, and edits made after the search change the later pages.
        String patientId = et_patientID.getText().toString();
        String patientName = et_patientName.getText().toString();
        // The check part comes from the text view that checkPartSet reveals; after a reset it is
        // empty.
        String part = tv_checkPart.getText().toString().trim();
        String startTime = tv_startTime.getText().toString().trim();
        String endTime = tv_endTime.getText().toString().trim();
        // 数据库连接参数
        CMS cms = UserPrefs.getCms(getContext());
        String mysqldb = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        //用于拼接访问网址的参数
        params = new RequestParams(ServerSetting.BASE_URL + "Consultation/pad_GetConsultationList.php");
        params.addParameter("uid", UserPrefs.getUser(getContext()).getUID());
        params.addParameter("mysqldb", mysqldb);
        params.addParameter("remark", remark);
        params.addParameter("name", patientName);
        params.addParameter("patno", patientId);
        params.addParameter("part", part);
        // checkType is set through TypeCheckedChangeListener and cleared to null by the reset
        // button.
        params.addParameter("type", checkType);
        params.addParameter("state", state);
        Log.i("snow-3-8-checkType","checktype --- >"+checkType);
        // The two dates are sent as shown, in yyyy-MM-dd form, as written by startTimeSet,
        // endTimeSet or the picker listeners.
        params.addParameter("begin", startTime);
        params.addParameter("end", endTime);
        params.addParameter("page", pageNo);
        params.addParameter("pagenum", 20);

        // ReportQueryCallback handles the filtered reply in place of ReportListCallback.
        org.xutils.x.http().post(params, new ReportQueryCallback(this));
    }

    /**
     *   请求接口,获取查看报告的信息
     */
    final void getLookReportInfo() {
        // 数据库连接参数
        CMS cms = UserPrefs.getCms(getContext());
        String mysqldb = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        // The report to look up is chosen only by cid, so cid must already hold the chosen row's
        // consultation id.
        params = new RequestParams(ServerSetting.BASE_URL + "Report/Pad_lookReport.php");
        params.addParameter("uid",UserPrefs.getUser(getContext()).getUID());
        params.addParameter("mysqldb", mysqldb);
        // The reply goes to LookReportCallback.
        params.addParameter("cid", cid);
        Log.e("lihuaText 3-2-text1","cid ---- >"+cid);

        org.xutils.x.http().post(params, new LookReportCallback(this));
    }

    /**
     *  更改报告的状态根据服务返回的状态来处理
     */
    private void changeStatus() {
        // 数据库连接参数
        CMS cms = UserPrefs.getCms(getContext());
        String mysqldb = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        // Called from onClick only after the status check for writing or auditing has passed; cid
        // names the report to change.
        params = new RequestParams(ServerSetting.BASE_URL + "Report/changestatus.php");
        params.addParameter("uid", UserPrefs.getUser(getContext()).getUID());
        params.addParameter("mysqldb", mysqldb);
        params.addParameter("cid", cid);
        Log.i("lihuaText 3-2-text3","cid --- >"+cid);

        // The status-change reply goes to PermissionCallback.
        org.xutils.x.http().post(params, new PermissionCallback(this));
    }

    /**
     *  获取影像资料图片的URL
     */
    private void getImageURL() {
        // 数据库连接参数
        CMS cms = UserPrefs.getCms(getContext());
        // This request sends mysqldb, cid and rid but no uid, unlike the other requests.
        String mysqldb = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        params = new RequestParams(ServerSetting.BASE_URL + "Other/ImageView.php");
        params.addParameter("mysqldb", mysqldb);
        params.addParameter("cid", cid);
        params.addParameter("rid", rid);
        Log.i("lihuaText 3-3-cid","cid --- >"+cid);
        Log.i("lihuaText 3-3-rid","rid --- >"+rid);
        // The reply goes to ImageUrlCallback.
        org.xutils.x.http().post(params, new ImageUrlCallback(this));
    }

    /**
     * 获取检查部位位数和文本值,编码
     */
    private void checkPartString() {
        // 数据库连接参数
        CMS cms = UserPrefs.getCms(getContext());
        // The check-part list depends on the logged-in user's database, which is why onResume
        // fetches it each time.
        String mysqldb = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        params = new RequestParams(ServerSetting.BASE_URL + "Other/Checkpart.php");
        params.addParameter("uid", UserPrefs.getUser(getContext()).getUID());
        params.addParameter("mysqldb", mysqldb);

        // CheckPartCallback receives the reply for checkPartList.
        org.xutils.x.http().post(params, new CheckPartCallback(this));
    }

    /*
    * 读取检查部位的ListView,加载到dialog;
    * */
    private void initCheckPartView() {
        // The adapter wraps checkPartList itself, so entries added to that list show once the
        // adapter is notified.
        checkPartListView = (ListView) checkPartView.findViewById(R.id.item_list_check);
        checkPartAdapter = new ArrayAdapter<>(this.getContext(), android.R.layout.simple_list_item_1, checkPartList);
        Log.i("info3", "checkPartList --------- >" + checkPartList.toString());
        checkPartListView.setAdapter(checkPartAdapter);
        // Choosing an entry is handled by CheckPartItemClickListener.
        checkPartListView.setOnItemClickListener(new CheckPartItemClickListener(this));
    }

    /*
    * 检查部位的dialog,设置弹话框,取消或者选中检查部位,加载到TV,再加载到dialog
    * */
    private void checkPartDialog() {
        // The single button carries the cancel label and runs ClearCheckPartListener; the dialog
        // has no separate confirm button.
        partDialog = new android.support.v7.app.AlertDialog.Builder(this.getActivity())
                .setTitle(R.string.check_part)
                .setView(checkPartView)
                //取消按钮的事件监听器
                .setPositiveButton(R.string.cancel, new ClearCheckPartListener(this)).create();
    }

    /*
    * 设置适用的自定义Dialog的大小和位置
    * */
    private void customDialog() {
        //初始化dialog执行方法,宽度自定义
        dialog = new Dialog(getContext(), R.style.dialog);

        //创建自定义view的布局
        dialog.setContentView(dialogView);

        //点击dialog外部时dialog消失
        dialog.setCanceledOnTouchOutside(true);

        //dialog按照特定参数显示
        dialogLocation();
    }

    /*
    * 如果选择确定之后,EditText和TextView的处理方式
    * */
    final void checkPartSet() {
        // The check-part icon is swapped for the text view, and tapping the text runs
        // CheckPartClickListener.
        iv_checkPart.setVisibility(View.GONE);
        tv_checkPart.setVisibility(View.VISIBLE);
        tv_checkPart.setOnClickListener(new CheckPartClickListener(this));
    }

    /*
    * 条件筛选的时候清空
    * */
    private void delete() {
        // delete reverses checkPartSet: the text is cleared and hidden, and the icon comes back.
        et_patientID.setText(null);
        et_patientName.setText(null);
        tv_checkPart.setText(null);
        iv_checkPart.setVisibility(View.VISIBLE);
        tv_checkPart.setVisibility(View.GONE);
    }

    /*
    * 用于初始化dialog布局的格式
    * */
    private void dialogLocation() {
        //距离屏幕上左位置
        Window window = dialog.getWindow();
        // This local params is the window's layout attributes and hides the RequestParams field of
        // the same name inside this method.
        WindowManager.LayoutParams params = window.getAttributes();
        //xy的位置,宽高;
        params.x = 800;
        // x 800 and y 100 are pixel offsets from the window's gravity position, and the window is
        // 500 by 850 pixels.
        params.y = 100;
        params.width = 500;
        params.height = 850;
        //窗口的透明度
        params.alpha = 0.9f;

        // Changes to the attribute object take effect only once they are written back with
        // setAttributes.
        window.setAttributes(params);
    }
}
