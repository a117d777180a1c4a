/*
 * Shows the explanations for the question ids held by the host AnswerActivity, one question per
 * ViewPager page. doCreateView builds the views and calls doSearch, which calls
 * getWrongTopicDetail. That method posts the ids and the exam id through
 * RemoteApiClient.getQuesExplain. doSuccess then parses the reply's "obj" array into questionList,
 * and the adapter builds a WrongTopicDetailFragment for each page. The host activity is cast to
 * AnswerActivity throughout: it supplies the ids, the starting page and the full question list,
 * and it receives the isAnalysisQuestionSuccess flag. A reply that covers the whole question list
 * is cached, so later loads reuse it without a new request.
 */
package com.cytedor.train.questionbank;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytedor.train.questionbank.answer.data.QuestionType;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.model.Question;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.util.QuestionBankUtil;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;
import com.cytedor.train.wrongtopic.WrongTopicDetailFragment;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 答题-我的错误解析
 */
public class QuestionAnalysisFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Page fragments keyed by pager position. The adapter fills this map, setTextSize reads it,
	 * and initDataAgain clears it so that pages are built again.
	 */
	protected HashMap<Integer, Fragment> mFragments = new HashMap<Integer, Fragment>();
	// 数据源
	protected List<Question> questionList = new ArrayList<Question>();
	protected WrongTopicDetailAdapter adapter;// viewpage填充数据
	/**
	 * The request in flight, kept so initDataAgain can cancel it before it starts another one.
	 */
	protected RequestCall requestCall;
	protected LoadingPageHelper loadingPageHelper;
	protected ViewPager viewPager;// 滑动控件
	// 是否拿了全部解析，用于判断是否重新请求服务端
	protected boolean isGetAllQuestionAnalysis;
	// 全部解析的服务端响应
	protected JSONObject jsonResponse;

	@Override
	protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// fragmentView must be assigned before initView, because every view lookup there goes
		// through it.
		fragmentView = inflater.inflate(R.layout.fragment_questionanalysis, container, false);
		initView();
		doSearch(true);
		return fragmentView;
	}

	protected void initView() {
		// Switches between the pager content and the loading, error and empty pages.
		loadingPageHelper = new LoadingPageHelper(fragmentView.findViewById(R.id.view_pager), fragmentView.findViewById(R.id.loading_page_loading),
				fragmentView.findViewById(R.id.loading_page_error), fragmentView.findViewById(R.id.loading_page_empty));
		fragmentView.findViewById(R.id.loading_page_error).findViewById(R.id.refresh_page).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doSearch(true);
			}
		});
		fragmentView.findViewById(R.id.loading_page_empty).findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ButtonClickUtils.isFastDoubleClick()) {
					LoginManager.loginCheckRedirect();
				}
			}
		});
		viewPager = (ViewPager) fragmentView.findViewById(R.id.view_pager);
		// The child fragment manager makes the page fragments belong to this fragment rather than
		// to the activity.
		adapter = new WrongTopicDetailAdapter(getChildFragmentManager());
		viewPager.setAdapter(adapter);
		fragmentView.findViewById(R.id.iv_study_group).setOnClickListener(this);
	}

	@Override
	protected void doActivityCreated(Bundle savedInstanceState) {

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Becoming visible again calls dispatchActivityResume, which does nothing in this class.
		if (!hidden) {
			dispatchActivityResume();
		}
	}

	@Override
	public void dispatchActivityResume() {}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A null activity makes getWrongTopicDetail and both network callbacks return early once
		// the fragment is destroyed.
		activity = null;
	}

	/**
	 * isGetAllQuestionAnalysis is not reset here, so after a full reply has been cached this
	 * reloads from the cache instead of the server.
	 */
	public void initDataAgain() {
		if (requestCall != null) {
			requestCall.cancel();
			requestCall = null;
		}
		if (mFragments != null) {
			mFragments.clear();
		}
		doSearch(true);
	}

	protected void doSearch(boolean showLoding) {
		if (showLoding) {
			loadingPageHelper.showLoading();
		}
		getWrongTopicDetail();
	}

	protected void getWrongTopicDetail() {
		if (activity == null) {
			return;
		}
		JSONObject jsonRequest = new JSONObject();
		List<Integer> questionIds = ((AnswerActivity) activity).getQuestionIds(); // 题目id
		String userExamineId = ((AnswerActivity) activity).getUserExamineId();
		// With no ids or no exam id there is nothing to request, so the empty page is shown with a
		// congratulating text instead.
		if (questionIds == null || questionIds.size() == 0 || StringUtil.isEmpty(userExamineId)) {
			loadingPageHelper.showEmpty();
			TextView textView = (TextView) fragmentView.findViewById(R.id.loading_page_empty).findViewById(R.id.not_found);
			textView.setText("好棒，全对啦");
			return;
		}
		TextView textView = (TextView) fragmentView.findViewById(R.id.loading_page_empty).findViewById(R.id.not_found);
		// Resets the empty-page text, so that a later empty state from the server shows the
		// generic message rather than the congratulation.
		textView.setText("暂无内容");
		// Reuses the cached full reply and skips the network request.
		if (isGetAllQuestionAnalysis && jsonResponse != null) {
			doSuccess(jsonResponse);
			return;
		}
		JSONArray problemIdsJSONArray = new JSONArray();
		for (int i = 0; i < questionIds.size(); i++) {
			problemIdsJSONArray.put(questionIds.get(i));
		}

		try {
			jsonRequest.put("questionIds", problemIdsJSONArray);
			// A non-numeric exam id makes Integer.valueOf throw, and the catch shows the error
			// page. For example, "12" is sent as the number 12.
			jsonRequest.put("userExamineId", Integer.valueOf(userExamineId));
		} catch (Exception e) {
			loadingPageHelper.showError();
			return;
		}
		requestCall = RemoteApiClient.getQuesExplain(jsonRequest.toString(), new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				if (activity == null) {
					return;
				}
				// OkHttp reports a cancelled call with the message "Canceled". Skipping it keeps a
				// cancel from initDataAgain from showing the error page or clearing the success
				// flag.
				if (!"Canceled".equals(e.getMessage())) {
					((AnswerActivity) activity).isAnalysisQuestionSuccess = false;
					loadingPageHelper.showError();
				}
			}

			@Override
			public void onResponse(String response) {
				try {
					if (activity == null) {
						return;
					}
					JSONObject jsonResponse1 = new JSONObject(response);
					int status = jsonResponse1.optInt("status"); // 请求状态码
					// Status 1 is success, 3 broadcasts a logout, and any other value shows the
					// server's errorMes as a toast.
					if (status == 1) {
						((AnswerActivity) activity).isAnalysisQuestionSuccess = true;
						doSuccess(jsonResponse1);
						// The reply is cached only when the requested ids match the full list in
						// count. For example, 5 ids out of 5 questions are cached, while 2 ids out
						// of 5 are requested again on the next load.
						if (((AnswerActivity) activity).getAllQuestionList() != null && questionIds.size() == ((AnswerActivity) activity).getAllQuestionList()
								.size()) {
							isGetAllQuestionAnalysis = true;
							jsonResponse = jsonResponse1;
						}
					} else if (status == 3) {
						LocalBroadcastManager.getInstance(TrainAppContext.getApplication()).sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
						loadingPageHelper.showEmpty();
					} else {
						UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonResponse1.optString("errorMes"));
						((AnswerActivity) activity).isAnalysisQuestionSuccess = false;
						loadingPageHelper.showEmpty();
					}
				} catch (JSONException e) {
					UIHelper.showToastAsCenter(TrainAppContext.getApplication(), TrainAppContext.getApplication().getString(R.string.server_error));
					((AnswerActivity) activity).isAnalysisQuestionSuccess = false;
					loadingPageHelper.showError();
				}
			}
		});
	}

	/**
	 * 请求成功处理
	 */
	protected void doSuccess(@NonNull JSONObject jsonObject) {
		// Clearing first keeps a repeated load from appending duplicates to the pages.
		questionList.clear();
		JSONArray jsonArray = jsonObject.optJSONArray("obj");
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object;
				try {
					object = (JSONObject) jsonArray.get(i);
					int materialsType = object.optInt("materialsType");
					int questionId = object.optInt("questionId");
					List<Integer> questionIds = ((AnswerActivity) activity).getQuestionIds();
					// For material questions the material text is placed in front of the question
					// text. For example, materials "A" and content "B" give content "AB".
					if (materialsType == QuestionType.MATERIALS.getValue()) {// 题干为材料，需要把材料和试题内容包一起
						String materialsContent = object.optString("materialsContent");
						if (!StringUtil.isEmpty(materialsContent)) {
							object.put("content", materialsContent + object.optString("content"));
							JSONObject decodeJSON = QuestionBankUtil.convertUToGku(object);
							// Items whose questionId is not among the host's ids are dropped, so
							// the pages follow the requested set.
							if (questionIds != null && questionIds.contains(questionId)) {
								Question question = new Question(decodeJSON);
								questionList.add(question);//要跟答题一样，把材料和题目拼在一起这里要放里面
							}
						} else {
							JSONObject decodeJSON = QuestionBankUtil.convertUToGku(object);
							if (questionIds != null && questionIds.contains(questionId)) {
								Question question = new Question(decodeJSON);
								questionList.add(question);
							}
						}
					} else {
						JSONObject decodeJSON = QuestionBankUtil.convertUToGku(object);
						if (questionIds != null && questionIds.contains(questionId)) {
							Question question = new Question(decodeJSON);
							questionList.add(question);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
					loadingPageHelper.showError();
				}

			}
			// Together with POSITION_NONE in the adapter, this makes the pager request every page
			// again from getItem.
			adapter.notifyDataSetChanged();
			setSelectedPosition();
			loadingPageHelper.showSuccess();

		} else {
			loadingPageHelper.showEmpty();
		}
	}

	/**
	 * 滑动到指定position
	 */
	protected void setSelectedPosition() {
		// A selectedPosition of -1 opens the first page. A position at or beyond the list size is
		// ignored, and the pager stays where it is.
		if (((AnswerActivity) activity).selectedPosition == -1) {
			viewPager.setCurrentItem(0, false);// 设置默认值
		} else {
			if (((AnswerActivity) activity).selectedPosition < questionList.size()) {// 判断大小，防止跳转错误
				viewPager.setCurrentItem(((AnswerActivity) activity).selectedPosition, false);
			}
		}
	}

	/**
	 * 答题卡跳转该viewPage指定位置
	 * 
	 * @param position
	 */
	public void setPagerPosition(int position) {
		// Out-of-range positions, or a call before initView has created the pager, are ignored.
		if (position < questionList.size() && viewPager != null) {
			viewPager.setCurrentItem(position, false);
		}
	}

	/**
	 * 动态给字体设置大小
	 */
	public void setTextSize(int textSize) {

		// Only pages already created and cached in mFragments get the new size.
		for (Integer key : mFragments.keySet()) {
			WrongTopicDetailFragment fragment = (WrongTopicDetailFragment) mFragments.get(key);
			if (fragment != null) {
				fragment.setTextSize(textSize);
			}

		}
	}

	/**
	 * 自定义适配器
	 * 
	 */
	protected class WrongTopicDetailAdapter extends FragmentStatePagerAdapter {
		public WrongTopicDetailAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getItemPosition(Object object) {
			// Reporting every page as gone forces the pager to discard its pages on each
			// notifyDataSetChanged.
			return POSITION_NONE;
		}

		@Override
		public Fragment getItem(int position) {
			// A cached fragment is returned as it is. Arguments are set only when a fragment is
			// first created, so a cached page keeps the question it was built with.
			Fragment fragment = mFragments.get(position);
			if (fragment == null) {
				switch (position) {
				case 0:
					fragment = new WrongTopicDetailFragment();
					break;
				default:
					fragment = new WrongTopicDetailFragment();
					break;
				}
				mFragments.put(position, fragment);
				Bundle bundle = new Bundle();
				bundle.putInt("position", position);
				// Each page receives its index, the total page count and its Question as a
				// Parcelable.
				bundle.putInt("totalSize", questionList.size());
				bundle.putParcelable("question", questionList.get(position));
				fragment.setArguments(bundle);
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return questionList.size();
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_study_group) {
			// Double-click protection keeps the study group screen from opening twice.
			if (!ButtonClickUtils.isFastDoubleClick()) {
				ActivityFacade.gotoStudyGroupActivity();
			}
		}

	}
}
