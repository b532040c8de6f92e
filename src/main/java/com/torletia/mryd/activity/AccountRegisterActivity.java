package com.torletia.mryd.activity;

import android.os.Bundle;

import butterknife.Bind;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.fragment.RegisterStartFragment;
import com.torletia.mryd.widget.TitleBar;

public class AccountRegisterActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_register);
    }

    @Override
    protected void initView() {
        // Adds the first registration step into the fragment container. Committing with state loss
        // lets the transaction go through even if the activity state was already saved. A recreated
        // activity keeps the step that the fragment manager restored.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new RegisterStartFragment()).commitAllowingStateLoss();
    }

}
