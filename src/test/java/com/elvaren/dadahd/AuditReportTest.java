/*
 * Robolectric tests that drive the audit-report screen with clicks and typed text, then check both
 * the views and the server's tables through server.query, stored, status and bid. Each test logs
 * in and opens a case, either from the main list or with openAudit. It uses waitFor for every
 * asynchronous load and ends by asserting the toast, the case status and the report columns CJCFF,
 * CYXBX, CYXJG and CSHYS. openSecondReport is shared by the two tests that work on the second
 * report of case 20.
 */
package com.elvaren.dadahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import com.elvaren.dadahd.activity.AuditReportActivity;
import com.elvaren.dadahd.activity.MainActivity;
import java.util.Map;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Auditing a report (AuditReportActivity + AuditReportFragment) against the stand-in server. */
public class AuditReportTest extends ReportScreenBase {

    /**
     * The dialog entry must start AuditReportActivity, and the three fields must show the stored
     * report. A stage diagnosis saved after clearing must close the screen, set status 4 and store
     * only the new findings and impression.
     */
    @Test
    public void aFinishedCaseOpensFromTheListLoadedAndItsStageDiagnosisIsStored() throws Exception {
        login("1002", "李华");
        MainActivity m = openList();
        int cid = firstOf(m, 3);
        pick(m, cid, R.id.custom_dialog_auditReport);
        Intent next = nextStarted(m);
        assertEquals(AuditReportActivity.class.getName(), next.getComponent().getClassName());
        AuditReportActivity a = launch(AuditReportActivity.class, next).get();
        int bid = bid(cid, "报告1");
        Object tech = stored("CJCFF", bid);
        // Every later check runs only after this wait, because the report arrives asynchronously
        // and the fields stay empty until then.
        waitFor(() -> tech.equals(text(a, R.id.fragment_audit_report_et_checkTech)));
        assertEquals(stored("CYXBX", bid), text(a, R.id.fragment_audit_report_et_seeing));
        assertEquals(stored("CYXJG", bid), text(a, R.id.fragment_audit_report_et_suggest));
        click(a, R.id.fragment_audit_report_btn_info);
        Object name = server.query("SELECT CXM FROM consultation WHERE IID = ?", cid).get(0).get("CXM");
        // The patient dialog's text must contain this case's CXM column with its label.
        assertEquals(true, text(ShadowDialog.getLatestDialog(), R.id.patient_dialog_et_info).contains("姓名：" + name));
        ShadowDialog.getLatestDialog().findViewById(R.id.patient_dialog_iv_back).performClick();

        click(a, R.id.fragment_write_report_btn_clear); // findings and impression only
        assertEquals(tech, text(a, R.id.fragment_audit_report_et_checkTech));
        // Concatenating the two fields checks in one assertion that both are empty.
        assertEquals("", text(a, R.id.fragment_audit_report_et_seeing) + text(a, R.id.fragment_audit_report_et_suggest));
        ((EditText) a.findViewById(R.id.fragment_audit_report_et_seeing)).setText("复核所见。");
        ((EditText) a.findViewById(R.id.fragment_audit_report_et_suggest)).setText("复核结论。");
        click(a, R.id.fragment_write_report_btn_stag);
        // A successful save closes the screen, so isFinishing signals that the request was
        // answered.
        waitFor(a::isFinishing);
        assertEquals("阶段诊断已保存", ShadowToast.getTextOfLatestToast());
        assertEquals(4, status(cid));
        assertEquals("复核所见。", stored("CYXBX", bid));
        assertEquals("复核结论。", stored("CYXJG", bid));
    }

    @Test
    public void tapsBeforeTheReportHasLoadedSendNothing() throws Exception {
        login("1002", "李华");
        claim("1002", 23);
        AuditReportActivity a;
        synchronized (server) { // the server answers no request until the taps are done
            a = launch(AuditReportActivity.class, screen(AuditReportActivity.class, 23, 4)).get();
            click(a, R.id.fragment_write_report_btn_stag); // stage diagnosis, finish
            click(a, R.id.fragment_write_report_btn_finish);
        }
        // Waiting for the loaded text makes sure the held server has answered everything queued
        // during the synchronized block.
        Object seeing = stored("CYXBX", bid(23, "报告1"));
        waitFor(() -> seeing.equals(text(a, R.id.fragment_audit_report_et_seeing)));
        // A sent stage diagnosis or finish would have closed the screen, so an open screen still
        // at status 4 shows both taps were dropped.
        assertFalse(a.isFinishing());
        assertEquals(4, status(23));
    }

    /**
     * The qualifiers give an 800 by 1280 dp portrait mdpi screen, so the portrait layout is
     * inflated and must still load the report.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp-port-mdpi")
    public void theScreenOpensLoadedInPortraitToo() throws Exception {
        login("1002", "李华");
        AuditReportActivity a = openAudit(23, 4); // and its image page is made
        assertEquals(stored("CYXBX", bid(23, "报告1")), text(a, R.id.fragment_audit_report_et_seeing));
    }

    @Test
    public void cancelGivesTheCaseBackAndTheReportListAuditsTheSecondReport() throws Exception {
        login("1002", "李华");
        AuditReportActivity c = openAudit(30, 4);
        click(c, R.id.fragment_write_report_btn_cancel);
        waitFor(c::isFinishing);
        assertEquals(4, status(30));
        // Cancel must also clear the CLOCK column, releasing the case rather than only closing the
        // screen.
        assertNull(server.query("SELECT CLOCK FROM consultation WHERE IID = 30").get(0).get("CLOCK"));

        AuditReportActivity a = openAudit(20, 3);
        int second = openSecondReport(a);
        ((EditText) a.findViewById(R.id.fragment_audit_report_et_suggest)).setText("术后改变。");
        click(a, R.id.fragment_write_report_btn_finish);
        waitFor(a::isFinishing);
        assertEquals("审核完成", ShadowToast.getTextOfLatestToast());
        // Finishing case 20 moves its status from 3 to 5 and writes the logged-in name into CSHYS
        // of report 2 only; report 1 keeps an empty CSHYS.
        assertEquals(5, status(20));
        assertEquals("术后改变。", stored("CYXJG", second));
        assertEquals("李华", stored("CSHYS", second));
        assertEquals("", stored("CSHYS", bid(20, "报告1")));
    }

    /** Opens 报告2 of case 20 from the report list and waits for its texts; returns its CBID. */
    private int openSecondReport(AuditReportActivity a) {
        int second = bid(20, "报告2");
        click(a, R.id.fragment_write_report_btn_reportList);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.item_list_check);
        // The dialog's list fills asynchronously, so its count is awaited before any item is read.
        waitFor(() -> list.getCount() == 2);
        assertEquals("报告2", list.getItemAtPosition(1));
        // A null view is enough here; position 1 with id 1 picks the second entry.
        list.performItemClick(null, 1, 1);
        Object seeing = stored("CYXBX", second);
        waitFor(() -> seeing.equals(text(a, R.id.fragment_audit_report_et_seeing)));
        return second;
    }

    @Test
    public void stageDiagnosisOfTheSecondReportStoresIntoItAndLeavesTheFirst() throws Exception {
        login("1002", "李华");
        AuditReportActivity a = openAudit(20, 3);
        String firstReport = "SELECT CJCFF, CYXBX, CYXJG FROM report WHERE CBID = ?";
        Map<String, Object> first = server.query(firstReport, bid(20, "报告1")).get(0);
        int second = openSecondReport(a);
        Object tech = stored("CJCFF", second), seeing = stored("CYXBX", second);
        ((EditText) a.findViewById(R.id.fragment_audit_report_et_suggest)).setText("阶段印象。");
        click(a, R.id.fragment_write_report_btn_stag);
        waitFor(a::isFinishing);
        assertEquals("阶段诊断已保存", ShadowToast.getTextOfLatestToast());
        assertEquals("阶段印象。", stored("CYXJG", second));
        // Technique and findings were not edited, so the save must write back exactly what was
        // loaded.
        assertEquals(tech, stored("CJCFF", second));
        assertEquals(seeing, stored("CYXBX", second));
        // The map taken before report 2 was opened must match column for column, which shows the
        // save touched report 2 alone.
        assertEquals(first, server.query(firstReport, bid(20, "报告1")).get(0));
    }

    /**
     * Selecting a type reloads the parts and then the templates of the first part; selecting a
     * part reloads only the templates.
     */
    @Test
    public void templatesCascadeAnewOnEachTypeAndCoverOrAppend() throws Exception {
        login("1002", "李华");
        AuditReportActivity a = openAudit(23, 4);
        String loaded = text(a, R.id.fragment_audit_report_et_seeing);
        click(a, R.id.fragment_audit_report_btn_module);
        Dialog d = ShadowDialog.getLatestDialog();
        Spinner type = d.findViewById(R.id.spinner_check_type);
        Spinner part = d.findViewById(R.id.spinner_check_part);
        Spinner module = d.findViewById(R.id.spinner_report_module);
        // the types are the placeholder, CT, MR and X; the placeholder's query is answered with no parts
        waitFor(() -> type.getAdapter().getCount() == 4 && part.getAdapter() != null && part.getCount() == 0);
        for (Spinner s : new Spinner[]{type, part, module}) {
            assertTrue("spinner " + s.getWidth() + " px wide", s.getWidth() >= 150); // a third of the dialog's width
        }
        select(type, 1); // CT: 4 parts, 头颅's 2 templates
        // Waiting on all three conditions keeps the next selection from racing the cascade still
        // running from this one.
        waitFor(() -> part.getCount() == 4 && module.getCount() == 2 && !text(d, R.id.custom_dialog_module_et_seeing).isEmpty());
        select(type, 3); // X: its 2 parts replace CT's
        waitFor(() -> part.getCount() == 2);
        assertEquals("胸部", part.getItemAtPosition(0));
        Object t13 = server.query("SELECT CYXBX FROM template WHERE TID = 13").get(0).get("CYXBX");
        // After the type change, the templates follow X's first part, so TID 13's findings are
        // shown.
        waitFor(() -> module.getCount() == 2 && t13.equals(text(d, R.id.custom_dialog_module_et_seeing)));
        select(part, 1); // 膝关节: one template, TID 15
        Map<String, Object> t15 = server.query("SELECT CYXBX, CYXJG FROM template WHERE TID = 15").get(0);
        waitFor(() -> module.getCount() == 1 && t15.get("CYXBX").equals(text(d, R.id.custom_dialog_module_et_seeing)));

        d.findViewById(R.id.custom_dialog_module_btn_add).performClick();
        // Add appends the template findings to the loaded text, with a comma between them.
        assertEquals(loaded + "," + t15.get("CYXBX"), text(a, R.id.fragment_audit_report_et_seeing));
        // d is reused, so the module button must show the same dialog again with 膝关节 still
        // selected.
        click(a, R.id.fragment_audit_report_btn_module);
        // Cover replaces both fields with the template's findings and impression.
        d.findViewById(R.id.custom_dialog_module_btn_caver).performClick();
        assertEquals(t15.get("CYXBX"), text(a, R.id.fragment_audit_report_et_seeing));
        assertEquals(t15.get("CYXJG"), text(a, R.id.fragment_audit_report_et_suggest));
    }
}
