/*
 * Hosts a course essay exercise in one container, where the question list, question detail and
 * photo upload fragments take turns through hide/show transactions. The toolbar title follows the
 * fragment that is showing. The toolbar's upload text starts the hand-in path: an optional
 * confirmation, a class check through CourseEssayPresenter, a permission request, then the picker
 * dialog. onActivityResult then passes the chosen paths to the upload fragment. upLoadPhotoSuccess
 * ends the path by returning to the list and posting an EventBus event.
 */
package com.cytedor.train.questionbank.coursedetail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.cytedor.train.BaseFragmentActivity
import com.cytedor.train.R
import com.cytedor.train.questionbank.coursedetail.presenter.CourseEssayPresenter
import com.cytedor.train.questionbank.coursedetail.ui.EssayPhotoUploadDialogFragment
import com.cytedor.train.questionbank.coursedetail.ui.EssayPhotoUploadFragment
import com.cytedor.train.questionbank.coursedetail.view.ICourseEssayView
import com.cytedor.train.questionbank.model.EssayDetail
import com.cytedor.train.util.UIHelper

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

/**
 * 课程申论练习: 题目列表, 题目详情, 拍照上传作业.
 *
 * Opened from the course detail (ActivityFacade.gotoCourseEssayActivity) with the extras
 * "response" (the getCourseExerciseDetails reply, obj.shenlunQuestions[]), "course_Id",
 * "select_Num" (the 1-based course number), "exercise_Id" and the int "finish_status" (0 = not yet
 * handed in).
 */
class CourseEssayActivity : BaseFragmentActivity(), ICourseEssayView {

    override var currentPhotoPath: String = ""

    /**
     * 课程期数, part of the uploaded photos' key
     */
    var courseNum: String? = null

    var exerciseId: String? = null

    private var courseId: String? = null
    /**
     * 0 means not yet handed in, which is also the value when the extra is absent. Any other value
     * shows the re-upload label and makes startUploadPhoto ask for confirmation first.
     */
    private var finishStatus: Int = 0

    /**
     * These codes tell the branches of onActivityResult apart, so each must stay distinct.
     */
    private val REQUEST_CODE_CHOOSE_FROM_DIALOG = 1//从相册列表中选择照片
    private val REQUEST_CODE_CHOOSE_FROM_MODIFY = 2//上传页继续添加
    private val REQUEST_CODE_CAPTURE_CUSTOM = 3//拍照

    private var toolbarTitle: TextView? = null
    private var tvUpload: TextView? = null

    /**
     * Both are set in onCreate before initToolBar and initView run, so every later use finds them
     * assigned.
     */
    private lateinit var mPresenter: CourseEssayPresenter
    private lateinit var fragmentManager: FragmentManager

    /**
     * The fragments are kept here so they can be hidden and shown instead of recreated. After a
     * restore, initView looks them up again by tag.
     */
    private var courseEssayListFragment: CourseEssayListFragment? = null
    private var essayDetailFragment: CourseEssayDetailFragment? = null
    private var mEssayPhotoUploadFragment: EssayPhotoUploadFragment? = null
    private var mEssayPhotoUploadDialogFragment: EssayPhotoUploadDialogFragment? = null

    /**
     * This is the pending class check. It is disposed before a new check starts and in onDestroy,
     * so an older check's result is never acted on.
     */
    private var userClassDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(true)
        setContentView(R.layout.activity_essaybank)
        fragmentManager = supportFragmentManager
        mPresenter = CourseEssayPresenter(this)

        courseId = intent.getStringExtra("course_Id")
        courseNum = intent.getStringExtra("select_Num")
        exerciseId = intent.getStringExtra("exercise_Id")
        finishStatus = intent.getIntExtra("finish_status", 0)

        initToolBar()
        initView(savedInstanceState)
    }

    private fun initToolBar() {
        toolbarTitle = findViewById(R.id.tool_bar_title)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        toolbarTitle?.setText(R.string.course_essay)
        // The bell belongs to the homework screen; here the right-hand text uploads the homework.
        findViewById<View>(R.id.notice).visibility = View.GONE
        // The layout's my_course text view serves as the upload button.
        tvUpload = findViewById(R.id.my_course)
        tvUpload?.visibility = View.VISIBLE
        setUploadText()
        tvUpload?.setOnClickListener { startUploadPhoto() }
    }

    private fun setUploadText() {
        // For example, finishStatus 0 shows the upload label, while 1 (set by upLoadPhotoSuccess)
        // shows the re-upload label.
        tvUpload?.setText(if (finishStatus == 0) R.string.upload_homework else R.string.re_upload_homework)
    }

    private fun initView(savedInstanceState: Bundle?) {
        // On a restore the fragment manager re-adds the fragments itself. Finding them by tag
        // keeps a second list from being added on top.
        if (savedInstanceState != null) {
            courseEssayListFragment = fragmentManager.findFragmentByTag(KEY_COURSE_ESSAY_LIST_FRAGMENT) as CourseEssayListFragment?
            essayDetailFragment = fragmentManager.findFragmentByTag(KEY_COURSE_ESSAY_DETAIL_FRAGMENT) as CourseEssayDetailFragment?
            mEssayPhotoUploadFragment = fragmentManager.findFragmentByTag(KEY_ESSAY_PHOTO_UPLOAD_FRAGMENT) as EssayPhotoUploadFragment?
        }
        // The list is built only when none was found by tag, as on a first launch.
        if (courseEssayListFragment == null) {
            courseEssayListFragment = CourseEssayListFragment()
            val bundle = Bundle()
            // The other launch form carries no response: the list then shows its empty page.
            bundle.putString(CourseEssayListFragment.RESPONSE, intent.getStringExtra("response") ?: EMPTY_RESPONSE)
            courseEssayListFragment!!.arguments = bundle
            // commitAllowingStateLoss lets the commit go through after the state is saved, at the
            // risk that this change is not kept on a later restore.
            fragmentManager.beginTransaction()
                    .add(R.id.container, courseEssayListFragment!!, KEY_COURSE_ESSAY_LIST_FRAGMENT)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * Opens one question of the list: the stem, its materials and, on demand, the analysis.
     */
    fun showCourseEssayDetailFragment(question: EssayDetail.EssayDetailQuestion) {
        val transaction = fragmentManager.beginTransaction()
        // Each screen change first hides all three known fragments, so afterwards only the one
        // shown next is visible.
        hideFragments(transaction)
        // The detail fragment is built once from the first question opened. Later questions go to
        // the same instance through setQuestion, which redraws it.
        if (essayDetailFragment == null) {
            essayDetailFragment = CourseEssayDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable(CourseEssayDetailFragment.ESSAY_QUESTION, question)
            essayDetailFragment!!.arguments = bundle
            transaction.add(R.id.container, essayDetailFragment!!, KEY_COURSE_ESSAY_DETAIL_FRAGMENT)
        } else {
            essayDetailFragment!!.setQuestion(question)
            transaction.show(essayDetailFragment!!)
        }
        transaction.commitAllowingStateLoss()
        toolbarTitle?.setText(R.string.essay_detail)
    }

    private fun showListFragment() {
        val transaction = fragmentManager.beginTransaction()
        hideFragments(transaction)
        courseEssayListFragment?.let { transaction.show(it) }
        transaction.commitAllowingStateLoss()
        toolbarTitle?.setText(R.string.course_essay)
    }

    private fun hideFragments(transaction: FragmentTransaction) {
        courseEssayListFragment?.let { transaction.hide(it) }
        essayDetailFragment?.let { transaction.hide(it) }
        mEssayPhotoUploadFragment?.let { transaction.hide(it) }
    }

    override fun onBackPressed() {
        back()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            back()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Upload and detail both go back to the question list; the list closes the screen.
     */
    private fun back() {
        // isVisible is false for a hidden fragment, and the elvis turns a null fragment into
        // false, so either counts as not showing.
        val uploadVisible = mEssayPhotoUploadFragment?.isVisible ?: false
        val detailVisible = essayDetailFragment?.isVisible ?: false
        if (uploadVisible || detailVisible) {
            showListFragment()
        } else {
            finish()
        }
    }

    /**
     * Handing in needs a class of this course (getUserClassId); a second hand-in is confirmed first,
     * since the teacher has to be told.
     */
    private fun startUploadPhoto() {
        if (finishStatus == 0) {
            checkUserClassAndChoose()
        } else {
            MaterialDialog.Builder(this)
                    .cancelable(true)
                    .content("重新上传作业后，需要通知你的老师哦！")
                    .negativeText("取消")
                    .positiveText("知道了")
                    .onPositive { _, _ -> checkUserClassAndChoose() }
                    .build()
                    .show()
        }
    }

    private fun checkUserClassAndChoose() {
        // A missing course id is passed to the presenter as an empty string.
        val id = courseId ?: ""
        // After a double tap, only the latest check can close the loading dialog and open the
        // picker.
        userClassDisposable?.dispose()
        UIHelper.showCustomLoadingDialog(this, true)
        // The loading dialog is closed on both the success and the error path before the result is
        // acted on.
        userClassDisposable = mPresenter.getUserClassId(id)
                .subscribe({ info ->
                    UIHelper.closeCustomLoadingProgress()
                    // A refused class shows the server's message, or the invalid-class text when
                    // errorMes is null.
                    if (info.isEnable) {
                        choosePicture()
                    } else {
                        UIHelper.showToastAsCenter(this, info.errorMes ?: getString(R.string.invalid_user_class_id))
                    }
                }, { _ ->
                    UIHelper.closeCustomLoadingProgress()
                    UIHelper.showToastAsCenter(this, getString(R.string.error_network))
                })
    }

    private fun choosePicture() {
        // Runtime permissions apply from API 23: camera and storage are asked for together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // READ_EXTERNAL_STORAGE is requested as well, so the result holds three entries and
            // each must be granted.
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                    REQUEST_CODE_PERMISSION)
        } else {
            // Below API 23, or when both checked permissions are already held, the dialog opens at
            // once.
            showEssayPhotoUploadDialog()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If any permission is refused, nothing opens; the user starts again from the upload
        // button.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // The picker dialog opens only if every requested permission was granted.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                showEssayPhotoUploadDialog()
            }
        }
    }

    private fun showEssayPhotoUploadDialog() {
        // The dialog fragment is built once with the "work" argument and reused for each later
        // upload.
        if (mEssayPhotoUploadDialogFragment == null) {
            mEssayPhotoUploadDialogFragment = EssayPhotoUploadDialogFragment.newInstance("work")
        }
        mEssayPhotoUploadDialogFragment!!.show(supportFragmentManager, null)
    }

    fun capture(requestType: Int) {
        mPresenter.capture(requestType)
    }

    fun pickPhotoPhone(photoCount: Int, requestType: Int) {
        mPresenter.pickPhotoPhone(photoCount, requestType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled. A cancelled pick or capture does nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // The dialog pick and the camera open or refill the upload screen. The modify pick appends
        // to an upload fragment that already exists and does nothing when there is none.
        when (requestCode) {
            REQUEST_CODE_CHOOSE_FROM_DIALOG -> if (data != null) {
                showEssayPhotoUploadFragment(imagelists(PictureSelector.obtainMultipleResult(data)))
            }
            // The camera branch reads no intent data, because the presenter keeps the captured
            // paths.
            REQUEST_CODE_CAPTURE_CUSTOM -> showEssayPhotoUploadFragment(mPresenter.getCapturePathList())
            REQUEST_CODE_CHOOSE_FROM_MODIFY -> if (data != null) {
                mEssayPhotoUploadFragment?.addPhotoPath(imagelists(PictureSelector.obtainMultipleResult(data)))
            }
        }
    }

    /**
     * One file path per picked item, in order: the compressed copy if there is one, else the
     * cropped one, else the original.
     */
    private fun imagelists(images: List<LocalMedia>?): ArrayList<String> {
        val list = ArrayList<String>()
        // A null result gives an empty list, which showEssayPhotoUploadFragment ignores.
        if (images == null) {
            return list
        }
        for (localMedia in images) {
            // For example, an image that was cropped and then compressed yields compressPath, and
            // an image that was only cropped yields cutPath.
            val path: String = when {
                localMedia.isCompressed() -> localMedia.compressPath
                localMedia.isCut() -> localMedia.cutPath
                else -> localMedia.path
            }
            list.add(path)
        }
        return list
    }

    private fun showEssayPhotoUploadFragment(list: ArrayList<String>?) {
        // With no paths, the screen stays as it is.
        if (list == null || list.isEmpty()) return
        val transaction = fragmentManager.beginTransaction()
        hideFragments(transaction)
        // As with the detail screen, the upload fragment is built once from its argument list and
        // later receives new lists through setData.
        if (mEssayPhotoUploadFragment == null) {
            mEssayPhotoUploadFragment = EssayPhotoUploadFragment()
            val bundle = Bundle()
            bundle.putStringArrayList(ESSAY_PHOTO_PATH_LIST, list)
            mEssayPhotoUploadFragment!!.arguments = bundle
            transaction.add(R.id.container, mEssayPhotoUploadFragment!!, KEY_ESSAY_PHOTO_UPLOAD_FRAGMENT)
        } else {
            mEssayPhotoUploadFragment!!.setData(list)
            transaction.show(mEssayPhotoUploadFragment!!)
        }
        transaction.commitAllowingStateLoss()
        toolbarTitle?.setText(R.string.upload_homework)
    }

    /**
     * The homework is handed in: back to the list, the button now offers a new upload, and the
     * course detail reloads the finish states.
     */
    fun upLoadPhotoSuccess() {
        UIHelper.showToastAsCenter(this, getString(R.string.upload_homework_success))
        // Setting this to 1 switches the button to re-upload and makes the next upload ask for
        // confirmation.
        finishStatus = 1
        setUploadText()
        showListFragment()
        val status = CourseDetailFragment.ExerciseSubmitStatus()
        status.isSubmitSuccess = true
        EventBus.getDefault().post(status)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, a pending class check can no longer close the dialog, show a toast or open
        // the picker.
        userClassDisposable?.dispose()
        mPresenter.onDestroy()
    }

    /**
     * Result of CourseEssayPresenter.getUserClassId: whether the user may hand in homework for the
     * course, and why not.
     */
    class UserClassInfo {
        /**
         * The defaults mean not allowed with no reason, which checkUserClassAndChoose shows as the
         * invalid-class text.
         */
        var isEnable: Boolean = false
        var errorMes: String? = null
    }

    companion object {
        const val ESSAY_PHOTO_PATH_LIST = "essay_photo_path_list"
        private const val KEY_COURSE_ESSAY_LIST_FRAGMENT = "Course_Essay_List_Fragment"
        private const val KEY_COURSE_ESSAY_DETAIL_FRAGMENT = "Course_Essay_Detail_Fragment"
        private const val KEY_ESSAY_PHOTO_UPLOAD_FRAGMENT = "Essay_Photo_Upload_Fragment"
        /**
         * Only has to match between choosePicture and onRequestPermissionsResult; it is separate
         * from the activity-result codes 1 to 3.
         */
        private const val REQUEST_CODE_PERMISSION = 123
        /**
         * Passed to the list when the "response" extra is missing; its obj has no
         * shenlunQuestions.
         */
        private const val EMPTY_RESPONSE = "{\"obj\":{}}"
    }
}
