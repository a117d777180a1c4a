package com.cytedor.train.questionbank.answer.data

import com.cytedor.train.model.Question
import org.json.JSONArray

/**
 * 题目数据的解析结果：全部题目（材料题已展开成单题），以及按材料序号收集的材料题时间和题目 id。
 * 两个表用 LinkedHashMap，遍历时保持材料出现的先后顺序（MaterialsAnswerFragment.materialIndex 依赖这个顺序）。
 */
class ParseDataResult {
    val questions: ArrayList<Question> = ArrayList()

    /** 材料序号 -> 该材料的作答时间（秒） */
    var materialsTimes: HashMap<Int, Int> = LinkedHashMap()

    /** 所有材料的作答时间之和（秒） */
    var materialsTotalTimes: Int = 0

    /** 材料序号 -> 该材料下的题目 id */
    var materialsQuestionIds: HashMap<Int, JSONArray> = LinkedHashMap()
}
