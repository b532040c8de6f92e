package com.torletia.mryd.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.trello.rxlifecycle.components.support.RxFragment;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * Base of the page fragments: binds the view returned by onCreateView and calls initView(), keeps
 * the EventBus registration from create to destroy, and offers the start/message helpers.
 */
public abstract class BaseFragment extends RxFragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext stays null until the first attach and is not reset on detach.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration spans view recreation, so events can arrive while the fragment has no
        // view.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so initView runs again when the view is rebuilt;
        // onCreateView must return the inflated layout.
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    public void onDestroy() {
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Called once the view exists and is bound.
     */
    protected abstract void initView();

    /**
     * True for fragments with public onEvent methods.
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        startActivity(intent(clazz, bundle));
    }

    /**
     * The result comes back to this fragment's onActivityResult.
     */
    protected void readyGo(Class<?> clazz, Bundle bundle, int requestCode) {
        startActivityForResult(intent(clazz, bundle), requestCode);
    }

    private Intent intent(Class<?> clazz, Bundle bundle) {
        // Uses mContext, so the fragment must have been attached.
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Shows a short toast; an empty or null message shows nothing.
     */
    protected void showMsg(String msg) {
        // Before the first attach mContext is null and nothing is shown.
        if (!TextUtils.isEmpty(msg) && mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
