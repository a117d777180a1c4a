package com.cytedor.train.questionbank.answer.data

/**
 * 答题类型。value 存在 AnswerActivity.EXAMINATION_TYPE 中比较用，-1 表示未设置，所以这里的值都不为 -1。
 * 交卷时发给服务端的 type 由 AnswerActivity.getSubmitQuestions 另行对应，与这里的值无关。
 */
enum class ExamType(val value: Int) {
    /** 专项练习（限时答题） */
    SPEED_TRAINING(1),
    /** 每日一练 */
    DAILY_EXERCISE(2),
    /** 历年真题 */
    PAST_EXAM(3),
    /** 竞技场 */
    ARENA(4),
    /** 智能学习：专项智能练习 */
    INTELLIGENT_LEARNING_DO_EXERCISE(5),
    /** 智能学习：易错题 */
    INTELLIGENT_LEARNING_EASY_WRONG_TOPIC(6),
    /** 课程详情里的课后练习 */
    COURSE_DETAIL_EXERCISE(7),
    /** 做题记录：查看已交卷的结果 */
    PROBLEM_RECORD(8),
    /** 单题解析 */
    TOPIC_ANALYSIS(9)
}
