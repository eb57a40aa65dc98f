/*
 * Robolectric tests for the report tab of MainActivity: its paged consultation list, the status
 * tabs, the search panel and the dialog opened by tapping a row. Expected rows are computed from
 * the server's consultation table by page, which repeats the list's ordering and page size. They
 * are compared with the IIDs that rows reads from the list adapter. Every click made through click
 * is followed by settle, which waits until three pairs of request and answer log counts match, so
 * no assertion reads a half-loaded list. comeBack replays the lifecycle of returning from another
 * screen to check what the tab reloads.
 */
package com.elvaren.dadahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.elvaren.dadahd.activity.LoginActivity;
import com.elvaren.dadahd.activity.MainActivity;
import com.elvaren.dadahd.activity.ShadowActivity;
import com.elvaren.dadahd.entity.Report;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The report tab's consultation list (status tabs, paging), its search panel and a row's case dialog. */
public class ConsultationListTest extends ServerTestBase {

    /** Logged in, main screen on the report tab, first list answered. */
    static MainActivity reportTab() {
        return reportTabScreen().get();
    }

    /**
     * Returns the controller rather than the activity, so tests can later pass it to comeBack.
     */
    static ActivityController<MainActivity> reportTabScreen() {
        login("1001", "张明");
        ActivityController<MainActivity> screen = launch(MainActivity.class);
        click(screen.get(), R.id.main_rb_report);
        return screen;
    }

    /** Another screen covers the main screen and closes again (image viewer, report screen, login). */
    static void comeBack(ActivityController<MainActivity> screen) {
        // Pause, stop, restart and resume is the sequence the activity sees when a covering screen
        // closes; settle then waits for the reload this triggers.
        screen.pause().stop().restart().resume();
        settle();
    }

    private static int logs(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    /** Waits until every list, search and case look-up the fragment sent has been answered (its request and answer logs pair up). */
    static void settle() {
        // Equal counts assume each request and each answer is logged once under its tag; a request
        // whose answer is never logged keeps the condition false.
        waitFor(() -> logs("liHuaTest -- report") == logs("renXinTest--reportList")
                && logs("snow-3-8-checkType") == logs("snowTest")
                && logs("lihuaText 3-2-text1") == logs("renxinText 3-2-text1"));
    }

    /** IIDs of the rows the list shows. */
    static List<String> rows(MainActivity activity) {
        // getIID gives strings, which is why page converts the queried IIDs with String.valueOf
        // before the lists are compared.
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.fragment_report_list)).getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(((Report) adapter.getItem(i)).getIID());
        }
        return ids;
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Builds the expected IIDs for one list page: institution 1 plus the extra condition, newest
     * DSQSJ first with IID breaking ties, 20 rows per page. Page 2 gives OFFSET 20, so with 40
     * cases it holds the last 20.
     */
    private List<String> page(String where, int page) {
        List<String> ids = new ArrayList<>();
        for (var row : server.query("SELECT IID FROM consultation c WHERE IINST = 1" + where
                + " ORDER BY DSQSJ DESC, IID DESC LIMIT 20 OFFSET ?", (page - 1) * 20)) {
            ids.add(String.valueOf(row.get("IID")));
        }
        return ids;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Types the page number and clicks btn_jump; whether the jump is accepted is checked by each
     * test's toast and row assertions.
     */
    private static void jump(MainActivity activity, String page) {
        ((EditText) activity.findViewById(R.id.fragment_report_et_page)).setText(page);
        click(activity, R.id.btn_jump);
    }

    /**
     * With 40 cases there are 2 pages. ll_nextPage and ll_lastPage step one page forward and back,
     * tv_finishPage and tv_firstPage go to the ends, and jump goes straight to a page.
     */
    @Test
    public void listPagesThroughTheFortyCasesOnceEachAndTabsFilterByStatus() {
        MainActivity activity = reportTab();
        assertEquals(page("", 1), rows(activity));
        assertEquals("2", text(activity, R.id.fragment_report_allPage));

        click(activity, R.id.fragment_report_ll_nextPage);
        assertEquals(page("", 2), rows(activity));
        assertEquals("2", text(activity, R.id.fragment_report_currentPage));
        click(activity, R.id.fragment_report_ll_lastPage);
        assertEquals(page("", 1), rows(activity));
        click(activity, R.id.fragment_report_tv_finishPage);
        assertEquals(page("", 2), rows(activity));
        click(activity, R.id.fragment_report_tv_firstPage);
        assertEquals(page("", 1), rows(activity));
        jump(activity, "2");
        assertEquals(page("", 2), rows(activity));

        ((TabLayout) activity.findViewById(R.id.fragment_report_tab)).getTabAt(5).select();
        settle();
        assertEquals(page(" AND IZT = 4", 1), rows(activity));
        assertEquals(4, rows(activity).size());
        assertEquals("1", text(activity, R.id.fragment_report_allPage));
    }

    @Test
    public void pagingPastEitherEndOrJumpingOutOfRangeShowsItsToast() {
        MainActivity activity = reportTab();
        click(activity, R.id.fragment_report_ll_lastPage);
        assertEquals("当前页已经是第一页", ShadowToast.getTextOfLatestToast());
        assertEquals(page("", 1), rows(activity));
        click(activity, R.id.fragment_report_tv_finishPage);
        click(activity, R.id.fragment_report_ll_nextPage);
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());
        assertEquals(page("", 2), rows(activity));
        // Page 3 is past the 2 pages and gets the same toast as page 0 below.
        jump(activity, "3");
        assertEquals("请输入正确的页数", ShadowToast.getTextOfLatestToast());
        assertEquals(page("", 2), rows(activity));
        click(activity, R.id.fragment_report_ll_lastPage); // the refused jump kept page 2
        assertEquals(page("", 1), rows(activity));
        jump(activity, "0");
        assertEquals("请输入正确的页数", ShadowToast.getTextOfLatestToast());
        // Next from page 1 reaching page 2 shows the refused jump to 0 left page 1 in place.
        click(activity, R.id.fragment_report_ll_nextPage);
        assertEquals(page("", 2), rows(activity));
        assertEquals("2", text(activity, R.id.fragment_report_currentPage));
        // Text that is not a number gets its own toast, distinct from the one for an out-of-range
        // number.
        jump(activity, "x");
        assertEquals("输入字符不能匹配,请重新输入数字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comingBackReloadsThePageTheLabelNamesOfTheListOrTheSearch() {
        ActivityController<MainActivity> screen = reportTabScreen();
        MainActivity activity = screen.get();
        click(activity, R.id.fragment_report_ll_nextPage);
        // Coming back must reload page 2 of the plain list, the page the current-page label names.
        comeBack(screen);
        assertEquals(page("", 2), rows(activity));
        assertEquals("2", text(activity, R.id.fragment_report_currentPage));

        search(activity, "", "", R.id.query_type_all); // the last 7 days: cases 1-36, 2 pages
        click(activity, R.id.fragment_report_ll_nextPage);
        comeBack(screen);
        // After a search, the reload must be page 2 of the search result, not page 2 of the plain
        // list.
        assertEquals(page(" AND IID <= 36", 2), rows(activity));
    }

    // ---- search panel

    private static void search(MainActivity activity, String patno, String name, int type) {
        activity.findViewById(R.id.fragment_report_screening).performClick();
        ((EditText) activity.findViewById(R.id.report_select_patientId)).setText(patno);
        ((EditText) activity.findViewById(R.id.report_select_patientName)).setText(name);
        activity.findViewById(type).performClick();
        click(activity, R.id.report_select_btn_query);
    }

    @Test
    public void shortcutsAndEveryCriterionOfTheFirstSearchFilterTheRows() {
        MainActivity activity = reportTab();
        View panel = activity.findViewById(R.id.fragment_report_ll_select);
        activity.findViewById(R.id.fragment_report_screening).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A status shortcut queries at once and hides the panel, without the query button.
        click(activity, R.id.query_state_1);
        assertEquals(page(" AND IZT = 1", 1), rows(activity));
        assertEquals(View.GONE, panel.getVisibility());

        activity.findViewById(R.id.fragment_report_screening).performClick();
        activity.findViewById(R.id.report_select_iv_checkPart).performClick();
        ListView parts = ShadowDialog.getLatestDialog().findViewById(R.id.item_list_check);
        // The parts dialog fills asynchronously, so its 5 entries are awaited before one is
        // tapped.
        waitFor(() -> parts.getAdapter().getCount() == 5);
        parts.performItemClick(null, 1, 1); // 胸部
        assertEquals("胸部", text(activity, R.id.report_select_txt_checkPart));
        activity.findViewById(R.id.report_select_ll_startTime).performClick();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -10);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The label shows the month one higher than Calendar's zero-based month, with no padding:
        // a month index of 2 and day 5 appear as 3 and 5.
        String begin = start.get(Calendar.YEAR) + "-" + (start.get(Calendar.MONTH) + 1) + "-" + start.get(Calendar.DAY_OF_MONTH);
        // The label is set only after the picker's callback runs, hence the wait.
        waitFor(() -> begin.equals(text(activity, R.id.report_select_txt_startTime)));
        search(activity, "00003", "明", R.id.query_type_ct); // CT 胸部 00003x 明, up to 10 days ago: case 37 only
        assertEquals(List.of("37"), rows(activity));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("1", text(activity, R.id.fragment_report_allPage));
    }

    @Test
    public void aStartDateIsShownWhenARefusedEndDateLeftTheEndEmpty() {
        MainActivity activity = reportTab();
        activity.findViewById(R.id.fragment_report_screening).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -10);
        // End is picked before start, both 10 days ago, so the end is checked against the start in
        // force at that moment.
        for (int field : new int[] {R.id.report_select_ll_endTime, R.id.report_select_ll_startTime}) {
            activity.findViewById(field).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs the picker's callback before the next field's dialog
            // opens.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", text(activity, R.id.report_select_txt_endTime)); // before the start a week ago: refused
        assertEquals(day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH),
                text(activity, R.id.report_select_txt_startTime));
    }

    @Test
    public void searchFromAStatusTabShowsOnlyItsMatchesAndNoMatchSaysSo() {
        MainActivity activity = reportTab();
        ((TabLayout) activity.findViewById(R.id.fragment_report_tab)).getTabAt(4).select();
        // The search starts from a filtered tab, yet the expected rows carry no IZT condition, so
        // the tab's status does not narrow the search.
        settle();
        search(activity, "", "", R.id.query_type_mr); // MR requested in the last 7 days: all but case 40
        assertEquals(page(" AND CTYPE = 'MR' AND IID <> 40", 1), rows(activity));
        search(activity, "", "无此人", R.id.query_type_all);
        // A search with no match gives this toast and empties the list.
        assertEquals("查询结果为空", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), rows(activity));
    }

    @Test
    public void pagingAfterARowTapStaysOnTheSearchResult() {
        MainActivity activity = reportTab();
        search(activity, "", "", R.id.query_type_all); // the last 7 days: cases 1-36, 2 pages
        assertEquals(page(" AND IID <= 36", 1), rows(activity));
        assertEquals("2", text(activity, R.id.fragment_report_allPage));
        // Tapping a row and using the dialog's custom_dialog_imgNav entry must not make the next
        // paging fall back to the plain list.
        tapRow(activity, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_imgNav).performClick();
        click(activity, R.id.fragment_report_ll_nextPage);
        assertEquals(page(" AND IID <= 36", 2), rows(activity));
        click(activity, R.id.fragment_report_ll_lastPage);
        assertEquals(page(" AND IID <= 36", 1), rows(activity));
    }

    @Test
    public void jumpInsideASearchResultRefusesWhatTheListRefusesAndKeepsThePage() {
        MainActivity activity = reportTab();
        search(activity, "", "", R.id.query_type_all);
        click(activity, R.id.fragment_report_ll_nextPage);
        // Both refused jumps leave page 2 of the search result in place, and the valid jump to 2
        // stays inside that result.
        jump(activity, "x");
        assertEquals("输入字符不能匹配,请重新输入数字", ShadowToast.getTextOfLatestToast());
        jump(activity, "3");
        assertEquals("请输入正确的页数", ShadowToast.getTextOfLatestToast());
        assertEquals(page(" AND IID <= 36", 2), rows(activity));
        click(activity, R.id.fragment_report_ll_lastPage);
        assertEquals(page(" AND IID <= 36", 1), rows(activity));
        jump(activity, "2");
        assertEquals(page(" AND IID <= 36", 2), rows(activity));
    }

    @Test
    public void statusShortcutAfterASearchShowsThatStatusAndTheTabsWorkAgain() {
        MainActivity activity = reportTab();
        search(activity, "", "", R.id.query_type_x);
        assertEquals(page(" AND CTYPE = 'X' AND IID <= 36", 1), rows(activity));
        activity.findViewById(R.id.fragment_report_screening).performClick();
        // A shortcut after a search shows all status 2 cases of the institution, without the
        // earlier X and date filter.
        click(activity, R.id.query_state_2);
        assertEquals(page(" AND IZT = 2", 1), rows(activity));
        ((TabLayout) activity.findViewById(R.id.fragment_report_tab)).getTabAt(4).select();
        // Tab 4 then filters by status 3, so the tabs take over again from the shortcut.
        settle();
        assertEquals(page(" AND IZT = 3", 1), rows(activity));
    }

    @Test
    public void checkPartsComeFromTheInstitutionLoggedInAfterTheMainScreenOpened() {
        // The main screen opens before anyone is logged in, and its report tab starts the login
        // screen; the check parts loaded afterwards must come from the institution picked there.
        ActivityController<MainActivity> screen = launch(MainActivity.class);
        MainActivity activity = screen.get();
        activity.findViewById(R.id.main_rb_report).performClick();
        LoginActivity gate = launch(LoginActivity.class, nextStarted(activity)).get();
        LoginTest.pickInstitution(gate, 0);
        LoginTest.login(gate, "doctor", "123456");
        waitFor(gate::isFinishing);
        // Returning from the login screen must load the list for that institution.
        comeBack(screen);

        activity.findViewById(R.id.fragment_report_screening).performClick();
        activity.findViewById(R.id.report_select_iv_checkPart).performClick();
        ListView parts = ShadowDialog.getLatestDialog().findViewById(R.id.item_list_check);
        waitFor(() -> parts.getAdapter().getCount() == 5);
        assertEquals(page("", 1), rows(activity));
    }

    // ---- case dialog

    private static void tapRow(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.fragment_report_list);
        // A real row view from getView is passed, so the item click receives the view a user's tap
        // would give.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    /**
     * Taps the row with the given IID, requires the action dialog to be showing and clicks one of
     * its entries. It returns the latest dialog, which is the one that entry opened if it opened
     * any.
     */
    private static Dialog choose(MainActivity activity, String iid, int entry) {
        tapRow(activity, rows(activity).indexOf(iid));
        Dialog actions = ShadowDialog.getLatestDialog();
        assertTrue(actions.isShowing());
        actions.findViewById(entry).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void caseDialogShowsPatientInfoAndReportAndOpensTheImages() {
        MainActivity activity = reportTab();
        Dialog patient = choose(activity, "4", R.id.custom_dialog_patientInfo);
        assertTrue(text(patient, R.id.patient_dialog_et_info).contains("姓名：赵丽"));
        assertTrue(text(patient, R.id.patient_dialog_et_info).contains("检查状态：已完成"));
        assertEquals("突发左侧肢体无力3小时。", text(patient, R.id.patient_dialog_et_history));
        // No log line may contain the patient's name or history text.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("赵丽") || log.msg.contains("突发左侧")));
        patient.findViewById(R.id.patient_dialog_iv_back).performClick();

        Dialog report = choose(activity, "4", R.id.custom_dialog_seeReport);
        // CBID 2 is the report row that the dialog for case 4 must show.
        Map<String, Object> stored = server.query("SELECT CJCFF, CYXBX, CYXJG FROM report WHERE CBID = 2").get(0);
        assertEquals(stored.get("CJCFF"), text(report, R.id.report_dialog_et_checkTech));
        assertEquals(stored.get("CYXBX"), text(report, R.id.report_dialog_et_seeing));
        assertEquals(stored.get("CYXJG"), text(report, R.id.report_dialog_et_suggest));
        // The impression must be non-empty, so the check can't pass merely because an empty field
        // matches an empty column.
        assertFalse(text(report, R.id.report_dialog_et_suggest).isEmpty());
        report.findViewById(R.id.report_dialog_iv_back).performClick();

        choose(activity, "4", R.id.custom_dialog_seeImg);
        Intent viewer = nextStarted(activity);
        assertEquals(ShadowActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the base URL with its php/interface/ part replaced by image/r5004.json.
        assertEquals(server.baseUrl().replace("php/interface/", "image/r5004.json"), viewer.getStringExtra("imageurl"));
    }

    @Test
    public void caseWithoutImagesSaysSoAndAnUnstartedCaseOpensNoDialog() {
        MainActivity activity = reportTab();
        choose(activity, "9", R.id.custom_dialog_seeImg);
        // The toast arrives asynchronously, and no activity may have been started for a case
        // without images.
        waitFor(() -> "图像信息为空".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        tapRow(activity, rows(activity).indexOf("3"));
        // The latest dialog must already be closed, which shows that tapping case 3 showed no
        // dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
