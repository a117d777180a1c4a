/*
 * Reports a question-collect outcome to the view: success with its id, failure, or authorization
 * failure.
 */
package com.cytedor.train.questionbank.answer.ui.view

import com.cytedor.train.questionbank.base.FragmentView

interface IBaseAnswerView : FragmentView {
    fun collectSuccess(questionId: Int)
    fun collectFail()
    fun collectAuthorizationFailure()
}
