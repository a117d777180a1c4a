/*
 * Holds a paper's id, time limit, question count, status and ordered question ids.
 */
package com.cytedor.train.questionbank.answer.data

/**
 * 试卷元数据的解析结果；接口里没有的字段保持 null。
 */
class ParseMetaDataResult {
    var examineId: Long? = null

    /** 试卷限时（秒） */
    var oriTimes: Int? = null

    var questionNum: Int? = null

    var status: Int? = null

    /** 试卷中题目的 id，按题目顺序 */
    var questionsIds: Array<Int?>? = null
}
