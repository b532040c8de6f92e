/*
 * Screen where the user writes text, attaches pictures and publishes a post. Pictures are kept as
 * Intents in the PhotoRecyclerView adapter, filled from the launching Intent in initView and from
 * onActivityResult. Tapping the menu text runs click, which either sends the text alone through
 * sndPosts or goes through updateContent. updateContent builds one upload request per picture on
 * an io thread, uploads them through ImageUtil, then calls sndPosts with the comma-joined object
 * keys. A successful post broadcasts a refresh event and closes the screen.
 */
package com.torletia.mryd.activity.MomentsPage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.event.RefreshEvent;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.ImageUtil;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.PhotoRecyclerView;
import com.torletia.mryd.widget.TitleBar;
import com.google.gson.JsonObject;
import com.llchyan.bean.User;
import com.llchyan.utils.UserHelper;
import com.sxmbit.ossmodule.model.PutObjectRequest;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Vitaspher 发布动态
 */
public class VitaspherePublishActivity extends BaseActivity {
	@Bind(R.id.toolbar)
	TitleBar					mTitleBar;
	@Bind(R.id._text)
	AppCompatEditText			mContent;
	@Bind(R.id.recyclerView)
	PhotoRecyclerView			mRecyclerView;
	
	public static final String	DIVIDER = ",";
	public static final String	PICTURE = "picture";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vitasphere_publish);
	}
	
	@Override
	protected void initView() {
		mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		// hasExtra is checked first, so an Intent without isNull adds nothing. Only an explicit
		// false adds the launching Intent itself as a picture item.
		if (getIntent().hasExtra("isNull") && !getIntent().getBooleanExtra("isNull", true)) {
			mRecyclerView.mAdapter.addItem(getIntent());
		}
	}
	
	@OnClick(R.id.actionBarMenuText)
	public void click() {
		hideSoftKeyboard();
		// nothing to publish when there is neither text nor a picture
		if (!TextUtils.isEmpty(mContent.getText()) || mRecyclerView.mAdapter.getItemCount() != 1) {
			// An item count of 1 is treated as no picture, so text alone goes straight to sndPosts
			// with an empty picture string. Any other count goes through the upload first, with or
			// without text; for example, text with a count of 3 takes updateContent.
			if (!TextUtils.isEmpty(mContent.getText()) && mRecyclerView.mAdapter.getItemCount() == 1) {
				sndPosts(mContent.getText().toString(), "");
			} else {
				updateContent();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// Only request code 1 is handled. A new picture is refused once the adapter holds
				// more than nine items, so at 10 items the limit message shows and data is
				// dropped.
				if (mRecyclerView.mAdapter.getItemCount() > 9) {
					showMsg("最多上传九张图片");
				} else {
					mRecyclerView.mAdapter.addItem(data);
				}
				break;
			}
		}
	}
	
	/**
	 * 上传图片后发布内容
	 *
	 */
	public void updateContent() {
		// The dialog is dismissed only in the final subscriber's onCompleted or onError, so both
		// end paths must keep that call.
		final ProgressDialog dialog = ProgressDialog.show(this, null, "正在上传...");
		final ArrayList<PutObjectRequest> requests = new ArrayList<PutObjectRequest>();
		Observable.create(new Observable.OnSubscribe<ArrayList<PutObjectRequest>>() {
			@Override
			public void call(Subscriber<? super ArrayList<PutObjectRequest>> subscriber) {
				try {
					// Any exception while reading the user or the adapter data and building
					// requests goes to onError, which dismisses the dialog and shows the error.
					User user = UserHelper.getInstance().getOnLineUser();
					List<Intent> datas = mRecyclerView.mAdapter.getData();
					long time = System.currentTimeMillis();
					for (Intent item : datas) {
						// Object key is the 17-digit timestamp, then the user id, "_", the aspect
						// ratio and ".jpg", in the form <yyyyMMddHHmmssSSS><id>_<ratio>.jpg. Each
						// picture's timestamp is one millisecond past the one before, so no two keys
						// of a post are the same.
						String key = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date(time++));
						// Each picture Intent supplies its local file through the _imgPath extra
						// and its ratio through aspectRatio, both read as strings.
						requests.add(ImageUtil.setOssPut(key + user.getId() + "_" + item.getStringExtra("aspectRatio") + ".jpg", item.getStringExtra("_imgPath")));
					}
					subscriber.onNext(requests);
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).concatMap(new Func1<ArrayList<PutObjectRequest>, Observable<Boolean>>() {
			@Override
			public Observable<Boolean> call(ArrayList<PutObjectRequest> putObjectRequests) {
				// The emitted list and the captured requests are the same object, so this uploads
				// exactly the requests just built.
				return ImageUtil.obserbableUpdate(mContext, requests);
			}
		}).compose(this.<Boolean>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
			@Override
			public void onCompleted() {
				dialog.dismiss();
			}
			
			@Override
			public void onError(Throwable e) {
				dialog.dismiss();
				JsonUtil.showError(mContext, e);
			}
			
			@Override
			public void onNext(Boolean aBoolean) {
				// Runs on the main thread after observeOn. Every key is followed by DIVIDER,
				// including the last, so keys a and b give "a,b,".
				StringBuilder builder = new StringBuilder();
				int lastIndex = requests.size() - 1;
				for (int i = 0; i < lastIndex; i++) {
					builder.append(requests.get(i).getObjectKey()).append(DIVIDER);
				}
				builder.append(requests.get(requests.size() - 1).getObjectKey()).append(DIVIDER);
				sndPosts(TextUtils.isEmpty(mContent.getText()) ? "" : mContent.getText().toString(), builder.toString());
			}
		});
	}
	
	public void sndPosts(String connect, String url) {
		// subscribeOn takes effect wherever it sits in the chain, so the request runs on an io
		// thread while both callbacks run on the main thread.
		ResultService.getInstance().getApi().sndPosts(
		         connect,
		         url)
		             .observeOn(AndroidSchedulers.mainThread())
		             .subscribeOn(Schedulers.io())
		             .compose(this.<JsonObject> bindToLifecycle())
		             .subscribe(new Action1<JsonObject>() {
			             @Override
			             public void call(JsonObject jsonObject) {
				             KLog.i(jsonObject);
				             JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);
				             // A failed result only shows the server's message and leaves the
				             // screen open. Success logs the new postsId, tells listeners to
				             // refresh and closes.
				             if (util.isFailed()) {
					             showMsg(util.msg());
				             } else {
					             KLog.e(util.optString("postsId"));
					             EventBus.getDefault().post(new RefreshEvent("vitas"));//发表身体心灵圈后发送消息，列表刷新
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
