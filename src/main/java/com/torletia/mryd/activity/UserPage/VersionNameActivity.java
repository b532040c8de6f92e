/*
 * Shows the activity_version_name layout; initView adds no behaviour.
 */
package com.torletia.mryd.activity.UserPage;

import android.os.Bundle;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;

public class VersionNameActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_name);
    }

    @Override
    protected void initView() {

    }
}
