package com.cytedor.train.questionbank.coursedetail.view

/**
 * A screen that hosts EssayPhotoUploadFragment: it names the homework the photos belong to, opens
 * the gallery for more photos and hears when the upload is done.
 */
interface IEssayPhotoUploadHost {

    /**
     * 课程期数 (1 起), part of the photos' storage key
     */
    val courseNum: String?

    /**
     * 练习 id
     */
    val exerciseId: String?

    /**
     * 打开相册, 最多选 photoCount 张; the result comes back to onActivityResult(requestType)
     */
    fun pickPhotoPhone(photoCount: Int, requestType: Int)

    /**
     * 拍照; the result comes back to onActivityResult(requestType)
     */
    fun capture(requestType: Int)

    fun upLoadPhotoSuccess()
}
