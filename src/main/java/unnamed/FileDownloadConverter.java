/*
 * Writes an OkHttp response body to a local file and returns that file. A folder or name left
 * empty in the constructor is filled in from external storage and the response. Bytes are copied
 * in 8 KB chunks, and when a callback is set, each chunk updates a shared Progress object. Updates
 * are posted to the UI thread via postProgress, so setCallback must be called before conversion
 * for progress to be reported.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloadConverter implements Converter<File> {

    public static final String DOWNLOAD_DIR = File.separator + "download" + File.separator;

    private String targetFolder;
    private String fileName;
    private ResponseCallback<File> callback;

    public FileDownloadConverter(String targetFolder, String fileName) {
        this.targetFolder = targetFolder;
        this.fileName = fileName;
    }

    private void postProgress(final Progress progress) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(progress);
            }
        });
    }

    public void setCallback(ResponseCallback<File> callback) {
        this.callback = callback;
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        String url = response.request().url().toString();
        // The filled-in folder and name are stored in the fields, so a reused converter keeps the
        // first response's values.
        if (TextUtils.isEmpty(targetFolder)) targetFolder = Environment.getExternalStorageDirectory() + DOWNLOAD_DIR;
        if (TextUtils.isEmpty(fileName)) fileName = ThreadUtils.getFileNameFromResponse(response, url);

        File file = new File(targetFolder);
        FileUtils.createDir(file);

        file = new File(file, fileName);
        // The target file is created before the body is checked, so a null body still leaves an
        // empty file on disk.
        FileUtils.createFile(file);

        byte[] buffer = new byte[8192];
        int len;
        InputStream input = null;
        FileOutputStream output = null;

        try {
            ResponseBody body = response.body();
            if (body == null) {
                return null;
            }

            input = body.byteStream();
            Progress progress = new Progress();
            progress.totalSize = body.contentLength();
            progress.fileName = fileName;
            progress.filePath = file.getAbsolutePath();
            progress.status = 2;
            progress.url = url;
            progress.tag = url;

            output = new FileOutputStream(file);
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
                // With no callback the copy continues silently; postProgress would otherwise
                // dereference a null callback on the UI thread.
                if (callback == null) {
                    continue;
                }

                // changeProgress adds len to the running totals in progress and hands the updated
                // object to the lambda, which posts it to the UI thread.
                Progress.changeProgress(progress, len, new Progress.u8a5() {
                    @Override
                    public void call(Progress progress) {
                        postProgress(progress);
                    }
                });
            }

            output.flush();
            return file;
        } finally {
            // Both streams are closed even when reading or writing throws, and the exception still
            // propagates to the caller.
            FileUtils.closeQuietly(input);
            FileUtils.closeQuietly(output);
        }
    }
}
