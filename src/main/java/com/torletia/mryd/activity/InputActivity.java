package com.torletia.mryd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.TitleBar;

public class InputActivity extends BaseActivity {

    public static final int RESULT_1 = 0;
    public static final int RESULT_2 = 1;
    public static final int RESULT_3 = 2;
    public static final int RESULT_4 = 3;
    public static final int RESULT_5 = 4;
    public static final int RESULT_6 = 5;
    public static final int RESULT_7 = 6;
    public static final String RESULT_CODE = "requestCode";
    public static final String CONTENT = "content";
    public static final String TITLE = "title";

    @Bind(R.id.toolbar)
    TitleBar mToolbar;
    @Bind(R.id.textContent)
    AppCompatEditText mContentView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
    }

    @Override
    protected void initView() {
        mToolbar.getTitleView().setText(getIntent().getStringExtra(TITLE));
        if (getIntent().hasExtra("hint")) {
            mContentView.setHint(getIntent().getStringExtra("hint"));
        }
    }

    @OnClick(R.id.actionBarMenuText)
    public void click() {
        if (TextUtils.isEmpty(mContentView.getText())) {
            finish();
            return;
        }
        Intent intent = new Intent(getIntent());
        int code = intent.getIntExtra(RESULT_CODE, 0);
        KLog.e(code);
        intent.putExtra(CONTENT, mContentView.getText().toString());
        setResult(code, intent);
        finish();

    }
}
