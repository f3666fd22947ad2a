package com.customer.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pickpack.customer.R;

/**
 * This class is inflating the loading view layout into itself
 */
public class LoadingBarView extends LinearLayout {
    public LoadingBarView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated views as children of this LinearLayout.
        inflater.inflate(R.layout.loadingview, this);
    }
}
