package com.torletia.mryd.activity.HomePage;

import com.torletia.mryd.base.BaseActivity;

public class SelectBankCardActivity extends BaseActivity {
    @Override
    protected void initView() {
    }
}
