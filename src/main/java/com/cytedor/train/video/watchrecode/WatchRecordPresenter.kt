/*
 * Loads the user's watch records page by page from the remote API and shows them in a
 * SuperRecyclerView with load-more paging. initRecyclerView must be called first, because it
 * builds the loading-page helper and adapter that the response callbacks dereference. getRecord
 * sends the current page and page size. Each successful page is appended to one shared list, and
 * the adapter is attached to the recycler only for page 1. onMoreAsked advances curPages and
 * fetches again until a short or empty page sets isStopRefresh.
 */
package com.cytedor.train.video.watchrecode

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.malinskiy.superrecyclerview.SuperRecyclerView
import com.malinskiy.superrecyclerview.OnMoreListener
import com.cytedor.train.LoadingPageHelper
import com.cytedor.train.api.CommonStringCallback
import com.cytedor.train.api.RemoteApiClient
import java.util.ArrayList
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class WatchRecordPresenter: WatchRecordContract.Presenter(), OnMoreListener {

    private var superRecyclerView:SuperRecyclerView?=null
    private var loadingPageHelper:LoadingPageHelper?=null
    private var mList = ArrayList<WatchRecordModel>()
    private var adapter: WatchRecordListAdapter?=null
    /**
     * Page number sent with each request, starting at 1; only onMoreAsked increments it.
     */
    private var curPages = 1
    /**
     * Set when a page returns fewer than pageSize items, or when a later page is empty. Nothing
     * here clears it, so once set, paging stays stopped.
     */
    private var isStopRefresh=false
    private val pageSize=10
    override fun initRecyclerView(superRecyclerView: SuperRecyclerView, loading: View, error: View, empty: View) {
        loadingPageHelper=LoadingPageHelper(superRecyclerView,loading,error,empty)
        this.superRecyclerView=superRecyclerView
        superRecyclerView.setLayoutManager(LinearLayoutManager(mContext))
        adapter= WatchRecordListAdapter(mContext)
        // The 1 is the remaining-items threshold passed to the library's load-more trigger.
        superRecyclerView.setupMoreListener(this, 1)
        superRecyclerView.setRefreshingColor(Color.RED, Color.GREEN, Color.BLUE, Color.BLACK)
    }

    override fun getRecord() {
        var params = JSONObject();
        try {
            params.put("page", curPages)
            params.put("pageSize", pageSize)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        RemoteApiClient.getWatchRecord(params.toString(), object : CommonStringCallback() {
            override fun onError(call: Call, e: Exception) {
                super.onError(call, e)
                loadingPageHelper!!.showError()
                timber.log.Timber.e("doSuccess"+e)

            }

            override fun fail() {
                super.fail()
                loadingPageHelper!!.showSuccess()
            }

            override fun doSuccess(jsonResponse: JSONObject) {

                timber.log.Timber.e("dosuccess" + jsonResponse)
                val arr: JSONArray? = jsonResponse.optJSONObject("obj").optJSONArray("content")
                // For example, with pageSize 10, a page of 7 records is shown and also ends
                // paging.
                if(arr != null && arr.length() > 0){
                    loadingPageHelper!!.showSuccess()
                    if(arr.length()<pageSize){
                        isStopRefresh=true
                    }
                    for (i in 0..(arr.length() - 1)) {
                        timber.log.Timber.e("length" + arr.opt(i))

                        val recordJson = (arr.opt(i) as? JSONObject)!!
                        val record= WatchRecordModel(recordJson)
                        mList.add(record)
                    }
                    // The whole accumulated list is passed, so after two full pages the adapter
                    // holds 20 records.
                    adapter!!.setDate(mList)
                    if (curPages == 1) {
                        superRecyclerView!!.setAdapter(adapter)
                    }
                } else if (curPages > 1) {
                    isStopRefresh = true
                    superRecyclerView!!.hideMoreProgress()
                } else {
                    loadingPageHelper!!.showEmpty()
                }
                adapter!!.notifyDataSetChanged()
            }
        })
    }

    /**
     * Once paging has stopped, this only hides the load-more spinner instead of requesting another
     * page.
     */
    override fun onMoreAsked(overallItemsCount: Int, itemsBeforeMore: Int, maxLastVisiblePosition: Int) {
        if(isStopRefresh){
            superRecyclerView!!.hideMoreProgress()
        }else{
            curPages++
            getRecord()
        }
    }

    override fun listClear() {
    }

    override fun showLoading() {
    }

}
