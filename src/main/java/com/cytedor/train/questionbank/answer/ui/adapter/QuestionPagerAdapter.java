/*
 * Feeds the question pager from a list it shares with its caller. getItem first looks the position
 * up in the caller's map and builds and stores a fragment only when there is no entry. getCount
 * reads the same list, so the page count follows the caller's data.
 */
package com.cytedor.train.questionbank.answer.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cytedor.train.model.Question;
import com.cytedor.train.questionbank.QuestionFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 答题页的 ViewPager 适配器：每道题一个 QuestionFragment。
 * 页面存在答题 Fragment 传入的 cache 中（按位置），答题 Fragment 通过它对已创建的题目页统一设置可否作答、字号等。
 * questions 是答题 Fragment 的列表本身，数据变化后由它调用 notifyDataSetChanged。
 */
public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

    private final HashMap<Integer, Fragment> cache;
    private final ArrayList<Question> questions;

    public QuestionPagerAdapter(FragmentManager fm, HashMap<Integer, Fragment> cache, ArrayList<Question> questions) {
        super(fm);
        this.cache = cache;
        this.questions = questions;
    }

    /**
     * 已创建的页面直接返回；参数只在第一次创建时设置。
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = cache.get(position);
        if (fragment == null) {
            fragment = new QuestionFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(QuestionFragment.QUESTION, questions.get(position));
            bundle.putInt(QuestionFragment.POSITION, position);
            // TOTAL_SIZE is fixed when the page is first built. A page created while the list held
            // 10 questions keeps 10, because later calls reuse the stored fragment.
            bundle.putInt(QuestionFragment.TOTAL_SIZE, questions.size());
            fragment.setArguments(bundle);
            cache.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never asks getItem for a position.
        return questions == null ? 0 : questions.size();
    }
}
