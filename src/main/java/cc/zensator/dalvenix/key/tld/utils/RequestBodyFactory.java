package cc.zensator.dalvenix.key.tld.utils;

import java.io.File;

import cc.zensator.dalvenix.key.tld.bean.request.BaseRequestBody;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Request bodies for the backend: JSON for request beans, a multipart "file" part for uploads.
 */
public class RequestBodyFactory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType IMAGE = MediaType.parse("image/*");

    public static RequestBody create(BaseRequestBody body) {
        return RequestBody.create(JSON, body.toString());
    }

    public static MultipartBody.Part fileCreate(File file) {
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(IMAGE, file));
    }
}
