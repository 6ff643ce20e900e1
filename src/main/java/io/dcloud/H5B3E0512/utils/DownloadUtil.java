/*
 * Downloads a URL asynchronously with OkHttp, using 3-second connect and read timeouts, and
 * streams the body into destFileDir/destFileName. The listener receives progress percentages, then
 * either the written file or the exception. The callbacks run on OkHttp's background thread, so a
 * listener must move any UI work to the main thread.
 */
package io.dcloud.H5B3E0512.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载的 工具类
 */
public class DownloadUtil {
    /**
     * @param url           下载连接
     * @param destFileDir   储存下载文件的目录
     * @param destFileName       文件名字
     * @param   listener        下载监听
     */
    public static void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        final Request request = new Request.Builder().url(url).build();
       final OkHttpClient.Builder build = new OkHttpClient.Builder()
                .connectTimeout(3000, TimeUnit.MILLISECONDS).readTimeout(3000, TimeUnit.MILLISECONDS);
        // Each download builds its own OkHttpClient from the builder above.
        final Call call = build.build().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed(e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(destFileDir);
                // Missing directories are created so the FileOutputStream can open the file. An
                // existing file with the same name is overwritten.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try {
                    is = response.body().byteStream();
                    // A non-2xx response throws before the output file is opened, so the listener
                    // gets onDownloadFailed("HTTP <code>") and no file is written.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // This is the percentage of bytes written so far. For example, with total
                        // 10000 and 2048 bytes written, it is 20. When contentLength is -1 (length
                        // unknown) the check below skips the progress call.
                        int progress = (int) (sum * 1.0f / total * 100);
                        if (total > 0)
                            listener.onDownloading(progress);
                    }
                    // onDownloadSuccess is called only after the whole body is written and
                    // flushed. The streams are closed afterwards, in finally.
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Any exception lands here, including one thrown by the listener's own
                    // onDownloading or onDownloadSuccess, which then leads to an onDownloadFailed
                    // call.
                    listener.onDownloadFailed(e);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Callback contract for download; all three methods are called on OkHttp's worker thread.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);
        /**
         * 下载进度
         * @param progress
         */
        void onDownloading(int progress);
        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
