package com.torletia.mryd.fragment;

import com.torletia.mryd.base.BaseFragment;

public class MomentsFragment extends BaseFragment {
    @Override
    protected void initView() {
    }
}
