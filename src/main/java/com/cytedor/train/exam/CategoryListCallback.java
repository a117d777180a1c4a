package com.cytedor.train.exam;

import com.cytedor.train.R;
import com.cytedor.train.api.CommonStringCallback;
import com.cytedor.train.model.CategoryModel;
import com.cytedor.train.util.UIHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 考试分类: 每个分类一页. The progress dialog of the tab screen is closed by CommonStringCallback.
 */
class CategoryListCallback extends CommonStringCallback {

    private final ExamTabFragment owner;

    CategoryListCallback(ExamTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void doSuccess(JSONObject json) {
        if (owner.getActivity() == null) {
            return;
        }
        owner.categories.clear();
        JSONArray array = json.optJSONArray("obj");
        if (array == null || array.length() < 1) {
            UIHelper.showToastAsCenter(owner.getActivity(), R.string.content_empty);
        } else {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    owner.categories.add(new CategoryModel(item));
                }
            }
        }
        owner.pagerAdapter.notifyDataSetChanged();
        // the tab strip takes the titles of the new pages
        owner.tabLayout.setViewPager(owner.viewPager);
    }

    @Override
    public void fail() {
        // a later showing of the screen asks again
        owner.needLoad = true;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        owner.needLoad = true;
    }
}
