/*
 * Drives the report-writing screen against the test server. Each test logs in, opens or claims a
 * consultation and launches ReportActivity with the intent the list would build. It then taps the
 * screen's buttons and checks both the widgets and the rows the server stored. waitFor is used
 * wherever a result comes back from a request rather than at once. A synchronized block on server
 * holds back its answers, so a test can act before a load or a reply arrives. The private helpers
 * at the end open the report-list dialog, fill the three text fields and read a report's three
 * stored texts back.
 */
package com.elvaren.dadahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import com.elvaren.dadahd.activity.MainActivity;
import com.elvaren.dadahd.activity.ReportActivity;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Writing a report (ReportActivity + WriteReportFragment) against the stand-in server. */
public class WriteReportTest extends ReportScreenBase {

    @Test
    public void aWaitingCaseOpensFromTheListClaimedWithItsPatient() throws Exception {
        login("1001", "张明");
        MainActivity m = openList();
        int cid = firstOf(m, 1);
        // Choosing write-report from the case dialog is what claims the case, so the status is
        // checked before the report screen is even launched.
        pick(m, cid, R.id.custom_dialog_writeReport);
        // The intent the list started is handed to launch unchanged, so the activity gets exactly
        // the extras the list built.
        Intent next = nextStarted(m);
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, status(cid)); // claimed: 等待会诊 -> 会诊中
        ReportActivity a = launch(ReportActivity.class, next).get();
        // The expected patient texts are read from the consultation row (CXM, CBSCS), not written
        // into the test.
        Map<String, Object> c = server.query("SELECT CXM, CBSCS FROM consultation WHERE IID = ?", cid).get(0);
        Dialog[] patient = new Dialog[1];
        waitFor(() -> { // its new, empty report 1 loads with the patient
            // The info button is pressed on every poll and the latest dialog is read each time,
            // because a dialog opened before the report has loaded would keep showing empty
            // fields.
            click(a, R.id.fragment_write_report_btn_info);
            patient[0] = ShadowDialog.getLatestDialog();
            return text(patient[0], R.id.patient_dialog_et_info).contains("姓名：" + c.get("CXM"));
        });
        assertEquals(c.get("CBSCS"), text(patient[0], R.id.patient_dialog_et_history));
        // The new report row for the case carries the name 报告1 in CFONT.
        assertEquals("报告1", server.query("SELECT CFONT FROM report WHERE IID = ?", cid).get(0).get("CFONT"));
    }

    @Test
    public void aDraftOpensLoadedIsClearedRewrittenAndSaved() throws Exception {
        login("1001", "张明");
        ReportActivity a = openWrite(2, 2); // case 2's report 1 (CBID 1), a draft without impression
        assertEquals(stored("CJCFF", 1), text(a, R.id.fragment_write_report_et_checkTech));
        String loaded = text(a, R.id.fragment_write_report_et_seeing);
        assertEquals(stored("CYXBX", 1), loaded);
        // Clear must empty all three fields; concatenating them checks this in one assertion,
        // since only three empty strings join to "".
        click(a, R.id.fragment_write_report_btn_clear);
        assertEquals("", text(a, R.id.fragment_write_report_et_checkTech) + text(a, R.id.fragment_write_report_et_seeing)
                + text(a, R.id.fragment_write_report_et_suggest));
        type(a, "MR平扫", "脑室稍扩大。", "老年性脑改变。");
        // Saving closes the screen once the save returns, so waiting for isFinishing also waits
        // for the server to store the texts.
        click(a, R.id.fragment_write_report_btn_stag);
        waitFor(a::isFinishing);
        assertEquals("报告已保存", ShadowToast.getTextOfLatestToast());
        // CBID 1 is the report opened above, so the three stored texts must be exactly what type
        // entered.
        assertEquals(List.of("MR平扫", "脑室稍扩大。", "老年性脑改变。"), texts(1));
        // Saving a draft leaves the case in status 2; only completion moves it on.
        assertEquals(2, status(2));
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) { // the findings, loaded or saved, stay out of the system log
            assertFalse(l.msg, l.msg.contains(loaded) || l.msg.contains("脑室稍扩大。"));
        }
    }

    @Test
    public void tapsBeforeTheReportHasLoadedSendNothing() throws Exception {
        login("1001", "张明");
        // The case is claimed first so the screen opens on a case already in status 2, which
        // matches the extras it is launched with.
        claim("1001", 2);
        ReportActivity a;
        synchronized (server) { // the server answers no request until the taps are done
            a = launch(ReportActivity.class, screen(ReportActivity.class, 2, 2)).get();
            click(a, R.id.fragment_write_report_btn_stag); // save, complete, save as template
            click(a, R.id.fragment_write_report_btn_completion);
            click(a, R.id.fragment_write_report_btn_saveModule);
            // The template-name dialog is confirmed too, so all four sending actions are tried
            // while nothing has loaded.
            ShadowDialog.getLatestDialog().findViewById(R.id.save_module_sure).performClick();
        }
        Object seeing = stored("CYXBX", 1);
        // The draft arriving after the lock is released shows that the server answered. Any
        // request the earlier taps had sent would have been answered by then, so the checks below
        // see its effect.
        waitFor(() -> seeing.equals(text(a, R.id.fragment_write_report_et_seeing)));
        assertFalse(a.isFinishing());
        assertEquals(2, status(2));
        // No template row for user 1001 means the template save sent nothing either.
        assertEquals(0L, server.query("SELECT COUNT(*) n FROM template WHERE uid = 1001").get(0).get("n"));
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-port-mdpi")
    public void theScreenOpensLoadedInPortraitToo() throws Exception {
        login("1001", "张明");
        ReportActivity a = openWrite(2, 2); // and its image page is made
        assertEquals(stored("CYXBX", 1), text(a, R.id.fragment_write_report_et_seeing));
    }

    @Test
    public void completeFilesTheReportAndCancelGivesTheStatusBack() throws Exception {
        login("1001", "张明");
        ReportActivity a = openWrite(19, 2);
        ((EditText) a.findViewById(R.id.fragment_write_report_et_suggest)).setText("右肺上叶结节。");
        // Completion saves the fields first and then files the report, which is why both the
        // status and CYXJG are checked.
        click(a, R.id.fragment_write_report_btn_completion);
        waitFor(a::isFinishing);
        assertEquals(3, status(19));
        // The report's CBID is looked up by case and name rather than assumed.
        int bid = bid(19, "报告1");
        assertEquals("右肺上叶结节。", stored("CYXJG", bid)); // saved before it was filed
        MainActivity list = openList(); // the list then shows the case under 已完成
        ((TabLayout) list.findViewById(R.id.fragment_report_tab)).getTabAt(4).select();
        ConsultationListTest.settle();
        assertTrue(ConsultationListTest.rows(list).contains("19"));

        ReportActivity b = openWrite(1, 1); // claiming moved case 1 from 1 to 2
        assertEquals(2, status(1));
        // Cancel hands the claim back: the status returns to 1 and CLOCK is cleared to null.
        click(b, R.id.fragment_write_report_btn_cancel);
        waitFor(b::isFinishing);
        assertEquals(1, status(1));
        assertNull(server.query("SELECT CLOCK FROM consultation WHERE IID = 1").get(0).get("CLOCK"));
    }

    @Test
    public void leavingTheScreenBeforeTheAnswersArriveEndsQuietly() throws Exception {
        login("1001", "张明");
        claim("1001", 19);
        ActivityController<ReportActivity> c = launch(ReportActivity.class, screen(ReportActivity.class, 19, 2));
        ReportActivity a = c.get();
        // Typing waits for the load, so the arriving draft cannot overwrite the typed suggestion.
        waitFor(() -> text(a, R.id.fragment_write_report_et_seeing).length() > 0);
        ((EditText) a.findViewById(R.id.fragment_write_report_et_suggest)).setText("右肺上叶结节。");
        synchronized (server) { // the screen is gone before the server answers the complete
            click(a, R.id.fragment_write_report_btn_completion);
            // The activity is destroyed while the server is held, so the reply to completion
            // arrives for a screen that is gone. The test passes if nothing fails and the text is
            // still stored.
            c.pause().stop().destroy();
        }
        int bid = bid(19, "报告1");
        waitFor(() -> "右肺上叶结节。".equals(stored("CYXJG", bid)));
    }

    @Test
    public void templatesCascadeCoverAppendAndASavedTemplateIsOffered() throws Exception {
        login("1001", "张明");
        ReportActivity a = openWrite(2, 2);
        String loaded = text(a, R.id.fragment_write_report_et_seeing);
        click(a, R.id.fragment_write_report_btn_module);
        Dialog d = ShadowDialog.getLatestDialog();
        Spinner type = d.findViewById(R.id.spinner_check_type);
        Spinner part = d.findViewById(R.id.spinner_check_part);
        Spinner module = d.findViewById(R.id.spinner_report_module);
        // the types are the placeholder, CT, MR and X; the placeholder's query is answered with no parts
        waitFor(() -> type.getCount() == 4 && part.getAdapter() != null && part.getCount() == 0);
        select(type, 2); // MR -> 头颅 (201) -> 头颅MR-正常 (TID 8)
        // After MR is chosen there are three parts, 头颅 first with its two templates, and the first
        // template's finding fills the preview field.
        waitFor(() -> part.getCount() == 3 && module.getCount() == 2 && text(d, R.id.custom_dialog_module_et_seeing).length() > 0);
        assertEquals("头颅", part.getSelectedItem());
        select(module, 1); // 头颅MR-脑白质变性 (TID 9)
        Map<String, Object> t9 = server.query("SELECT CYXBX, CYXJG FROM template WHERE TID = 9").get(0);
        waitFor(() -> t9.get("CYXBX").equals(text(d, R.id.custom_dialog_module_et_seeing)));

        // Add appends the template's finding to the loaded one with a comma between, e.g. "A" and
        // "B" give "A,B".
        d.findViewById(R.id.custom_dialog_module_btn_add).performClick();
        assertEquals(loaded + "," + t9.get("CYXBX"), text(a, R.id.fragment_write_report_et_seeing));
        click(a, R.id.fragment_write_report_btn_module);
        // The same dialog object d is reused after reopening. Cover replaces both the finding and
        // the suggestion with the template's CYXBX and CYXJG.
        d.findViewById(R.id.custom_dialog_module_btn_caver).performClick();
        assertEquals(t9.get("CYXBX"), text(a, R.id.fragment_write_report_et_seeing));
        assertEquals(t9.get("CYXJG"), text(a, R.id.fragment_write_report_et_suggest));

        click(a, R.id.fragment_write_report_btn_saveModule);
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.save_module_name)).setText("我的头颅MR");
        // The template is saved under the typed name for user 1001; the toast confirms the server
        // accepted it.
        save.findViewById(R.id.save_module_sure).performClick();
        waitFor(() -> "模板保存成功".equals(ShadowToast.getTextOfLatestToast()));
        click(a, R.id.fragment_write_report_btn_module);
        select(part, 1); // 腰椎 -> its one template (TID 10), then back to 头颅
        Object t10 = server.query("SELECT CYXBX FROM template WHERE TID = 10").get(0).get("CYXBX");
        waitFor(() -> module.getCount() == 1 && t10.equals(text(d, R.id.custom_dialog_module_et_seeing)));
        select(part, 0);
        // Back on 头颅 the new template is listed after the two stored ones, at position 2.
        waitFor(() -> module.getCount() == 3);
        assertEquals("我的头颅MR", module.getItemAtPosition(2));
    }

    @Test
    public void reportListOpensAddsAndDeletesTheChosenReport() throws Exception {
        login("1001", "张明");
        ReportActivity a = openWrite(8, 2);
        int first = bid(8, "报告1");
        String firstSeeing = text(a, R.id.fragment_write_report_et_seeing);
        AlertDialog d = openReportList(a, 1);
        assertEquals("报告1", rows(d).getItemAtPosition(0));
        // The positive button is the one labelled 取消, so this closes the list without choosing a
        // report.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 取消

        click(a, R.id.fragment_write_report_btn_addReport);
        waitFor(() -> text(a, R.id.fragment_write_report_et_seeing).isEmpty()); // the new, empty report is loaded
        assertEquals("报告已新增", ShadowToast.getTextOfLatestToast());
        // The added report is found by its generated name 报告2.
        int added = bid(8, "报告2");

        rows(openReportList(a, 2)).performItemClick(null, 0, 0); // the ids of the first opening are gone
        waitFor(() -> text(a, R.id.fragment_write_report_et_seeing).equals(firstSeeing));
        // Row 1 is the added report, which is still empty.
        rows(openReportList(a, 2)).performItemClick(null, 1, 1);
        waitFor(() -> text(a, R.id.fragment_write_report_et_seeing).isEmpty());

        click(a, R.id.fragment_write_report_btn_deleteReport); // deletes the chosen one, report 2
        waitFor(() -> text(a, R.id.fragment_write_report_et_seeing).equals(firstSeeing));
        assertEquals("报告已删除", ShadowToast.getTextOfLatestToast());
        // Only the added row is gone; the check at 204 shows that report 1 is kept.
        assertTrue(server.query("SELECT 1 FROM report WHERE CBID = ?", added).isEmpty());
        assertEquals("报告1", rows(openReportList(a, 1)).getItemAtPosition(0));
        assertFalse(server.query("SELECT 1 FROM report WHERE CBID = ?", first).isEmpty());
    }

    /**
     * The list's rows arrive by request, so the helper waits until the dialog's list holds exactly
     * count rows before returning it.
     */
    private static AlertDialog openReportList(ReportActivity a, int count) {
        click(a, R.id.fragment_write_report_btn_reportList);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> rows(d).getCount() == count);
        return d;
    }

    private static ListView rows(Dialog d) {
        return d.findViewById(R.id.item_list_check);
    }

    /**
     * Sets the technique, finding and suggestion fields in the same order that texts reads CJCFF,
     * CYXBX and CYXJG back.
     */
    private static void type(ReportActivity a, String tech, String seeing, String suggest) {
        ((EditText) a.findViewById(R.id.fragment_write_report_et_checkTech)).setText(tech);
        ((EditText) a.findViewById(R.id.fragment_write_report_et_seeing)).setText(seeing);
        ((EditText) a.findViewById(R.id.fragment_write_report_et_suggest)).setText(suggest);
    }

    /**
     * get(0) throws on an empty result, so a missing CBID fails here. List.of throws on a null
     * element, so every column must be stored.
     */
    private List<Object> texts(int bid) {
        Map<String, Object> r = server.query("SELECT CJCFF, CYXBX, CYXJG FROM report WHERE CBID = ?", bid).get(0);
        return List.of(r.get("CJCFF"), r.get("CYXBX"), r.get("CYXJG"));
    }
}
