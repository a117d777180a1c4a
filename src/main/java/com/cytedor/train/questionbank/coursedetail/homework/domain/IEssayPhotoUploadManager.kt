/*
 * Describes photo upload as one call that takes an oss string, the local photo paths, course and
 * exercise ids, a remark and the loading dialog.
 */
package com.cytedor.train.questionbank.coursedetail.homework.domain

import com.cytedor.train.questionbank.coursedetail.ui.EssayPhotoUploadLoadingDialogFragment
import io.reactivex.Observable

interface IEssayPhotoUploadManager {

    /**
     * The result arrives as an UploadEssayExerciseInfo through the returned RxJava Observable.
     */
    fun getOssToken(oss: String, photoPathList: ArrayList<String>, courseId: String, exerciseId: String,
                    remark: String, essayPhotoUploadLoadingDialogFragment: EssayPhotoUploadLoadingDialogFragment): Observable<EssayPhotoUploadManagerImpl.UploadEssayExerciseInfo>
}
