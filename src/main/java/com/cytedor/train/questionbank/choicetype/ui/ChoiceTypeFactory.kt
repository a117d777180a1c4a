/*
 * Declares how a question's numeric choice type is turned into an OptionRender.
 */
package com.cytedor.train.questionbank.choicetype.ui

import android.widget.Button

interface ChoiceTypeFactory {
    fun makeChoiceType(choiceType: Int, btnNextQuestion: Button? = null): OptionRender
}
