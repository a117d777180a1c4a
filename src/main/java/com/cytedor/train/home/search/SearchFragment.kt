/*
 * Shows search results for one course type in a list, leaving fetching and the loading, error and
 * empty states to SearchFragmentPresenter. The type comes from the arguments set by newInstance
 * and is read when the view is created; the presenter is built and bound to its views at that
 * point. Queries arrive over EventBus, and only those for this type with new text start a fetch.
 * The refresh control reruns the last query.
 */
package com.cytedor.train.home.search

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
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchFragment : BaseFragment(), View.OnClickListener, SearchFragmentContract.View {

    var courseType: String? = null

    var mPresenter: SearchFragmentPresenter? = null

    /**
     * Holds the last query fetched and starts empty, so a refresh before any search asks for an
     * empty query.
     */
    var courseText: String = ""

    companion object {
        val TYPE = "type"
        fun newInstance(type: String): SearchFragment {
            val fragment = SearchFragment()
            val bundle = Bundle()
            bundle.putString(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun doCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentView = inflater?.inflate(R.layout.fragment_search_recyclerview, container, false)
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        initView()
        return fragmentView
    }

    override fun doActivityCreated(savedInstanceState: Bundle?) {
    }


    private fun initView(){
        // Throws if arguments is null, as happens when the fragment is not created through
        // newInstance.
        courseType = arguments!!.getString(TYPE)
        mPresenter = SearchFragmentPresenter(courseType, fragmentView)
        mPresenter!!.setView(this)
        mPresenter!!.mContext = fragmentView.context
        mPresenter!!.initRecyclerView(
            fragmentView.findViewById<SuperRecyclerView>(R.id.recycler_view),
            fragmentView.findViewById(R.id.loading_page_loading),
            fragmentView.findViewById(R.id.loading_page_error),
            fragmentView.findViewById(R.id.loading_page_empty)
        )
        fragmentView.findViewById<TextView>(R.id.refresh_page).setOnClickListener(this)
        fragmentView.findViewById<Button>(R.id.btn_login).setOnClickListener(this)

    }

    /**
     * data[0] is the query text and data[1] the course type. Example: with type "A", receiving
     * ["java","A"] twice fetches once, and ["java","B"] is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendSearch(data: ArrayList<String>) {
        if (courseType.equals(data[1]) && courseText!= data[0]) {
            mPresenter!!.showLoading()
            // Old results are cleared before the new fetch starts.
            mPresenter!!.listClear()
            mPresenter!!.getSearch(data[0])
            courseText = data[0]
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter != null) {
            mPresenter!!.onDestroy()
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(view: View?) {
        // Ignores clicks once the fragment is detached from an activity.
        if (activity == null) {
            return
        }

        when (view?.id) {
            R.id.refresh_page -> {
                mPresenter!!.listClear()
                mPresenter!!.refresh()
                mPresenter!!.getSearch(courseText)
            }
            R.id.btn_login -> if (!ButtonClickUtils.isFastDoubleClick()) {
                LoginManager.loginCheckRedirect()
            }
        }
    }
}
