package com.torletia.mryd.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.sxmbit.ossmodule.model.PutObjectRequest;
import com.torletia.mryd.retrofit.Constants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;

/**
 * Picked images: reading them into result extras, and uploading them to the object store.
 */
public class ImageUtil {
    /**
     * Longest side of the thumbnail kept in the "_data" extra, roughly.
     */
    private static final int THUMB_SIZE = 300;

    public static PutObjectRequest setOssPut(String key, String localPath) {
        return new PutObjectRequest(key, localPath);
    }

    /**
     * PUTs each file to SERVICE + "oss/" + its key, in order; emits true once all are stored,
     * or an error at the first that fails. Runs on the subscribing thread.
     */
    public static Observable<Boolean> obserbableUpdate(Context context, final ArrayList<PutObjectRequest> requests) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    OkHttpClient client = new OkHttpClient();
                    for (PutObjectRequest request : requests) {
                        // Every file is sent as image/jpeg, whatever its real format.
                        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), new File(request.getUploadFilePath()));
                        // execute() blocks, so subscribe on a background thread.
                        Response response = client.newCall(new Request.Builder()
                                .url(Constants.SERVICE + "oss/" + request.getObjectKey())
                                .put(body)
                                .build()).execute();
                        // Closed before the status check, so a failing reply also releases its
                        // connection.
                        response.body().close();
                        if (!response.isSuccessful()) {
                            throw new IOException("upload failed: " + response.code() + " " + request.getObjectKey());
                        }
                    }
                    // An empty list still emits true.
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Any failure, including a file that can't be read, ends here. Files after the
                    // failed one are not sent.
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * The image behind a content: or file: uri, as setImage(String, Intent) gives it.
     */
    public static Intent setImage(Uri uri, ContentResolver resolver) {
        String path = null;
        if (uri != null) {
            // A file uri carries its path. Other uris ask the provider for the DATA column, which
            // may be absent, leaving path null and the result "isNull".
            if ("file".equals(uri.getScheme())) {
                path = uri.getPath();
            } else {
                try {
                    Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) path = cursor.getString(0);
                        cursor.close();
                    }
                } catch (RuntimeException e) {
                    // A provider error is logged and treated as no image.
                    KLog.e(e);
                }
            }
        }
        return setImage(path, new Intent());
    }

    /**
     * Puts the image at path into intent: "isNull" false, "_imgPath" the path, "aspectRatio"
     * width / height as text and "_data" a small Bitmap. "isNull" is true when it can't be read.
     */
    public static Intent setImage(String path, Intent intent) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads bounds only, decoding no pixels. A missing or empty file is skipped, so outWidth
        // stays at 0 and "isNull" is set.
        if (path != null && new File(path).length() > 0) BitmapFactory.decodeFile(path, options);
        Bitmap thumb = null;
        if (options.outWidth > 0 && options.outHeight > 0) {
            int sample = 1;
            // Largest power of two that keeps the longer side at least THUMB_SIZE. For 4000 px the
            // sample is 8, giving 500 px.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= THUMB_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options thumbOptions = new BitmapFactory.Options();
            thumbOptions.inSampleSize = sample;
            thumb = BitmapFactory.decodeFile(path, thumbOptions);
        }
        if (thumb == null) {
            intent.putExtra(Constants.ISNULL, true);
            return intent;
        }
        intent.putExtra(Constants.ISNULL, false);
        intent.putExtra(Constants.IMGPATH, path);
        // Taken from the full-size bounds, not the thumbnail: 4000 x 3000 gives
        // "1.3333333333333333".
        intent.putExtra(Constants.ASPECT_RATIO, String.valueOf((double) options.outWidth / options.outHeight));
        // Only the subsampled Bitmap goes in the extra, keeping the Intent small.
        intent.putExtra(Constants.DATA, thumb);
        return intent;
    }
}
