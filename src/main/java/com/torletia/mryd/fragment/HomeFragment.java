package com.torletia.mryd.fragment;

import com.torletia.mryd.base.BaseFragment;

public class HomeFragment extends BaseFragment {
    @Override
    protected void initView() {
    }
}
