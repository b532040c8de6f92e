package com.torletia.mryd.fragment;

import com.torletia.mryd.activity.ServiceFinishActivity;
import com.torletia.mryd.model.UsrModel;

/**
 * Order page 未评价: the patients of listConsult("2"); a row opens the finished service.
 */
public class PatientServiceFragment extends PatientListFragment {

    @Override
    protected String type() {
        // Sent as the consult type on every page request.
        return "2";
    }

    @Override
    protected void onItemClick(UsrModel item) {
        // The tapped patient is not passed to the next screen.
        readyGo(ServiceFinishActivity.class);
    }
}
