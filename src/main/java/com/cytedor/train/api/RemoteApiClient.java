package com.cytedor.train.api;

import com.cytedor.train.Global;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.coursedetail.model.UserAddressModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

/**
 * The app's server API. Every call is a POST of a JSON object to {@code getBaseUrl() + "/" +
 * methodName}: the object's fields are the method's parameters under their own names, and a method
 * that is handed an already built JSON string sends that string as it is. Every request carries
 * the headers of {@link #getHeardersMap()}. Replies are the envelope
 * {@code {"status": 1 ok | 2 failure | 3 token invalid, "errorMes": "...", "obj": ...}}.
 * <p>
 * Asynchronous calls deliver the reply to the callback on the main thread; the ones that return
 * a {@link RequestCall} return the running call so the caller can cancel it. The calls that return
 * a {@link Response} run on the calling thread (never the main thread) and give null when the
 * request could not be made; the caller closes the response.
 * <p>
 * The system property {@code train.server} (e.g. "http://127.0.0.1:8089") points every address
 * of the app at another server; without it the production addresses are used.
 */
public class RemoteApiClient {

    private static final String SERVER_PROPERTY = "train.server";
    private static final String DEFAULT_BASE_URL = "https://api.example/api";
    private static final String DEFAULT_SHARE_BASE_URL = "https://m.app.example";
    private static final String DEFAULT_OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    /**
     * Base of the H5 pages (exam, examine, money, course) opened in WebViews and shared. Read once,
     * when the class is loaded.
     */
    public static String shareBaseUrl = withServer("/h5", DEFAULT_SHARE_BASE_URL);

    /**
     * The value of the system property train.server without a trailing "/", or null when it is
     * unset or blank. This is the only place that reads the property.
     */
    public static String getServer() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (StringUtil.isBlank(server)) {
            return null;
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server;
    }

    /**
     * server + path when train.server is set, otherwise the production default.
     */
    static String withServer(String path, String defaultValue) {
        String server = getServer();
        return server == null ? defaultValue : server + path;
    }

    public static String getBaseUrl() {
        return withServer("/api", DEFAULT_BASE_URL);
    }

    /**
     * Endpoint of the Aliyun OSS uploads (avatar, feedback and homework photos).
     */
    public static String getOssEndpoint() {
        return withServer("/oss", DEFAULT_OSS_ENDPOINT);
    }

    /**
     * Headers of every request, and of every WebView load: the stored access token ("" when
     * logged out) and user id.
     */
    public static Map<String, String> getHeardersMap() {
        Map<String, String> headers = new HashMap<>();
        headers.put("accessToken", nonNull(Global.getString("accessToken")));
        headers.put("userId", nonNull(Global.getString("userId")));
        return headers;
    }

    // ---------------------------------------------------------------- 账号

    /**
     * 获取登录用的盐 (obj)
     */
    public static void getToken(String loginName, StringCallback callback) {
        post("getToken", params("loginName", loginName)).execute(callback);
    }

    /**
     * 登录, json: {loginName, password = md5(md5(password) + salt)}
     */
    public static void login(String json, StringCallback callback) {
        post("login", json).execute(callback);
    }

    public static void loginByWeChat(String appId, String code, StringCallback callback) {
        post("loginByWeChat", params("appId", appId, "code", code)).execute(callback);
    }

    public static void getWxAccessToken(String code, StringCallback callback) {
        post("getWxAccessToken", params("code", code)).execute(callback);
    }

    public static void getWxUserInfo(String access_token, String openId, StringCallback callback) {
        post("getWxUserInfo", params("access_token", access_token, "openId", openId)).execute(callback);
    }

    /**
     * Downloads the WeChat avatar at url (a plain GET of that address).
     */
    public static void downloadWxHeadImage(String url, FileCallBack callback) {
        OkHttpUtils.get().url(url).build().execute(callback);
    }

    /**
     * 手机号是否已有账号 (status 1 = 已有)
     */
    public static void checkMobile(String mobile, StringCallback callback) {
        post("checkMobile", params("mobile", mobile)).execute(callback);
    }

    /**
     * 绑定手机号时的短信验证码 (obj)
     */
    public static void getVerify(String mobile, StringCallback callback) {
        post("getVerify", params("mobile", mobile)).execute(callback);
    }

    /**
     * 注册时的短信验证码 (obj)
     */
    public static void getVerifyCode(String mobile, StringCallback callback) {
        post("getVerifyCode", params("mobile", mobile)).execute(callback);
    }

    public static void binding(String json, StringCallback callback) {
        post("binding", json).execute(callback);
    }

    public static void register(String json, StringCallback callback) {
        post("register", json).execute(callback);
    }

    public static void register(String mobile, String password, String verifyCode, String name, String sex,
                                String city_1, String city_2, String school, String college,
                                String graduateTime, String adv_desire, StringCallback callback) {
        post("register", params("mobile", mobile, "password", password, "verifyCode", verifyCode,
                "name", name, "sex", sex, "city_1", city_1, "city_2", city_2, "school", school,
                "college", college, "graduateTime", graduateTime, "adv_desire", adv_desire))
                .execute(callback);
    }

    public static void resetPassword(String json, StringCallback callback) {
        post("resetPassword", json).execute(callback);
    }

    public static void updateExtension(String key, String value, StringCallback callback) {
        post("updateExtension", params("key", key, "value", value)).execute(callback);
    }

    public static void modifyNickname(String json, StringCallback callback) {
        post("modifyNickname", json).execute(callback);
    }

    public static void modifyPassword(String json, StringCallback callback) {
        post("modifyPassword", json).execute(callback);
    }

    /**
     * 当前用户的信息 (昵称, 头像, 手机号, vip)
     */
    public static void getUserInfo(StringCallback callback) {
        post("getUserInfo", params()).execute(callback);
    }

    /**
     * 客服微信号, 二维码图片和分享地址
     */
    public static void getQrCode(StringCallback callback) {
        post("getQrCode", params()).execute(callback);
    }

    /**
     * 申论批改未读消息数 (obj)
     */
    public static void getShenlunUnreadCount(StringCallback callback) {
        post("getShenlunUnreadCount", params()).execute(callback);
    }

    public static void getAddressList(StringCallback callback) {
        post("getAddressList", params()).execute(callback);
    }

    public static void saveAddress(String json, StringCallback callback) {
        post("saveAddress", json).execute(callback);
    }

    public static void getaddFeedback(String json, StringCallback callback) {
        post("getaddFeedback", json).execute(callback);
    }

    /**
     * 检查更新, platform "2" = Android
     */
    public static void updateApp(String platform, String versionCode, StringCallback callback) {
        post("updateApp", params("platform", platform, "versionCode", versionCode)).execute(callback);
    }

    /**
     * 红包提现
     */
    public static void withdraw(StringCallback callback) {
        post("withdraw", params()).execute(callback);
    }

    // ---------------------------------------------------------------- 首页, TV, 搜索

    public static void homeBanner(int type, StringCallback callback) {
        post("homeBanner", params("type", type)).execute(callback);
    }

    public static void getRecommendCourse(String json, StringCallback callback) {
        post("getRecommendCourse", json).execute(callback);
    }

    public static void getRecommendTv(String json, StringCallback callback) {
        post("getRecommendTv", json).execute(callback);
    }

    public static void getTvTaglist(StringCallback callback) {
        post("getTvTaglist", params()).execute(callback);
    }

    public static void getArticleData(String type, int id, StringCallback callback) {
        post("getArticleData", params("type", type, "id", id)).execute(callback);
    }

    /**
     * 搜索题目. request is "Xc", "Sl" or "Ms"; it is added to the JSON of params
     * ({query, page, pageSize}) under "request".
     */
    public static void getSearch(String request, String params, StringCallback callback) {
        post("getSearch", withField(params, "request", request)).execute(callback);
    }

    // ---------------------------------------------------------------- 课程

    public static void getOnlineCourseCategory(StringCallback callback) {
        post("getOnlineCourseCategory", params()).execute(callback);
    }

    public static void getCourseByCategory(String json, StringCallback callback) {
        post("getCourseByCategory", json).execute(callback);
    }

    public static void getBoughtCourse(StringCallback callback) {
        post("getBoughtCourse", params()).execute(callback);
    }

    /**
     * 获取课程详情
     */
    public static RequestCall getCourseDetail(int courseId, String courseNum, Callback callback) {
        return enqueue(post("getCourseDetail", params("courseId", courseId, "courseNum", courseNum)), callback);
    }

    /**
     * 课程某一期的课时
     */
    public static Response getCourseClass(int courseId, String courseNum) {
        return executeNow(post("getCourseClass", params("courseId", courseId, "courseNum", courseNum)));
    }

    /**
     * 课程某一期的练习
     */
    public static Response getCourseExercise(int courseId, String courseNum) {
        return executeNow(post("getCourseExercise", params("courseId", courseId, "courseNum", courseNum)));
    }

    public static RequestCall getCommentList(String classId) {
        return post("getCommentList", params("classId", classId));
    }

    public static void getCommentList(String classId, StringCallback callback) {
        getCommentList(classId).execute(callback);
    }

    /**
     * 课时的可播放地址 (obj)
     */
    public static RequestCall getSignedUrl(String url) {
        return post("getSignedUrl", params("url", url));
    }

    public static void getSignedUrl(String url, StringCallback callback) {
        getSignedUrl(url).execute(callback);
    }

    public static void addsComment(String classId, String content, String time, StringCallback callback) {
        post("addsComment", params("classId", classId, "content", content, "time", time)).execute(callback);
    }

    /**
     * 上传观看时长, json: [{classId, times, gmtModified?}]. Returns the reply, or "" when the
     * request failed.
     */
    public static String TimePerViewer(String json) {
        Response response = executeNow(post("TimePerViewer", json));
        if (response == null) {
            return "";
        }
        try {
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        } catch (IOException e) {
            Timber.e(e);
            return "";
        } finally {
            response.close();
        }
    }

    public static void getWatchRecord(String json, StringCallback callback) {
        post("getWatchRecord", json).execute(callback);
    }

    /**
     * 支付宝下单 (obj = 订单串)
     */
    public static void createAliPayOrderAddress(String courseId, UserAddressModel address, StringCallback callback) {
        post("createAliPayOrderAddress", params("courseId", courseId, "address", toJson(address))).execute(callback);
    }

    /**
     * 微信支付下单 (obj = 支付参数的 JSON 串)
     */
    public static void createWeiXinPayOrderAddress(String courseId, UserAddressModel address, StringCallback callback) {
        post("createWeiXinPayOrderAddress", params("courseId", courseId, "address", toJson(address))).execute(callback);
    }

    public static void getCourseExerciseDetails(String exerciseId, Callback callback) {
        post("getCourseExerciseDetails", params("exerciseId", exerciseId)).execute(callback);
    }

    /**
     * 用户在该课程的班级 id (obj, 0 = 无)
     */
    public static Response getUserClassId(String courseId) {
        return executeNow(post("getUserClassId", params("courseId", courseId)));
    }

    public static RequestCall getEssayHomeworkFinishStatus(Integer courseId, Callback callback) {
        return enqueue(post("getEssayHomeworkFinishStatus", params("courseId", courseId)), callback);
    }

    public static RequestCall getEssaExerciseFinishInfo(Integer courseId, String courseNum, StringCallback callback) {
        return enqueue(post("getEssaExerciseFinishInfo", params("courseId", courseId, "courseNum", courseNum)), callback);
    }

    /**
     * 作业图片上传用的 OSS 临时凭证
     */
    public static Response getOssToken(String json) {
        return executeNow(post("getOssToken", json));
    }

    /**
     * 提交作业, json: {courseNum, examineId, remark, imageUrl[]}
     */
    public static Response uploadEssayExercise(String json) {
        return executeNow(post("uploadEssayExercise", json));
    }

    /**
     * 申论批改详情
     */
    public static void getShenlunExerciseById(String id, String type, StringCallback callback) {
        post("getShenlunExerciseById", params("id", id, "type", type)).execute(callback);
    }

    /**
     * 申论批改通知, 分页, json: {page, pageSize}; obj.content[] {id, title, content, createTime, isRead}
     */
    public static void getShenlunMessageByPage(String json, StringCallback callback) {
        post("getShenlunMessageByPage", json).execute(callback);
    }

    // ---------------------------------------------------------------- 题库

    public static void getDailyExercise(StringCallback callback) {
        post("getDailyExercise", params()).execute(callback);
    }

    public static void getExercisesDetails(StringCallback callback) {
        post("getExercisesDetails", params()).execute(callback);
    }

    public static void getSpeedConfig(StringCallback callback) {
        post("getSpeedConfig", params()).execute(callback);
    }

    /**
     * 速刷/专项组卷, json: {categoryId, timePerQuestion, questionNum}
     */
    public static void getExamine(String json, StringCallback callback) {
        post("getExamine", json).execute(callback);
    }

    public static void getMaterialsExamine(String json, StringCallback callback) {
        post("getMaterialsExamine", json).execute(callback);
    }

    public static void getPastExamList(StringCallback callback) {
        post("getPastExamList", params()).execute(callback);
    }

    public static RequestCall getExamType(int examineId, StringCallback callback) {
        return enqueue(post("getExamType", params("examineId", examineId)), callback);
    }

    /**
     * 往年真题, typeIds like "3_7"
     */
    public static void getPastExam(long examineId, String typeIds, StringCallback callback) {
        post("getPastExam", params("examineId", examineId, "typeIds", typeIds)).execute(callback);
    }

    public static void getIntelligentLearningCategory(StringCallback callback) {
        post("getIntelligentLearningCategory", params()).execute(callback);
    }

    public static void getIntelligentLearningPoint(long categoryId, StringCallback callback) {
        post("getIntelligentLearningPoint", params("categoryId", categoryId)).execute(callback);
    }

    public static void getIntelligentRepetitionQuestion(int categoryId, StringCallback callback) {
        post("getIntelligentRepetitionQuestion", params("categoryId", categoryId)).execute(callback);
    }

    public static void getIntelligentErrorQuestion(StringCallback callback) {
        post("getIntelligentErrorQuestion", params()).execute(callback);
    }

    public static void examinSubmit(String json, StringCallback callback) {
        post("examinSubmit", json).execute(callback);
    }

    public static void pastExaminSubmit(String json, StringCallback callback) {
        post("pastExaminSubmit", json).execute(callback);
    }

    public static RequestCall getQuesExplain(String json, StringCallback callback) {
        return enqueue(post("getQuesExplain", json), callback);
    }

    public static RequestCall getSingleQuesExplain(int questionId, StringCallback callback) {
        return enqueue(post("getSingleQuesExplain", params("questionId", questionId)), callback);
    }

    public static void getExamineListpage(String json, StringCallback callback) {
        post("getExamineListpage", json).execute(callback);
    }

    public static void getExamineResult(String json, StringCallback callback) {
        post("getExamineResult", json).execute(callback);
    }

    public static void getCollection(String json, StringCallback callback) {
        post("getCollection", json).execute(callback);
    }

    /**
     * 错题本的分类 (obj = 分类数组), json: {page, pageSize}
     */
    public static void getWrongTopic(String json, StringCallback callback) {
        post("getWrongTopic", json).execute(callback);
    }

    public static void getCollectionQuestionDetail(String json, StringCallback callback) {
        post("getCollectionQuestionDetail", json).execute(callback);
    }

    public static void getWrongTopicQuestionDetail(String json, StringCallback callback) {
        post("getWrongTopicQuestionDetail", json).execute(callback);
    }

    /**
     * 收藏/取消收藏题目 (status 1 = 已切换, 2 = 失败, 3 = 未登录)
     */
    public static RequestCall collectQuestion(Integer questionId, StringCallback callback) {
        return enqueue(post("collectQuestion", params("questionId", questionId)), callback);
    }

    public static RequestCall getInterviewCategoryList(Callback callback) {
        return enqueue(post("getInterviewCategoryList", params()), callback);
    }

    public static RequestCall getInterviewList(String json, Callback callback) {
        return enqueue(post("getInterviewList", json), callback);
    }

    public static RequestCall getInterviewDetail(int categoryId, int id, Callback callback) {
        return enqueue(post("getInterviewDetail", params("categoryId", categoryId, "id", id)), callback);
    }

    /**
     * 申论题库分类, for the essay bank (same pattern as getInterviewCategoryList)
     */
    public static RequestCall getEssayCategoryList(Callback callback) {
        return enqueue(post("getEssayCategoryList", params()), callback);
    }

    /**
     * 申论题目列表, json: {categoryId?, page, pageSize, excludeDeleted}
     */
    public static RequestCall getEssayList(String json, Callback callback) {
        return enqueue(post("getEssayList", json), callback);
    }

    /**
     * 申论题目详情 (obj = EssayDetail with materials and questions); categoryId 0 = any category
     */
    public static RequestCall getEssayDetail(int categoryId, int id, Callback callback) {
        return enqueue(post("getEssayDetail", params("categoryId", categoryId, "id", id)), callback);
    }

    // ---------------------------------------------------------------- 旧版: 音频, 视频, 收藏

    /**
     * A call without parameters named by the caller, e.g. "getAudioCategoryList".
     */
    public static void commonRequest(String methodName, StringCallback callback) {
        post(methodName, params()).execute(callback);
    }

    public static void getAudioListByCategoryByPage(String categoryId, String offset, String limit, StringCallback callback) {
        post("getAudioListByCategoryByPage", params("categoryId", categoryId, "offset", offset, "limit", limit))
                .execute(callback);
    }

    public static void getVideoListByCategoryByPage(String categoryId, String offset, String limit, StringCallback callback) {
        post("getVideoListByCategoryByPage", params("categoryId", categoryId, "offset", offset, "limit", limit))
                .execute(callback);
    }

    public static void getAudio(int id, StringCallback callback) {
        post("getAudio", params("id", id)).execute(callback);
    }

    public static void getAudioCommentsByPage(int id, String page, String pageSize, StringCallback callback) {
        post("getAudioCommentsByPage", params("id", id, "page", page, "pageSize", pageSize)).execute(callback);
    }

    /**
     * 评论, type is the kind of item ("audio", "question"...); obj of the reply = the new count
     */
    public static void addComment(String content, String type, String id, StringCallback callback) {
        post("addComment", params("content", content, "type", type, "id", id)).execute(callback);
    }

    /**
     * obj 1 = collected
     */
    public static void isCollectedByUser(String type, String id, StringCallback callback) {
        post("isCollectedByUser", params("type", type, "id", id)).execute(callback);
    }

    /**
     * Toggles the collection; obj = the state afterwards (1 = collected)
     */
    public static void reverseCollection(String type, String id, StringCallback callback) {
        post("reverseCollection", params("type", type, "id", id)).execute(callback);
    }

    /**
     * 音频收听统计: positions as formatted times, startTime/endTime as epoch ms
     */
    public static void statisticsAudioLookTime(int id, String audioStartTime, String audioEndTime,
                                               long startTime, long endTime, StringCallback callback) {
        post("statisticsAudioLookTime", params("id", id, "audioStartTime", audioStartTime,
                "audioEndTime", audioEndTime, "startTime", startTime, "endTime", endTime)).execute(callback);
    }

    public static void getCollectionsByPage(String offset, String limit, StringCallback callback) {
        post("getCollectionsByPage", params("offset", offset, "limit", limit)).execute(callback);
    }

    public static void getCourseByPage(StringCallback callback, int categoryId, int offset, int page, int pageSize,
                                       String order, int type) {
        post("getCourseByPage", params("categoryId", categoryId, "offset", offset, "page", page,
                "pageSize", pageSize, "order", order, "type", type)).execute(callback);
    }

    // ---------------------------------------------------------------- requests

    /**
     * POST of body (a JSON text) to baseUrl/methodName with the login headers.
     */
    static RequestCall post(String methodName, String body) {
        return post(getBaseUrl(), methodName, body);
    }

    static RequestCall post(String baseUrl, String methodName, String body) {
        return OkHttpUtils.postString()
                .url(baseUrl + "/" + methodName)
                .headers(getHeardersMap())
                .mediaType(MEDIA_TYPE_JSON)
                .content(body == null ? "{}" : body)
                .build();
    }

    /**
     * A JSON object of name/value pairs: params("page", 1, "pageSize", 10). A null value is sent
     * as JSON null.
     */
    static String params(Object... namesAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                Object value = namesAndValues[i + 1];
                object.put((String) namesAndValues[i], value == null ? JSONObject.NULL : value);
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
        return object.toString();
    }

    /**
     * The JSON object text json with one more field. A json that is not an object is replaced
     * by an object holding only that field.
     */
    private static String withField(String json, String name, String value) {
        JSONObject object;
        try {
            object = StringUtil.isBlank(json) ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            Timber.e(e);
            object = new JSONObject();
        }
        try {
            object.put(name, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return object.toString();
    }

    private static Object toJson(UserAddressModel address) {
        if (address == null) {
            return JSONObject.NULL;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("id", address.getId());
            object.put("name", nonNull(address.getName()));
            object.put("mobile", nonNull(address.getMobile()));
            object.put("province", nonNull(address.getProvince()));
            object.put("city", nonNull(address.getCity()));
            object.put("area", nonNull(address.getArea()));
            object.put("address", nonNull(address.getAddress()));
            object.put("zoning_code", nonNull(address.getZoning_code()));
            object.put("full_address", nonNull(address.getFull_address()));
        } catch (JSONException e) {
            Timber.e(e);
        }
        return object;
    }

    @SuppressWarnings("unchecked")
    static RequestCall enqueue(RequestCall call, Callback callback) {
        call.execute(callback);
        return call;
    }

    /**
     * Runs the request on the calling thread; null when it could not be made.
     */
    static Response executeNow(RequestCall call) {
        try {
            return call.execute();
        } catch (IOException e) {
            Timber.e(e);
            return null;
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
