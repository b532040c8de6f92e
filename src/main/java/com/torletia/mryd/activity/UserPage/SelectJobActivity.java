/*
 * Lets the user pick one department-like entry from a server list and returns its id and name to
 * the caller. initView sets the "nothing selected" sentinel, and init fetches the tree with
 * qryorgchild("4"). The fetched list is reshaped into top-level entries, each carrying its direct
 * children. initView(models, ...) then renders one selectable text row per top-level entry and
 * preselects the first. The single selected id lives in indexs under key 0 and is shared by the
 * row click listeners and click(), which posts it back with setResult.
 */
package com.torletia.mryd.activity.UserPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.model.SortDepartmentsModel;
import com.torletia.mryd.model.SortDepartmentsModel.DepartmentsModel;
import com.torletia.mryd.retrofit.JsonUtil;
import com.torletia.mryd.retrofit.ResultService;
import com.torletia.mryd.util.DensityUtil;
import com.torletia.mryd.util.KLog;
import com.torletia.mryd.widget.TitleBar;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectJobActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    TitleBar mToolbar;
    @Bind(R.id.contentParent)
    LinearLayout mContentParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_job);
    }

    @BindColor(R.color.colorTheme)
    int colorTheme;
    @BindColor(R.color.colorTitle)
    int colorTitle;

    int textSize = DensityUtil.getPercentWidthSize(30);
    int marginSpace = DensityUtil.getPercentWidthSize(20);

    /**
     * Sentinel stored in indexs while no row is chosen; click() refuses to return a result while
     * it is present.
     */
    int NO_SELECTED = -1;

    @Override
    protected void initView() {
        // Seeds the selection before the request, so a tap on the menu text before data arrives
        // shows the error message instead of returning an id.
        indexs.put(0, NO_SELECTED);
        inflater = LayoutInflater.from(mContext);
        init();
    }

    /**
     * Holds just one entry, key 0, whose value is the currently selected id or NO_SELECTED.
     */
    SparseIntArray indexs = new SparseIntArray(1);

    LayoutInflater inflater;

    int parentId;

    /**
     * Resolves the selected id back to its name by scanning models. An empty or missing name is
     * treated like no selection, so nothing is returned and the activity stays open.
     */
    @OnClick(R.id.actionBarMenuText)
    public void click() {
        if (indexs.get(0) != NO_SELECTED) {
            String name = null;
            for (SortDepartmentsModel sortModel : models) {
                if (sortModel.model.getId() == indexs.get(0)) {
                    name = sortModel.model.getName();
                    break;
                }
            }
            if (TextUtils.isEmpty(name)) {
                showMsg("请正确选择选项");
                return;
            }
            Intent intent = new Intent();
            // The id is sent as a String extra, for example id 12 is sent as "12", next to the
            // display name under "content".
            intent.putExtra("id", String.valueOf(indexs.get(0)));
            intent.putExtra("content", name);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showMsg("请正确选择选项");
        }
    }


    /**
     * Runs the request on the io scheduler and delivers the result on the main thread.
     * bindToLifecycle drops the result if the activity's lifecycle ends first.
     */
    private void init() {
        ResultService.getInstance().getApi()
                .qryorgchild("4")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        KLog.i(jsonObject);
                        JsonUtil util = JsonUtil.newInstance().setJson(jsonObject);

                        if (util.isFailed()) {
                            showMsg(util.msg());
                        } else {
                            KLog.json(util.optString("child"));
                            List<DepartmentsModel> child = util.optModelList("child", new TypeToken<List<DepartmentsModel>>() {
                            }.getType());

                            // parentId is taken from the last element of the raw list, before the
                            // first two elements are removed.
                            parentId = child.get(child.size() - 1).getParentId();
                            models.clear();
                            // The second raw element's id is the root of the displayed tree. The
                            // list therefore needs at least two elements, or get(1) throws.
                            int startId = child.get(1).getId();

                            // Drops the first two raw elements; each removal shifts the list, so
                            // both calls remove index 0.
                            child.remove(0);
                            child.remove(0);

                            KLog.i(child);

                            // Example: raw [A id1, B id7, C id10 parent7, D id20 parent10, E id11
                            // parent7] gives startId 7. C and E become top-level models and are
                            // removed from child, which leaves D; the next loop attaches D to
                            // C.list. The iterator's remove is needed to delete entries while
                            // looping.
                            Iterator<DepartmentsModel> iterator = child.iterator();
                            while (iterator.hasNext()) {
                                DepartmentsModel model = iterator.next();
                                if (model.getParentId() == startId) {
                                    SortDepartmentsModel sortModel = new SortDepartmentsModel();
                                    sortModel.model = model;
                                    models.add(sortModel);
                                    iterator.remove();
                                }
                            }
                            // Attaches only one further level: each remaining entry joins the list
                            // of the top-level model whose id equals its parent id. Deeper
                            // descendants match nothing and are dropped.
                            for (DepartmentsModel m : child) {
                                for (SortDepartmentsModel model : models) {
                                    if (m.getParentId() == model.model.getId()) {
                                        model.list.add(m);
                                    }
                                }
                            }

                            initView(models, parentId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JsonUtil.showError(mContext, throwable);
                    }
                });
    }


    /**
     * Top-level entries from the last successful fetch; cleared and refilled on each response.
     */
    ArrayList<SortDepartmentsModel> models = new ArrayList<>();

    /**
     * Rebuilds the content area from scratch and preselects the first model. This requires at
     * least one top-level entry, since models.get(0) throws on an empty list.
     */
    private void initView(ArrayList<SortDepartmentsModel> models, final int maxParentId) {
        mContentParent.removeAllViews();
        indexs.put(0, models.get(0).model.getId());
        final ScrollView leftScrollView = new ScrollView(mContext);
        final LinearLayout leftLayout = new LinearLayout(mContext);
        leftLayout.setOrientation(LinearLayout.VERTICAL);
        leftScrollView.addView(leftLayout);
        // Width 0 with weight 1 lets the scroll column take the free width of the horizontal
        // parent. The 1px right margin leaves a gap beside it.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.weight = 1;
        leftParams.rightMargin = 1;
        mContentParent.addView(leftScrollView, leftParams);

        for (final SortDepartmentsModel model : models) {
            TextView text = getText();
            text.setText(model.model.getName());
            leftLayout.addView(text);
            // Only the first row starts selected, because the selection was just set to its id.
            text.setSelected(indexs.get(0) == model.model.getId());
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the selected state on every row before marking the tapped one, so
                    // exactly one row looks selected, and records its id for click().
                    int j = leftLayout.getChildCount();
                    for (int i = 0; i < j; i++) {
                        leftLayout.getChildAt(i).setSelected(false);
                    }
                    v.setSelected(true);
                    indexs.put(0, model.model.getId());
                }
            });
        }
    }


    /**
     * Inflates a row with a null parent, so its layout params come from the LinearLayout it is
     * added to. Text size and padding come from the width-based sizes computed when the activity
     * object is constructed.
     */
    public TextView getText() {
        TextView v = (TextView) inflater.inflate(R.layout.item_menu_text, null);
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        v.setPadding(textSize, marginSpace, textSize, marginSpace);
        return v;
    }
}
