/*
 * Shows orders in four tabs, with one pager page for each entry in titles. initView gives the
 * pager a FragmentStatePagerAdapter, links the tab strip to it, and then replaces each tab's
 * default look with a view the adapter inflates. The selected tab index is saved under POSITION
 * and handed back to the pager on restore, so the chosen tab survives the activity being
 * recreated.
 */
package com.torletia.mryd.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.base.BaseFragment;
import com.torletia.mryd.fragment.PatientHistoryFragment;
import com.torletia.mryd.fragment.PatientListFragment;
import com.torletia.mryd.fragment.PatientServiceFragment;
import com.torletia.mryd.widget.TitleBar;

public class OrderManageActivity extends BaseActivity {

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mTabLayout is null before binding and after unbind; then nothing is saved.
        if (mTabLayout != null)
            outState.putInt(POSITION, mTabLayout.getSelectedTabPosition());
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when POSITION was never saved, which selects the first tab.
        if (mViewPager != null && savedInstanceState != null)
            mViewPager.setCurrentItem(savedInstanceState.getInt(POSITION));
    }

    @Bind(R.id.toolbar) TitleBar mTitleBar;
    @Bind(R.id.tabLayout) TabLayout mTabLayout;
    @Bind(R.id.viewPager) ViewPager mViewPager;
    public static final String POSITION = "position";

    /**
     * Its length sets the page count, the off-screen limit and the tab texts.
     */
    public static String[] titles = {"全部订单", "未完成", "未评价", "已评价"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manage);
    }

    @Override
    protected void initView() {
        OrderManageAdapter mAdapter = new OrderManageAdapter(mContext, getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // A limit of length minus one, here 3, keeps every page alive, so switching tabs never
        // rebuilds a fragment.
        mViewPager.setOffscreenPageLimit(titles.length - 1);
        mTabLayout.setupWithViewPager(mViewPager);
        //设置tag
        int tabCount = mTabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            View tabView = mAdapter.getTabView(i);
            if (tab != null && tabView != null) {
                tab.setCustomView(tabView);
                // Only the first tab's custom view starts selected, matching the pager's first
                // page.
                tabView.setSelected(i == 0);
            }
        }
    }

    /**
     * Static, so it keeps only the context it is given and reads the shared titles array.
     */
    private static class OrderManageAdapter extends FragmentStatePagerAdapter {
        private Context context;

        public OrderManageAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment mFragment;
            // Positions 1 and 2 get their own fragments; 0, 3 and any other index fall through to
            // PatientListFragment. Each call builds a new fragment, and the state adapter keeps
            // and restores the instances.
            switch (position) {
                case 1:
                    mFragment = new PatientHistoryFragment();
                    break;
                case 2:
                    mFragment = new PatientServiceFragment();
                    break;
                case 3:
                default:
                    mFragment = new PatientListFragment();
                    break;
            }
            return mFragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        public View getTabView(int position) {
            // Inflated with no parent, so the layout root's params are not applied; the icon is
            // hidden and only the title text shows.
            View mView = LayoutInflater.from(context).inflate(R.layout.item_main_tab, null);
            AppCompatTextView textView = ButterKnife.findById(mView, R.id._text);
            textView.setText(titles[position]);

            View imageView = ButterKnife.findById(mView, R.id._img);
            imageView.setVisibility(View.GONE);

            return mView;
        }
    }

}
