/*
 * Stranger profile screen that only sets its layout in onCreate. initView adds nothing.
 */
package com.torletia.mryd.activity;

import android.os.Bundle;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;

/**
 * 陌生人信息
 */
public class InfoStrangerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_stranger);
    }

    @Override
    protected void initView() {
    }
}
