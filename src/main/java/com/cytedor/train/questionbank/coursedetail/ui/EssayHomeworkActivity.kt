/*
 * Hosts several page fragments in one container and switches between them by hiding all of them
 * and showing or adding one in a single transaction. A homework list opens first, then a
 * finish-status page, then a detail page, and a photo upload page can be opened after photos are
 * picked. back() walks detail → finish status → list → finish, and setToolbarTitle keeps the
 * toolbar text and the my_course and notice views matched to the page. Photos go from
 * choosePicture (permission check) to a dialog fragment, then through onActivityResult. There,
 * request codes decide whether the returned paths open the upload fragment or extend it.
 */
package com.cytedor.train.questionbank.coursedetail.ui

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
import android.widget.ImageView
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.cytedor.train.BaseFragmentActivity
import com.cytedor.train.R
import com.cytedor.train.questionbank.coursedetail.presenter.CourseEssayPresenter
import com.cytedor.train.questionbank.coursedetail.view.ICourseEssayView
import com.cytedor.train.util.ActivityFacade
import com.cytedor.train.util.network.PublicRequest

class EssayHomeworkActivity : BaseFragmentActivity(), ICourseEssayView {

    override var currentPhotoPath: String
        get() {
            throw NotImplementedError("An operation is not implemented: not implemented")
        }
        set(currentPhotoPath) {
            throw NotImplementedError("An operation is not implemented: not implemented")
        }

    /**
     * These codes are matched in onActivityResult: a result with code 1 or 3 opens or refreshes
     * the upload fragment, and a result with code 2 appends paths to the existing one.
     */
    val REQUEST_CODE_CHOOSE_FROM_DIALOG = 1//从相册列表中选择照片
    val REQUEST_CODE_CHOOSE_FROM_MODIFY = 2//修改
    val REQUEST_CODE_CAPTURE_CUSTOM = 3//定制拍照界面

    private var mToolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null

    private var mPresenter: CourseEssayPresenter? = null
    /**
     * Reassigned in onCreate after super.onCreate, so every transaction below goes through the
     * manager of the current instance.
     */
    private var fragmentManager: FragmentManager = supportFragmentManager

    private var essayMyHomeworkFragment: EssayMyHomeworkFragment? = null
    private var essayHomeworkFinishStatusFragment: EssayHomeworkFinishStatusFragment? = null
    private var essayHomeworkDetailFragment: EssayHomeworkDetailFragment? = null
    private var mEssayPhotoUploadFragment: EssayPhotoUploadFragment? = null
    private var mEssayPhotoUploadDialogFragment: EssayPhotoUploadDialogFragment? = null
    /**
     * Used both when adding the upload fragment and when looking it up again in initView.
     */
    private val KEY_ESSAY_PHOTO_UPLOAD_FRAGMENT = "Essay_Photo_Upload_Fragment"

    /**
     * initToolBar must run before initView, because initView calls setToolbarTitle(0), whose
     * null-checked call on toolbarTitle would otherwise set no title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_essaybank)
        fragmentManager = supportFragmentManager
        initToolBar()
        initView(savedInstanceState)
    }

    /**
     * On first creation only the list fragment is added, with course_name copied from the
     * launching intent. On recreation the FragmentManager has already re-added the fragments, so
     * only references are looked up. The presenter is built anew in both branches.
     */
    private fun initView(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            essayMyHomeworkFragment = EssayMyHomeworkFragment()
            mPresenter = CourseEssayPresenter(this)
            val intent = intent
            val bundle = Bundle()
            bundle.putString("course_name", intent.getStringExtra("course_name"))
            essayMyHomeworkFragment!!.setArguments(bundle)
            fragmentTransaction.add(R.id.container, essayMyHomeworkFragment!!, KEY_ESSAY_MY_HOMEWORK_FRAGMENT)
            fragmentTransaction.commitAllowingStateLoss()
        } else {
            mPresenter = CourseEssayPresenter(this)
            // Non-null cast: the list fragment is added on every first creation, so it is expected
            // to be present by tag.
            essayMyHomeworkFragment = fragmentManager.findFragmentByTag(KEY_ESSAY_MY_HOMEWORK_FRAGMENT) as EssayMyHomeworkFragment
            // Nullable casts, since these fragments exist only if the user had opened those pages
            // before recreation.
            essayHomeworkFinishStatusFragment = fragmentManager.findFragmentByTag(KEY_ESSAY_HOMEWORK_FINISH_STATUS_FRAGMENT) as EssayHomeworkFinishStatusFragment?
            essayHomeworkDetailFragment = fragmentManager.findFragmentByTag(KEY_ESSAY_HOMEWORK_DETAIL_FRAGMENT) as EssayHomeworkDetailFragment?
        }
        // Every fragment is added with a tag, so after recreation each one that had been added is
        // found again here.
        val obj = fragmentManager.findFragmentByTag(KEY_ESSAY_PHOTO_UPLOAD_FRAGMENT)
        if (obj != null) {
            mEssayPhotoUploadFragment = obj as EssayPhotoUploadFragment?
        }
        // Tapping the notice icon hands off to ActivityFacade.gotoNoticeShenlunActivity with this
        // activity.
        findViewById<ImageView>(R.id.notice).setOnClickListener { v -> ActivityFacade.gotoNoticeShenlunActivity(this) }

        setToolbarTitle(0)
    }

    /**
     * Position 0 is the list, 1 the finish-status page and 2 the detail page; any other value
     * changes nothing. Only position 0 shows the notice icon and refreshes its unread count.
     * my_course is hidden for all three.
     */
    private fun setToolbarTitle(position: Int) {
        when (position) {
            0 -> {
                toolbarTitle?.setText(R.string.my_course_homework)
                PublicRequest.getShenlunUnreadCount(findViewById<ImageView>(R.id.notice))
                findViewById<TextView>(R.id.my_course).visibility = View.GONE
                findViewById<ImageView>(R.id.notice).visibility = View.VISIBLE
            }
            1 -> {
                toolbarTitle?.setText(R.string.homework_finish_status)
                findViewById<TextView>(R.id.my_course).visibility = View.GONE
                findViewById<ImageView>(R.id.notice).visibility = View.GONE
            }
            2 -> {
                toolbarTitle?.setText(R.string.homework_detail)
                findViewById<TextView>(R.id.my_course).visibility = View.GONE
                findViewById<ImageView>(R.id.notice).visibility = View.GONE
            }
        }
    }

    private fun initToolBar() {
        toolbarTitle = findViewById<TextView>(R.id.tool_bar_title)
        mToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(mToolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Both the system back key and the toolbar up arrow go through back(), so they behave the
     * same.
     */
    override fun onBackPressed() {
        back()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean
        val id = item.itemId
        if (id == android.R.id.home) {
            back()
            handled = true
        } else {
            handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    /**
     * Checks pages by visibility in the order detail, finish status, list. Example: detail visible
     * and the finish-status fragment exists → setTabSelection(1) shows finish status. If detail is
     * visible but no finish-status fragment exists, nothing happens. When none of the three is
     * visible, for example while the upload fragment is shown, the activity finishes.
     */
    private fun back() {
        if (essayHomeworkDetailFragment != null && essayHomeworkDetailFragment!!.isVisible) {
            if (essayHomeworkFinishStatusFragment != null) {
                setTabSelection(1)
            }
        } else if (essayHomeworkFinishStatusFragment != null && essayHomeworkFinishStatusFragment!!.isVisible) {
            if (essayMyHomeworkFragment != null) {
                setTabSelection(0)
            }
        } else if (essayMyHomeworkFragment != null && essayMyHomeworkFragment!!.isVisible) {
            finish()
        } else {
            finish()
        }
    }

    /**
     * Only positions 0 and 1 show a fragment, and the !! requires that fragment to exist. back()
     * checks this before calling.
     */
    fun setTabSelection(position: Int) {
        setToolbarTitle(position)
        val fragmentTransaction = fragmentManager.beginTransaction()
        hideFragments(fragmentTransaction)
        when (position) {
            0 -> fragmentTransaction.show(essayMyHomeworkFragment!!)
            1 -> fragmentTransaction.show(essayHomeworkFinishStatusFragment!!)
        }
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * The first call creates the fragment with courseId and courseNum as arguments. Later calls
     * reuse it through setData, so at most one instance carries the tag. Hiding first leaves only
     * this page visible.
     */
    fun showEssayHomeworkFinishStatusFragment(courseId: Int, courseNum: String?) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        hideFragments(fragmentTransaction)
        if (essayHomeworkFinishStatusFragment == null) {
            essayHomeworkFinishStatusFragment = EssayHomeworkFinishStatusFragment()
            val bundle = Bundle()
            bundle.putInt(COURSE_ID, courseId)
            bundle.putString(COURSE_NUM, courseNum)
            essayHomeworkFinishStatusFragment!!.setArguments(bundle)
            fragmentTransaction.add(R.id.container, essayHomeworkFinishStatusFragment!!, KEY_ESSAY_HOMEWORK_FINISH_STATUS_FRAGMENT)
        } else {
            essayHomeworkFinishStatusFragment!!.setData(courseId, courseNum)
            fragmentTransaction.show(essayHomeworkFinishStatusFragment!!)
        }
        // commitAllowingStateLoss avoids the exception thrown after state is saved, but then the
        // change may not survive recreation.
        fragmentTransaction.commitAllowingStateLoss()
        setToolbarTitle(1)
    }

    /**
     * Hides only the three page fragments; the upload fragment is left as it is.
     */
    private fun hideFragments(fragmentTransaction: FragmentTransaction) {
        if (essayMyHomeworkFragment != null) {
            fragmentTransaction.hide(essayMyHomeworkFragment!!)
        }
        if (essayHomeworkFinishStatusFragment != null) {
            fragmentTransaction.hide(essayHomeworkFinishStatusFragment!!)
        }
        if (essayHomeworkDetailFragment != null) {
            fragmentTransaction.hide(essayHomeworkDetailFragment!!)
        }
    }

    /**
     * A null courseId is stored as 0 in the arguments. The my_course click listener is attached
     * only when the fragment is first created here.
     */
    fun showHomeworkDetailFragment(courseId: Int?, courseNum: String?, finishStatus: Int) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        hideFragments(fragmentTransaction)
        if (essayHomeworkDetailFragment == null) {
            essayHomeworkDetailFragment = EssayHomeworkDetailFragment()
            val bundle = Bundle()
            bundle.putInt(COURSE_ID, courseId ?: 0)
            bundle.putString(COURSE_NUM, courseNum)
            essayHomeworkDetailFragment!!.setArguments(bundle)
            fragmentTransaction.add(R.id.container, essayHomeworkDetailFragment!!, KEY_ESSAY_HOMEWORK_DETAIL_FRAGMENT)
            findViewById<TextView>(R.id.my_course).setOnClickListener { v -> startUploadPhoto() }
        } else {
            essayHomeworkDetailFragment!!.setData(courseId, courseNum)
            fragmentTransaction.show(essayHomeworkDetailFragment!!)
        }
        fragmentTransaction.commitAllowingStateLoss()
        setToolbarTitle(2)
    }

    /**
     * Forwards to the presenter; mPresenter is set in initView, so this and pickPhotoPhone must
     * only be called after onCreate.
     */
    fun capture(requestType: Int) {
        mPresenter!!.capture(requestType)

    }

    fun pickPhotoPhone(photoCount: Int, requestType: Int) {
        mPresenter!!.pickPhotoPhone(photoCount, requestType)
    }

    /**
     * Results with other codes, or without RESULT_OK, are ignored. For code 3 the paths come from
     * the presenter, not from the intent. Code 2 requires the upload fragment to exist already.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE_FROM_DIALOG && resultCode == Activity.RESULT_OK) {//从照片选择图片返回
            val list = PictureSelector.obtainMultipleResult(data)
            showEssayPhotoUploadFragment(imagelists(list))
        } else if (requestCode == REQUEST_CODE_CAPTURE_CUSTOM && resultCode == Activity.RESULT_OK) {
            showEssayPhotoUploadFragment(mPresenter!!.getCapturePathList())
        } else if (requestCode == REQUEST_CODE_CHOOSE_FROM_MODIFY && resultCode == Activity.RESULT_OK) {
            mEssayPhotoUploadFragment!!.addPhotoPath(imagelists(PictureSelector.obtainMultipleResult(data)))
        }
    }

    /**
     * Produces one path per item in input order, choosing the most processed file. Example: cut
     * but not compressed → cutPath; compressed, cut or not → compressPath; neither → path. An
     * empty input gives an empty list.
     */
    fun imagelists(images: List<LocalMedia>): ArrayList<String> {
        val list = ArrayList<String>()
        var mimeType: String
        for (localMedia in images) {
            val path: String
            mimeType = localMedia.mimeType
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                // 裁剪过
                path = localMedia.cutPath
            } else if (localMedia.isCompressed() || localMedia.isCut() && localMedia.isCompressed()) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = localMedia.compressPath
            } else {
                // 原图
                path = localMedia.path
            }

            list.add(path)
        }
        return list
    }

    private fun showEssayPhotoUploadFragment(list: ArrayList<String>?) {
        // Nothing changes when no paths came back, so zero selected photos leave the current page
        // shown.
        if (list == null || list.isEmpty()) return


        val fragmentTransaction = fragmentManager.beginTransaction()
        hideFragments(fragmentTransaction)

        // A new fragment receives the list in its arguments; an existing one receives it through
        // setData and is shown again.
        if (mEssayPhotoUploadFragment == null) {
            mEssayPhotoUploadFragment = EssayPhotoUploadFragment()
            val bundle = Bundle()
            bundle.putStringArrayList(ESSAY_PHOTO_PATH_LIST, list)
            mEssayPhotoUploadFragment!!.setArguments(bundle)
            fragmentTransaction.add(R.id.container, mEssayPhotoUploadFragment!!, KEY_ESSAY_PHOTO_UPLOAD_FRAGMENT)
        } else {
            mEssayPhotoUploadFragment!!.setData(list)
            fragmentTransaction.show(mEssayPhotoUploadFragment!!)
        }
        fragmentTransaction.commitAllowingStateLoss()
    }


    /**
     * Argument key for the path list passed to a new upload fragment.
     */
    val ESSAY_PHOTO_PATH_LIST = "essay_photo_path_list"

    /**
     * If the my_course text equals the upload_homework string (case ignored), the picker opens at
     * once. Otherwise a confirmation dialog appears, and only its positive button proceeds to
     * choosePicture. Cancelling or the negative button does nothing.
     */
    private fun startUploadPhoto() {
        val noticeText = this.resources.getString(R.string.upload_homework)
        val nowText = findViewById<TextView>(R.id.my_course).text.toString()
        if (noticeText.equals(nowText, ignoreCase = true)) {//上传作业
            choosePicture()
        } else {
            val dialog = MaterialDialog.Builder(this)
                    .cancelable(true)
                    .content("重新上传作业后，需要通知你的老师哦！")
                    .negativeText("取消")
                    .positiveText("知道了")
                    .onPositive( {  dialog, which ->
                        choosePicture()
                    })
                    .build()
            dialog!!.show()
        }
    }

    /**
     * The dialog fragment is created once with "work" and reused on later calls; it is shown
     * without a tag.
     */
    private fun showEssayPhotoUploadDialog() {
        if (mEssayPhotoUploadDialogFragment == null) {
            mEssayPhotoUploadDialogFragment = EssayPhotoUploadDialogFragment.newInstance("work")
        }
        mEssayPhotoUploadDialogFragment!!.show(supportFragmentManager, null)
    }


    /**
     * On API 23 and above, only CAMERA is checked, but all three permissions are requested
     * together. Below that, permissions are granted at install time, so the dialog opens directly.
     * The request code must match the one checked in onRequestPermissionsResult.
     */
    fun choosePicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                        123)
            } else {
                showEssayPhotoUploadDialog()
            }
        } else {
            showEssayPhotoUploadDialog()
        }
    }


    /**
     * Refreshes the unread count only while the notice icon is visible, which in this class
     * happens only on the list page.
     */
    override fun onResume() {
        super.onResume()
        val visibility = findViewById<ImageView>(R.id.notice).visibility
        if (visibility == View.VISIBLE) {
            PublicRequest.getShenlunUnreadCount(findViewById<ImageView>(R.id.notice))
        }
    }

    /**
     * The dialog opens only if no entry in grantResults is denied. An empty grantResults, as
     * delivered when a request is interrupted, leaves allGranted true.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 123) {
            var allGranted = true
            for (permission in grantResults) {
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false
                    break
                }
            }
            if (allGranted) {
                showEssayPhotoUploadDialog()
            }
        }
    }

    /**
     * COURSE_ID and COURSE_NUM are the argument keys for the finish-status and detail fragments.
     * The KEY_ tags are used both when adding fragments and when finding them after recreation, so
     * both uses must keep the same values.
     */
    companion object {
        const val COURSE_ID: String = "course_id"
        const val COURSE_NUM: String = "course_num"
        const val KEY_ESSAY_MY_HOMEWORK_FRAGMENT: String = "key_essay_my_homework_fragment"
        const val KEY_ESSAY_HOMEWORK_FINISH_STATUS_FRAGMENT: String = "key_essay_homework_finish_status_fragment"
        const val KEY_ESSAY_HOMEWORK_DETAIL_FRAGMENT: String = "key_essay_homework_detail_fragment"
    }
}
