package com.torletia.mryd.fragment;

import com.torletia.mryd.base.BaseFragment;

public class PatientServiceFragment extends BaseFragment {
    @Override
    protected void initView() {
    }
}
