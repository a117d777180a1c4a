/*
 * Shows the media downloads that are still in progress as a list that updates live. It merges the
 * per-download status streams from MediaDownloadCenter onto the main thread and keeps mutableList
 * in step with them. Unfinished items are added, finished or failed items are dropped, and
 * progress redraws are rate limited. Clicking a row pauses or resumes that download and records
 * its row and title, so a restarted item can return to the same spot. Posting a RefreshDataBean on
 * EventBus rebuilds the subscription, and onDestroyPresenter ends the stream through subject.
 */
package com.cytedor.train.questionbank.download.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cytedor.train.R
import com.cytedor.train.questionbank.base.BaseGKFragment
import com.cytedor.train.questionbank.download.MediaDownloadCenter
import com.cytedor.train.questionbank.download.adapter.DownloadingMediaAdapter
import com.cytedor.train.questionbank.download.data.DownloadStatus
import com.cytedor.train.questionbank.download.data.entity.ClassModelEntity

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import io.reactivex.android.schedulers.AndroidSchedulers

import android.support.v7.widget.RecyclerView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class DownloadingMediaFragment : BaseGKFragment(), DownloadingMediaAdapter.OnItemClickListener {


    /**
     * Row index of the last clicked item, used with mTitle to put a restarted download back where
     * it was.
     */
    private var mPosition: Int = 0
    private var mAdapter: DownloadingMediaAdapter? = null
    val subject: Subject<Any> = BehaviorSubject.create<Any>()//释放监听下载事件操作观察者
    private var mutableList: MutableList<ClassModelEntity> = mutableListOf()
    private var mTitle = ""

    /**
     * The view is built before initData runs, so the adapter exists when the first status arrives.
     * The EventBus registration made here is undone in onDestroyPresenter.
     */
    override fun doCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater.inflate(R.layout.fragment_downloading_media, container, false)
        initView()
        initData()
        EventBus.getDefault().register(this)
        return fragmentView
    }

    /**
     * Rebuilds the list from scratch on every call. Callers other than doCreateView must dispose
     * the previous subscription first, as refreshData does, or two streams would edit the same
     * list.
     */
    private fun initData() {
        mutableList.clear()
        val mLists = MediaDownloadCenter.watchDownloadStatus()
        if (mLists.isEmpty()) {
            mAdapter?.notifyDataSetChanged()
            return
        }
        // Because subject is a BehaviorSubject, once it has emitted, any later takeUntil on it
        // ends at once, so no data loads after onDestroyPresenter.
        Observable.merge(mLists)
                .takeUntil(subject as ObservableSource<Any>?)
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(object :
                        Observer<ClassModelEntity> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    // contains and remove rely on ClassModelEntity equality to match repeated
                    // emissions of the same download.
                    override fun onNext(t: ClassModelEntity) {

                        val hasExit = mutableList.contains(t)
                        if (t.status === DownloadStatus.COMPLETED || t.status === DownloadStatus.ERROR) {
                            if (hasExit) {
                                mutableList.remove(t)
                                mAdapter?.notifyDataSetChanged()
                            }
                        } else {
                            if (!hasExit) {
                                // With the clicked row at 2, five items insert at index 2, but two
                                // items append, because 2 < 2 fails.
                                if (t.title == mTitle) {
                                    if (mPosition < mutableList.size) {
                                        mutableList.add(mPosition, t)
                                    } else {
                                        mutableList.add(t)
                                    }
                                } else {
                                    mutableList.add(t)
                                }
                                mAdapter?.setData(mutableList)
                            } else {
                                // Throttle progress refreshes to once per second unless paused
                                if (System.currentTimeMillis() - mLastTime < 1000 && !t.isPause)
                                    return
                                mAdapter?.notifyDataSetChanged()
                                mLastTime = System.currentTimeMillis()
                            }

                        }

                    }

                    // After an error the merged stream is finished, and nothing shows again until
                    // refreshData resubscribes.
                    override fun onError(e: Throwable) {
                        mutableList.clear()
                        mAdapter?.notifyDataSetChanged()
                    }

                })
        mAdapter?.setOnItemClickListener(this)
    }

    /**
     * Timestamp of the last throttled redraw. It starts at 0, so the first progress update always
     * draws.
     */
    var mLastTime: Long = 0

    private var disposable: Disposable? = null

    private fun initView() {
        fragmentView.recyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = DownloadingMediaAdapter()
        fragmentView.recyclerView.adapter = mAdapter
    }

    override fun doActivityCreated(savedInstanceState: Bundle?) {

    }

    override fun onDestroyPresenter() {
        subject.onNext(1)
        EventBus.getDefault().unregister(this)
    }


    /**
     * The parameter shadows the field, so this.mPosition is needed. A download only pauses when it
     * has a nonzero downloadId. Resuming stores the id returned by restartDownload.
     */
    override fun onItemClick(classModelEntity: ClassModelEntity, mPosition: Int) {
        this.mPosition = mPosition
        mTitle = classModelEntity.title
        if (!classModelEntity.isPause) {
            if (classModelEntity.downloadId != 0) {
                MediaDownloadCenter.pauseDownload(classModelEntity)
                classModelEntity.isPause = !classModelEntity.isPause
            }
        } else {
            classModelEntity.isPause = !classModelEntity.isPause
            classModelEntity.downloadId = MediaDownloadCenter.restartDownload(classModelEntity)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(refreshDataBean: RefreshDataBean) {
        disposable?.dispose()
        initData()

    }

    /**
     * An event with no payload; posting one tells this fragment to reload its list.
     */
    class RefreshDataBean

    override fun showSuccess(jsonResponse: JSONObject?) {

    }


}

/** The list of fragment_downloading_media (was a Kotlin Android Extensions synthetic property). */
private val View.recyclerView: RecyclerView
    get() = findViewById(R.id.recyclerView)
