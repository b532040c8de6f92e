/*
 * Lets the user pick skills from a server-loaded tag list, optionally add free text, and returns
 * both as the activity result. initView calls qryskill, which fills skillList and the
 * TagFlowLayout adapter, styling each tag through getItem. click maps the selected positions back
 * into skillList. The result carries realContent, with names joined by "_" and the free text
 * wrapped in braces, and content, with names and text joined by "、".
 */
package com.torletia.mryd.activity.UserPage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.model.SkillModel;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.DensityUtil;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.InputView;
import com.torletia.mryd.widget.TitleBar;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 擅长
 */
public class BeGoodAtActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    TitleBar mToolbar;
    @Bind(R.id.tagLayout)
    TagFlowLayout mTagLayout;
    @Bind(R.id.otherBeGoodAt)
    InputView mOtherBeGoodAt;

    /**
     * Pixel sizes from DensityUtil, computed once per instance. getItem uses textSize in px and
     * uses marginSpace for padding and, quartered, for margins.
     */
    private int textSize = DensityUtil.getPercentWidthSize(30);
    private int marginSpace = DensityUtil.getPercentWidthSize(20);

    /**
     * Selected tag positions from mTagLayout index into this list. It is assigned only after a
     * response not marked failed.
     */
    List<SkillModel> skillList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_be_good_at);
    }

    @Override
    protected void initView() {
        qryskill();
    }

    @OnClick(R.id.actionBarMenuText)
    public void click() {
        Set<Integer> list = mTagLayout.getSelectedList();
        // When both are empty there is nothing to return, so a message shows and the screen stays
        // open.
        if (list.isEmpty() && TextUtils.isEmpty(mOtherBeGoodAt.getText())) {
            showMsg("您还选择没擅长的东西哦！");
        } else {
            StringBuilder builder = new StringBuilder();
            StringBuilder builder1 = new StringBuilder();
            if (!list.isEmpty()) {
                // For selected positions 0 and 2 named A and C, builder becomes "A_C_". builder1
                // becomes "A、C" once its trailing separator is dropped.
                for (Integer index : list) {
                    builder.append(skillList.get(index).getName()).append("_");
                    builder1.append(skillList.get(index).getName()).append("、");
                }
                if (builder1.length() > 0)
                    builder1.deleteCharAt(builder1.length() - 1);
            }

            if (!TextUtils.isEmpty(mOtherBeGoodAt.getText())) {
                // Free text reuses builder's trailing "_" as its separator, giving "A_C_{x}" and
                // "A、C、x". With text only, the result is "{x}" and "x".
                builder.append("{").append(mOtherBeGoodAt.getText()).append("}");
                if (builder1.length() > 0) {
                    builder1.append("、");
                }
                builder1.append(mOtherBeGoodAt.getText());
            } else
                builder.deleteCharAt(builder.length() - 1);

            Intent intent = new Intent();
            intent.putExtra("realContent", builder.toString());
            intent.putExtra("content", builder1.toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void qryskill(){
        // The skill array is parsed only on a response not marked failed, and the adapter is set
        // only for a non-empty list. With no skills, no tag can be selected, and a failed response
        // shows nothing.
        ResultService.getInstance().getApi().qryskill("1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        KLog.i(jsonObject);
                        JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);
                        if (!util.isFailed()) {

                            skillList = util.optModelList("skill", new TypeToken<java.util.List<SkillModel>>() {
                            }.getType());
                            if (skillList != null && !skillList.isEmpty()) {
                                mTagLayout.setAdapter(new TagAdapter<SkillModel>(skillList) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, SkillModel item) {
                                        TextView view = getItem(parent);
                                        view.setText(item.getName());
                                        return view;
                                    }
                                });
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }

    public TextView getItem(ViewGroup parent) {
        // With attachToRoot false, inflate returns the TextView itself rather than the parent,
        // which makes the cast valid.
        TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.item_tag, parent, false);
        view.setPadding(marginSpace, marginSpace, marginSpace, marginSpace);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are a quarter of the padding by integer division, so a marginSpace of 22 gives
        // margins of 5.
        int margin = marginSpace / 4;
        lp.bottomMargin = margin;
        lp.rightMargin = margin;
        lp.topMargin = margin;
        lp.leftMargin = margin;
        view.setLayoutParams(lp);
        return view;
    }
}
