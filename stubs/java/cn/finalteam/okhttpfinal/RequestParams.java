// Stand-in for the okhttpfinal library: form fields, file parts and headers of one request.
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {
    private final List<String[]> fields = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();
    private final Headers.Builder headers = new Headers.Builder();

    /** A null key or value is left out. */
    public void addFormDataPart(String key, String value) {
        if (key != null && value != null) fields.add(new String[]{key, value});
    }

    public void addFormDataPart(String key, File file) {
        if (key != null && file != null) files.add(new Object[]{key, file});
    }

    /** A null name or value is left out. */
    public void addHeader(String name, String value) {
        if (name != null && value != null) headers.add(name, value);
    }

    Headers headers() {
        return headers.build();
    }

    /** Always multipart/form-data, so file and plain fields travel the same way. */
    RequestBody body() {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] f : fields) b.addFormDataPart(f[0], f[1]);
        for (Object[] f : files) {
            File file = (File) f[1];
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mt = MediaType.parse(type != null ? type : "application/octet-stream");
            b.addFormDataPart((String) f[0], file.getName(), RequestBody.create(mt, file));
        }
        if (fields.isEmpty() && files.isEmpty()) return RequestBody.create(null, new byte[0]);
        return b.build();
    }
}
