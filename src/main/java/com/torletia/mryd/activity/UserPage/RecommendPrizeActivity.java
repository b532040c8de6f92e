/*
 * Shows the user's invitation code and lets them share it from a share board. The constructor
 * creates three ShareContent slots, initView fills them from the "icode" intent extra, and submit
 * opens the board. When a platform is tapped, the board's callback picks one slot for that
 * platform and reports the outcome as a toast through umShareListener. The action-bar menu text
 * leads to the invited-people screen instead.
 */
package com.torletia.mryd.activity.UserPage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.base.BaseApplication;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class RecommendPrizeActivity extends BaseActivity{

    @Bind(R.id.icodeView)
    AppCompatTextView mICodeView;
    /**
     * Slot 0 carries a title, text, link and logo image; slots 1 and 2 carry text only, with the
     * code and link written into it.
     */
    private ShareContent[] contents=new ShareContent[3];

    /**
     * Creating all three slots here lets initView and the share callback use their fields without
     * null checks, even when the code extra is missing and the slots stay empty.
     */
    public RecommendPrizeActivity(){
        contents[0]=new ShareContent();
        contents[1]=new ShareContent();
        contents[2]=new ShareContent();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_prize);
    }

    @Override
    protected void initView() {
        String icode=getIntent().getStringExtra("icode");
        // With no code, the text view keeps its layout value and all three slots stay blank, yet
        // the board can still be opened and a slot chosen for sharing.
        if(!TextUtils.isEmpty(icode)){
            // Only the displayed code is upper-cased; the shared strings use the code as received,
            // so "ab12" shows as AB12 but is shared as ab12.
            mICodeView.setText(icode.toUpperCase());
            Bitmap bitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            contents[0].mTitle="邀请码\""+icode+"\"";
            contents[0].mText="医路有你，一路有我，时光不老，我们不散！下载 “医小蜜医护端”App做最知心的好大夫！";
            contents[0].mTargetUrl="http://a.app.qq.com/o/simple.jsp?pkgname=com.torletia.mryd";
            contents[0].mMedia=new UMImage(mContext,bitmap);

            contents[1].mText="医路有你，一路有我，时光不老，我们不散！下载 “医小蜜医护端”App做最知心的好大夫！邀请码 \""+icode+"\"下载：http://a.app.qq.com/o/simple.jsp?pkgname=com.torletia.mryd";
            contents[2].mText="医路有你，一路有我，时光不老，我们不散！下载 “医小蜜医护端”App做最知心的好大夫！邀请码 \""+icode+"\"下载：http://a.app.qq.com/o/simple.jsp?pkgname=com.torletia.mryd";
        }
    }
    @OnClick(R.id.actionBarMenuText)
    public void click(){
        // Passes this activity's own extras along, so the next screen gets "icode" when it was
        // present.
        readyGo(InvitedPeopleActivity.class,getIntent().getExtras());
    }
    /***分享**/
    private   UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showMsg(" 分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showMsg(" 分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showMsg(" 分享取消");
        }
    };
    /**
     * Maps the tapped platform to a slot: WeChat gets slot 1; WeChat Moments, Sina and QZone get
     * slot 2; QQ and every other platform get slot 0 with its image and link.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            switch (share_media){
                case WEIXIN:
                    new ShareAction(RecommendPrizeActivity.this).setPlatform(share_media).setCallback(umShareListener)
                            .setShareContent(contents[1])
                            .share();
                    break;
                case WEIXIN_CIRCLE:
                    new ShareAction(RecommendPrizeActivity.this).setPlatform(share_media).setCallback(umShareListener)
                            .setShareContent(contents[2])
                            .share();
                    break;
                case SINA:
                    new ShareAction(RecommendPrizeActivity.this).setPlatform(share_media).setCallback(umShareListener)
                            .setShareContent(contents[2])
                            .share();
                    break;
                case QZONE:
                    new ShareAction(RecommendPrizeActivity.this).setPlatform(share_media).setCallback(umShareListener)
                            .setShareContent(contents[2])
                            .share();
                    break;
                case QQ:
                    new ShareAction(RecommendPrizeActivity.this).setPlatform(share_media).setCallback(umShareListener)
                            .setShareContent(contents[0])
                            .share();
                    break;
                default:
                    new ShareAction(RecommendPrizeActivity.this).setPlatform(share_media).setCallback(umShareListener)
                            .setShareContent(contents[0])
                            .share();
                    break;
            }

        }
    };
    /**
     * Built during field initialisation, so this field must stay below shareBoardlistener; if it
     * were moved above, the callback argument would still be null when this line runs.
     */
    private    ShareAction shareAction=new ShareAction(this).setDisplayList(BaseApplication.displaylist)
            .setShareboardclickCallback(shareBoardlistener);
    @OnClick(R.id.submit)
    public void submit() {
        // Only shows the board, limited to BaseApplication.displaylist; the share itself starts in
        // shareBoardlistener once a platform is tapped.
        shareAction.open();
    }
}
