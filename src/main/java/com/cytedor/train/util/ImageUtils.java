/*
 * Loads images over HTTP and prepares them for sharing and saving. getBitmap does the blocking
 * download. bitImage crops and scales a bitmap to the share thumbnail size. returnBitMap runs
 * getBitmap on a new thread and inserts the result into the media store. getBuilder gives display
 * options for list images.
 */
package com.cytedor.train.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.platform.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片与分享缩略图
 */
public class ImageUtils {

    /**
     * Timeouts are in milliseconds: 10 s to connect and 20 s between reads.
     */
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 20 * 1000;

    /** 小程序分享卡片的缩略图为 5:4 */
    private static final int THUMB_WIDTH = 500;
    private static final int THUMB_HEIGHT = 400;

    /**
     * 下载并解码图片, 会阻塞, 只能在工作线程调用; 地址为空或失败时返回 null.
     */
    public static Bitmap getBitmap(String url) {
        if (StringUtil.isBlank(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoInput(true);
            connection.connect();
            // Any final status other than 200 gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = connection.getInputStream();
            // decodeStream itself returns null when the body is not a decodable image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream and the connection are released on every path, including the early return
            // above.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 居中裁成 5:4 再缩放为 500x400, 用作微信分享缩略图; null 返回 null.
     */
    public static Bitmap bitImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        // Start from the full width and the height that keeps 5:4; if that is taller than the
        // image, use the full height instead. For 1000x600: 1000*400/500 = 800 > 600, so the crop
        // is 750x600 at x 125, y 0.
        int cropHeight = width * THUMB_HEIGHT / THUMB_WIDTH;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * THUMB_WIDTH / THUMB_HEIGHT;
        }
        // Tiny images can round a side down to 0. For example, 1x1 gives a crop height of
        // 1*400/500 = 0, and then the original is returned unscaled.
        if (cropWidth <= 0 || cropHeight <= 0) {
            return bitmap;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, THUMB_WIDTH, THUMB_HEIGHT, true);
    }

    /**
     * 在工作线程下载图片并存入系统相册
     */
    public static void returnBitMap(final Context context, final String url) {
        // The application context is captured so the thread does not keep the caller alive.
        // Failures are silent, since a null bitmap just ends the thread.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getBitmap(url);
                if (bitmap == null) {
                    return;
                }
                MediaStore.Images.Media.insertImage(appContext.getContentResolver(), bitmap,
                        "IMG_" + System.currentTimeMillis(), null);
            }
        }).start();
    }

    /**
     * 列表图片的显示参数, 加载中/空地址/失败时显示默认图
     */
    public static DisplayImageOptions.Builder getBuilder() {
        return TrainAppContext.getDisplayImageOptionsBuilder()
                .showImageOnLoading(R.drawable.banner_defaut)
                .showImageForEmptyUri(R.drawable.banner_defaut)
                .showImageOnFail(R.drawable.banner_defaut);
    }
}
