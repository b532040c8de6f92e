/*
 * Hosts the phone-change flow in a fragment container. initView places a SetPhoneStartFragment
 * there unless one is already present, and commitAllowingStateLoss lets that add go through even
 * after state has been saved.
 */
package com.torletia.mryd.activity.UserPage;

import android.os.Bundle;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.fragment.SetPhoneStartFragment;

public class SetPhoneActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone);
    }

    @Override
    protected void initView() {
        // A recreated activity keeps the fragment that the fragment manager restored.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null)
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container,new SetPhoneStartFragment())
                    .commitAllowingStateLoss();
    }
}
