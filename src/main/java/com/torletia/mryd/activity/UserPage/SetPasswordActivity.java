/*
 * Lets a logged-in user change their password. A shared TextWatcher on all three inputs enables
 * the submit button only when every field is filled and the two new entries match. click() sends
 * the old and new password to mdfpasswd. On success it stores the new password on the cached User,
 * saves it through UserHelper and closes.
 */
package com.torletia.mryd.activity.UserPage;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.widget.InputView;
import com.torletia.mryd.widget.TitleBar;
import com.google.gson.JsonObject;
import com.llchyan.bean.User;
import com.llchyan.utils.UserHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SetPasswordActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    TitleBar mToolbar;
    @Bind(R.id.oldPassword)
    InputView mOldPassword;
    @Bind(R.id.newPassword)
    InputView mNewPassword;
    @Bind(R.id.newPassword2)
    InputView mNewPassword2;
    @Bind(R.id.submit)
    AppCompatButton mSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
    }

    @Override
    protected void initView() {
        // One watcher serves all three fields, so any edit re-evaluates the whole form rather than
        // just the edited field.
        mOldPassword.addTextChangedListener(watcher);
        mNewPassword.addTextChangedListener(watcher);
        mNewPassword2.addTextChangedListener(watcher);
    }


    @OnClick(R.id.submit)
    public void click() {
        final User user = UserHelper.getInstance().getOnLineUser();
        // Without an online user there is nothing to change, so the screen just closes.
        if (user.isNot()) {
            finish();
        } else {
            // Only the old and new values are sent; the confirmation field is checked locally by
            // the watcher, not by the server.
            ResultService.getInstance().getApi()
                    .mdfpasswd(
                            mOldPassword.getText(),
                            mNewPassword.getText()
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<JsonObject>() {
                        @Override
                        public void call(JsonObject jsonObject) {
                            JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);
                            // The server message is shown on both success and failure; local state
                            // changes only when the response is not a failure.
                            showMsg(util.msg());
                            if (!util.isFailed()) {
                                user.setPassword(mNewPassword.getText());
                                UserHelper.getInstance().update(user);
                                finish();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            JsonUtil.showError(mContext, throwable);
                        }
                    });
        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty edited field disables submit at once. Otherwise all three fields are
            // checked: any empty field, or a confirmation that does not equal the new password,
            // keeps submit disabled. For example, "abc" with confirmation "abd" stays disabled,
            // and "abc"/"abc" with an old password enables it.
            boolean empty = TextUtils.isEmpty(s);
            if (empty) {
                mSubmit.setEnabled(false);
            } else {
                if (TextUtils.isEmpty(mOldPassword.getText()) || TextUtils.isEmpty(mNewPassword.getText()) || TextUtils.isEmpty(mNewPassword2.getText()) || !mNewPassword2.getText().equals(mNewPassword.getText())) {
                    mSubmit.setEnabled(false);
                    return;
                }
                mSubmit.setEnabled(true);
            }
        }
    };
}
