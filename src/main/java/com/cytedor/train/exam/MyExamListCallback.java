package com.cytedor.train.exam;

/**
 * 我的考试 (已完成 / 未完成): the whole list comes in one reply and is shown as ExamFragment shows
 * a page.
 */
class MyExamListCallback extends ExamListCallback {

    MyExamListCallback(MyExamFragment owner) {
        super(owner);
    }
}
