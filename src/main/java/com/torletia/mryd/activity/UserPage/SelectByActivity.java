/*
 * Lets the user pick a department from a two-level list fetched from the server and returns the
 * choice to the caller. initView resets the selection and calls init, which requests the
 * organisation tree and groups the flat reply into parents with their children. init then hands
 * those groups to the two-column builder. Taps in the columns record ids in indexs; click checks
 * those ids, resolves a display name and finishes with RESULT_OK plus "id" and "content" extras.
 */
package com.torletia.mryd.activity.UserPage;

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

public class SelectByActivity extends BaseActivity{
    @Bind(R.id.toolbar)
    TitleBar mToolbar;
    @Bind(R.id.contentParent)
    LinearLayout mContentParent;
    @BindColor(R.color.colorTheme)
    int colorTheme;
    @BindColor(R.color.colorTitle)
    int colorTitle;

    int parentId;
    int textSize= DensityUtil.getPercentWidthSize(30);
    int marginSpace=DensityUtil.getPercentWidthSize(20);
    int NO_SELECTED=-1;
    /**
     * Key 0 holds the highlighted parent id, key 1 the chosen child id, and key 2 that child's own
     * parent id. Keys 0 and 2 differ when a new parent has been tapped but none of its children
     * yet.
     */
    SparseIntArray indexs= new SparseIntArray(3);

    LayoutInflater inflater;
    /**
     * Parent groups, rebuilt on each successful fetch; each group keeps its parent entry in model
     * and its children in list.
     */
    ArrayList<SortDepartmentsModel> models=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_by);
    }

    @Override
    protected void initView() {
        // Resetting all three keys before the fetch means click rejects a tap on the menu text
        // that comes before the reply arrives.
        indexs.put(0,NO_SELECTED);
        indexs.put(1,NO_SELECTED);
        indexs.put(2,NO_SELECTED);
        inflater=LayoutInflater.from(mContext);
        init();
    }
    @OnClick(R.id.actionBarMenuText)
    public void click(){
        // Keys 0 and 2 must match so that the child belongs to the parent on screen. For example,
        // after tapping parent 5 while child 12 of parent 3 is still recorded, the keys are 5, 12
        // and 3, and the choice is refused.
        if(indexs.get(0)==NO_SELECTED||indexs.get(1)==NO_SELECTED||indexs.get(2)==NO_SELECTED||(indexs.get(0)!=indexs.get(2))){
            showMsg("请正确选择选项");
        }else{
            String name=null;
            for(SortDepartmentsModel sortModel:models){
                if(sortModel.model.getId()==indexs.get(0)){//遍历父类 select index==model.Id
                    for(SortDepartmentsModel.DepartmentsModel model:sortModel.list){//遍历相应子内容 select index==model.Id
                        if(model.getId()==indexs.get(1)){//相等
                            // A child named "不限" (no limit) stands for the whole parent, so the
                            // parent's name is returned while the "id" extra still carries this
                            // child's id.
                            if(model.getName().equals("不限")){
                                name=sortModel.model.getName();
                            }else{
                                name=model.getName();
                            }
                            break;
                        }
                    }
                }
            }
            // name stays null when no child of the parent in key 0 has the id held in key 1.
            if(TextUtils.isEmpty(name))showMsg("请正确选择选项");
            else{
                Intent intent=new Intent();
                intent.putExtra("id",String.valueOf(indexs.get(1)));
                intent.putExtra("content",name);
                setResult(RESULT_OK,intent);
                finish();
            }

        }
    }

        private void init(){
            // Requests the children of node "1" on an io thread and handles the reply on the main
            // thread, because the handler builds views.
            ResultService.getInstance().getApi().qryorgchild("1")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<JsonObject>() {
                        @Override
                        public void call(JsonObject jsonObject) {
                            KLog.i(jsonObject);
                            JsonUtil util=JsonUtil.newInstance().setJson(jsonObject);
                            if(util.isFailed()){
                                showMsg(util.msg());
                            }else{
                                KLog.json(util.optString("child"));
                                List<DepartmentsModel> child=util.optModelList("child",new TypeToken<List<DepartmentsModel>>(){}.getType());

                                // Treats the reply as a flat list whose first entry is the top
                                // node; an empty list makes these index reads throw.
                                parentId=child.get(child.size()-1).getParentId();
                                models.clear();
                                // Example: the entries [id 1], [id 5, parent 1], [id 9, parent 5]
                                // and [id 10, parent 5] give startId 1 and one group for 5; after
                                // the next loop, that group's list holds 9 and 10.
                                int startId=child.get(0).getId();
                                child.remove(0);//移除正常的顶级节点
                                // An explicit iterator lets the top node's direct children be
                                // removed during the loop, so only deeper entries remain for the
                                // attach step.
                                for (Iterator<DepartmentsModel> iterator=child.iterator();iterator.hasNext();) {
                                    DepartmentsModel model=iterator.next();
                                    if(model.getParentId()==startId){
                                        SortDepartmentsModel sortModel=new SortDepartmentsModel();
                                        sortModel.model=model;
                                        models.add(sortModel);
                                        iterator.remove();
                                    }
                                }
                                // Only entries whose parent is a group get attached; entries
                                // deeper than that match no group and are left out.
                                for(DepartmentsModel model:child){
                                    for(SortDepartmentsModel m:models){
                                        if(model.getParentId()==m.model.getId()){
                                            m.list.add(model);
                                        }
                                    }
                                }
                                initView(models,parentId);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                           JsonUtil.showError(mContext,throwable);
                        }
                    });

    }
    /**
     * Builds two equal-width scrolling columns, with parents on the left and the highlighted
     * parent's children on the right, and preselects the first parent and its first child. models
     * and its first group's list must be non-empty, or the get(0) calls throw.
     */
    private void initView(ArrayList<SortDepartmentsModel> models,int maxParentId){
        mContentParent.removeAllViews();
        indexs.put(0,models.get(0).model.getId());
        indexs.put(1,models.get(0).list.get(0).getId());
        indexs.put(2,models.get(0).model.getId());
        ScrollView leftScrollView=new ScrollView(mContext);
        final LinearLayout leftLayout= new LinearLayout(mContext);
        leftLayout.setOrientation(LinearLayout.VERTICAL);
        leftScrollView.addView(leftLayout);
        LinearLayout.LayoutParams leftParams=new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.weight=1;
        leftParams.rightMargin=1;
        mContentParent.addView(leftScrollView,leftParams);

        ScrollView rightScrollView=new ScrollView(mContext);
        final LinearLayout rightLayout= new LinearLayout(mContext);
        rightLayout.setOrientation(LinearLayout.VERTICAL);
        rightScrollView.addView(rightLayout);
        LinearLayout.LayoutParams rightParams=new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.weight=1;
        mContentParent.addView(rightScrollView,rightParams);

        for (final SortDepartmentsModel model:models) {
            final TextView text=getText();
            text.setText(model.model.getName());
            leftLayout.addView(text);
            text.setSelected(indexs.get(0)==model.model.getId());

            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every sibling first keeps exactly one parent highlighted. Key 0
                    // changes here, but keys 1 and 2 keep the old child until one of the new
                    // children is tapped.
                    int j=leftLayout.getChildCount();
                    for(int i=0;i<j;i++){
                        leftLayout.getChildAt(i).setSelected(false);
                    }
                    v.setSelected(true);
                    indexs.put(0,model.model.getId());
                    //子部门集合
                    rightLayout.removeAllViews();
                    for(final SortDepartmentsModel.DepartmentsModel m:model.list){
                        final TextView text=getText();
                        text.setText(m.getName());
                        rightLayout.addView(text);
                        // A child of the newly tapped parent starts highlighted only if it is the
                        // one already in key 1, which happens when the same parent is tapped
                        // again.
                        text.setSelected(indexs.get(1)==m.getId());
                        text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int j=rightLayout.getChildCount();
                                for(int i=0;i<j;i++){
                                    rightLayout.getChildAt(i).setSelected(false);
                                }
                                v.setSelected(true);
                                // Keys 1 and 2 change together so that click can compare this
                                // child's parent against key 0.
                                indexs.put(1,m.getId());
                                indexs.put(2,m.getParentId());
                            }
                        });
                    }

                }
            });
        }


        //子部门集合
        rightLayout.removeAllViews();
        // Fills the right column once for the preselected first parent, with the same tap handling
        // that the parent listener uses when it rebuilds the column.
        for(final SortDepartmentsModel.DepartmentsModel m:models.get(0).list){
            final TextView text=getText();
            text.setText(m.getName());
            rightLayout.addView(text);
            text.setSelected(indexs.get(1)==m.getId());
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int j=rightLayout.getChildCount();
                    for(int i=0;i<j;i++){
                        rightLayout.getChildAt(i).setSelected(false);
                    }
                    v.setSelected(true);
                    indexs.put(1,m.getId());
                    indexs.put(2,m.getParentId());
                }
            });
        }


    }
    /**
     * Inflates each row without a parent, so the layout root's params are not applied; the
     * column's defaults take over when the row is added. Text size and padding are set in pixels
     * from textSize and marginSpace.
     */
    public TextView getText(){

        TextView v = (TextView) inflater.inflate(R.layout.item_menu_text,null);
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        v.setPadding(textSize,marginSpace,textSize,marginSpace);
        return v;
    }
}
