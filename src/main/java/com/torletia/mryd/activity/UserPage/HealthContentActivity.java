package com.torletia.mryd.activity.UserPage;

import com.torletia.mryd.base.BaseActivity;

public class HealthContentActivity extends BaseActivity {
    @Override
    protected void initView() {
    }
}
