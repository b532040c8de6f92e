package com.torletia.mryd.activity.MomentsPage;

import android.net.Uri;
import android.os.Bundle;

import butterknife.Bind;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.widget.TitleBar;

/**
 * 单聊: opened by RongIM.startPrivateChat with rong://<package>/conversation/private?targetId=&title=;
 * the layout's ConversationFragment reads the same data.
 */
public class ChatPrivateActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    TitleBar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_private);
    }

    @Override
    protected void initView() {
        // InfoDoctorActivity opens it without data: no title and no conversation then.
        Uri data = getIntent().getData();
        if (data != null) {
            // getQueryParameter gives the decoded title, or null when the Uri has no title
            // parameter.
            mToolbar.getTitleView().setText(data.getQueryParameter("title"));
        }
    }
}
