// Stand-in for okhttputils 2.x (no registry serves it): only the members this app calls.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes the response body to destFileDir/destFileName (the directory is created when missing)
 * and delivers that file. Download progress is reported on the main thread through
 * {@link #inProgress}.
 */
public abstract class FileCallBack extends Callback<File> {

    private static Handler mainHandler;

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /**
     * Main thread. progress runs from 0 to 1; total is the body length in bytes, or -1 when the
     * server does not send one (progress then stays 0 until the end).
     */
    public void inProgress(float progress, long total) {
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response body");
        }
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create directory " + dir);
        }
        File file = new File(dir, destFileName);
        final long total = body.contentLength();
        long written = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                written += n;
                if (total > 0) {
                    int percent = (int) (written * 100 / total);
                    // One report per whole percent keeps the main thread queue short.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        postProgress(written * 1.0f / total, total);
                    }
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        if (total <= 0) {
            postProgress(1f, total);
        }
        return file;
    }

    private void postProgress(final float progress, final long total) {
        synchronized (FileCallBack.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                inProgress(progress, total);
            }
        });
    }
}
