/*
 * Exercises the login screen against the server's institution and user tables, and checks what
 * UserPrefs holds afterwards. pickInstitution and login are static so other tests can reuse them.
 * pickInstitution must run first, because logging in without a chosen institution is refused on
 * that field. The last test writes prefs directly through the base class's login and checks the
 * settings tab's gate before and after logout.
 */
package com.elvaren.dadahd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import com.elvaren.dadahd.activity.LoginActivity;
import com.elvaren.dadahd.activity.MainActivity;
import com.elvaren.dadahd.session.UserPrefs;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in with an institution from the server, its error paths, log out and the settings tab's login gate. */
public class LoginTest extends ServerTestBase {

    /** Login screen with the institution list loaded and the second institution picked in the dialog. */
    private LoginActivity pickSecondInstitution() {
        LoginActivity activity = launch(LoginActivity.class).get();
        pickInstitution(activity, 1);
        // Confirming the dialog copies the chosen institution's name into the read-only field.
        assertEquals("示例县中医院", ((EditText) activity.findViewById(R.id.content_login_et_institutions)).getText().toString());
        return activity;
    }

    /** Opens the institution dialog, waits for its list, picks the entry and confirms. */
    static void pickInstitution(LoginActivity activity, int position) {
        activity.findViewById(R.id.content_login_et_institutions).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.custom_dialog_list);
        // The dialog's list fills from the server after it opens; the count of 2 matches the
        // institutions the server holds.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The item click is made with a null view, and the position doubles as the row id.
        list.performItemClick(null, position, position);
        dialog.findViewById(R.id.custom_dialog_txtSure).performClick();
        // Confirming must close the dialog; if it stays open, the pick was not accepted.
        assertFalse(dialog.isShowing());
    }

    /**
     * Only fills both fields and taps the button; the server's answer arrives later, so callers
     * wait on its effect.
     */
    static void login(LoginActivity activity, String user, String pwd) {
        ((EditText) activity.findViewById(R.id.content_login_et_number)).setText(user);
        ((EditText) activity.findViewById(R.id.content_login_et_pwd)).setText(pwd);
        activity.findViewById(R.id.content_login_btnLogin).performClick();
    }

    @Test
    public void loginWithAPickedInstitutionStoresUserAndInstitutionAndCloses() {
        LoginActivity activity = pickSecondInstitution();
        login(activity, "wang", "wang2024");
        // The activity finishes only after a successful login, so this wait also proves the server
        // accepted the credentials.
        waitFor(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2001", UserPrefs.getUser(activity).getUID());
        assertEquals("王强", UserPrefs.getUser(activity).getName());
        // The chosen institution's database name and password are stored alongside the user, for
        // later requests to use.
        assertEquals("ipacs_h2", UserPrefs.getCms(activity).getCDB_DBNAME());
        assertEquals("zy2024", UserPrefs.getCms(activity).getCDB_PWD());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyUserTheFieldsError() {
        LoginActivity activity = pickSecondInstitution();
        login(activity, "wang", "123456");
        // The toast appears only once the server answers, so the test waits for any toast before
        // checking its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused login stores nothing, and the stored UID reads back as an empty string.
        assertEquals("", UserPrefs.getUser(activity).getUID());

        // The empty-user check shows an error on the field. No wait is made for it, so it is read
        // right after the tap.
        login(activity, "", "wang2024");
        EditText number = activity.findViewById(R.id.content_login_et_number);
        assertEquals("用户名不能为空", String.valueOf(number.getError()));
    }

    @Test
    public void loginWithoutAPickedInstitutionAsksForOne() {
        LoginActivity activity = launch(LoginActivity.class).get();
        login(activity, "doctor", "123456"); // a user of the first institution
        EditText institution = activity.findViewById(R.id.content_login_et_institutions);
        assertEquals("机构不能为空", String.valueOf(institution.getError()));
    }

    @Test
    public void logoutClearsTheUserAndOpensLoginAndTheSettingsTabAsksForLogin() {
        // Writes the user and institution straight into prefs, skipping the login screen.
        login("1001", "张明");
        MainActivity main = launch(MainActivity.class).get();
        main.findViewById(R.id.main_rb_set).performClick();
        // While a user is logged in, the settings tab opens without asking to start another
        // screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.fragment_set_logout).performClick();
        assertEquals("", UserPrefs.getUser(main).getUID());
        assertEquals("", UserPrefs.getCms(main).getCDB_DBNAME());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A fresh main screen after logout reads the now-empty prefs, so tapping settings starts
        // the login screen and shows the toast.
        MainActivity again = launch(MainActivity.class).get();
        again.findViewById(R.id.main_rb_set).performClick();
        Intent gate = shadowOf(again).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals("你还没有登录，请先登录", ShadowToast.getTextOfLatestToast());
    }
}
