/*
 * Builds its whole view in code: one padded TextView showing preview_sample. It reads the font
 * path from the host activity's intent, not from fragment arguments, so that activity must be
 * started with EXTRA_FONT.
 */
package com.dorvivio.android.font.royale.hand.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivio.android.font.royale.hand.R;

/**
 * Shows sample text in the font whose asset name the activity's intent carries.
 */
public class PreviewFragment extends Fragment {

    public static final String EXTRA_FONT = "font";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView sample = new TextView(getActivity());
        // Padding is in pixels, while one-argument setTextSize takes scaled pixels.
        sample.setPadding(32, 32, 32, 32);
        sample.setTextSize(32);
        sample.setText(R.string.preview_sample);
        String font = getActivity().getIntent().getStringExtra(EXTRA_FONT);
        sample.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), font));
        return sample;
    }
}
