/*
 * Shows one news item. The "iid" intent extra is sent to the news endpoint with a GET.
 * NewsDetailsCallback receives this activity and is handed the response; the image and text views
 * are package-visible so same-package code can fill them. The back image uses its own listener
 * class.
 */
package com.elvaren.dadahd.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvaren.dadahd.R;
import com.elvaren.dadahd.session.ServerSetting;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewsDetailsActivity extends AppCompatActivity {

    private ImageView backButton;

    ImageView newsImage;
    TextView titleText;
    TextView timeText;
    TextView contentText;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.details_news_back);
        newsImage = (ImageView) findViewById(R.id.details_news_img);
        titleText = (TextView) findViewById(R.id.details_news_title);
        timeText = (TextView) findViewById(R.id.details_news_time);
        contentText = (TextView) findViewById(R.id.details_news_content);
    }

    private void loadNews() {
        RequestParams params = new RequestParams(ServerSetting.BASE_URL + "news/news.php");
        // Passed as a body parameter on a GET; getStringExtra gives null when the extra is absent.
        params.addBodyParameter("iid", getIntent().getStringExtra("iid"));
        x.http().get(params, new NewsDetailsCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        initViews();
        loadNews();
        backButton.setOnClickListener(new BackClickListener(NewsDetailsActivity.this));
    }
}
