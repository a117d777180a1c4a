/*
 * Shows the analysis of one question, identified by the id AnswerActivity reports.
 * getWrongTopicDetail requests the explanation, records the requested id and routes the JSON reply
 * by status. doSuccess turns the payload into a single Question and refreshes the adapter.
 * initDataAgain repeats the request only when the id has changed, cancelling any call still in
 * flight. An id of 0 shows the empty page.
 */
package com.cytedor.train.questionbank;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import timber.log.Timber;

import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.model.Question;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.util.QuestionBankUtil;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.wrongtopic.WrongTopicDetailFragment;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单题解析
 */
public class SingleQuestionAnalysisFragment extends QuestionAnalysisFragment{
    /**
     * Id of the last question whose analysis was requested. It is compared with the current id to
     * skip redundant reloads.
     */
    private int questionId;

    /**
     * 进入解析后, 左右滑动切换题目可能刷新解析页面
     * 若新题目ID与已请求解析的题目ID相等，不进行更新；否则重新请求并刷新
     */
    @Override
    public void initDataAgain(){
        int curQuestionId = ((AnswerActivity)activity).getQuestionsId();
        // 根据有没有问题ID判断空页面
        if (curQuestionId == 0) {
            loadingPageHelper.showEmpty();
            return;
        }

        // 若当前滑动到的题目ID与已显示解析的ID相等，不需要重新刷新页面
        if (questionId == curQuestionId) {
            return;
        }

        // 取消之前的请求并重新刷新问题解析详情页面
        if (requestCall != null) {
            requestCall.cancel();
            requestCall = null;
        }
        if (mFragments != null) {
            mFragments.clear();
        }
        // The cleared page list is rebuilt from the reply to the new request.
        doSearch(true);
    }

    @Override
    protected void getWrongTopicDetail() {
        if (activity == null) {
            return;
        }
        int questionsId = ((AnswerActivity)activity).getQuestionsId();
        // 根据有没有问题ID判断空页面
        if (questionsId==0) {
            loadingPageHelper.showEmpty();
            return;
        }
        // 把questionsId赋值给questionId
        questionId = questionsId;
        requestCall = RemoteApiClient.getSingleQuesExplain(questionsId, new StringCallback() {
            @Override
            public void onError(Call call, Exception error) {
                if (activity == null) {
                    return;
                }
                // 请求取消时，不显示错误页面
                if (!"Canceled".equals(error.getMessage())) {
                    loadingPageHelper.showError();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (activity == null) {
                        return;
                    }
                    JSONObject object = new JSONObject(response);
                    int status = object.optInt("status");
                    // Status 1 is success. Status 3 broadcasts a logout and shows the empty page.
                    // Any other status shows the server's errorMes as a toast.
                    switch (status) {
                        case 1:
                            doSuccess(object);
                            break;
                        case 3:
                            LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                            loadingPageHelper.showEmpty();
                            break;
                        default:
                            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), object.optString("errorMes"));
                            loadingPageHelper.showEmpty();
                            break;
                    }
                } catch (JSONException e) {
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
                    loadingPageHelper.showError();
                }
            }
        });
    }

    @Override
    protected void doSuccess(@NonNull JSONObject obj) {
        Timber.e("doSuccess"+obj);
        // Cleared first, so the list always holds at most the one question from this reply.
        questionList.clear();
        JSONObject jsonObject = obj.optJSONObject("obj");
        if (jsonObject != null) {
            JSONObject gkuJsonObject = null;
            try {
                // 带材料的题目，材料拼接在题干前
                if (jsonObject.optInt("materialsType") == 1) {
                    String materialsContent = jsonObject.optString("materialsContent");
                    if (!StringUtil.isEmpty(materialsContent)) {
                        String content = jsonObject.optString("content");
                        jsonObject.put("content", materialsContent + content);
                    }
                    gkuJsonObject = QuestionBankUtil.convertUToGku(jsonObject);
                    questionList.add(new Question(gkuJsonObject));
                } else {
                    // 其他题目
                    gkuJsonObject = QuestionBankUtil.convertUToGku(jsonObject);
                    questionList.add(new Question(gkuJsonObject));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse error the adapter is refreshed with the cleared list before the error
                // page shows.
                adapter.notifyDataSetChanged();
                loadingPageHelper.showError();
                return;
            }
            adapter.notifyDataSetChanged();
            //单题解析 不显示分享
            WrongTopicDetailFragment item =(WrongTopicDetailFragment)adapter.getItem(0);
            if (item!=null) {
                item.setShareIconVisibility(false);
            }
            loadingPageHelper.showSuccess();
        } else {
            loadingPageHelper.showEmpty();
        }
    }
}
