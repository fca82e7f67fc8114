/*
 * Turns an AppList into grid cells: getView sets each cell's name, starts a ThumbTask for its
 * thumbnail and makes a tap open the item's play address in an ACTION_VIEW intent. The cell
 * ImageView's tag holds the address last requested for that cell. It is the one piece of state
 * getView and ThumbTask share, because the grid recycles cells while downloads are still running.
 */
package com.dorvivio.android.font.royale.hand.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivio.android.font.royale.hand.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Grid cells of the other apps: name and thumbnail; a tap opens the app's play address.
 */
public class AppGridAdapter extends ArrayAdapter<AppItem> {

    public AppGridAdapter(Context context, AppList appList) {
        super(context, 0, appList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.app_item, parent, false);
        final AppItem item = getItem(position);
        ((TextView) cell.findViewById(R.id.app_name)).setText(item.getAppName());
        ImageView thumb = cell.findViewById(R.id.app_thumb);
        // Clearing first keeps a recycled cell from showing the previous app's picture while the
        // new one loads.
        thumb.setImageBitmap(null);
        thumb.setTag(item.getThumbUrl());
        // An empty address leaves the cell blank and starts no download.
        if (!item.getThumbUrl().isEmpty()) {
            new ThumbTask(thumb).execute(item.getThumbUrl());
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getPlayUrl())));
            }
        });
        return cell;
    }

    /**
     * Loads a thumbnail off the main thread; a cell reused for another app meanwhile keeps its own.
     */
    private static class ThumbTask extends AsyncTask<String, Void, Bitmap> {

        private final ImageView thumb;
        private String url;

        ThumbTask(ImageView thumb) {
            this.thumb = thumb;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            url = urls[0];
            try (InputStream in = new URL(url).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // A failed download gives null, and decodeStream also returns null for data it
                // can't decode; either way the image stays empty.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Example: a cell asks for A, is then reused for B and its tag becomes B; when A
            // finishes, A doesn't equal B, so A's picture is dropped.
            if (url.equals(thumb.getTag())) {
                thumb.setImageBitmap(bitmap);
            }
        }
    }
}
