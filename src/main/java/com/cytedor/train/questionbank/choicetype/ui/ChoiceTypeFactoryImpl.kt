/*
 * Maps a numeric choice-type code to an OptionRender instance. Each call builds a new renderer.
 */
package com.cytedor.train.questionbank.choicetype.ui

import android.widget.Button
import com.cytedor.train.questionbank.choicetype.data.ChoiceType

object ChoiceTypeFactoryImpl : ChoiceTypeFactory {

    /**
     * Any code other than the three listed values falls back to the single-choice renderer. Only
     * that renderer receives btnNextQuestion.
     */
    override fun makeChoiceType(choiceType: Int, btnNextQuestion: Button?): OptionRender = when (choiceType) {
        ChoiceType.SINGLE_CHOICE.choiceType -> SingleOptionRender(btnNextQuestion)

        ChoiceType.MULTIPLE_CHOICE.choiceType -> MultipleOptionRender()

        ChoiceType.INDEFINITE.choiceType -> IndefiniteOptionRender()

        else -> SingleOptionRender(btnNextQuestion)
    }
}
