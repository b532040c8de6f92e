package com.torletia.mryd.activity.MomentsPage;

import com.torletia.mryd.base.BaseActivity;

public class ChatPrivateActivity extends BaseActivity {
    @Override
    protected void initView() {
    }
}
