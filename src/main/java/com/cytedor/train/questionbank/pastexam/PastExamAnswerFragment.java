/*
 * Loads the questions of a past exam and turns the response into the answer screen's question
 * list. fetchQuestions reads the exam id and type ids from a JSON string argument and asks
 * ApiClient for the questions with a PastExamLoadCallback. handleQuestionResponse reads the
 * response's "obj" and fills the inherited examineId, timeLimit, questionIds and questions. It
 * reshapes each question to one common form, then shows the content or the empty state.
 */
package com.cytedor.train.questionbank.pastexam;

import com.cytedor.train.api.ApiClient;
import com.cytedor.train.model.Question;
import com.cytedor.train.platform.util.StringUtils;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.CommonAnswerFragment;
import com.cytedor.train.questionbank.QuestionJsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线考试（往期试卷）：答题
 */
public class PastExamAnswerFragment extends CommonAnswerFragment {

	@Override
	protected void fetchQuestions() {
		// The "question_category" argument is JSON object text; malformed text or a missing
		// "examine_id" throws JSONException, which is only printed, so no request is sent.
		String category = getArguments().getString("question_category");
		try {
			JSONObject categoryObject = new JSONObject(category);
			long examId = categoryObject.getLong("examine_id");

			ApiClient.getPastExamQuestions(examId,
					categoryObject.optString("type_Ids"),
					new PastExamLoadCallback(this));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handleQuestionResponse(JSONObject json) {
		// 直接获得obj
		JSONObject obj = json.optJSONObject("obj");

		// optLong and optInt yield 0 when the keys are absent.
		examineId = obj.optLong("examineId");
		timeLimit = obj.optInt("limitTime");

		// 盛放题目id
		JSONArray questionIdArray = obj.optJSONArray("questionsIds");
		// An absent or empty "questionsIds" leaves questionIds as it already was.
		if (questionIdArray != null && questionIdArray.length() != 0) {

			questionIds = new Integer[questionIdArray.length()];
			for (int i = 0; i < questionIdArray.length(); i++) {
				try {
					questionIds[i] = (Integer) questionIdArray.get(i);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// Cleared before parsing so a reload replaces the list instead of appending to it.
		questions.clear();
		JSONArray questionsArray = obj.optJSONArray("questions");
		if (questionsArray != null) {

			for (int i = 0; i < questionsArray.length(); i++) {
				try {
					JSONObject question = QuestionJsonParser
							.parse((JSONObject) questionsArray
									.get(i));
					// Material questions get the material text prepended to their content, e.g.
					// material "M" and content "Q" give content "MQ".
					if (question.optInt("materialsType") == 1) {
						String materialsContent = question
								.optString("materialsContent");
						if (!StringUtils.isEmpty(materialsContent)) {
							question.put(
									"content", materialsContent
											+ question
													.optString("content"));
							questions.add(new Question(
									question));

						} else {
							questions.add(new Question(
									question));

						}
					} else {
						// Other questions are normalised: "items" falls back to "options", and a
						// questionId of 0 or absent takes the value of "id".
						if (question.optJSONArray("items") == null) {
							question.put(
									"items", question
											.optJSONArray("options"));
						}
						if (question
								.optInt("questionId") == 0) {
							question.put(
									"questionId", question
											.optInt("id"));
						}
						questions.add(new Question(
								question));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		if (questions.size() > 0) {
			setupQuestions();
			pageState.showContent();
		} else {
			// The empty views are shown only while a host activity is attached, and that host is
			// cast to AnswerActivity.
			if (activity != null) {
				((AnswerActivity) activity).showEmptyView(true);
				pageState.showEmpty();
			}
		}

	}
}
