package com.torletia.mryd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.base.BaseFragment;
import com.torletia.mryd.event.MainEvent;
import com.torletia.mryd.event.RongEvent;
import com.torletia.mryd.fragment.HomeFragment;
import com.torletia.mryd.fragment.MomentsFragment;
import com.torletia.mryd.fragment.UserFragment;
import com.torletia.mryd.widget.BadgeView;
import com.torletia.mryd.widget.CenterDrawableView;
import com.llchyan.utils.UserHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MainActivity extends BaseActivity {



    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.friendBadgeView)
    BadgeView mFriendBadge;
    public static String[] tabTitles = new String[]{"首页", "朋友圈", "我的"};
    public static final String POSITION = "position";
    @Bind({R.id.homeCenterView, R.id.friendCenterView, R.id.meCenterView})
    List<CenterDrawableView> views;
    public static boolean hasService = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    public void onEvent(MainEvent mainEvent) {
        mFriendBadge.setBadgeCount(0);
        click(views.get(0));
    }

    public Conversation.ConversationType[] conversationTypes = {
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.GROUP
    };

    public void onEventMainThread(RongEvent rongEvent) {
        if (RongIMClient.getInstance() != null) {
            RongIMClient.getInstance().getUnreadCount(conversationTypes,
                    new RongIMClient.ResultCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            mFriendBadge.setBadgeCount(integer);

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
        }

    }

    @Override
    protected void initView() {
        int position = getIntent().getIntExtra(POSITION, 0);

        mViewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
        mViewPager.setCurrentItem(position);
        mViewPager.setOffscreenPageLimit(tabTitles.length - 1);

        views.get(mViewPager.getCurrentItem()).setSelected(true);

        onEventMainThread(new RongEvent(null, 0));


    }

    @OnClick({R.id.homeCenterView, R.id.friendCenterView, R.id.meCenterView})
    public void click(CenterDrawableView view) {
        switch (view.getId()) {
            case R.id.homeCenterView:
                break;
            case R.id.friendCenterView:
            case R.id.meCenterView:
                // these tabs need a logged-in user
                if (UserHelper.getInstance().getOnLineUser().isNot()) {
                    readyGo(LoginActivity.class);
                    return;
                }
                break;
        }

        for (CenterDrawableView tab : views) {
            tab.setSelected(false);
        }
        view.setSelected(true);
        mViewPager.setCurrentItem(views.indexOf(view));
    }

    private static class MainAdapter extends FragmentStatePagerAdapter {


        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new HomeFragment();
                    break;
                case 1:
                    fragment = new MomentsFragment();
                    break;
                case 2:
                    fragment = new UserFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (views != null) {
            for (CenterDrawableView tab : views) {
                if (tab.isSelected()) {
                    outState.putInt(POSITION, views.indexOf(tab));
                }
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mViewPager != null && savedInstanceState != null) {
            mViewPager.setCurrentItem(savedInstanceState.getInt(POSITION));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
