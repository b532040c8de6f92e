package com.torletia.mryd.activity.UserPage;

import com.torletia.mryd.base.BaseActivity;

public class InfoBillActivity extends BaseActivity {
    @Override
    protected void initView() {
    }
}
