/*
 * Binds a list of ImageInfo rows to a RecyclerView. Each image is shown from a file cache under
 * imageDir on external storage or, when absent, downloaded and cached. One row at a time carries a
 * highlight: selectedPosition records which row, selectedImage holds the view drawn with it, and
 * the click listener updates both through highlightImage. Each bound image view is tagged with its
 * URL, so a late download can tell whether the view still shows that row.
 */
package com.yd.imagechanges.gallery;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yd.imagechanges.DrawableIds;
import com.yd.imagechanges.LayoutIds;
import com.yd.imagechanges.download.ImageDownloader;
import com.yd.imagechanges.download.ImageFileUtil;
import com.yd.imagechanges.entity.ImageInfo;

import java.io.File;
import java.util.ArrayList;

public class PictureAdapter extends RecyclerView.Adapter {

    private ArrayList<ImageInfo> items;  //上面主要图片

    private ImageView selectedImage;   //选中的图片

    /**
     * Starts at 0, so the first row is highlighted before any click.
     */
    int selectedPosition;   //选中的位置

    PictureClickCallback listener;

    public PictureAdapter(ArrayList<ImageInfo> items) {

        this.items = items;

    }

    @Override
    public int getItemCount() {

        return items.size();

    }

    public PictureViewHolder inflateHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so layout parameters declared on the item's root are not
        // applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.picture_item, null);

        return new PictureViewHolder(this, v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindPicture((PictureViewHolder) holder, position);

    }

    /**
     * Moves the highlight from the last selected view to toview. selectedImage must already be
     * set, which binding the selected position does.
     */
    public void highlightImage(ImageView toview) {

        selectedImage.setBackgroundResource(0);

        toview.setBackgroundResource(DrawableIds.color_select);

        selectedImage = toview;

    }

    public void bindPicture(final PictureViewHolder holder, int position) {

        ImageInfo sequenceInfo = items.get(position);

        String path = sequenceInfo.getImageUrl();

        ImageView imageView = holder.imageView;

        // PictureLoadCallback compares against this tag, so a recycled view ignores a download
        // started for its earlier row.
        imageView.setTag(path);

        String[] strings = path.split("/");

        String name = strings[strings.length - 1];

        // Rebuilds the same path DownloadTask writes in mode 2; for a URL ending in /a/b.jpg this
        // gives imageDir/b.jpg under the external storage root.
        String localPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "imageDir" +
                File.separator + name;

        boolean isExists = new File(localPath).exists();

        if (isExists) {

            Bitmap bitmap = ImageFileUtil.decodeBitmap(localPath);

            imageView.setImageBitmap(bitmap);

        } else {

            ImageDownloader.download(path, new PictureLoadCallback(this, imageView, path), 2);

        }

        holder.numberText.setText(sequenceInfo.getSize() + "");

        // A recycled row may have shown the selection, so every other position is cleared.
        if (position == selectedPosition) {

            holder.imageView.setBackgroundResource(DrawableIds.color_select);

            selectedImage = holder.imageView;

        } else {

            holder.imageView.setBackgroundResource(0);

        }

        // PictureViewClickListener reads this position tag back when the row is clicked.
        holder.itemView.setTag(position);

        holder.itemView.setOnClickListener(new PictureViewClickListener(this, holder));
    }

    public void setListener(PictureClickCallback listener) {

        this.listener = listener;

    }

    public void addItems(ArrayList<ImageInfo> items) {

        this.items.addAll(items);

        this.notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return inflateHolder(viewGroup, i);

    }
}
