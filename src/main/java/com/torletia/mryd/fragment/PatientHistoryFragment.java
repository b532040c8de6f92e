package com.torletia.mryd.fragment;

import com.torletia.mryd.base.BaseFragment;

public class PatientHistoryFragment extends BaseFragment {
    @Override
    protected void initView() {
    }
}
