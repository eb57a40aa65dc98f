/*
 * Feedback form that posts the typed text with the saved user id and the saved institution
 * database fields. UserPrefs supplies both, so this screen assumes they were stored earlier.
 */
package com.elvaren.dadahd.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvaren.dadahd.R;
import com.elvaren.dadahd.entity.CMS;
import com.elvaren.dadahd.session.ServerSetting;
import com.elvaren.dadahd.session.UserPrefs;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class OpinionBackActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView sendButton;
    private EditText feedbackEdit;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.opinion_back_iv_back);
        sendButton = (TextView) findViewById(R.id.activity_opinion_tv_send);
        feedbackEdit = (EditText) findViewById(R.id.content_opinion_et_feedback);
        backButton.setOnClickListener(OpinionBackActivity.this);
        sendButton.setOnClickListener(OpinionBackActivity.this);
        feedbackEdit.setOnClickListener(OpinionBackActivity.this);
    }

    private void submitFeedback() {
        CMS cms = UserPrefs.getCms(OpinionBackActivity.this);
        // Joined in the same host,user,pwd,dbname order as the login request; with nothing saved,
        // getCms returns empty strings and this becomes ",,,".
        String mysqldb = cms.getCDB_HOST() + "," + cms.getCDB_USER() + "," + cms.getCDB_PWD() + "," + cms.getCDB_DBNAME();
        String back = feedbackEdit.getText().toString();
        RequestParams params = new RequestParams(ServerSetting.BASE_URL + "Other/feedback.php");
        // The UID is an empty string when no user is saved.
        params.addParameter("uid", UserPrefs.getUser(OpinionBackActivity.this).getUID());
        params.addParameter("mysqldb", mysqldb);
        params.addParameter("back", back);
        x.http().post(params, new OpinionCallback(OpinionBackActivity.this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.opinion_back_iv_back:
                onBackPressed();
                break;
            case R.id.activity_opinion_tv_send:
                submitFeedback();
                break;
            case R.id.content_opinion_et_feedback:
                // Resets the same text so the cursor lands after the last character when the field
                // is tapped.
                String val = feedbackEdit.getText().toString();
                feedbackEdit.setText(val);
                feedbackEdit.setSelection(val.length());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_back);
        initViews();
    }
}
