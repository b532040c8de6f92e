package com.torletia.mryd.activity;

import com.torletia.mryd.base.BaseActivity;

public class RetrievePasswordActivity extends BaseActivity {
    @Override
    protected void initView() {
    }
}
