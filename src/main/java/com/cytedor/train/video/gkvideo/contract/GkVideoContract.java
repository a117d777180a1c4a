/*
 * Defines the contract between the course video screen and its presenter: the view exposes page
 * and list loading, comment controls, audio or video setup, playback and a download toggle, while
 * the presenter fills them from course data, comment and signed-URL requests, stored play
 * positions, play-time uploads and sharing.
 */
package com.cytedor.train.video.gkvideo.contract;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.base.BaseContract;
import com.cytedor.train.video.VideoPlayerWithControl;
import com.cytedor.train.video.model.ClassModel;

import org.json.JSONArray;

public interface GkVideoContract {
    interface View extends BaseContract.BaseView<Presenter>{
        void showListLoading();

        void hideListLoading();

        void allowComment();

        void disallowComment();

        void initCommentData(JSONArray jsonArray);

        void initVideoView();

        void initAudioView();

        LoadingPageHelper load();

        void hidePageLoading();

        void initCourseData(ClassModel classModel);

        void setupVideoPath(String path);

        void setupAudioPath(String path);

        void disableDownload();

        void showSnackbar();

        void enableComment();

        void disableComment();

        /**
         * The presenter passes false with a downloaded local path and true with a signed remote
         * URL.
         */
        void PldPlayer(String url, boolean isNeedProxy);

        int getCurrentPosition();
    }

    /**
     * init(player) calls configResource itself, after config(Bundle) has supplied the course
     * model.
     */
    interface Presenter extends BaseContract.BasePresenter{
        void configResource();

        void downloadResource();

        void share(String platform);

        void addComment(String comment);

        MaterialDialog downloadDialog(Activity activity);

        void init(VideoPlayerWithControl player);

        /**
         * Both memory methods forward the play id together with the current course id to the
         * presenter's manager.
         */
        int initMemoryPlayData(int playId);

        void updateMemoryPlayPosition(int playId);

        void upLoadPlayingTime(int playingTime);

        void shaerWxMini();
    }
}
