/*
 * Lists whatever files AssetManager finds in the fonts asset folder, drawing each row in the
 * typeface loaded from that file. A tap starts PreviewActivity with the row's path under
 * PreviewFragment.EXTRA_FONT, where PreviewFragment reads it back. That path carries the folder
 * prefix, as in getView, e.g. fonts/DejaVuSerif.ttf.
 */
package com.dorvivio.android.font.royale.hand.fragment;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivio.android.font.royale.hand.PreviewActivity;

import java.io.IOException;

/**
 * Lists the fonts shipped in assets/fonts, each row set in its own typeface.
 */
public class FontListFragment extends ListFragment {

    private static final String FONTS = "fonts";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Final so the anonymous adapter can load each row's typeface from it.
        final AssetManager assets = getActivity().getAssets();
        String[] fonts;
        try {
            fonts = assets.list(FONTS);
        } catch (IOException e) {
            // A failed listing leaves the list empty instead of failing the screen.
            fonts = new String[0];
        }
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, fonts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                // Loads the typeface anew on each call, recycled rows included.
                row.setTypeface(Typeface.createFromAsset(assets, FONTS + "/" + getItem(position)));
                return row;
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), PreviewActivity.class);
        intent.putExtra(PreviewFragment.EXTRA_FONT, FONTS + "/" + l.getItemAtPosition(position));
        startActivity(intent);
    }
}
