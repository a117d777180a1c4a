package com.cytedor.train.api;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

/**
 * The older server API of the plugin screens (live, video, info, event, depth, document, exam,
 * forum). Same conventions as {@link RemoteApiClient}: a POST of a JSON object to
 * {@code rpcBase + "/" + methodName} with the login headers, replies in the envelope
 * {status, errorMes, obj}. Each screen's callback is an okhttputils Callback and gets the reply
 * as it comes (a StringCallback the envelope text, a FileCallBack the file).
 * <p>
 * One operation called under several names goes to one address: addCollection (collect,
 * addCollection, addCollect), getCollectStatus (checkCollection, getCollectStatus, getStatus),
 * cancelCollection (cancelCollect, removeCollection); the category lists (request,
 * getCategoryList, getCategories, fetchCategories) post to the method name the screen gives,
 * e.g. "getLiveCategoryList". Lists are paged by offset and limit (rows to skip, rows wanted).
 */
public class ApiClient {

    private static final String DEFAULT_RPC_BASE_URL = "https://api.example/rpc";

    private static String getRpcBaseUrl() {
        return RemoteApiClient.withServer("/rpc", DEFAULT_RPC_BASE_URL);
    }

    // ---------------------------------------------------------------- 分类

    public static void request(String methodName, Callback callback) {
        categories(methodName, callback);
    }

    public static void getCategoryList(String methodName, Callback callback) {
        categories(methodName, callback);
    }

    public static void getCategories(String methodName, Callback callback) {
        categories(methodName, callback);
    }

    public static void fetchCategories(String methodName, Callback callback) {
        categories(methodName, callback);
    }

    // ---------------------------------------------------------------- 列表

    public static void getLiveList(String categoryId, String offset, String limit,
                                   Callback callback) {
        page("getLiveList", categoryId, offset, limit, callback);
    }

    public static void getActivityList(String categoryId, String offset, String limit,
                                       Callback callback) {
        page("getActivityList", categoryId, offset, limit, callback);
    }

    public static void getArticleList(String categoryId, String offset, String limit,
                                      Callback callback) {
        page("getArticleList", categoryId, offset, limit, callback);
    }

    public static void getMaterialList(String categoryId, String offset, String limit,
                                       Callback callback) {
        page("getMaterialList", categoryId, offset, limit, callback);
    }

    public static void fetchDepthList(String categoryId, String offset, String limit,
                                      Callback callback) {
        page("fetchDepthList", categoryId, offset, limit, callback);
    }

    public static void getExamList(String categoryId, String offset, String limit,
                                   Callback callback) {
        page("getExamList", categoryId, offset, limit, callback);
    }

    public static void getFinishedExams(Callback callback) {
        call("getFinishedExams", RemoteApiClient.params(), callback);
    }

    public static void getUnfinishedExams(Callback callback) {
        call("getUnfinishedExams", RemoteApiClient.params(), callback);
    }

    /**
     * json: {page (from 0), pageSize, appId}
     */
    public static void getForumList(String json, Callback callback) {
        call("getForumList", json, callback);
    }

    // ---------------------------------------------------------------- 详情

    public static void getLiveDetail(int id, Callback callback) {
        call("getLiveDetail", RemoteApiClient.params("id", id), callback);
    }

    public static void getActivityDetail(int id, Callback callback) {
        call("getActivityDetail", RemoteApiClient.params("id", id), callback);
    }

    public static void getArticleDetail(int id, Callback callback) {
        call("getArticleDetail", RemoteApiClient.params("id", id), callback);
    }

    public static void getMaterialDetail(int id, Callback callback) {
        call("getMaterialDetail", RemoteApiClient.params("id", id), callback);
    }

    public static void fetchDetail(int id, Callback callback) {
        call("fetchDetail", RemoteApiClient.params("id", id), callback);
    }

    public static void getExamDetail(int id, Callback callback) {
        call("getExamDetail", RemoteApiClient.params("id", id), callback);
    }

    public static void getAnswerAnalysis(String examineId, String titleId,
                                         Callback callback) {
        call("getAnswerAnalysis", RemoteApiClient.params("examineId", examineId, "titleId", titleId), callback);
    }

    public static void getCourseDetail(int courseId, Callback callback) {
        call("getCourseDetail", RemoteApiClient.params("courseId", courseId), callback);
    }

    public static void getCourseChapters(int courseId, Callback callback) {
        call("getCourseChapters", RemoteApiClient.params("courseId", courseId), callback);
    }

    /**
     * "activity" status of an event (sign-up state)
     */
    public static void getPluginStatus(String type, String id, Callback callback) {
        call("getPluginStatus", RemoteApiClient.params("type", type, "id", id), callback);
    }

    /**
     * Records that the item was viewed.
     */
    public static void queryRecord(String type, String id, Callback callback) {
        call("queryRecord", RemoteApiClient.params("type", type, "id", id), callback);
    }

    /**
     * Downloads the file at url (a plain GET of that address) into the callback's file.
     */
    public static void download(String url, Callback callback) {
        RequestCall requestCall = OkHttpUtils.get().url(url).build();
        RemoteApiClient.enqueue(requestCall, callback);
    }

    // ---------------------------------------------------------------- 收藏

    public static void addCollection(String type, String id, Callback callback) {
        addCollection(null, type, id, callback);
    }

    public static void collect(String type, String id, Callback callback) {
        addCollection(null, type, id, callback);
    }

    /**
     * collectType: the kind of collection the live screen asks for
     */
    public static void addCollect(String collectType, String type, String id,
                                  Callback callback) {
        addCollection(collectType, type, id, callback);
    }

    public static void checkCollection(String type, String id, Callback callback) {
        collectStatus(type, id, callback);
    }

    public static void getCollectStatus(String type, String id, Callback callback) {
        collectStatus(type, id, callback);
    }

    public static void getStatus(String type, String id, Callback callback) {
        collectStatus(type, id, callback);
    }

    public static void cancelCollect(String type, String id, Callback callback) {
        cancelCollection(type, id, callback);
    }

    public static void removeCollection(String type, String id, Callback callback) {
        cancelCollection(type, id, callback);
    }

    /**
     * Collects or un-collects; obj = the state afterwards
     */
    public static void toggleCollect(String type, String id, Callback callback) {
        call("toggleCollect", RemoteApiClient.params("type", type, "id", id), callback);
    }

    // ---------------------------------------------------------------- 评论, 统计

    public static void getComments(int id, String page, String pageSize, Callback callback) {
        call("getComments", RemoteApiClient.params("id", id, "page", page, "pageSize", pageSize), callback);
    }

    public static void getCommentPage(int pageNo, Callback callback) {
        call("getCommentPage", RemoteApiClient.params("pageNo", pageNo), callback);
    }

    public static void addComment(String content, String type, String id,
                                  Callback callback) {
        call("addComment", RemoteApiClient.params("content", content, "type", type, "id", id), callback);
    }

    /**
     * json: {id (user), content, type, imgs}
     */
    public static void publishPost(String json, Callback callback) {
        call("publishPost", json, callback);
    }

    /**
     * A post's photo: {name, data (the file in base64)}; obj = the address the photo is served at.
     * A file that cannot be read goes to the callback's onError.
     */
    public static void uploadImage(java.io.File file, Callback callback) {
        byte[] bytes = new byte[(int) file.length()];
        java.io.DataInputStream in = null;
        try {
            in = new java.io.DataInputStream(new java.io.FileInputStream(file));
            in.readFully(bytes);
        } catch (java.io.IOException e) {
            callback.onError(null, e);
            return;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (java.io.IOException ignored) {
                }
            }
        }
        call("uploadImage", RemoteApiClient.params("name", file.getName(),
                "data", android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)), callback);
    }

    /**
     * Live watch time: positions as formatted times, startTime/endTime as epoch ms.
     */
    public static void reportWatchTime(int id, int liveType, String liveStartTime, String liveEndTime,
                                       long startTime, long endTime, Callback callback) {
        call("reportWatchTime", RemoteApiClient.params("id", id, "liveType", liveType,
                "liveStartTime", liveStartTime, "liveEndTime", liveEndTime,
                "startTime", startTime, "endTime", endTime), callback);
    }

    /**
     * Video study record: positions as formatted times, enterTime/leaveTime as epoch ms.
     */
    public static void uploadStudyRecord(int id, String videoStartTime, String videoEndTime,
                                         long enterTime, long leaveTime,
                                         Callback callback) {
        call("uploadStudyRecord", RemoteApiClient.params("id", id, "videoStartTime", videoStartTime,
                "videoEndTime", videoEndTime, "enterTime", enterTime, "leaveTime", leaveTime), callback);
    }

    // ---------------------------------------------------------------- requests

    private static void categories(String methodName, Callback callback) {
        call(methodName, RemoteApiClient.params(), callback);
    }

    private static void page(String methodName, String categoryId, String offset, String limit, Callback callback) {
        call(methodName, RemoteApiClient.params("categoryId", categoryId, "offset", offset, "limit", limit), callback);
    }

    private static void addCollection(String collectType, String type, String id, Callback callback) {
        String body = collectType == null
                ? RemoteApiClient.params("type", type, "id", id)
                : RemoteApiClient.params("collectType", collectType, "type", type, "id", id);
        call("addCollection", body, callback);
    }

    private static void collectStatus(String type, String id, Callback callback) {
        call("getCollectStatus", RemoteApiClient.params("type", type, "id", id), callback);
    }

    private static void cancelCollection(String type, String id, Callback callback) {
        call("cancelCollection", RemoteApiClient.params("type", type, "id", id), callback);
    }

    private static void call(String methodName, String body, Callback callback) {
        RemoteApiClient.enqueue(RemoteApiClient.post(getRpcBaseUrl(), methodName, body), callback);
    }
}
