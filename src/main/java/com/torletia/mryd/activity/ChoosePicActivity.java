/*
 * Shows a list of image sources (camera, album, an optional text choice, cancel) and returns the
 * chosen image to the caller through setResult. onCreate builds the views from the intent flags.
 * initView prepares the temporary camera file and wires the clicks, and onClick starts the album
 * picker or the camera with startActivityForResult. onActivityResult either hands the image
 * straight back or, when cropping was asked for, starts a crop. The crop's output path is kept in
 * DEFAULT_PATH, which survives recreation through onSaveInstanceState. The text choice opens the
 * publish screen instead of returning an image.
 */
package com.torletia.mryd.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.torletia.mryd.R;
import com.torletia.mryd.activity.MomentsPage.VitaspherePublishActivity;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.retrofit.Constants;
import com.torletia.mryd.util.DensityUtil;
import com.torletia.mryd.util.ImageUtil;

import java.io.File;
import java.io.IOException;

/**
 * 图像选择
 */
public class ChoosePicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Boolean intent extra. When true, album and camera results go through the crop step before
     * they are returned; when absent it counts as false.
     */
    public static final String ISCROP = "isCrop";
    /**
     * Boolean intent extra. When true, a "文字" option is added between album and cancel.
     */
    public static final String HASTEXT = "hasText";
    /**
     * Vertical padding of each option and the gap above cancel, in pixels. Being static, it is
     * computed once when the class is loaded.
     */
    private static final int marginParent = DensityUtil.getPercentWidthSize(30);
    private static final int textSize = DensityUtil.getPercentWidthSize(30);
    /**
     * Camera output file. Being static, the timestamp is taken once per class load, so every photo
     * taken in the same process overwrites the same file under /tmp/ on external storage.
     */
    private static final String TEMP_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tmp/temp_" + System.currentTimeMillis() + ".jpg";
    /**
     * Option views built in onCreate. mFromText stays null unless HASTEXT was true.
     */
    AppCompatTextView mCancel;
    LinearLayout mContentContainer;
    AppCompatTextView mFormAlbum;
    AppCompatTextView mFromCarmra;
    AppCompatTextView mFromText;
    /**
     * Opaque ARGB text colour shared by all the options.
     */
    int colorTitle = 0xff333333;
    private boolean haText;
    private boolean isCrop;
    /**
     * Output file of the latest crop request. It stays null until cropImgWithPath runs or a saved
     * state restores it.
     */
    private String DEFAULT_PATH = null;


    /**
     * 在底部依次显示拍照、相册、文字(可选)和取消选项
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  从intent中获取参数
        haText = getIntent().getBooleanExtra(HASTEXT, false);
        isCrop = getIntent().getBooleanExtra(ISCROP, false);
        // The crop's output file, kept when the activity is recreated while the crop app is open.
        if (savedInstanceState != null)
            DEFAULT_PATH = savedInstanceState.getString("DEFAULT_PATH");
        //  创建ui
        mContentContainer = new LinearLayout(mContext);
        // Bottom gravity stacks the options at the foot of a full-screen container whose empty
        // area stays tappable.
        mContentContainer.setGravity(Gravity.BOTTOM);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        //  拍照选项
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mFromCarmra = new AppCompatTextView(mContext);
        mFromCarmra.setText("拍照");
        mFromCarmra.setTextColor(colorTitle);
        mFromCarmra.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mFromCarmra.setGravity(Gravity.CENTER);
        mFromCarmra.setBackgroundResource(R.drawable.actionbar_bg);
        mFromCarmra.setPadding(0, marginParent, 0, marginParent);
        mContentContainer.addView(mFromCarmra, params1);
        //  相册选项
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mFormAlbum = new AppCompatTextView(mContext);
        mFormAlbum.setText("相册");
        mFormAlbum.setTextColor(colorTitle);
        mFormAlbum.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mFormAlbum.setGravity(Gravity.CENTER);
        mFormAlbum.setBackgroundResource(R.drawable.actionbar_bg);
        mFormAlbum.setPadding(0, marginParent, 0, marginParent);
        mContentContainer.addView(mFormAlbum, params2);
        //  发表说说
        if (haText) {
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mFromText = new AppCompatTextView(mContext);
            mFromText.setText("文字");
            mFromText.setTextColor(colorTitle);
            mFromText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mFromText.setGravity(Gravity.CENTER);
            mFromText.setBackgroundResource(R.drawable.actionbar_bg);
            mFromText.setPadding(0, marginParent, 0, marginParent);
            mContentContainer.addView(mFromText, params3);
        }
        //  取消
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Cancel gets no click listener of its own. As a plain text view it is not clickable, so a
        // tap on it goes to the container's listener.
        mCancel = new AppCompatTextView(mContext);
        mCancel.setText("取消");
        mCancel.setTextColor(colorTitle);
        mCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mCancel.setGravity(Gravity.CENTER);
        mCancel.setPadding(0, marginParent, 0, marginParent);
        //默认背景
        mCancel.setBackgroundColor(0xffffffff);
        // This top margin separates cancel from the option group above it.
        params4.topMargin = marginParent;
        mContentContainer.addView(mCancel, params4);
        //  设置contentView
        setContentView(mContentContainer);
    }

    /**
     * The folder is created before checkFile because createNewFile throws IOException when /tmp/
     * is missing. The boolean that isFolderExists returns is not checked.
     */
    @Override
    protected void initView() {
        //检查sd卡文件
        isFolderExists(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tmp/");
        checkFile(TEMP_PATH);
        mFromCarmra.setOnClickListener(this);
        mFormAlbum.setOnClickListener(this);
        // Only wired when haText created the text option.
        if (mFromText != null)
            mFromText.setOnClickListener(this);
        // Close when any area outside the options (including "Cancel") is touched
        mContentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /* Handles item selections */
    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields built in onCreate, because none of them
        // has an id.
        if (v == mFormAlbum) {
            chooseAlbum();
        } else if (v == mFromCarmra) {
            takePhoto();
        } else if (haText && v == mFromText) {
            // The text option opens the publish screen and closes this one without calling
            // setResult, so the caller receives RESULT_CANCELED.
            readyGo(VitaspherePublishActivity.class);
            finish();
        }
    }

    /**
     * 选择相册
     */
    private void chooseAlbum() {
        // ACTION_PICK on the external images table. The content Uri of the picked item comes back
        // in data.getData() under REQ_ALBUM.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, Constants.REQ_ALBUM);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full-size image to TEMP_PATH, so the result intent carries no
        // image data and the REQ_CARMER case reads the file instead.
        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(TEMP_PATH)));
        i.putExtra("orientation", 0);
        startActivityForResult(i, Constants.REQ_CARMER);
    }

    /**
     * 检查/创建图片文件
     */
    private void checkFile(String path) {
        File file = new File(path);
        // An empty file is created when the path is absent. An IOException is only printed, so
        // callers carry on and a later read of the path may find nothing.
        if (!file.exists())
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    /**
     * 判断文件夹是否存在,如果不存在则创建文件夹
     */
    boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);
        // Returns the result of mkdirs when the folder had to be created, and true when the path
        // already existed, even if it is a plain file.
        if (!file.exists())
            return file.mkdirs();//如果文件夹不存在，则创建新的的文件夹
        else
            return true;
    }

    /**
     * 裁剪图片方法实现
     */
    private void cropImgWithPath(String path, Uri uri) {
        // Each crop gets a fresh timestamped output file, kept in DEFAULT_PATH for the REQ_CROP
        // case to read.
        DEFAULT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tmp/result_" + System.currentTimeMillis() + ".jpg";
        checkFile(DEFAULT_PATH);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The camera flow passes TEMP_PATH with a null uri, so a file Uri is used. The album flow
        // passes a null path, which TextUtils.isEmpty treats as empty, so the picked content Uri
        // is used.
        intent.setDataAndType(TextUtils.isEmpty(path) ? uri : Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(DEFAULT_PATH)));
        // With return-data false the crop app writes to EXTRA_OUTPUT instead of putting a bitmap
        // in the result intent. That is why the REQ_CROP case reads DEFAULT_PATH.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, Constants.REQ_CROP);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate. The value is null when no crop was started.
        outState.putString("DEFAULT_PATH", DEFAULT_PATH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancelled pick, skips the switch, goes to the super
        // call and leaves this screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.REQ_ALBUM://相册
                    // With cropping on, the result comes back later as REQ_CROP. The early return
                    // skips the super call for this round.
                    if (isCrop) {
                        cropImgWithPath(null, data.getData());
                        return;
                    } else {
                        Intent intent = ImageUtil.setImage(data.getData(), getContentResolver());
                        // setImage marks a missing image with an "isNull" extra. The default of
                        // true also treats an intent without that extra as missing. After showMsg
                        // the screen stays open and the super call is skipped.
                        if (intent.getBooleanExtra("isNull", true)) {
                            showMsg("未找到图片!");
                            return;
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                case Constants.REQ_CARMER://拍照
                    if (isCrop) {
                        cropImgWithPath(TEMP_PATH, null);
                        return;
                    } else {
                        // Without cropping, the photo is read straight from TEMP_PATH.
                        Intent intent = ImageUtil.setImage(TEMP_PATH, new Intent());
                        if (intent.getBooleanExtra("isNull", true)) {
                            showMsg("未找到图片!");
                            return;
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                case Constants.REQ_CROP://裁剪
                    // DEFAULT_PATH is set in cropImgWithPath, or restored from the saved state.
                    Intent intent = ImageUtil.setImage(DEFAULT_PATH, new Intent());
                    if (intent.getBooleanExtra("isNull", true)) {
                        showMsg("未找到图片!");
                        return;
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
        // Reached only on a non-OK result or after a success branch has called finish(). The early
        // returns above skip it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
