/*
 * Binds NoSqlHelper's downloaded classes to a DownloadCourseListAdapter and answers its clicks.
 * doCreateView builds the list, loads it and registers with EventBus; onDestroyPresenter
 * unregisters. Each DownloadSuccess that arrives between the two reloads the whole list on the
 * main thread. A confirmed delete updates the adapter and the empty hint in place, without a
 * reload.
 */
package com.cytedor.train.questionbank.download.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.cytedor.train.R
import com.cytedor.train.questionbank.base.BaseGKFragment
import com.cytedor.train.questionbank.download.adapter.DownloadCourseListAdapter
import com.cytedor.train.questionbank.helper.NoSqlHelper
import com.cytedor.train.util.ActivityFacade
import com.cytedor.train.video.model.ClassModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import java.io.File

/**
 * 已下载: the classes whose download finished (NoSqlHelper's "/video/" entries with the file on
 * disk). A tap plays the local file (the model carries downLoad 2), a long press offers to delete
 * the entry and its file. NotificationListener posts DownloadSuccess when a download finishes,
 * which reloads the list.
 */
class DownLoadMediaFragment : BaseGKFragment(), DownloadCourseListAdapter.OnItemClickListener {

    private var mAdapter: DownloadCourseListAdapter? = null

    override fun doCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater.inflate(R.layout.fragment_download_media, container, false)
        initView()
        initData()
        // onDownloadSuccess below is the subscriber this registration turns on.
        EventBus.getDefault().register(this)
        return fragmentView
    }

    private fun initView() {
        val recyclerView = fragmentView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = DownloadCourseListAdapter()
        mAdapter?.setOnItemClickListener(this)
        recyclerView.adapter = mAdapter
    }

    private fun initData() {
        // Replaces the adapter's whole list, so this same method also serves as the refresh after
        // a finished download.
        val models = NoSqlHelper.getDownloadedClassModel()
        mAdapter?.setData(models)
        showEmptyHint(models.isEmpty())
    }

    private fun showEmptyHint(empty: Boolean) {
        fragmentView.findViewById<View>(R.id.tv_empty).visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun onItemClick(classModel: ClassModel, position: Int) {
        // The model travels as JSON, and ActivityFacade opens the course from that string.
        ActivityFacade.openCourse(Gson().toJson(classModel))
    }

    override fun onItemLongClick(classModel: ClassModel, position: Int) {
        val context = activity ?: return
        MaterialDialog.Builder(context)
                .title("删除")
                .content("确认删除《" + classModel.title + "》吗？")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive { dialog, _ ->
                    // The file path is taken before the entry goes, while the model still names it.
                    val file = File(NoSqlHelper.getDownloadedClassPath(classModel))
                    // The file is deleted only when the entry deletion reports success; on failure
                    // the file and the row both stay.
                    if (NoSqlHelper.deleteDownloadedClass(classModel)) {
                        if (file.exists()) {
                            file.delete()
                        }
                        mAdapter?.remove(position)
                        // Checked again from the adapter count, so deleting the last row brings
                        // back the empty text.
                        showEmptyHint(mAdapter?.itemCount == 0)
                    }
                    // The dialog is dismissed whether or not the deletion succeeded.
                    dialog.dismiss()
                }
                .show()
    }

    override fun doActivityCreated(savedInstanceState: Bundle?) {
    }

    override fun onDestroyPresenter() {
        // Pairs with the registration in doCreateView, so a destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadSuccess(downloadSuccess: DownloadSuccess) {
        initData()
    }

    /**
     * A marker event with no fields: its arrival alone triggers the reload.
     */
    class DownloadSuccess

    override fun showSuccess(jsonResponse: JSONObject?) {
    }
}
