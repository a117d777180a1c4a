package com.cytedor.train.questionbank.answer.domain;

import io.reactivex.Observable;

/**
 * 答题页的数据操作。
 */
public interface IAnswerManager {

    /**
     * 收藏或取消收藏一道题（服务端按当前状态切换）。
     *
     * @param questionId 题目 id
     * @return 只发出一个值：CollectState 的 value
     */
    Observable<Integer> collectCurrentQuestion(int questionId);
}
