/*
 * Checks the refusals a case meets before a report screen opens, using the consultation list on
 * the main screen. For each listed status, the test taps the dialog entry and reads the toast
 * straight away. The server-side lock is then tested by claiming a case as the auditor, and the
 * doctor's write attempt must be turned away with the server's message.
 */
package com.elvaren.dadahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.elvaren.dadahd.activity.MainActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The checks before a report screen opens: the case's status in the app, then the server's lock. */
public class ReportRulesTest extends ReportScreenBase {

    @Test
    public void otherStatusesAnswerWithTheirToastAndACaseInAnotherHandWithTheServersMessage() throws Exception {
        login("1001", "张明");
        MainActivity m = openList();
        // Each row holds a case status, the dialog entry tapped, and the toast that must answer
        // it. firstOf finds a listed case in that status.
        Object[][] refused = {
                {3, R.id.custom_dialog_writeReport, "该报告已完成，不能再书写,可审核"},
                {4, R.id.custom_dialog_writeReport, "该报告正在审核...."},
                {5, R.id.custom_dialog_writeReport, "该报告已审核完毕"},
                {1, R.id.custom_dialog_auditReport, "该报告还未完成，不能审核"},
                {2, R.id.custom_dialog_auditReport, "该报告还未完成，不能审核"},
                {5, R.id.custom_dialog_auditReport, "该报告已审核完毕"}};
        for (Object[] r : refused) {
            pick(m, firstOf(m, (Integer) r[0]), (Integer) r[1]);
            assertEquals(r[2], ShadowToast.getTextOfLatestToast());
        }
        // A status-1 case is the one writing would accept, so only the server's lock can refuse
        // it.
        int cid = firstOf(m, 1);
        claim("1002", cid); // the auditor is editing it
        pick(m, cid, R.id.custom_dialog_writeReport);
        waitFor(() -> "该病例正由李华编辑".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(m).getNextStartedActivity());
        // Exactly one case holds a lock, the auditor's, so the refused attempt neither took the
        // lock nor cleared it.
        assertEquals(1L, server.query("SELECT COUNT(*) n FROM consultation WHERE CLOCK IS NOT NULL").get(0).get("n"));
    }
}
