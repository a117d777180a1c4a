package com.cytedor.train.info;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cytedor.train.model.CommonListModel;
import com.umeng.analytics.MobclickAgent;

/**
 * Opens the article. Positions of the pull-to-refresh list are one above the indices of items
 * (its header is row 0).
 */
class InfoItemClickListener implements AdapterView.OnItemClickListener {

    private final InfoFragment owner;

    InfoItemClickListener(InfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 1 || position > owner.items.size()) {
            return;
        }
        CommonListModel model = owner.items.get(position - 1);
        MobclickAgent.onEvent(owner.getActivity(), model.getTitle());
        Intent intent = new Intent(owner.getActivity(), InfoDetailActivity.class);
        intent.putExtra("id", model.getId());
        owner.startActivity(intent);
    }
}
