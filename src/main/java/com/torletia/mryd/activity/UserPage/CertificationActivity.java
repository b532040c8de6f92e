package com.torletia.mryd.activity.UserPage;

import com.torletia.mryd.base.BaseActivity;

public class CertificationActivity extends BaseActivity {
    @Override
    protected void initView() {
    }
}
