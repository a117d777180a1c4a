/*
 * Loads the past-exam list from the server when the view is created, turns the JSON into
 * PastExamItemNode objects with PastExamListHelper, and gives them to the adapter. Locally stored
 * answer records are then read through greenDAO, and their examine ids mark matching exam rows.
 * LoadingPageHelper switches between loading, error, empty and content views, and pull-to-refresh
 * reloads without the loading view. Tapping an exam needs a login. An exam with a record reopens
 * AnswerActivity, and other exams ask PastExamActivity to show topic selection. The activity field
 * is nulled in onDestroy so late network callbacks return early.
 */
package com.cytedor.train.questionbank.pastexam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import timber.log.Timber;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.Global;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.questionbank.greendaomodel.PastExamAnswerBackRecod;
import com.cytedor.train.questionbank.greendaomodel.PastExamAnswerBackRecodDao;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PastExamListFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
		PastExamListAdapter.OnDoExerciseClickListener {

	private SuperRecyclerView recyclerView;
	private PastExamListAdapter pastExamListAdapter;
	private LinearLayoutManager layoutManager;
	/**
	 * Reused across loads and cleared at the start of each successful response.
	 */
	private List<PastExamItemNode> pastExamItemNodes = new ArrayList<PastExamItemNode>();

	/**
	 * Read at field initialisation, so TrainAppContext.mGkOpenHelper must be ready when the
	 * fragment is constructed.
	 */
	private PastExamAnswerBackRecodDao pastExamAnswerBackRecodDao = TrainAppContext.mGkOpenHelper
			.getDaoSession().getPastExamAnswerBackRecodDao();

	/**
	 * Examine ids of the stored records, rebuilt on every getdbData call.
	 */
	private List<String> stringList = new ArrayList<String>();
	/**
	 * Kept as a field so OnDoExerciseClick can look up the pid stored with a record.
	 */
	private List<PastExamAnswerBackRecod> arrayRecordList = new ArrayList<PastExamAnswerBackRecod>();
	private LoadingPageHelper loadingPageHelper;

	@Override
	protected View doCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.fragment_pastexam_list,
				container, false);

		initView();
		// Called after initView because doSearch uses loadingPageHelper.
		doSearch(true);

		return fragmentView;
	}

	@Override
	protected void doActivityCreated(Bundle savedInstanceState) {

	}

	private void initView() {
		recyclerView = (SuperRecyclerView) fragmentView
				.findViewById(R.id.recycler_view);

		loadingPageHelper = new LoadingPageHelper(recyclerView, fragmentView
				.findViewById(R.id.loading_page_loading), fragmentView
				.findViewById(R.id.loading_page_error), fragmentView
				.findViewById(R.id.loading_page_empty));
		// The empty page has a login button and the error page has a retry button; both are
		// handled in onClick.
		fragmentView.findViewById(R.id.loading_page_empty)
				.findViewById(R.id.btn_login).setOnClickListener(this);
		fragmentView.findViewById(R.id.loading_page_error)
				.findViewById(R.id.refresh_page).setOnClickListener(this);

		layoutManager = new LinearLayoutManager(activity); // 创建布局管理
		recyclerView.setLayoutManager(layoutManager);
		pastExamListAdapter = new PastExamListAdapter(activity, 0); // 创建适配器，并且设置
		recyclerView.setAdapter(pastExamListAdapter);
		pastExamListAdapter.setOnDoExerciseClickListener(this);

		recyclerView.setRefreshingColor(Color.RED, Color.GREEN, Color.BLUE, Color.BLACK);
		recyclerView.setRefreshListener(this);
	}

	private void doSearch(boolean showLoading) {
		if (showLoading) {
			loadingPageHelper.showLoading();
		}

		getPastExamList();

	}

	/**
	 * Loads every stored record, collects the examine ids and passes them to the adapter, which
	 * resets and then sets the record flags. Any exception, from the database or from parsing an
	 * id, is printed and ignored.
	 */
	public void getdbData() {
		try {

			arrayRecordList = pastExamAnswerBackRecodDao.loadAll();
			Timber.e("SpeedTrainingTabFragment:数据查询成功"
					+ arrayRecordList.size());
			if (!StringUtil.isEmpty(arrayRecordList.toString())
					|| !"[]".equals(arrayRecordList.toString())) {
				stringList.clear();
				for (int i = 0; i < arrayRecordList.size(); i++) {
					stringList.add(arrayRecordList.get(i).getExamineId());
				}
				pastExamListAdapter.setExamineIdList(stringList);
				pastExamListAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs only after the adapter has data, because setExamineIdList walks its visible nodes.
		// This refreshes record markers when the screen comes back into view.
		if (pastExamListAdapter.getmNodes()) {
			getdbData();
		}
	}

	private void getPastExamList() {
		RemoteApiClient.getPastExamList(new StringCallback() {

			@Override
			public void onError(Call call, Exception exception) {
				// A null activity means the fragment has been destroyed, so the result is dropped.
				if (activity == null) {
					return;
				}
				loadingPageHelper.showError();
			}

			@Override
			public void onResponse(String response) {

				if (activity == null) {
					return;
				}

				try {
					JSONObject json = new JSONObject(response);
					// optInt returns 0 when status is missing, which falls to the error-toast
					// branch. A 1 loads the data, and a 3 logs the user out and clears the stored
					// token.
					int status = json.optInt("status");

					if (status == 1) {
						doSuccess(json);
					} else if (status == 3) { // 登录超时
						LocalBroadcastManager.getInstance(
								TrainAppContext.getApplication()).sendBroadcast(
								new Intent(BroadcastAction.ACTION_LOGOUT));
						Global.putString("accessToken", "");
						// The empty page holds the login button, so a timed-out user can sign in
						// again from here.
						loadingPageHelper.showEmpty();
					} else {
						UIHelper.showToastAsCenter(
								TrainAppContext.getApplication(),
								json.optString("errorMes"));
						loadingPageHelper.showEmpty();
					}
				} catch (JSONException e) {
					UIHelper.showToastAsCenter(
							TrainAppContext.getApplication(),
							TrainAppContext.getApplication().getString(
									R.string.server_error));
					// A body that is not valid JSON shows a toast and the error page.
					loadingPageHelper.showError();
				}
			}
		});
	}

	private void doSuccess(JSONObject json) {
		pastExamItemNodes.clear();

		JSONArray array = json.optJSONArray("obj");
		// With a missing or empty obj array, the empty page shows and the adapter is not updated.
		if (array == null || array.length() == 0) {
			loadingPageHelper.showEmpty();
			return;
		}

		// The order matters: setData builds the adapter's visible list, which getdbData then needs
		// in order to mark records.
		PastExamListHelper.dealPastExamListData(array, pastExamItemNodes);
		pastExamListAdapter.setData(pastExamItemNodes);
		getdbData();
		loadingPageHelper.showSuccess();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Checked by the network callbacks and the click handler to ignore events after
		// destruction.
		activity = null;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_login:
			// Ignores a second tap that comes too soon after the first.
			if (!ButtonClickUtils.isFastDoubleClick()) {
				LoginManager.loginCheckRedirect();
			}
			break;
		case R.id.refresh_page:
			doSearch(true);
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads without switching to the loading view.
		doSearch(false);
	}

	@Override
	public void OnDoExerciseClick(PastExamItemNode node) {
		if (activity == null) {
			return;
		}

		if (!LoginManager.isLogin()) {
			ActivityFacade.gotoLogin(activity);
			return;
		}
		// isRecord was set through setExamineIdList from the stored answer records.
		if (node.isRecord()) {
			JSONObject array = new JSONObject();
			String examineId = null;
			String pid = null;
			try {
				for (int i = 0; i < arrayRecordList.size(); i++) {
					if (node.getId() == Integer.valueOf(arrayRecordList.get(i)
							.getExamineId())) {
						pid = arrayRecordList.get(i).getPId();
						examineId = arrayRecordList.get(i).getExamineId();
						break;
					}
				}
				// Nothing happens if no stored record matches the node's id.
				if (pid != null && examineId != null) {
					array.put("type_Ids", pid);
					array.put("examine_id", examineId);
					// The exam type is set in AnswerActivity's static field before the activity is
					// launched.
					AnswerActivity.EXAMINATION_TYPE = ExamType.PAST_EXAM
							.getValue();
					ActivityFacade.gotoAnswerActivity(activity,
							array.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Hands the exam id to the host activity; the cast means this fragment must be hosted
			// by PastExamActivity.
			Bundle bundle = new Bundle();
			bundle.putInt(PastExamActivity.EXAMINE_ID, node.getId());
			((PastExamActivity) activity).selectionTopic(bundle);
		}

	}

}
