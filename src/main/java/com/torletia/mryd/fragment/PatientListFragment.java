package com.torletia.mryd.fragment;

import com.torletia.mryd.base.BaseFragment;

public class PatientListFragment extends BaseFragment {
    @Override
    protected void initView() {
    }
}
