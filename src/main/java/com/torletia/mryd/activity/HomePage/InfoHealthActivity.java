/*
 * Shows the activity_info_health layout, whose image view is loaded once in initView from a fixed
 * web address.
 */
package com.torletia.mryd.activity.HomePage;

import android.net.Uri;
import android.os.Bundle;

import butterknife.Bind;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class InfoHealthActivity extends BaseActivity {

    @Bind(R.id._img)
    SimpleDraweeView mAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_health);
    }

    @Override
    protected void initView() {
        // The address is hard-coded, so every visit shows the same picture.
        mAvatar.setImageURI(Uri.parse("http://img.article.pchome.net/00/35/62/34/pic_lib/wm/Zhiwu37.jpg"));
    }
}
