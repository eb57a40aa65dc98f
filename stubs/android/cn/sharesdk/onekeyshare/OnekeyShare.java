package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for ShareSDK's OnekeyShare (the SDK is not on Maven Central): show hands the title,
 * the text and the URL to Android's own share chooser as plain text. The image URL, the title URL
 * and the SSO switch have no place in a plain-text share and are ignored.
 */
public class OnekeyShare {

    private String title;
    private String text;
    private String url;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitleUrl(String titleUrl) {
    }

    /**
     * The real OnekeyShare shows ShareSDK's own panel of platforms; this one only starts the
     * system chooser with text.
     */
    public void show(Context context) {
        // The URL is added only when the text does not already carry it.
        String body = text;
        if (url != null && (body == null || !body.contains(url))) {
            body = body == null ? url : body + " " + url;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body);
        Intent chooser = Intent.createChooser(send, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
