/*
 * Loads question data for an answer fragment from remote endpoints and toggles whether the current
 * question is collected. Every fetch method hands one shared StringCallback to RemoteApiClient; it
 * reads the JSON "status" field and switches the fragment to a success, empty or error display,
 * setting the host AnswerActivity's submit flag on every branch except status 1. Collect requests
 * go through the answer manager on an IO thread, are cut short by the inherited subject and report
 * back on the main thread. The callback casts the view to BaseAnswerFragment and its activity to
 * AnswerActivity.
 */
package com.cytedor.train.questionbank.answer.presenter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.cytedor.train.Global;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.answer.data.CollectState;
import com.cytedor.train.questionbank.answer.domain.AnswerManagerImpl;
import com.cytedor.train.questionbank.answer.domain.IAnswerManager;
import com.cytedor.train.questionbank.answer.ui.BaseAnswerFragment;
import com.cytedor.train.questionbank.answer.ui.view.IBaseAnswerView;
import com.cytedor.train.questionbank.base.BasePresenter;
import com.cytedor.train.questionbank.base.FragmentView;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 题目类型Fragment的M+P层
 *
 */

public class BaseAnswerFragmentPresenter extends BasePresenter {
    private IBaseAnswerView mView;
    /**
     * One callback instance serves every fetch method, so responses from all endpoints are parsed
     * and shown the same way.
     */
    private StringCallback callback;
    private IAnswerManager mManager = new AnswerManagerImpl();
    /**
     * Holds the subscription of the latest collect request so that a new request can cancel one
     * still in flight.
     */
    private Disposable mCollectDisposable;

    public BaseAnswerFragmentPresenter(final FragmentView fragmentView) {
        super(fragmentView);
        // The constructor throws ClassCastException unless the given view also implements
        // IBaseAnswerView.
        mView = (IBaseAnswerView) fragmentView;
        callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (fragmentView == null) {
                    return;//判空
                }
                // getActivity returns null once the fragment is detached, so the early return
                // keeps the AnswerActivity cast from failing on a late error.
                FragmentActivity activity = ((BaseAnswerFragment) fragmentView).getActivity();
                if (activity == null) {
                    return;
                }
                ((AnswerActivity) activity).setSubmitSuccess(true);
                fragmentView.showError();
            }

            @Override
            public void onResponse(String response) {
                if (fragmentView == null) {
                    return;//判空
                }
                // A response that arrives after the fragment has been detached is dropped, because
                // every later branch dereferences the activity.
                if (((BaseAnswerFragment) fragmentView).getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt yields 0 when "status" is missing or not a number, so such a response
                    // falls through to the final else branch.
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        fragmentView.showSuccess(jsonObject);
                    } else if (status == 3) {
                        // 登录失效：通知登出并清除 token
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication())
                                .sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        // The logout broadcast goes out first, then the stored access token is
                        // overwritten, and the view is left empty rather than in error.
                        Global.putString("accessToken", "");
                        ((AnswerActivity) (((BaseAnswerFragment) fragmentView).getActivity()))
                                .setSubmitSuccess(true);
                        fragmentView.showEmpty();

                    } else {
                        // Any status other than 1 or 3 shows the server's "errorMes" text centred
                        // and leaves the view empty.
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                        ((AnswerActivity) (((BaseAnswerFragment) fragmentView).getActivity()))
                                .setSubmitSuccess(true);
                        fragmentView.showEmpty();
                    }
                } catch (JSONException e) {
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(),
                            TrainAppContext.getApplication().getString(R.string.server_error));
                    ((AnswerActivity) (((BaseAnswerFragment) fragmentView).getActivity()))
                            .setSubmitSuccess(true);
                    fragmentView.showError();
                }
            }
        };
    }


    public void getExamine(String id) {
        RemoteApiClient.getExamine(id, callback);
    }

    /**
     * 对当前题目进行收藏/取消收藏操作
     *
     * @param id 题号
     */
    public void collectCurrentQuestion(final int id) {
        // Disposing the previous request means that with rapid taps only the newest toggle's
        // result reaches the view.
        if (mCollectDisposable != null) {
            mCollectDisposable.dispose();
        }

        // If the subject emits before the manager produces a value, the stream completes empty and
        // singleOrError turns that into onError, so the view gets collectFail; more than one value
        // is also an error.
        mManager.collectCurrentQuestion(id)
                .takeUntil(subject)
                .singleOrError()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCollectDisposable = d;
                    }

                    @Override
                    public void onSuccess(Integer state) {
                        // A state that matches none of the three CollectState values is ignored,
                        // and the view is not notified.
                        if (CollectState.SUCCESS.getValue() == state) {
                            mView.collectSuccess(id);
                        } else if (CollectState.FAIL.getValue() == state) {
                            mView.collectFail();
                        } else if (CollectState.AUTHORIZATION_FAILURE.getValue() == state) {
                            mView.collectAuthorizationFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e);
                        mView.collectFail();
                    }
                });
    }

    /**
     * 获取专项练习详情数据
     */
    public void getExercisesDetails() {
        RemoteApiClient.getExercisesDetails(callback);
    }

    /**
     * 获取每日一练数据
     */


    public void getDailyExercise() {
        RemoteApiClient.getDailyExercise(callback);
    }


    /**
     * 获取考试数据
     */
    public void getPastExam(long id, String typeId) {
        // The exam id and the type id are passed to the endpoint as given, with no checks.
        RemoteApiClient.getPastExam(id, typeId, callback);
    }

    /**
     * 获取材料题数据
     */
    public void getMaterialsExamine(String id) {
        RemoteApiClient.getMaterialsExamine(id, callback);
    }

    /**
     * 获取智能复习数据
     */
    public void getIntelligentRepetitionQuestion(int level) {
        RemoteApiClient.getIntelligentRepetitionQuestion(level, callback);
    }

    /**
     * 获取智能错题数据
     */
    public void getIntelligentErrorQuestion() {
        RemoteApiClient.getIntelligentErrorQuestion(callback);
    }

    /**
     * 获取课程测试详情数据
     */
    public void getCourseExerciseDetails(String id) {
        RemoteApiClient.getCourseExerciseDetails(id, callback);
    }

}
