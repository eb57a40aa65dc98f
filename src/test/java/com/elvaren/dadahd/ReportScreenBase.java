/*
 * Base for the report-screen tests. It puts the case into the state the consultation list would
 * leave it in, and finds list rows and dialog entries by case id and status. claim posts to the
 * server before a screen is launched, so the screen finds the case already locked to its user. The
 * stored, bid and status helpers read the server's tables back after the UI acts.
 */
package com.elvaren.dadahd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.elvaren.dadahd.activity.AuditReportActivity;
import com.elvaren.dadahd.activity.MainActivity;
import com.elvaren.dadahd.activity.ReportActivity;
import com.elvaren.dadahd.entity.Report;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the report-screen tests: a logged-in user of institution 1, and the screens opened as the app opens them. */
public abstract class ReportScreenBase extends ServerTestBase {

    /**
     * Host, user, password and database of institution 1, the same values the base class's login
     * stores in prefs; sent as the mysqldb form field.
     */
    static final String MYSQLDB = "127.0.0.1,pacs,pacs123,ipacs_h1";

    /** What the consultation list does before it opens a screen: claims the case for uid (Report/changestatus.php). */
    void claim(String uid, int cid) throws Exception {
        // setDoOutput makes the request a POST, with the form pairs as its body.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "Report/changestatus.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // Only the mysqldb value is URL-encoded, since it holds commas; uid and cid are plain
            // digits.
            out.write(("uid=" + uid + "&cid=" + cid + "&mysqldb=" + URLEncoder.encode(MYSQLDB, "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Reading the whole response blocks until the server has handled the claim, so the lock is
        // in place before the caller opens a screen.
        c.getInputStream().readAllBytes();
    }

    /** The Intent PermissionCallback starts for a row of the list. */
    static Intent screen(Class<? extends Activity> cls, int cid, int status) {
        // Every extra is a String except position. rid is derived from the case id: cid 7 gives
        // "5007".
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("cid", String.valueOf(cid))
                .putExtra("status", String.valueOf(status)).putExtra("rid", String.valueOf(5000 + cid)).putExtra("position", 0);
    }

    /** Claims the case for the doctor (uid 1001) and opens the write screen; a draft (status 2) is awaited loaded. */
    ReportActivity openWrite(int cid, int status) throws Exception {
        claim("1001", cid);
        ReportActivity a = launch(ReportActivity.class, screen(ReportActivity.class, cid, status)).get();
        TextView seeing = a.findViewById(R.id.fragment_write_report_et_seeing);
        // A status-1 case has no draft to load, so it returns at once; any other status waits
        // until the findings field has text.
        waitFor(() -> status == 1 || seeing.getText().length() > 0);
        return a;
    }

    /** Claims the case for the auditor (uid 1002) and opens the audit screen, its report loaded. */
    AuditReportActivity openAudit(int cid, int status) throws Exception {
        claim("1002", cid);
        AuditReportActivity a = launch(AuditReportActivity.class,
                screen(AuditReportActivity.class, cid, status)).get();
        TextView seeing = a.findViewById(R.id.fragment_audit_report_et_seeing);
        waitFor(() -> seeing.getText().length() > 0);
        return a;
    }

    /** Starts the app's main screen and waits for its consultation page to list cases. */
    static MainActivity openList() {
        MainActivity m = launch(MainActivity.class).get();
        ListView list = m.findViewById(R.id.fragment_report_list);
        // The list fills from the server after the screen starts, so at least one row must be
        // present before rows are searched.
        waitFor(() -> list.getCount() > 0);
        return m;
    }

    /** The id of the first listed case of the status. */
    static int firstOf(MainActivity m, int status) {
        ListView list = m.findViewById(R.id.fragment_report_list);
        for (int i = 0; i < list.getCount(); i++) {
            Report r = (Report) list.getItemAtPosition(i);
            // Report keeps its status and id as strings, so the status is compared as text, and
            // the first match in list order wins.
            if (String.valueOf(status).equals(r.getIZT())) return Integer.parseInt(r.getIID());
        }
        throw new AssertionError("no case of status " + status + " listed");
    }

    /** Taps the case's row and, in the dialog it opens, the entry (书写报告 or 审核报告). */
    static void pick(MainActivity m, int cid, int entry) {
        ListView list = m.findViewById(R.id.fragment_report_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (String.valueOf(cid).equals(((Report) list.getItemAtPosition(i)).getIID())) {
                // The item click opens the entry dialog, which is then the latest dialog
                // Robolectric has seen.
                list.performItemClick(null, i, i);
                ShadowDialog.getLatestDialog().findViewById(entry).performClick();
                return;
            }
        }
        throw new AssertionError("case " + cid + " not listed");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Picks a spinner entry and lets the spinner report it once, as a pick in its drop-down does (Robolectric's
     *  setSelection(int) would also call the listener itself). */
    static void select(Spinner s, int position) {
        // Selecting without animation and then idling the looper delivers the spinner's selection
        // callback exactly once.
        s.setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    Object stored(String column, int cbid) {
        // get(0) throws if no report row has that CBID, so a missing row fails the test.
        return server.query("SELECT " + column + " FROM report WHERE CBID = ?", cbid).get(0).get(column);
    }

    int bid(int cid, String name) {
        // The cast assumes CBID comes back from the query as an Integer; a case with no report of
        // that name throws at get(0).
        return (Integer) server.query("SELECT CBID FROM report WHERE IID = ? AND CFONT = ?", cid, name).get(0).get("CBID");
    }

    Object status(int cid) {
        return server.query("SELECT IZT FROM consultation WHERE IID = ?", cid).get(0).get("IZT");
    }
}
