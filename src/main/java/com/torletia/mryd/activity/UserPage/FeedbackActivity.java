/*
 * Sends the user's feedback text. click, fired from the title bar's menu text, rejects empty input
 * with a message and closes the screen when user.isNot() is true. Otherwise it posts the text with
 * suggest on an io thread and handles the reply on the main thread. The server's message is shown
 * either way, and the screen closes only on success, so a failed send keeps the typed text for
 * another try.
 */
package com.torletia.mryd.activity.UserPage;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.widget.TitleBar;
import com.google.gson.JsonObject;
import com.llchyan.bean.User;
import com.llchyan.utils.UserHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    TitleBar mTitleBar;
    @Bind(R.id._text)
    AppCompatEditText mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initView() {
    }

    @OnClick(R.id.actionBarMenuText)
    public void click() {
        // TextUtils.isEmpty covers both null and zero-length text; text made only of spaces still
        // passes and is sent.
        if (TextUtils.isEmpty(mContent.getText())) {
            showMsg("内容为空，请重新输入！");
        } else {
            User user = UserHelper.getInstance().getOnLineUser();
            if (user.isNot()) {
                finish();
                return;
            }
            // Only the text is sent; the user object is used just for the online check.
            ResultService.getInstance().getApi().suggest(mContent.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(this.<JsonObject>bindToLifecycle())
                    .subscribe(new Action1<JsonObject>() {
                        @Override
                        public void call(JsonObject jsonObject) {
                            JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);
                            showMsg(util.msg());
                            if (!util.isFailed()) {
                                finish();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On an error the screen stays open with the text intact.
                            JsonUtil.showError(mContext, throwable);
                        }
                    });
        }
    }
}
