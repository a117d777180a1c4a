/*
 * Hosts the watch-record list. When its view is created, it inflates the layout and creates a
 * WatchRecordPresenter. It gives the presenter this fragment and the layout's context, passes it
 * the recycler and the three loading-page views, and starts the first fetch. initRecyclerView must
 * run before getRecord, because the fetch callbacks use the helper and adapter it creates. A click
 * on the refresh text fetches again, and a click on the login button goes to the login check
 * unless it is a fast double click.
 */
package com.cytedor.train.video.watchrecode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.malinskiy.superrecyclerview.SuperRecyclerView
import com.cytedor.train.BaseFragment
import com.cytedor.train.R
import com.cytedor.train.util.ButtonClickUtils
import com.cytedor.train.util.LoginManager

class WatchRecordListFragment: BaseFragment(),View.OnClickListener,WatchRecordContract.View{

    override fun doCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater?.inflate(R.layout.fragment_video_record_list, container, false)
        initView()
        return fragmentView
    }
    var mPresenter : WatchRecordPresenter?=null
    private fun initView() {
        mPresenter= WatchRecordPresenter()
        mPresenter!!.setView(this)
        mPresenter!!.mContext=fragmentView.context
        val superRecyclerView=fragmentView.findViewById<SuperRecyclerView>(R.id.recycler_view)
        val loading=fragmentView.findViewById<View>(R.id.loading_page_loading)
        val error=fragmentView.findViewById<View>(R.id.loading_page_error)
        val empty=fragmentView.findViewById<View>(R.id.loading_page_empty)
        mPresenter!!.initRecyclerView(superRecyclerView!!,loading!!,error!!,empty!!)
        fragmentView.findViewById<TextView>(R.id.refresh_page).setOnClickListener(this)
        fragmentView.findViewById<Button>(R.id.btn_login).setOnClickListener(this)
        mPresenter!!.getRecord()
    }

    override fun onClick(v: View?) {
        // Clicks that arrive while the fragment has no activity are ignored.
        if (activity == null) {
            return
        }
        when (v?.id) {
            // Refresh repeats getRecord with the presenter's current page and does not reset it.
            R.id.refresh_page -> mPresenter!!.getRecord()
        }

        when (v?.id) {
            R.id.btn_login ->{
                if (!ButtonClickUtils.isFastDoubleClick()) {
                    LoginManager.loginCheckRedirect()
                }
            }
        }
    }

    override fun doActivityCreated(savedInstanceState: Bundle?) {
    }

}
