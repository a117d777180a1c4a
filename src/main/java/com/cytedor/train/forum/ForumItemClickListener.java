package com.cytedor.train.forum;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytedor.train.util.CommentHelper;

/**
 * A tap on a post opens the comment dialog for it (the login screen for a logged-out user).
 */
class ForumItemClickListener implements AdapterView.OnItemClickListener {

    private final ForumFragment fragment;

    ForumItemClickListener(ForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - ((ListView) parent).getHeaderViewsCount();
        if (index < 0 || index >= fragment.dataList.size() || fragment.getActivity() == null) {
            return;
        }
        CommentHelper.showCommentDialog(fragment.getActivity(),
                new PostCommentCallback(fragment, fragment.dataList.get(index).getId()));
    }
}
