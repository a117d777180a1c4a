/*
 * Performs the navigation for tapped notifications, and each method logs its start and end. The
 * daily exercise and Shenlun notice jumps first go through isNotLogin, which sends the user to
 * login and stops the jump when they are not logged in. The course jump has no such check.
 */
package com.cytedor.train.questionbank.util

import android.content.Context

import timber.log.Timber

import com.cytedor.train.TrainAppContext
import com.cytedor.train.questionbank.AnswerActivity
import com.cytedor.train.questionbank.answer.data.ExamType
import com.cytedor.train.util.ActivityFacade
import com.cytedor.train.util.LoginManager
import com.cytedor.train.video.gkcourse.OnlineCourseFragment

/*
推送点击跳转
 */
object GKNotificationClickJumpHelper {

    /**
     * 点击推送跳转到每日一练
     */
    fun jumpDailyExercise() {
        Timber.d("jumpDailyExercise start")
        // Home opens before the login check, so it is shown even when the jump stops at login.
        ActivityFacade.gotoHome(TrainAppContext.getApplication() as Context)
        if (isNotLogin())
            return
        AnswerActivity.EXAMINATION_TYPE = ExamType.DAILY_EXERCISE.value
        ActivityFacade.gotoAnswerActivity(TrainAppContext.getApplication() as Context, null)
        Timber.d("jumpDailyExercise end")
    }

    /**
     * 点击推送跳转到课程页面详情
     *
     */
    fun jumpCourse(id: String) {
        // Throws NumberFormatException for a non-numeric id, including the empty string that a
        // payload without id yields.
        val classId = java.lang.Integer.parseInt(id)
        Timber.d("jumpCourse start")
        ActivityFacade.gotoCourseDetailActivity(classId, "1")
        ActivityFacade.openTabFragment(OnlineCourseFragment::class.java)
        Timber.d("jumpCourse end")
    }


    /**
     * 点击推送跳转到申论预约通知
     *
     */
    fun jumpShenlunNotice(id: String) {
        if (isNotLogin())
            return
        Timber.d("jumpShenlunNotice start")
        ActivityFacade.gotoCorrectionWorkDetailActivity(id)
        Timber.d("jumpShenlunNotice end")
    }


    private fun isNotLogin(): Boolean {
        if (!LoginManager.isLogin()) {
            ActivityFacade.gotoLogin(TrainAppContext.getApplication() as Context)
            return true
        }
        return false
    }
}
