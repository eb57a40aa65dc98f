/*
 * Binds News items to home-page rows: title and content go into text views, and the img string
 * goes to the xUtils image loader, which fills the thumbnail.
 */
package com.elvaren.dadahd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvaren.dadahd.R;
import com.elvaren.dadahd.entity.News;

import org.xutils.x;

import java.util.ArrayList;

/**
 * News rows of the home page: thumbnail, title and content.
 */
public class NewsAdapter extends BaseAdapter {

    private ArrayList<News> list;
    private Context context;

    public NewsAdapter(ArrayList<News> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has none to recycle. Every field is set again on
        // each call, so a recycled row never shows the text of the item it held before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        }
        News news = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_news_title)).setText(news.getTitle());
        ((TextView) convertView.findViewById(R.id.item_news_content)).setText(news.getContent());
        // getImg() holds the image address that the loader fetches and binds into this row's
        // ImageView.
        x.image().bind((ImageView) convertView.findViewById(R.id.item_news_img), news.getImg());
        return convertView;
    }
}
