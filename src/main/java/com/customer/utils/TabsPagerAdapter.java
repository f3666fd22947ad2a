/*
 * Two-page pager adapter. Index 0 builds an OrderDetails fragment and index 1 builds a
 * MapViewFragment. Each fragment gets a "current_page" argument that is one-based.
 */
package com.customer.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.customer.activities.MapViewFragment;
import com.customer.activities.OrderDetails;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns this, so the pager only asks getItem for 0 or 1.
     */
    final int PAGE_COUNT = 2;

    // Constructor
    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {

        Bundle bundle = new Bundle();
        switch (i) {
            case 0:
                OrderDetails order = new OrderDetails();
                // One-based: index 0 stores 1 and index 1 stores 2.
                bundle.putInt("current_page", i + 1);
                order.setArguments(bundle);
                return order;
            case 1:
                MapViewFragment map=new MapViewFragment();
                bundle.putInt("current_page", i + 1);
                map.setArguments(bundle);
                return map;
        }
        // Reached only for an index outside 0..1.
        return null;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
