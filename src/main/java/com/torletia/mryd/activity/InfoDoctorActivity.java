/*
 * Doctor profile screen whose views are bound by ButterKnife through the generated binder.
 * initView fills the expertise tag layout with six fixed labels, and click opens the private chat
 * screen when the chat view is tapped.
 */
package com.torletia.mryd.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.activity.MomentsPage.ChatPrivateActivity;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.util.DensityUtil;
import com.torletia.mryd.widget.TitleBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class InfoDoctorActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    TitleBar mToolbar;
    @Bind(R.id._img)
    SimpleDraweeView mAvatar;
    @Bind(R.id._name)
    TextView mName;
    @Bind(R.id._jub)
    TextView mJub;
    @Bind(R.id._hospital)
    TextView mHospital;
    @Bind(R.id._field)
    TextView mField;
    @Bind(R.id._good_at)
    TagFlowLayout mGoodAt;
    /**
     * Tag text size and padding in pixels, computed per instance by DensityUtil.
     */
    private int textSize = DensityUtil.getPercentWidthSize(30);
    private int marginSpace = DensityUtil.getPercentWidthSize(20);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_doctor);
    }

    @Override
    protected void initView() {
        // The expertise labels are fixed here and are not read from the intent.
        ArrayList<String> data = new ArrayList<>();
        data.add("脑中风");
        data.add("脑炎");
        data.add("癫痫");
        data.add("帕金森病");
        data.add("扭转痉挛");
        data.add("周围神经病变");
        mGoodAt.setAdapter(new TagAdapter<String>(data) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // A new TextView is built for each tag on every call.
                TextView v = new TextView(mContext);
                v.setText(s);
                v.setTextColor(0xff999999);
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                v.setPadding(marginSpace, marginSpace, marginSpace, marginSpace);
                v.setBackgroundResource(R.drawable.tag_bg);
                FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Every margin is a quarter of marginSpace, using integer division. For example,
                // marginSpace 20 gives 5 px, and 22 also gives 5 px.
                p.rightMargin = p.bottomMargin = p.topMargin = p.leftMargin = marginSpace / 4;
                v.setLayoutParams(p);
                return v;
            }
        });
    }

    /**
     * Called by the generated binder for both ids through a debounced listener.
     */
    @OnClick({R.id._chat, R.id._go_home})
    public void click(View v) {
        switch (v.getId()) {
            case R.id._chat:
                // readyGo is called with only the target class.
                readyGo(ChatPrivateActivity.class);
                break;
            case R.id._go_home:
                break;
        }
    }
}
