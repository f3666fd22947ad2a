/*
 * Fragment that inflates whatever layout resource id it was created with, carried in its arguments
 * bundle by newInstance.
 */
package com.customer.activities;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class WelcomeScreenFragment extends Fragment {

    private TextView screen_desc, screen_heading;
    static final String LAYOUT_ID = "layoutId";
    private Typeface typefaceBold, typefaceRegular;
    /**
     * Static, so every instance shares it; it holds the id from the most recent newInstance call.
     */
    private static int my_layout = 0;
    private String fileName;
    private SharedPreferences preferences;

    public static WelcomeScreenFragment newInstance(int layoutResId) {
        WelcomeScreenFragment fragment = new WelcomeScreenFragment();
        Bundle args = new Bundle();

        args.putInt(LAYOUT_ID, layoutResId);
        fragment.setArguments(args);

        my_layout = layoutResId;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArguments is null unless the fragment was built through newInstance, so instances
        // must come from there; -1 is used only when the key is absent.
        int layoutId = getArguments().getInt(LAYOUT_ID, -1);

        return inflater.inflate(layoutId, container, false);
    }
}
