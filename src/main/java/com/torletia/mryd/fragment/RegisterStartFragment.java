package com.torletia.mryd.fragment;

import com.torletia.mryd.base.BaseFragment;

public class RegisterStartFragment extends BaseFragment {
    @Override
    protected void initView() {
    }
}
