package com.cytedor.train.questionbank.answer.data

/**
 * 收藏/取消收藏的结果，与收藏接口返回的 status 一致：1 成功，2 失败，3 登录失效。
 */
enum class CollectState(val value: Int) {
    SUCCESS(1),
    FAIL(2),
    AUTHORIZATION_FAILURE(3)
}
