/*
 * Profile screen for the online user. initView loads name, phone and avatar from the server.
 * Tapping the name opens an input screen whose result is sent as a new nickname. Tapping the
 * avatar opens a cropping picture picker. The picked image is previewed, uploaded to object
 * storage, and its object name is sent as the new avatar. Both changes go through nameUpdate,
 * which on success updates the stored user and posts a "user" RefreshEvent.
 */
package com.torletia.mryd.activity.UserPage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.activity.ChoosePicActivity;
import com.torletia.mryd.activity.InputActivity;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.event.RefreshEvent;
import com.torletia.mryd.model.UserInfoModel;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.ImageUtil;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.InfoView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.llchyan.bean.User;
import com.llchyan.utils.UserHelper;
import com.sxmbit.ossmodule.model.PutObjectRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InfoUserActivity extends BaseActivity {
    @Bind(R.id.userAvatar)
    SimpleDraweeView mUserAvatar;
    @Bind(R.id.userName)
    InfoView mUserName;
    @Bind(R.id.userPhone)
    InfoView mUserPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_user);
    }

    @Override
    protected void initView() {
        qryusr();
    }

    /**
     * The phone row is listed here but has no case in the switch, so tapping it does nothing.
     */
    @OnClick({R.id.userName, R.id.userAvatarParent, R.id.userPhone})
    public void click(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.userName:
                bundle = new Bundle();
                bundle.putString("title", "修改昵称");
                bundle.putInt("requestCode", RESULT_OK);
                readyGo(InputActivity.class, bundle, 0);
                break;

            case R.id.userAvatarParent:
                // Asks the picker for a cropped image without text. Request code 1 routes the
                // result to the avatar branch of onActivityResult.
                Intent intent = new Intent(mContext, ChoosePicActivity.class);
                intent.putExtra("hasText", false);
                intent.putExtra("isCrop", true);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled pick, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The edited text from the "content" extra is sent as the name only. A null
                    // avatar keeps the avatar field out of the request.
                    nameUpdate(null, data.getStringExtra("content"));
                    break;

                case 1:
                    String avatarPath = data.getStringExtra("_imgPath");
                    // The picked file is previewed at once, before the upload finishes.
                    mUserAvatar.setImageURI(Uri.parse("file://" + avatarPath));
                    User user = UserHelper.getInstance().getOnLineUser();
                    if (!user.isNot()) {
                        String userId = String.valueOf(user.getId());
                        // The object name is a millisecond timestamp, the user id, "_", the aspect
                        // ratio and ".jpg". For user 42 with ratio "1.0" it is the timestamp
                        // followed by "42_1.0.jpg".
                        String time = new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
                        String name = time + userId + "_" + data.getStringExtra("aspectRatio") + ".jpg";
                        PutObjectRequest ossRequest = ImageUtil.setOssPut(name, avatarPath);
                        ArrayList<PutObjectRequest> objectRequests = new ArrayList<>(Collections.singletonList(ossRequest));

                        ImageUtil.obserbableUpdate(mContext, objectRequests)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Boolean>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        JsonUtil.showError(mContext, e);
                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        // The emitted Boolean is not read. Each emission sends the
                                        // object name as the new avatar.
                                        nameUpdate(name, null);
                                    }
                                });
                    }
                    break;
            }

        }
    }

    public void qryusr() {
        ResultService.getInstance().getApi()
                .qryusr("1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(jsonObject -> {
                    KLog.i(jsonObject);
                    JsonUtil jsonUtil = JsonUtil.newInstance().setJson(jsonObject);
                    if (!jsonUtil.isFailed()) {
                        UserInfoModel infoModel = jsonUtil.optModel("usr", UserInfoModel.class);
                        if (infoModel != null) {
                            mUserAvatar.setImageURI(Uri.parse("http://avatar-bucket.example/" + infoModel.imgHead + "@240w"));
                            mUserPhone.setContent(infoModel.mobile);
                            mUserName.setContent(infoModel.name);
                        }
                    }
                }, throwable -> JsonUtil.showError(mContext, throwable));
    }

    /**
     * Only non-empty values go into the request, so one call can change the avatar, the name or
     * both. When both are empty, or no user is online, no request is sent.
     */
    private void nameUpdate(String avatar, String name) {
        boolean hasNotAvatar = TextUtils.isEmpty(avatar);
        boolean hasNotName = TextUtils.isEmpty(name);

        if (hasNotAvatar && hasNotName)
            return;

        User user = UserHelper.getInstance().getOnLineUser();
        if (!user.isNot()) {
            Map<String, String> data = new HashMap<>();

            if (!hasNotAvatar) {
                data.put("imgHead", avatar);
            }

            if (!hasNotName) {
                data.put("name", name);
            }

            ResultService.getInstance().getApi()
                    .mdfusr(data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .subscribe(jsonObject -> {
                        KLog.i(jsonObject);
                        JsonUtil jsonUtil = JsonUtil.newInstance().setJson(jsonObject);
                        // The server's message is shown whether the change succeeded or failed.
                        showMsg(jsonUtil.msg());
                        if (!jsonUtil.isFailed()) {
                            if (!hasNotName) {
                                user.setName(name);
                                mUserName.setContent(name);
                            }

                            if (!hasNotAvatar) {
                                // The stored user keeps the full avatar URL, while the server was
                                // sent only the object name.
                                user.setAvatar("http://avatar-bucket.example/" + avatar);
                            }

                            // Saves the changed user with a fresh timestamp. The RefreshEvent lets
                            // other subscribers reload user data.
                            user.setDate(new Date());
                            UserHelper.getInstance().update(user);
                            EventBus.getDefault().post(new RefreshEvent("user"));
                        }
                    }, throwable -> JsonUtil.showError(mContext, throwable));
        }
    }
}
