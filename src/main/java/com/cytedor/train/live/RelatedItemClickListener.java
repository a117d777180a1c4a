/*
 * Turns a tap in the related list into a new screen; the tapped position is used directly as an
 * index into owner.relatedItems, so the list rows must match that list one to one.
 */
package com.cytedor.train.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cytedor.train.model.CommonListModel;
import com.cytedor.train.util.ActivityFacade;

/**
 * A related item opens its detail: a live on this screen, a video or audio lesson through
 * ActivityFacade.
 */
class RelatedItemClickListener implements AdapterView.OnItemClickListener {

    private final LiveDetailActivity owner;

    RelatedItemClickListener(LiveDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommonListModel model = owner.relatedItems.get(position);
        // A null type falls through to ActivityFacade, because the literal is the receiver of
        // equals.
        if ("live".equals(model.getType())) {
            Intent intent = new Intent(owner, LiveDetailActivity.class);
            intent.putExtra("id", model.getId());
            owner.startActivity(intent);
        } else {
            ActivityFacade.openDetail(model.getType(), model.getId());
        }
    }
}
