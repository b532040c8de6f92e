// Stand-in for the OSS upload module, which cannot be had here: an object key and the local
// file to upload under it.
package com.sxmbit.ossmodule.model;

public class PutObjectRequest {
    private final String objectKey;
    private final String uploadFilePath;

    public PutObjectRequest(String objectKey, String uploadFilePath) {
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }
}
