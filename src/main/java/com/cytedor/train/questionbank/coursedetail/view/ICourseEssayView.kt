package com.cytedor.train.questionbank.coursedetail.view

/**
 * The screen behind CourseEssayPresenter. It must be an Activity: the presenter opens the camera
 * and the gallery from it.
 */
interface ICourseEssayView {

    /**
     * 拍照保存的文件路径, kept by the screen as a fallback for the presenter's own copy
     */
    var currentPhotoPath: String
}
