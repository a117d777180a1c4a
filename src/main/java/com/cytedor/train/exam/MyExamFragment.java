/*
 * Reuses the exam list but picks its source by the "index" argument. Tab 0 loads finished exams
 * and gets its own click handler, while other tabs load unfinished exams. Both share one callback
 * and send no paging offsets.
 */
package com.cytedor.train.exam;

import android.widget.AdapterView;

import com.cytedor.train.api.ApiClient;

public class MyExamFragment extends ExamFragment {

    private com.zhy.http.okhttp.callback.Callback requestCallback = new MyExamListCallback(this);

    protected AdapterView.OnItemClickListener finishedItemClickListener = new FinishedExamItemClickListener(this);

    @Override
    protected void initViews() {
        super.initViews();
        if (getArguments().getInt("index") == 0) listView.setOnItemClickListener(finishedItemClickListener);
    }

    @Override
    protected void loadData() {
        if (getArguments().getInt("index") == 0) {
            ApiClient.getFinishedExams(requestCallback);
        } else {
            ApiClient.getUnfinishedExams(requestCallback);
        }
    }
}
