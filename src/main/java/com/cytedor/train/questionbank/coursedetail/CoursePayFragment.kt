/*
 * Shows a course checkout screen. It fills the title, period and price from the fragment
 * arguments, asks the presenter for the user's addresses, and lets the user pick the Ali or Weixin
 * radio option before handing the chosen address to the hosting CourseDetailActivity to pay. An
 * address reaches the screen two ways: showSuccess takes the first entry of the list response, and
 * onAddressEvent takes one posted on EventBus. Both set userAddressModel and the isAddress flag
 * that the pay button checks. doCreateView registers with EventBus and starts the request, and
 * onDestroyPresenter unregisters.
 */
package com.cytedor.train.questionbank.coursedetail

import android.os.Bundle
import android.support.v7.widget.AppCompatRadioButton
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import timber.log.Timber
import com.cytedor.train.R
import com.cytedor.train.platform.util.StringUtil
import com.cytedor.train.questionbank.base.BaseGKFragment
import com.cytedor.train.questionbank.coursedetail.model.UserAddressModel
import com.cytedor.train.questionbank.coursedetail.presenter.CourseDetailPresenter
import com.cytedor.train.util.UIHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class CoursePayFragment : BaseGKFragment() {

    /**
     * Gate for the pay button. It becomes true once an address is known, or at once when
     * packageSend is 0 because nothing ships.
     */
    private var isAddress: Boolean = false
    /**
     * Starts as an empty model so the edit and pay handlers never get null. showSuccess or
     * onAddressEvent replaces it.
     */
    private var userAddressModel: UserAddressModel = UserAddressModel()
    var presenter: CourseDetailPresenter = CourseDetailPresenter(this)

    override fun doCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater?.inflate(R.layout.fragment_course_pay, container, false)
        // Registration is what lets onAddressEvent receive events. It is paired with the
        // unregister in onDestroyPresenter.
        EventBus.getDefault().register(this)// 注册
        initView()
        initData()
        return fragmentView
    }

    private fun initView() {
        // 默认支付宝支付
        fragmentView.findViewById<AppCompatRadioButton>(R.id.radioAliBtn).isChecked = true
        // Both buttons are set explicitly. The title-row handlers below always set them as a pair,
        // so exactly one stays checked.
        fragmentView.findViewById<AppCompatRadioButton>(R.id.radioWeixinBtn).isChecked = false

        // 修改地址
        fragmentView.findViewById<LinearLayout>(R.id.llAddress).setOnClickListener {
            val bundle = Bundle()
            // Passes the current address so the address screen can edit it, while the add row
            // passes null.
            bundle.putParcelable("Course_User_Address",userAddressModel)
            (activity as CourseDetailActivity).gotoCourseAddress(bundle)
        }

        // 增加地址
        fragmentView.findViewById<LinearLayout>(R.id.llNotAddress).setOnClickListener {
            (activity as CourseDetailActivity).gotoCourseAddress(null)
        }
        // 支付宝支付
        fragmentView.findViewById<LinearLayout>(R.id.tvAliTitle).setOnClickListener {
            fragmentView.findViewById<AppCompatRadioButton>(R.id.radioAliBtn).isChecked = true
            fragmentView.findViewById<AppCompatRadioButton>(R.id.radioWeixinBtn).isChecked = false
        }

        // 微信支付
        fragmentView.findViewById<LinearLayout>(R.id.tvWeixinTitle).setOnClickListener {
            fragmentView.findViewById<AppCompatRadioButton>(R.id.radioAliBtn).isChecked = false
            fragmentView.findViewById<AppCompatRadioButton>(R.id.radioWeixinBtn).isChecked = true
        }

        val price = arguments?.getString("price")

        fragmentView.findViewById<TextView>(R.id.tvTitleName).text=arguments?.getString("title")

        fragmentView.findViewById<TextView>(R.id.tvCourseDataEnd).text=arguments?.getString("period")

        // Bundle.getInt returns 0 for a missing key, so a missing packageSend hides the address
        // block and unlocks paying. The value is null only when there are no arguments.
        val packageSend=arguments?.getInt("packageSend")

        // An empty or null price clears both labels. Otherwise the same text is styled with the
        // price scaled 1.4 in tvPrice and 1.1 in tvCoursePrice.
        if (StringUtil.isEmpty(price)) {
            fragmentView.findViewById<TextView>(R.id.tvPrice).text = ""
            fragmentView.findViewById<TextView>(R.id.tvCoursePrice).text = ""
        } else {
            fragmentView.findViewById<TextView>(R.id.tvPrice).text = stylePrice(price!!, 1.4f)
            fragmentView.findViewById<TextView>(R.id.tvCoursePrice).text = stylePrice(price!!, 1.1f)
        }
        // A value other than 0 or 1, or null, leaves the block's visibility and isAddress
        // unchanged.
        when(packageSend){
            1->{ //需要发货 并且有地址显示
                fragmentView.findViewById<LinearLayout>(R.id.ll_address).visibility=View.VISIBLE
            }
            0->{
                fragmentView.findViewById<LinearLayout>(R.id.ll_address).visibility=View.GONE
                 isAddress=true
            }
        }

        // 提交支付
        fragmentView.findViewById<TextView>(R.id.btnPay).setOnClickListener {
            // The address is checked before the payment method, so a missing address is the first
            // toast shown.
            if (!isAddress) {
                UIHelper.showToastAsCenter(getActivity(), "请填写收货地址")
                return@setOnClickListener
            }

            if (!fragmentView.findViewById<AppCompatRadioButton>(R.id.radioAliBtn).isChecked
                    && !fragmentView.findViewById<AppCompatRadioButton>(R.id.radioWeixinBtn).isChecked) {
                UIHelper.showToastAsCenter(getActivity(), "请选择支付方式")
                return@setOnClickListener
            }

            if (fragmentView.findViewById<AppCompatRadioButton>(R.id.radioAliBtn).isChecked) {
                (activity as CourseDetailActivity).payByAli(userAddressModel!!)
            } else if (fragmentView.findViewById<AppCompatRadioButton>(R.id.radioWeixinBtn).isChecked) {
                (activity as CourseDetailActivity).payByWeixin(userAddressModel!!)
            }
        }
    }

    fun initData() {
        presenter.getAddressList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 在ui线程执行
    fun onAddressEvent(userAddress: UserAddressModel) {
        fragmentView.findViewById<LinearLayout>(R.id.llNotAddress).visibility = View.GONE
        fragmentView.findViewById<LinearLayout>(R.id.llAddress).visibility = View.VISIBLE
        // Name and mobile are joined by two spaces. The address parts are concatenated with no
        // separator between them.
        getView()!!.findViewById<TextView>(R.id.tvNamePhone).text = userAddress.name + "  " + userAddress.mobile
        getView()!!.findViewById<TextView>(R.id.tvFullAddress).text = userAddress.province + userAddress.city + userAddress.area + userAddress.address

        // Later pay clicks send this event's address, replacing whatever showSuccess loaded.
        userAddressModel = userAddress // for pay parameter
        fragmentView.findViewById<TextView>(R.id.btnPay).setEnabled(true)

        isAddress = true
    }

    /**
     * Resets the choice to the Ali option and restyles only tvPrice. tvCoursePrice keeps its old
     * text.
     */
    fun setData(price: String) {
        // 默认支付宝支付
        fragmentView.findViewById<AppCompatRadioButton>(R.id.radioAliBtn).isChecked = true
        fragmentView.findViewById<AppCompatRadioButton>(R.id.radioWeixinBtn).isChecked = false

        fragmentView.findViewById<TextView>(R.id.tvPrice).text = stylePrice(price!!, 1.4f)
    }

    /**
     * The span covers the last price.length characters, which assumes the price sits at the end of
     * the format string. For example, price "99" in a formatted string of length 10 enlarges
     * characters 8 to 10.
     */
    private fun stylePrice(price: String, size: Float): SpannableString {
        val confirm_buy = resources.getString(R.string.confirm_buy)
        val confirmBuy = String.format(confirm_buy, price)
        val spannableString = SpannableString(confirmBuy)
        // 放大末尾的价格部分
        spannableString.setSpan(RelativeSizeSpan(size),
                spannableString.length - price.length,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        return spannableString
    }

    /**
     * A null response is ignored. A missing or empty "obj" array shows the add-address row.
     * Otherwise the first entry becomes the address.
     */
    override fun showSuccess(jsonResponse: JSONObject?) {
        Timber.e("数据信息" + jsonResponse)
        if (jsonResponse != null) {
            val result = jsonResponse!!.optJSONArray("obj")
            Log.e("Address", result?.toString() ?: "null")
            if (null == result || result.toString().equals("[]") || result.equals(null)) {
                fragmentView.findViewById<LinearLayout>(R.id.llNotAddress).visibility = View.VISIBLE
                fragmentView.findViewById<LinearLayout>(R.id.llAddress).visibility = View.GONE

                // Paying is blocked until an address exists. onAddressEvent turns the button back
                // on. A course that ships nothing (packageSend 0) needs none.
                isAddress = arguments?.getInt("packageSend") == 0
                fragmentView.findViewById<TextView>(R.id.btnPay).setEnabled(isAddress)
            } else {
                fragmentView.findViewById<LinearLayout>(R.id.llNotAddress).visibility = View.GONE
                fragmentView.findViewById<LinearLayout>(R.id.llAddress).visibility = View.VISIBLE
                // Only the first address in the list is used. The cast throws if that entry is not
                // a JSONObject.
                val `object` = result!!.get(0) as JSONObject
                userAddressModel = UserAddressModel(`object`)
                getView()!!.findViewById<TextView>(R.id.tvNamePhone).text = userAddressModel.name + "  " + userAddressModel.mobile
                // This path shows the model's full_address field, whereas onAddressEvent builds
                // the text from separate parts.
                getView()!!.findViewById<TextView>(R.id.tvFullAddress).text = userAddressModel.full_address

                fragmentView.findViewById<TextView>(R.id.btnPay).setEnabled(true)
                isAddress = true
            }

        }
    }

    override fun doActivityCreated(savedInstanceState: Bundle?) {

    }

    /**
     * Releases the presenter and undoes the EventBus registration made in doCreateView.
     */
    override fun onDestroyPresenter() {
        if (presenter != null) {
            presenter!!.onDestroy()
        }
        EventBus.getDefault().unregister(this)
    }
}
