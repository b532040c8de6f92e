/*
 * Shows the service-finished layout; initView sets nothing up, so the screen stays static.
 */
package com.torletia.mryd.activity;

import android.os.Bundle;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;

/**
 * 服务完成页面
 */
public class ServiceFinishActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_finish);
    }

    @Override
    protected void initView() {
    }
}
