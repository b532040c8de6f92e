/*
 * Assembles one section in code rather than from XML. addTitle inserts a dark title at index 0, so
 * the title stays on top even when it is added after content lines. Each addContent call appends a
 * grey line below the earlier ones. The section also holds the record's history id and the
 * department model it was built for; getModel hands the model back to the code that built the
 * section.
 */
package com.torletia.mryd.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.torletia.mryd.model.SortDepartmentsModel;
import com.torletia.mryd.util.DensityUtil;

/**
 * One department section of a medical record: a title and the record's content lines below it.
 */
public class MedicalView extends LinearLayout {
    /**
     * Static, so both margins are computed once from the screen width when the class loads; e.g.
     * 45 and 30 px at 1080 px wide.
     */
    public static int marginParent = DensityUtil.getPercentWidthSize(30);
    public static int marginSpace = DensityUtil.getPercentWidthSize(20);
    private AppCompatTextView mTitleView;
    private String historyId;
    private SortDepartmentsModel.DepartmentsModel model;

    public MedicalView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MedicalView addTitle(String title) {
        mTitleView = text(title, 0xff333333);
        addView(mTitleView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public String getTitle() {
        // Returns empty text, not null, when no title was added.
        return mTitleView == null ? "" : mTitleView.getText().toString();
    }

    /**
     * The record this section belongs to.
     */
    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public void setModel(SortDepartmentsModel.DepartmentsModel model) {
        this.model = model;
    }

    public SortDepartmentsModel.DepartmentsModel getModel() {
        return model;
    }

    /**
     * Adds one content line below the earlier ones.
     */
    public void addContent(String content) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Half the 20 px design gap, e.g. 15 px on a 1080 px wide screen.
        params.topMargin = marginSpace / 2;
        addView(text(content, 0xff999999), params);
    }

    private AppCompatTextView text(String text, int color) {
        AppCompatTextView view = new AppCompatTextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.getPercentWidthSize(30));
        view.setTextColor(color);
        view.setText(text);
        return view;
    }
}
