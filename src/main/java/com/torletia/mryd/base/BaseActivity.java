package com.torletia.mryd.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * Base of every screen: binds views and calls initView() on setContentView, keeps the EventBus
 * registration from create to destroy, and offers the start/message helpers.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the subclass calls setContentView, so initView can already use mContext.
        mContext = this;
        // immersive screens draw under a translucent status bar
        if (isImme()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // onDestroy reads the same flag, so its value must not change during the screen's life.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding comes before initView so the @Bind fields are set when it runs; a second
        // setContentView binds and runs initView again.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Called once the content view is set and its views are bound.
     */
    protected abstract void initView();

    /**
     * True for screens with public onEvent methods.
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * True for screens drawn under the status bar.
     */
    protected boolean isImme() {
        return false;
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        // A null bundle adds no extras.
        startActivity(intent(clazz, bundle));
    }

    protected void readyGo(Class<?> clazz, int requestCode) {
        readyGo(clazz, null, requestCode);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle, int requestCode) {
        // The result returns to this activity's onActivityResult under requestCode.
        startActivityForResult(intent(clazz, bundle), requestCode);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        // Finished after starting the next screen, so back does not return here.
        finish();
    }

    private Intent intent(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Shows a short toast; an empty or null message shows nothing.
     */
    protected void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a short snackbar on the screen that holds the view.
     */
    protected void showMsg(View view, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
        }
    }

    protected void hideSoftKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
