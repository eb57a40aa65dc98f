/*
 * Handles login against a chosen institution. On create it builds the picker dialog over an empty
 * list and requests the institution list from the server. CmsListCallback receives this activity
 * and is handed the response. Tapping the institution field opens a full-screen dialog whose item
 * and confirm listeners also receive this activity. Login validates the institution, then the user
 * number, then the password. It posts them with the selected institution's four database fields
 * joined by commas.
 */
package com.elvaren.dadahd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvaren.dadahd.R;
import com.elvaren.dadahd.adapter.CmsListAdapter;
import com.elvaren.dadahd.entity.CMS;
import com.elvaren.dadahd.session.ServerSetting;

import java.util.ArrayList;

import org.xutils.DbManager;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    static String TAG = "LoginActivity";

    private EditText numberEdit;
    private EditText pwdEdit;
    /**
     * Package-visible, not private, so same-package helpers that receive this activity can read or
     * write it.
     */
    EditText institutionsEdit;
    private CheckBox rememberBox;
    private Button loginButton;
    private TextView navText;

    private Window window;
    private TextView confirmText;
    private View dialogView;
    private ListView institutionList;

    /**
     * Filled after the request in onCreate; selectedIndex indexes into it when login builds the
     * institution string.
     */
    ArrayList<CMS> institutions;
    CmsListAdapter institutionAdapter;

    String selectedText;
    int selectedIndex;
    Dialog dialog;
    boolean rememberChecked = false;

    /**
     * One static default DaoConfig shared by every use of this class.
     */
    public static DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();

    private void requestInstitutions() {
        final RequestParams params = new RequestParams(ServerSetting.BASE_URL + "user/Organization.php");
        x.http().get(params, new CmsListCallback(this));
    }

    private void initViews() {
        institutionsEdit = (EditText) findViewById(R.id.content_login_et_institutions);
        numberEdit = (EditText) findViewById(R.id.content_login_et_number);
        pwdEdit = (EditText) findViewById(R.id.content_login_et_pwd);
        rememberBox = (CheckBox) findViewById(R.id.content_login_cBox_remember);
        loginButton = (Button) findViewById(R.id.content_login_btnLogin);
        navText = (TextView) findViewById(R.id.content_login_txtnav);

        institutionsEdit.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        navText.setOnClickListener(this);
        rememberBox.setOnClickListener(this);
    }

    private void showDialog() {
        dialog = new Dialog(LoginActivity.this, R.style.dialog);
        dialog.setContentView(dialogView);
        styleDialog(dialog);
        dialog.show();
    }

    private void initDialog() {
        dialogView = View.inflate(this, R.layout.custom_dialog_institutions, null);
        confirmText = (TextView) dialogView.findViewById(R.id.custom_dialog_txtSure);
        institutionList = (ListView) dialogView.findViewById(R.id.custom_dialog_list);
        institutionAdapter = new CmsListAdapter(institutions, LoginActivity.this);
        institutionList.setAdapter(institutionAdapter);
        institutionList.setDividerHeight(0);
        institutionList.setOnItemClickListener(new CmsItemClickListener(this));
        confirmText.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Clears old errors and focus first, so only the first failing field shows an error and takes
     * focus.
     */
    private void login() {
        String number = numberEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        // Empty if the institution field is empty; otherwise it reads host, user, password and
        // name from institutions[selectedIndex]. For example, "h","u","p","d" gives "h,u,p,d".
        String institution = TextUtils.isEmpty(institutionsEdit.getText()) ? "" : institutions.get(selectedIndex).getCDB_HOST() + ","
                + institutions.get(selectedIndex).getCDB_USER() + ","
                + institutions.get(selectedIndex).getCDB_PWD() + ","
                + institutions.get(selectedIndex).getCDB_DBNAME();
        numberEdit.setError(null);
        pwdEdit.setError(null);
        institutionsEdit.setError(null);
        numberEdit.clearFocus();
        pwdEdit.clearFocus();
        institutionsEdit.clearFocus();
        if (TextUtils.isEmpty(institution)) {
            institutionsEdit.setError("机构不能为空");
            institutionsEdit.requestFocus();
        } else if (TextUtils.isEmpty(number)) {
            numberEdit.setError("用户名不能为空");
            numberEdit.requestFocus();
        } else if (TextUtils.isEmpty(pwd)) {
            pwdEdit.setError("密码不能为空");
            pwdEdit.requestFocus();
        } else {
            // Sent as the "user", "pwd" and "mysqldb" fields; LoginCallback receives this activity
            // and handles the reply.
            RequestParams params = new RequestParams(ServerSetting.BASE_URL + "user/Login.php");
            params.addParameter("user", number);
            params.addParameter("pwd", pwd);
            params.addParameter("mysqldb", institution);
            x.http().post(params, new LoginCallback(this));
        }
    }

    /**
     * Zero decor padding lets the MATCH_PARENT size reach the screen edges; alpha 0.91 keeps the
     * screen behind faintly visible.
     */
    public void styleDialog(Dialog dialog) {
        window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        params.alpha = 0.91f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first, then MainActivity is started with extra "msg" set to
        // "1".
        super.onBackPressed();
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.putExtra("msg", "1");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_login_et_institutions:
                // Shows the dialog with the view built earlier, then rebuilds dialogView and its
                // adapter over the current institutions list for the next opening.
                showDialog();
                initDialog();
                break;
            case R.id.content_login_cBox_remember:
                // Flips on every click instead of reading the checkbox, so it follows the box only
                // while the two start in the same state.
                rememberChecked = !rememberChecked;
                break;
            case R.id.content_login_btnLogin:
                login();
                break;
            case R.id.content_login_txtnav:
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("info", "landscape");
            setContentView(R.layout.content_login);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("info", "portrait");
            setContentView(R.layout.content_login);
        }
        initViews();
        // The list must exist before initDialog, because the adapter wraps it; requestInstitutions
        // fills it later.
        institutions = new ArrayList<>();
        initDialog();
        requestInstitutions();
    }
}
