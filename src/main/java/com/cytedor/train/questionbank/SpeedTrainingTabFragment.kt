/*
 * Shows the speed-training tab. It fetches a speed configuration from the server, fills two
 * pickers (seconds per question and number of questions) and a category tree, then marks the
 * categories of the first locally stored answer record. The getInfo callback passes the response
 * to doSuccess, which builds the pickers and ranking text and hands the category array to
 * dealQuestionCategory; that rebuilds the tree and calls markLastRecord, and session notifications
 * re-run markLastRecord. The two picker choices live only as label text such as "60 s ▼" and "20
 * ▼", and the tree click handler and recordConfiguration read them back from the first
 * space-separated token. Tapping a node either replays the stored record or starts a new timed
 * practice.
 */
package com.cytedor.train.questionbank

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.cytedor.train.BaseFragment
import com.cytedor.train.Global
import com.cytedor.train.LoadingPageHelper
import com.cytedor.train.R
import com.cytedor.train.TrainAppContext
import com.cytedor.train.api.RemoteApiClient
import com.cytedor.train.constants.BroadcastAction
import com.cytedor.train.model.QuestionCategoryModel
import com.cytedor.train.platform.util.StringUtil
import com.cytedor.train.questionbank.answer.data.ExamType
import com.cytedor.train.questionbank.answer.data.QuestionType
import com.cytedor.train.questionbank.greendaomodel.AnswerBackRecord
import com.cytedor.train.util.ActivityFacade
import com.cytedor.train.util.ButtonClickUtils
import com.cytedor.train.util.CacheUtils
import com.cytedor.train.util.LoginManager
import com.cytedor.train.util.UIHelper
import com.zhy.http.okhttp.callback.StringCallback

import java.util.ArrayList
import java.util.Collections
import java.util.Locale

import okhttp3.Call
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Same text as the cache key that doSuccess and recordConfiguration use for the chosen question
 * count.
 */
const val KEY_QUESTION_NUMBER = "questionNumber"

/**
 * Same text as the cache key used for the chosen seconds per question.
 */
const val KEY_QUESTION_TIME = "questionTime"

/**
 * 文件描述：专项训练fragment
 */

class SpeedTrainingTabFragment : BaseFragment(), View.OnClickListener, OptionsPickerView.OnOptionsSelectListener, SessionNotification {
    private var recyclerView: RecyclerView? = null
    /**
     * Category models that TreeHelper builds from the server's questionCategory array. They are
     * cleared and refilled on each non-empty response and handed to the adapter in markLastRecord.
     */
    private val questionCategoryModels = ArrayList<QuestionCategoryModel>()
    /**
     * Built in doSuccess and null until a config response succeeds, so tapping the time label
     * before that does nothing.
     */
    private var eachQuestionTimeOptions: OptionsPickerView<*>? = null
    private var questionNumberOptions: OptionsPickerView<*>? = null
    /**
     * Picker entries in server order, e.g. "30", "60". A picker's selected index is looked up here
     * to rebuild the label.
     */
    private val eachQuestionTimeData = arrayListOf<String>()
    private val questionNumberData = arrayListOf<String>()
    private var treeListViewAdapter: TreeListViewAdapter? = null
    private var loadingPageHelper: LoadingPageHelper? = null
    private var tvSpeedTrainingRanking: TextView? = null
    //上次作答记录的json字符串和materialsType
    private var jsonStr: String? = null
    /**
     * Stays -1 until a stored record has been read in markLastRecord.
     */
    private var materialsType = -1
    //数据库对象
    private var arrayList: List<AnswerBackRecord>? = null
    /**
     * Taken from the application-wide DAO session when the fragment is constructed.
     */
    private val answerBackRecordDao = TrainAppContext.mGkOpenHelper.daoSession.answerBackRecordDao

    override fun doCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater.inflate(R.layout.fragment_speedtraining, container, false)
        //注册监听器，收到通知时更新页面
        SessionNotificartionManager.getInstance().registerListtener(this)
        initView()
        // Starts the config request with the loading page shown. The result arrives asynchronously
        // in the getInfo callback.
        doSearch(true)
        return fragmentView
    }

    /**
     * Left empty, so the call at the end of doActivityCreated has no effect.
     */
    override fun dispatchActivityResume() {
        //不调用父类实现
    }

    private fun initView() {
        // The helper switches between the content, loading, error and empty views, and each
        // getInfo outcome chooses which one is visible.
        loadingPageHelper = LoadingPageHelper(
            fragmentView!!.findViewById(R.id.ll_content),
            fragmentView!!.findViewById(R.id.loading_page_loading),
            fragmentView!!.findViewById(R.id.loading_page_error), fragmentView!!.findViewById(R.id.loading_page_empty)
        )
        // Retry on the error page re-runs the whole config request.
        fragmentView!!.findViewById<View>(R.id.loading_page_error).findViewById<View>(R.id.refresh_page)
            .setOnClickListener { doSearch(true) }
        // Status 3 (logout) shows the empty page, so its login button is routed to onClick.
        val loginBtn = fragmentView!!.findViewById<View>(R.id.loading_page_empty).findViewById<View>(R.id.btn_login)
        loginBtn.setOnClickListener(this)
        tvSpeedTrainingRanking = fragmentView!!.findViewById(R.id.tv_speed_training_ranking)
        recyclerView = fragmentView!!.findViewById<RecyclerView>(R.id.recycler_view)
        val linearLayoutManager =
            LinearLayoutManager(TrainAppContext.getApplication(), LinearLayoutManager.VERTICAL, false)
        recyclerView!!.layoutManager = linearLayoutManager
        treeListViewAdapter = TreeListViewAdapter(activity, 0)
        treeListViewAdapter!!.setOnItemClickListener(object : TreeListViewAdapter.OnItemClickListener {
            override fun onClick(allNodes: List<Node>, position: Int) {
                //倒计时页面
                try {
                    // The label reads like "60 s ▼"; splitting on spaces and parsing the first
                    // token gives 60. If the label holds no integer, parseInt throws, the catch
                    // below swallows it and no page opens.
                    val time = fragmentView!!.findViewById<TextView>(R.id.tvEachQuestionTime)
                    val eachTimeParts = time.text.toString().split(" ").toTypedArray()
                    val eachTime = Integer.parseInt(eachTimeParts[0])//每题多少秒
                    val num = fragmentView!!.findViewById<TextView>(R.id.tvQuestionNumber)
                    val questionNumParts = num.text.toString().split(" ").toTypedArray()
                    val questionNum = Integer.parseInt(questionNumParts[0])//题目数量
                    // position indexes the adapter's flattened node list passed in allNodes.
                    val node = allNodes[position]
                    val params = JSONObject()
                    params.put("categoryId", node.categoryId)
                    params.put("timePerQuestion", eachTime)
                    params.put("questionNum", questionNum)
                    //rootCategoryId和标题取自最上层节点
                    val parentNode = node.parent
                    // isRecord comes from the clicked node in all three branches; only the root id
                    // and title differ.
                    var isRecord = false
                    // Looks at most two levels up. A node with a grandparent uses the grandparent,
                    // one with only a parent uses the parent, and a top-level node uses itself.
                    // Example: leaf C under B under A sends A's id and title.
                    if (parentNode != null) {
                        val topNode = parentNode.parent
                        if (topNode != null) {
                            params.put("rootCategoryId", topNode.categoryId)
                            AnswerActivity.SPEED_TRAINING_TITLE = topNode.title
                            isRecord = node.isRecord
                        } else {
                            params.put("rootCategoryId", parentNode.categoryId)
                            AnswerActivity.SPEED_TRAINING_TITLE = parentNode.title
                            isRecord = node.isRecord
                        }
                    } else {
                        params.put("rootCategoryId", node.categoryId)
                        AnswerActivity.SPEED_TRAINING_TITLE = node.title
                        isRecord = node.isRecord
                    }
                    //有作答记录时回看上次记录，否则开始新的练习
                    if (isRecord) {
                        // The history view uses jsonStr and materialsType from the first stored
                        // record. It does not use the clicked node or the time and count built in
                        // params.
                        reviewLastRecord()
                    } else {
                        // The static exam type is set before launching so the answer page starts
                        // in speed-training mode. params carries the category, seconds per
                        // question and question count as JSON text.
                        AnswerActivity.EXAMINATION_TYPE = ExamType.SPEED_TRAINING.value
                        ActivityFacade.gotoAnswerActivity(TrainAppContext.getApplication(), params.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        recyclerView!!.adapter = treeListViewAdapter
        // The picker is null until doSuccess runs, so a tap before the config loads is ignored.
        fragmentView!!.findViewById<View>(R.id.tvEachQuestionTime).setOnClickListener {
            if (eachQuestionTimeOptions != null) {
                eachQuestionTimeOptions!!.show()
            }
        }
        fragmentView!!.findViewById<View>(R.id.tvQuestionNumber).setOnClickListener {
            if (questionNumberOptions != null) {
                questionNumberOptions!!.show()
            }
        }
    }

    /**
     * With isLoading false the current view stays visible while the request runs; the callers here
     * all pass true.
     */
    private fun doSearch(isLoading: Boolean) {
        if (isLoading) {
            loadingPageHelper!!.showLoading()
        }
        getInfo()
    }

    /**
     * Only the first row returned by loadAll is used. With no stored rows, indexing [0] throws,
     * the catch below swallows it, and the tree stays shown with no marks.
     */
    private fun markLastRecord() {
        //获取数据库存储的信息
        try {
            //先树状展示后钩球
            treeListViewAdapter!!.setData(questionCategoryModels)
            //查询数据库
            arrayList = answerBackRecordDao.loadAll()
            //获取存储的json字符串
            jsonStr = arrayList!![0].dataJsonObject
            // The MATERIALS value selects the nested layout in getCategoryTreeID, and
            // reviewLastRecord passes it on.
            materialsType = arrayList!![0].materialsType
            timber.log.Timber.e("SpeedTrainingTabFragment:数据查询成功" + arrayList!!.size)
            // A null jsonStr becomes the text "null", which fails to parse, so recordedCategoryIds
            // is null.
            val recordedCategoryIds: List<Int>? = getCategoryTreeID(materialsType, jsonStr.toString())
            //调用钩球进行页面显示
            treeListViewAdapter!!.displayLastRecord(recordedCategoryIds)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    /**
     * Each notification re-reads the stored records and re-marks the tree. The listener is
     * registered in doCreateView and removed in onDestroy.
     */
    override fun notifyAllActivity() {
        markLastRecord()
    }

    /**
     * 辅助方法：解析json字符串，取出categoryTree下的id
     */
    fun getCategoryTreeID(materialsType: Int, jsonStr: String): List<Int>? {
        // Ids are collected in categoryTree order and then reversed. Example: categoryTree
        // [{id:5},{id:12},{id:30}] yields [30, 12, 5].
        val str_target = ArrayList<Int>()
        try {
            val jsonObject = JSONObject(jsonStr)
            //obj
            val object_keyword = jsonObject.optJSONObject("obj")
            //questions
            val array_keyword = object_keyword.optJSONArray("questions")
            //materialsType为1时题目外面多包一层，先取最外层，再取其下的questions，再取questions下的categoryTree
            if (materialsType == QuestionType.MATERIALS.value) {
                // In the materials layout, the first entry of obj.questions holds its own
                // questions array, and only that array's first question's categoryTree is read.
                // Indexing an empty JSONArray throws JSONException, which ends in the null return.
                val questions = array_keyword.get(0) as JSONObject
                val questions2 = questions.optJSONArray("questions")
                if (questions2.length() > 0) {
                    val questionsTree = questions2.get(0) as JSONObject
                    val categoryTree = questionsTree.optJSONArray("categoryTree")
                    if (categoryTree.length() > 0) {
                        for (j in 0 until categoryTree.length()) {
                            val categoryInfo = categoryTree.get(j) as JSONObject
                            val categoryId = categoryInfo.getInt("id")
                            str_target.add(categoryId)
                        }
                    }
                }
            } else {
                // Only the first question of the record is read. An empty questions array gives an
                // empty list, not null.
                if (array_keyword.length() > 0) {
                    val questions = array_keyword.get(0) as JSONObject//questions
                    val categoryTree = questions.optJSONArray("categoryTree")//categoryTree
                    if (categoryTree.length() > 0) {
                        for (j in 0 until categoryTree.length()) {
                            val categoryInfo = categoryTree.get(j) as JSONObject
                            val categoryId = categoryInfo.getInt("id")
                            str_target.add(categoryId)
                        }
                    }
                }
            }

            //STR_TARGET 翻转
            Collections.reverse(str_target)
            return str_target
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.e("STTFragment", "json转化bug")
        }


        return null
    }


    /**
     * Opens the answer page in history mode with the stored record's JSON text as its argument.
     * jsonStr and materialsType come from the last markLastRecord run, so until one succeeds they
     * are null and -1.
     */
    fun reviewLastRecord() {
        AnswerActivity.EXAMINATION_TYPE = ExamType.SPEED_TRAINING.value
        AnswerActivity.HISTORY_TYPE = 1
        AnswerActivity.MATERIALS_TYPE = materialsType
        ActivityFacade.gotoAnswerActivity(TrainAppContext.getApplication(), jsonStr)
    }

    override fun doActivityCreated(savedInstanceState: Bundle?) {
        // The page name passed on is the lower-cased simple class name,
        // "speedtrainingtabfragment".
        createPage(javaClass.simpleName.lowercase(Locale.getDefault()))
        dispatchActivityResume()
    }

    /**
     * 获取倒计时页面用到的参数
     */
    private fun getInfo() {
        // Results come back through the callback below, and onError shows the error page with its
        // retry button.
        RemoteApiClient.getSpeedConfig(object : StringCallback() {
            override fun onError(call: Call, e: Exception) {
                loadingPageHelper!!.showError()
            }

            override fun onResponse(response: String) {
                try {
                    val object1 = JSONObject(response)
                    // A missing status reads as 0 and falls to the else branch.
                    when (object1.optInt("status")) {
                        1 -> doSuccess(object1)
                        // Status 3 broadcasts a logout, clears the stored access token and shows
                        // the empty page, whose login button leads to onClick.
                        3 -> {
                            LocalBroadcastManager.getInstance(TrainAppContext.getApplication())
                                .sendBroadcast(Intent(BroadcastAction.ACTION_LOGOUT))
                            Global.putString("accessToken", "")
                            loadingPageHelper!!.showEmpty()
                        }
                        else -> {
                            // Any other status shows the server's errorMes text as a toast.
                            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), object1.optString("errorMes"))
                            loadingPageHelper!!.showEmpty()
                        }
                    }
                } catch (e: JSONException) {
                    // A body that is not a JSON object shows the server-error toast and the error
                    // page.
                    UIHelper.showToastAsCenter(
                        TrainAppContext.getApplication(),
                        TrainAppContext.getApplication().getString(R.string.server_error)
                    )
                    loadingPageHelper!!.showError()
                }

            }
        })
    }

    /**
     * @param jsonResponse 倒计时页面用到的参数
     */
    @Throws(JSONException::class)
    fun doSuccess(jsonResponse: JSONObject) {
        // On the early returns below, dealQuestionCategory is never reached, so the page state set
        // by doSearch stays unchanged.
        val obj = jsonResponse.optJSONObject("obj")
        timber.log.Timber.e("SpeedTrainTab" + obj)
        if (obj == null) {
            UIHelper.showToastAsCenter(activity, activity!!.getString(R.string.get_speed_config_fail))
            return
        }
        val timePerQuestions = obj.optJSONArray("timePerQuestion")
        val questionNums = obj.optJSONArray("questionNum")
        // Both arrays must be present and non-empty, because the labels below fall back to entry 0
        // of each list.
        if (timePerQuestions == null || timePerQuestions.length() < 1 || questionNums == null || questionNums.length() < 1) {
            UIHelper.showToastAsCenter(activity, activity!!.getString(R.string.get_speed_config_fail))
            return
        }
        //生成time列表，title = eachQuestionTimeData
        eachQuestionTimeData.clear()
        for (i in 0 until timePerQuestions.length()) {
            // add(i, ...) on the just-cleared list appends, keeping server order.
            eachQuestionTimeData.add(i, timePerQuestions.getString(i))
        }
        //设置EachQuestionTime初始内容
        val questionTime = CacheUtils.getString("questionTime")
        // A cached value comes from recordConfiguration at the last onDestroy. It is shown as is,
        // even if the new server list lacks it; for example, cached "45" shows "45 s ▼".
        if (questionTime == null || questionTime.isEmpty()) {
            fragmentView!!.findViewById<TextView>(R.id.tvEachQuestionTime).text = getEachQuestionTimeWithUnit(0)
        } else {
            fragmentView!!.findViewById<TextView>(R.id.tvEachQuestionTime).text =
                CacheUtils.getString("questionTime") + " s ▼"
        }
        //生成num列表，title = questionNumberData
        questionNumberData.clear()
        for (i in 0 until questionNums.length()) {
            questionNumberData.add(i, questionNums.getString(i))
        }
        //设置QuestionNumber初始值
        val questionNumber = CacheUtils.getString("questionNumber")
        if (questionNumber == null || questionNumber.isEmpty()) {
            // With no cached count, the first server entry is shown; for example, "10" gives "10
            // ▼".
            fragmentView!!.findViewById<TextView>(R.id.tvQuestionNumber).text = getQuestionNumberStr(0)
        } else {
            fragmentView!!.findViewById<TextView>(R.id.tvQuestionNumber).text =
                CacheUtils.getString("questionNumber") + " ▼"
        }
        //生成每个滚轮数据
        eachQuestionTimeOptions = initOptionsPickerView(eachQuestionTimeData)
        questionNumberOptions = initOptionsPickerView(questionNumberData)
        //排名信息
        val accuracyRank = obj.optString("accuracyRank")
        // optString gives "" for a missing key and "null" for a JSON null, and both show "--". A
        // value such as "10%" is placed after 前 in the sentence.
        if (!StringUtil.isEmpty(accuracyRank) && "null" != accuracyRank) {
            val rankStr = String.format("您上次的排名为 前%s，继续努力哈！", accuracyRank)
            tvSpeedTrainingRanking!!.text = rankStr
        } else {
            val rankStr = String.format("您上次的排名为 前%s，继续努力哈！", "--")
            tvSpeedTrainingRanking!!.text = rankStr
        }
        // Runs last, after the labels and pickers exist, so the tree appears with the settings
        // already filled.
        dealQuestionCategory(obj)
    }

    /**
     * Both pickers report here, and whichever is showing decides which label options1 indexes
     * into. Only the first wheel's index is used.
     */
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        if (eachQuestionTimeOptions?.isShowing() == true) {
            setEachQuestionTime(options1)
        } else if (questionNumberOptions?.isShowing() == true) {
            setQuestionNumber(options1)
        }
    }

    private fun setQuestionNumber(num: Int) {
        fragmentView!!.findViewById<TextView>(R.id.tvQuestionNumber).text = getQuestionNumberStr(num)
    }

    private fun setEachQuestionTime(timeIndex: Int) {
        fragmentView!!.findViewById<TextView>(R.id.tvEachQuestionTime).text =
            getEachQuestionTimeWithUnit(timeIndex)
    }

    /**
     * timeIndex must be a valid index into eachQuestionTimeData; doSuccess passes 0 as the
     * default.
     */
    private fun getEachQuestionTimeWithUnit(timeIndex: Int): String {
        return eachQuestionTimeData[timeIndex] + " s ▼"
    }

    private fun getQuestionNumberStr(index: Int): String {
        return questionNumberData[index] + " ▼"
    }

    /**
     * The fragment itself is the select listener for every picker built here.
     */
    private fun initOptionsPickerView(initData: List<String>): OptionsPickerView<*> {
        val opv = OptionsPickerView.Builder(activity, this)
            .setDividerColor(Color.BLACK)
            .setSubmitColor(ContextCompat.getColor(activity!!, R.color.c9))
            .setCancelColor(ContextCompat.getColor(activity!!, R.color.c10))
            .setTextColorCenter(ContextCompat.getColor(activity!!, R.color.c9))
            .setContentTextSize(20)
            .build<Any>()
        opv.setPicker(initData)
        return opv
    }

    private fun dealQuestionCategory(jsonResponse: JSONObject) {
        val questionCategories = jsonResponse.optJSONArray("questionCategory")
        // A missing or empty questionCategory keeps the previous models and marks, and the content
        // page is still shown.
        if (questionCategories != null && questionCategories.length() > 0) {
            questionCategoryModels.clear()
            // TreeHelper fills questionCategoryModels in place from the JSON array before the tree
            // is re-marked.
            TreeHelper.dealTreeListData(questionCategories, questionCategoryModels)
            markLastRecord()
        }
        loadingPageHelper!!.showSuccess()
    }

    private fun recordConfiguration() {
        val etvTime = fragmentView!!.findViewById<TextView>(R.id.tvEachQuestionTime)
        // Stores the first space-separated token of each label, e.g. "60 s ▼" becomes "60", so
        // that doSuccess can restore the choice on the next load.
        CacheUtils.putString(activity, "questionTime", etvTime.text.toString().split(" ").toTypedArray()[0])
        val evtNum = fragmentView!!.findViewById<TextView>(R.id.tvQuestionNumber)
        CacheUtils.putString(activity, "questionNumber", evtNum.text.toString().split(" ").toTypedArray()[0])
    }

    override fun onDestroy() {
        super.onDestroy()
        SessionNotificartionManager.getInstance().unRegisterListener(this)
        // Runs while fragmentView is still set, because recordConfiguration dereferences it with
        // !! to read the labels' final text.
        recordConfiguration()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // A tap that isFastDoubleClick flags is ignored; otherwise the login check and
            // redirect run.
            R.id.btn_login -> if (!ButtonClickUtils.isFastDoubleClick()) {
                LoginManager.loginCheckRedirect()
            }
        }
    }
}
