package com.cytedor.train.exam;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cytedor.train.model.CommonListModel;
import com.umeng.analytics.MobclickAgent;

/**
 * Opens the exam's detail page. Positions of the pull-to-refresh list are one above the indices
 * of items (its header is row 0).
 */
class ExamItemClickListener implements AdapterView.OnItemClickListener {

    final ExamFragment owner;

    ExamItemClickListener(ExamFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 1 || position > owner.items.size()) {
            return;
        }
        CommonListModel model = owner.items.get(position - 1);
        MobclickAgent.onEvent(owner.getActivity(), model.getTitle());
        owner.startActivity(detailIntent(model));
    }

    Intent detailIntent(CommonListModel model) {
        Intent intent = new Intent(owner.getActivity(), ExamDetailActivity.class);
        intent.putExtra("id", model.getId());
        return intent;
    }
}
