/*
 * Drives the course playback screen from a course model parsed in config: init(player) sets
 * comment permission, starts the player, prepares the file downloader, picks audio or video by an
 * .mp3 suffix, then configResource chooses between a downloaded copy and the network. A matching
 * record in the NoSql "/video/" tree, or a download flag of 2, plays a local path; otherwise the
 * comment list and a signed URL are fetched, and that signed URL is what downloadResource later
 * downloads. Play time is uploaded with unsent times kept in a local table, and comments and
 * JShare sharing report back through toasts.
 */
package com.cytedor.train.video.gkvideo.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import timber.log.Timber;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.florent37.androidnosql.NoSql;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.base.BasePresenter;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.download.MediaDownloadCenter;
import com.cytedor.train.questionbank.greendaomodel.MediaTiming;
import com.cytedor.train.questionbank.greendaomodel.MediaTimingDao;
import com.cytedor.train.questionbank.helper.NoSqlHelper;
import com.cytedor.train.questionbank.helper.ResponseCheckHelper;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.util.WXMiniProgramShareUtil;
import com.cytedor.train.video.TimeUtil;
import com.cytedor.train.video.VideoPlayerWithControl;
import com.cytedor.train.video.gkvideo.contract.GkVideoContract;
import com.cytedor.train.video.gkvideo.domain.GKVideoManagerImp;
import com.cytedor.train.video.gkvideo.model.GkVideoModel;
import com.cytedor.train.video.gkvideo.view.GkVideoActivity;
import com.cytedor.train.video.model.ClassModel;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GkVideoPresenter extends BasePresenter implements GkVideoContract.Presenter {
    /**
     * Starts empty rather than null so the .mp3 suffix check in init(player) still runs when
     * config parsed no course.
     */
    private String url = "";
    private String classId;
    /**
     * Assigned from the response's obj field in fetchVideoData; it stays null until that request
     * succeeds.
     */
    private String signedUrl;

    /**
     * Zero means no download has been started; downloadResource starts one only while it is zero,
     * so repeated clicks queue no duplicates.
     */
    private int downloadId;

    /**
     * Set once in init(player) from the url suffix and read by initLocalResource and
     * fetchVideoData to choose audio or video setup.
     */
    private boolean isMp3 = false;

    private GkVideoContract.View mView;
    private GkVideoModel mModel;
    private GKVideoManagerImp managerImp;

    private LoadingPageHelper loadingPageHelper;

    private ClassModel mClassModel;

    /**
     * Holds the download records under "/video/" that configResource scans.
     */
    private final NoSql mNoSql = NoSql.getInstance();

    public GkVideoPresenter(GkVideoContract.View view, GkVideoModel model) {
        mView = view;
        mModel = model;
        managerImp = new GKVideoManagerImp();
    }

    @Override
    public void init() {

    }

    /**
     * Must run before init(player) and the other methods, which read mClassModel and
     * loadingPageHelper. Gson returns null for a null string, so a bundle without classModel
     * leaves classId null and url empty.
     */
    @Override
    public void config(Bundle data) {
        mClassModel = new Gson().fromJson(data.getString("classModel"), ClassModel.class);
        if (mClassModel != null) {
            //非空状态检测
            Timber.i("config: %s", data.getString("classModel"));

            classId = mClassModel.getId();
            url = mClassModel.getUrl();
        }

        loadingPageHelper = mView.load();
    }

    @Override
    public void init(VideoPlayerWithControl player) {
        // Order matters: isMp3 has to be set before configResource, whose branches read it.
        configComment();

        player.startPlayLogic();

        setupFileDownloader();

        // Example: a url ending in "lesson.mp3" gives isMp3 true, the audio view, and
        // setupAudioPath instead of PldPlayer.
        if (url.endsWith(".mp3")) isMp3 = true;

        if (!isMp3) {
            mView.initVideoView();
        } else {
            mView.initAudioView();
        }

        configResource();

    }

    @Override
    public int initMemoryPlayData(int playId) {
        return managerImp.initMemoryPlayData(playId, mClassModel.getId());
    }

    @Override
    public void updateMemoryPlayPosition(int playId) {
        managerImp.updateMemoryPlayPosition(playId, mClassModel.getId());
    }

    /**
     * Sends every stored MediaTiming row plus the current entry in one request. Example: two
     * stored rows and playingTime 120 give an array of three objects, the last also carrying
     * gmtModified. On an accepted response all stored rows are deleted; on an empty or rejected
     * response, an error or a timeout only the current entry is inserted, so it is sent with the
     * next upload.
     */
    @Override
    public void upLoadPlayingTime(final int playingTime) {
        final MediaTimingDao mediaTimingDao = TrainAppContext.mGkOpenHelper.getDaoSession().getMediaTimingDao();

        final JSONArray jsonArray = new JSONArray();
        final List<MediaTiming> mediaTimingList = mediaTimingDao.loadAll();
        long time = System.currentTimeMillis();
        try {

            if (mediaTimingList != null && !mediaTimingList.isEmpty()) {
                for (int i = 0; i < mediaTimingList.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("classId", mediaTimingList.get(i).getClassID());
                    jsonObject.put("times", mediaTimingList.get(i).getTimes());
                    jsonArray.put(jsonObject);
                }
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("classId", mClassModel.getId());
            jsonObject.put("gmtModified", time);
            jsonObject.put("times", playingTime);
            jsonArray.put(jsonObject);
        } catch (Exception e) {
            Timber.e(e);
        }

        // Upload the pending and current playing times; keep them locally when the upload fails
        Single.create((SingleOnSubscribe<String>) e -> {
            Timber.d(jsonArray.toString());

            // The blocking call runs on the io scheduler; if it takes over 20 seconds the timeout
            // ends in onError, which stores the time locally.
            e.onSuccess(RemoteApiClient.TimePerViewer(jsonArray.toString()));
        }).timeout(20, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onSuccess(String s) {
                Timber.d(s);
                // An empty response is treated like a rejected one.
                if (StringUtil.isEmpty(s)) {
                    insertTimeData(playingTime, mediaTimingDao);
                } else {
                    if (ResponseCheckHelper.INSTANCE.checkResponse(s)) {
                        // Clears the earlier rows too, since they were part of the array just
                        // accepted.
                        mediaTimingDao.deleteAll();
                    } else {
                        insertTimeData(playingTime, mediaTimingDao);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
                insertTimeData(playingTime, mediaTimingDao);
            }
        });
    }

    /**
     * Stores the current course id as a String with the given time, without gmtModified.
     */
    private void insertTimeData(int playingTime, MediaTimingDao mediaTimingDao) {
        MediaTiming mediaTiming = new MediaTiming();
        mediaTiming.setClassID(mClassModel.getId() + "");
        mediaTiming.setTimes(playingTime);
        mediaTimingDao.insert(mediaTiming);
    }

    /**
     * A download flag of 2 skips the scan and plays the local path without fetching comments.
     * Otherwise the first "/video/" record whose id matches the course id, ignoring case, plays
     * locally and still loads comments; with no match both comments and the signed URL are
     * fetched.
     */
    @Override
    public void configResource() {
        mView.initCourseData(mClassModel);
        if (mClassModel.getDownLoad() != 2) {
            final List<NoSql.Node> list = mNoSql.node("/video/").childNodes();
            boolean isDownloaded = false;
            for (NoSql.Node node : list) {
                ClassModel model = mNoSql.get(node.path() + "/object/", ClassModel.class);
                // Records without a stored object or title are skipped so incomplete entries never
                // match.
                if (model == null || model.getTitle() == null) continue;
                String id = mNoSql.get(node.path() + "/id/").toString();
                Timber.d("configResource: " + id + " " + mClassModel.getId());
                if (id.equalsIgnoreCase(mClassModel.getId())) {
                    initLocalResource();
                    fetchCommentData();
                    isDownloaded = true;
                    // Stops at the first match so local setup and the comment request run once.
                    break;
                }
            }

            if (!isDownloaded) {
                fetchData();
            }
        } else {
            initLocalResource();
        }
    }

    /**
     * Marks the page loaded before setting the path; video also starts PldPlayer without proxy,
     * while audio only receives the path. Download is disabled in both cases.
     */
    private void initLocalResource() {
        loadingPageHelper.showSuccess();

        String path = NoSqlHelper.INSTANCE.getDownloadedClassPath(mClassModel);
        Timber.e("downloaded path: %s", path);
        if (!isMp3) {
            mView.setupVideoPath(path);
            mView.PldPlayer(path, false);
        } else {
            mView.setupAudioPath(path);
        }
        mView.disableDownload();
    }

    /**
     * Any nonzero allowComment value enables comments.
     */
    private void configComment() {
        if (mClassModel.getAllowComment() != 0) {
            mView.allowComment();
        } else {
            mView.disallowComment();
        }
    }

    /**
     * Both requests start together; only fetchVideoData decides the page's success, empty or error
     * state.
     */
    private void fetchData() {
        loadingPageHelper.showLoading();
        fetchCommentData();
        fetchVideoData();
    }

    /**
     * Also reloads the list after a comment is posted. The list stays loading and comment input
     * disabled until a successful response; on a request or parse error the view gets null comment
     * data and neither is reset.
     */
    private void fetchCommentData() {
        mView.showListLoading();
        mView.disableComment();
        RemoteApiClient.getCommentList(classId, new CommonStringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                mView.initCommentData(null);
            }

            @Override
            public void doSuccess(JSONObject obj) {
                super.doSuccess(obj);
                Log.e("getCommentList", "doSuccess: " + obj);
                try {
                    JSONObject response = obj.getJSONObject("obj");
                    JSONArray jsonArray = response.getJSONArray("content");
                    if (jsonArray != null) {
                        mView.initCommentData(jsonArray);
                        mView.enableComment();
                        mView.hideListLoading();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.initCommentData(null);
                }
            }
        });
    }

    private void fetchVideoData() {
        RemoteApiClient.getSignedUrl(url, new CommonStringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                loadingPageHelper.showError();
            }

            @Override
            public void doSuccess(JSONObject jsonObject) {
                super.doSuccess(jsonObject);
                Log.e("ProblemRecord", "doSuccess: " + jsonObject);
                try {
                    // A missing obj field throws and shows the error page; an empty string shows
                    // the empty page.
                    signedUrl = jsonObject.getString("obj");
                    if (!StringUtil.isEmpty(signedUrl)) {
                        loadingPageHelper.showSuccess();
                        if (isMp3) {
                            mView.setupAudioPath(signedUrl);
                        } else {
                            mView.setupVideoPath(signedUrl);
                            // true requests the proxy for the remote signed URL, unlike the local
                            // path in initLocalResource.
                            mView.PldPlayer(signedUrl, true);
                        }
                    } else {
                        loadingPageHelper.showEmpty();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingPageHelper.showError();
                }
            }
        });
    }

    /**
     * Downloads signedUrl, not url, together with the course model; the returned id is kept in
     * downloadId.
     */
    @Override
    public void downloadResource() {
        Timber.d("download click");

        if (url == null) {
            UIHelper.showToastAsCenter(mView.getContext(), "资源出现错误 无法下载，error code 119");
            return;
        }

        if (downloadId == 0) {
            downloadId = MediaDownloadCenter.INSTANCE.startDownload(signedUrl,mClassModel);
            mView.showSnackbar();
        }
    }

    /**
     * type is the platform name passed to JShare; the result arrives in mPlatActionListener.
     */
    @Override
    public void share(String type) {
        Timber.d("share");
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(mClassModel.getTitle());
        shareParams.setText(mClassModel.getDescription());
        // web page share
        shareParams.setShareType(3);
        shareParams.setUrl(mClassModel.getShareUrl());
        // Uses the cover as an image path when present, otherwise the bundled logo decoded to a
        // bitmap.
        if (mClassModel.getCover() != null) {
            shareParams.setImagePath(mClassModel.getCover());
        } else {
            shareParams.setImageData(BitmapFactory.decodeResource(mView.getContext().getResources(), R.drawable.logo1));
        }
        JShareInterface.share(type, shareParams, mPlatActionListener);
    }

    @Override
    public void shaerWxMini() {
        Timber.e("shaerWxMini: %s", new Gson().toJson(mClassModel));
        WXMiniProgramShareUtil.shareGkVideo(mClassModel);
    }

    /**
     * Posts with the current time; only status 1 shows a toast and reloads comments, while other
     * statuses and parse errors are just logged. The view's context must be a GkVideoActivity or
     * the cast throws.
     */
    @Override
    public void addComment(String commentContent) {
        RemoteApiClient.addsComment(classId, commentContent, TimeUtil.currentTime(), new CommonStringCallback() {
            @Override
            public void onResponse(String response) {
                Timber.e(response);
                try {
                    JSONObject obj = new JSONObject(response);
                    int status = obj.optInt("status");
                    if (status == 1) {
                        UIHelper.showToastAsCenter(((GkVideoActivity) mView.getContext()), "评论成功!");
                        fetchCommentData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the dialog without showing it and it cannot be dismissed by back or outside taps;
     * only tv_back, when present, closes it, so the caller wires the other choices.
     */
    @Override
    public MaterialDialog downloadDialog(Activity activity) {

        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_download_choice, false)
                .cancelable(false)
                .build();

        View view = dialog.getCustomView();

        if (view != null) {
            TextView cancelButton = (TextView) view.findViewById(R.id.tv_back);

            if (cancelButton != null) {
                cancelButton.setOnClickListener(v -> dialog.dismiss());
            }
        }

        return dialog;
    }

    private void setupFileDownloader() {
        FileDownloader.setup(mView.getContext());
    }

    /**
     * Each callback only posts text to handler, which shows it on that handler's thread.
     */
    private PlatActionListener mPlatActionListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享成功";
                handler.sendMessage(msg);
            }
        }


        @Override
        public void onError(Platform platform, int i, int errorCode, Throwable error) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享失败:" + (error != null ? error.getMessage() : "");
                handler.sendMessage(msg);
            }

        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享取消";
                handler.sendMessage(msg);
            }
        }
    };
    /**
     * Created with the looper of the thread constructing the presenter; it shows the text as a
     * toast and dismisses the shared progress dialog if it is showing.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String obj = (String) msg.obj;
            Toast.makeText(mView.getContext(), obj, Toast.LENGTH_SHORT).show();

            if (UIHelper.progressDialog != null) {
                if (UIHelper.progressDialog.isShowing()) {
                    UIHelper.progressDialog.dismiss();
                }
            }

        }
    };
}
