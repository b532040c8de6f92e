/*
 * Home tab: inflates fragment_home, and each of its six rows starts one screen through click().
 */
package com.torletia.mryd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.activity.HomePage.AccountUserActivity;
import com.torletia.mryd.activity.HomePage.DoctorFamilyActivity;
import com.torletia.mryd.activity.HomePage.InfoHealthActivity;
import com.torletia.mryd.activity.HomePage.MessageActivity;
import com.torletia.mryd.activity.HomePage.YoufuActivity;
import com.torletia.mryd.activity.OrderManageActivity;
import com.torletia.mryd.base.BaseFragment;

//首页: one row for each home-page screen
public class HomeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view.
        // BaseFragment.onViewCreated then binds it and calls initView.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.homeDoctorFamily, R.id.homeMessage, R.id.homeYoufu, R.id.homeAccountUser,
            R.id.homeInfoHealth, R.id.homeOrderManage})
    public void click(View view) {
        // Each case calls readyGo(Class), which starts the screen with no extras and expects no
        // result. An id not listed here does nothing.
        switch (view.getId()) {
            case R.id.homeDoctorFamily:
                readyGo(DoctorFamilyActivity.class);
                break;
            case R.id.homeMessage:
                readyGo(MessageActivity.class);
                break;
            case R.id.homeYoufu:
                readyGo(YoufuActivity.class);
                break;
            case R.id.homeAccountUser:
                readyGo(AccountUserActivity.class);
                break;
            case R.id.homeInfoHealth:
                readyGo(InfoHealthActivity.class);
                break;
            case R.id.homeOrderManage:
                readyGo(OrderManageActivity.class);
                break;
        }
    }
}
