package com.customer.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.customer.activities.CourierDetailsFragment;
import com.customer.activities.DeliveryProcessFragment;
import com.customer.activities.OrderDetails;

/**
 * The tabs of OrderAndMapActivity: courier details at position 0, order details at 1 and the
 * delivery process at 2. The activity casts its pages in this order.
 */
public class Pager extends FragmentPagerAdapter {

    private int tabCount;

    public Pager(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new CourierDetailsFragment();
            case 1:
                return new OrderDetails();
            default:
                return new DeliveryProcessFragment();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
