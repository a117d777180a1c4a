/*
 * Loads the question types of one past exam, lists them as selectable topics in a two-column
 * staggered grid, and starts an answer session for the chosen ones. doSearch clears state and
 * requests the types for an exam id. The response fills examTopicList, the same list the adapter
 * renders, while LoadingPageHelper switches among the loading, error, empty and content views. A
 * select-all checkbox and the per-item callbacks keep each other in step through the shared
 * isCheck flags. The start button joins the selected dataIds and opens AnswerActivity with them.
 */
package com.cytedor.train.questionbank.pastexam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cytedor.train.BaseFragment;
import com.cytedor.train.Global;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PastExamTopicSelectionFragment extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, PastExamTopicSelectionAdapter
                .OnExamTopicItemClickListener {

    private LoadingPageHelper loadingPageHelper;

    private RequestCall requestCall;
    private RecyclerView recyclerView;
    private PastExamTopicSelectionAdapter pastExamTopicSelectionAdapter;
    private CheckBox checkbox;
    private Button btnStartTopic;

    /**
     * Shared with the adapter through setData; both read and write each topic's isCheck.
     */
    private List<ExamTopic> examTopicList = new ArrayList<>();

    /**
     * Stored by getExamType so the refresh button reloads the same exam.
     */
    private int examineId;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_past_exam_topic_selection, container,
                false);
        initView();

        // With arguments but no EXAMINE_ID key, getInt yields 0; with no arguments at all, -1 is
        // requested.
        Bundle bundle = getArguments();
        if(bundle!=null){
            int examine_id = bundle.getInt(PastExamActivity.EXAMINE_ID);
            doSearch(true,examine_id);
        }else {
            doSearch(true,-1);
        }
        return fragmentView;
    }

    private void initView() {
        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.recycler_view);
        checkbox = (CheckBox) fragmentView.findViewById(R.id.checkbox);
        checkbox.setOnCheckedChangeListener(this);
        btnStartTopic = (Button) fragmentView.findViewById(R.id.btn_start_topic);
        btnStartTopic.setOnClickListener(this);

        loadingPageHelper = new LoadingPageHelper(recyclerView, fragmentView.findViewById(R.id
                        .loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error),
                fragmentView.findViewById(R.id.loading_page_empty));

        // The login button sits on the empty page, which is also shown when the server answers
        // with status 3.
        fragmentView.findViewById(R.id.loading_page_empty).findViewById(R.id.btn_login)
                .setOnClickListener(this);
        fragmentView.findViewById(R.id.loading_page_error).findViewById(R.id.refresh_page)
                .setOnClickListener(this);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                .VERTICAL));
        pastExamTopicSelectionAdapter = new PastExamTopicSelectionAdapter(activity);
        recyclerView.setAdapter(pastExamTopicSelectionAdapter);

        pastExamTopicSelectionAdapter.setOnExamTopicItemClickListener(this);
    }


    public void doSearch(boolean showLoading, int examId){

        if (showLoading) {
            loadingPageHelper.showLoading();
        }

        // Clearing first stops a reload from appending to old topics. Unchecking the box runs
        // onCheckedChanged only if it was checked, and that pass then meets an empty list.
        examTopicList.clear();
        checkbox.setChecked(false);
        getExamType(examId);
    }


    private void getExamType(int examineId) {
        this.examineId = examineId;
        requestCall = RemoteApiClient.getExamType(examineId,new StringCallback() {

            @Override
            public void onError(Call request, Exception e) {
                // onDestroy nulls activity, so callbacks that arrive late stop here without
                // touching the views.
                if(activity==null)
                    return;
                loadingPageHelper.showError();
            }

            @Override
            public void onResponse(String response) {
                if(activity==null)
                    return;
                try {
                    JSONObject jObj = new JSONObject(response);
                    int status = jObj.optInt("status");
                    // Status 1 is success. Status 3 broadcasts a logout, empties the stored access
                    // token and shows the empty page with its login button. Any other status
                    // toasts the server's errorMes.
                    if (status == 1) {
                        doSuccess(jObj);
                    } else if (status == 3) {
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        Global.putString("accessToken", "");
                        loadingPageHelper.showEmpty();
                    } else {
                        String errorMessage = jObj.optString("errorMes");
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), errorMessage);
                        loadingPageHelper.showEmpty();
                    }
                } catch (JSONException e) {
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
                    loadingPageHelper.showError();
                }
            }
        });
    }

    /**
     * Returns the handle of the latest request started by getExamType.
     */
    public RequestCall getRequestCall() {
        return requestCall;
    }

    private void doSuccess(JSONObject jObj) {
        JSONArray temp = jObj.optJSONArray("obj");
        // A missing or empty "obj" array leaves the list empty and shows the empty page.
        if (temp == null || temp.length() == 0) {
            //暂无数据
            loadingPageHelper.showEmpty();
        } else {

            for (int i = 0; i < temp.length(); i++) {
                try {
                    JSONObject object = (JSONObject) temp.get(i);
                    ExamTopic examTopic = new ExamTopic();
                    examTopic.name = object.optString("name");
                    examTopic.dataId = object.optInt("dataId");
                    examTopicList.add(examTopic);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Passing the fragment's own list lets later flag edits here reach the adapter without
            // another setData.
            pastExamTopicSelectionAdapter.setData(examTopicList);

            loadingPageHelper.showSuccess();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Sets every flag to the box's state and redraws. This also fires when code changes the
        // box, which onExamTopicItemClick relies on.
        if (isChecked){
            for (int i = 0; i < examTopicList.size(); i++) {
                examTopicList.get(i).isCheck = true;
            }
        }else {
            for (int i = 0; i < examTopicList.size(); i++) {
                examTopicList.get(i).isCheck = false;
            }
        }
        pastExamTopicSelectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onExamTopicItemClick(boolean isCheck, int pos) {
        if(isCheck){
            // Picking the last unselected topic ticks the box; its listener then sets every flag
            // true, which they already are.
            if(!checkbox.isChecked()){
                boolean all = true;
                for (int i = 0; i < examTopicList.size(); i++) {
                    if(!examTopicList.get(i).isCheck){
                        all = false;
                        break;
                    }
                }
                if (all){
                    checkbox.setChecked(true);
                }
            }
        }else{
            // Order matters. Unchecking the box first runs onCheckedChanged, which clears every
            // flag. The loop then reselects every topic except the clicked one, leaving only pos
            // unselected.
            if(checkbox.isChecked()){
                checkbox.setChecked(false);
                for (int i = 0; i < examTopicList.size(); i++) {
                    if (i != pos)
                        examTopicList.get(i).isCheck = true;
                }
                pastExamTopicSelectionAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the request callbacks and onClick that the view is gone.
        activity = null;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        if(activity==null)
            return;
        int id = v.getId();
        if (id == R.id.btn_login) {
            // A rapid second tap is ignored, so the login redirect runs only once.
            if(ButtonClickUtils.isFastDoubleClick()){
                return;
            }
            LoginManager.loginCheckRedirect();
        } else if (id == R.id.refresh_page) {
            doSearch(true,examineId);
        } else if (id == R.id.btn_start_topic) {
            getExamination();
        }
    }

    private void getExamination() {
        // Selected dataIds are joined with "_": topics 4 and 7 give "4_7_", which is trimmed to
        // "4_7" before sending.
        StringBuilder sb = new StringBuilder();
        boolean hasSelected = false;
        for(int i = 0;i<examTopicList.size();i++){
            ExamTopic examTopic = examTopicList.get(i);
            if (examTopic.isCheck){
                sb.append(String.valueOf(examTopic.dataId));
                sb.append("_");
                hasSelected = true;
            }
        }
        // With nothing selected, a toast asks for a type and no session starts. This also keeps
        // substring away from an empty string.
        if(!hasSelected){
            UIHelper.showToastAsCenter(activity,"请选择题型");
            return;
        }
        String temp = sb.toString();
        String type_Ids = temp.substring(0,temp.length()-1);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type_Ids",type_Ids);
            jsonObject.put("examine_id",examineId);
            // The JSON carries the joined ids and the exam id. The session type goes through
            // AnswerActivity's static field instead and is set before the launch.
            AnswerActivity.EXAMINATION_TYPE = ExamType.PAST_EXAM.getValue();
            ActivityFacade.gotoAnswerActivity(activity,jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // The host must be a PastExamActivity, because selectionList is called on it each time
        // this fragment pauses.
        super.onPause();
        ((PastExamActivity)activity).selectionList();
    }

    /**
     * One selectable topic: dataId goes into type_Ids, name is the label, and isCheck is selection
     * state shared by the adapter and the select-all box.
     */
    static class ExamTopic{
        public int dataId;
        public String name;
        public boolean isCheck;
    }
}
