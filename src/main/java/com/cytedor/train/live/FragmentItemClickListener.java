package com.cytedor.train.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cytedor.train.model.CommonListModel;
import com.umeng.analytics.MobclickAgent;

/**
 * A tapped live opens its detail screen with the live's "id".
 */
class FragmentItemClickListener implements AdapterView.OnItemClickListener {

    private final LiveFragment owner;

    FragmentItemClickListener(LiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the pull-to-refresh list counts its header, so position 1 is items[0]
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof CommonListModel)) {
            return;
        }
        CommonListModel model = (CommonListModel) item;
        MobclickAgent.onEvent(owner.getActivity(), model.getTitle());
        Intent intent = new Intent(owner.getActivity(), LiveDetailActivity.class);
        intent.putExtra("id", model.getId());
        owner.startActivity(intent);
    }
}
