package com.cytedor.train.server;

import static com.cytedor.train.server.Store.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The pages and media the question-bank tools link to: the shared question
 * (/h5/pages/exam.html?questionId=N, AnswerActivity.shareAndGetRedPacket), the shared past-paper
 * result (/h5/pages/examine.html?examData=..., AnswerActivity.pastExamResultShare), and the video
 * explanations (FullScreenPlayActivity) of the interview questions ("interviews" of
 * seed-bankexam.json, field videoUrl) and of the questions ("questions" of seed-questions.json,
 * field signedVideoUrl), stored as paths under /h5/media/ and answered as full addresses.
 */
class BankToolsCalls {

    private static final String MEDIA = "/media/";

    static void register(LocalServer server) {
        server.page("/pages/exam.html", c -> {
            JsonObject q = QuestionCalls.stored(c.store, c.integer("questionId", -1));
            if (q == null) {
                throw new LocalServer.Failure(2, "题目不存在");
            }
            StringBuilder options = new StringBuilder();
            if (q.has("options")) {
                for (JsonElement o : q.getAsJsonArray("options")) {
                    options.append("<p>").append(text(o.getAsJsonObject(), "key")).append(". ")
                            .append(text(o.getAsJsonObject(), "value")).append("</p>");
                }
            }
            return "<html><head><meta charset=\"utf-8\"><title>一起来做题</title></head><body>"
                    + text(q, "content") + options + "</body></html>";
        });

        server.page("/pages/examine.html", c -> {
            String examData = c.str("examData");
            if (examData == null || examData.trim().isEmpty()) {
                throw new LocalServer.Failure(2, "没有成绩");
            }
            return "<html><head><meta charset=\"utf-8\"><title>我的真题成绩</title></head><body><p>"
                    + Store.escape(examData) + "</p></body></html>";
        });

        for (JsonElement e : server.store().list("interviews")) {
            media(server, text(e.getAsJsonObject(), "videoUrl"), text(e.getAsJsonObject(), "title"));
        }
        for (JsonElement e : server.store().list("questions")) {
            media(server, text(e.getAsJsonObject(), "signedVideoUrl"), "question " + text(e.getAsJsonObject(), "id"));
        }
    }

    /** A copy of the item whose video (a path under /h5/media/) is given as a full address in signedVideoUrl. */
    static JsonObject withVideo(LocalServer.Call c, JsonObject item) {
        String path = text(item, "signedVideoUrl").isEmpty() ? text(item, "videoUrl") : text(item, "signedVideoUrl");
        if (!path.startsWith(MEDIA)) {
            return item;
        }
        JsonObject o = item.deepCopy();
        o.addProperty("signedVideoUrl", address(c, path));
        return o;
    }

    /** The full address of a path under /h5/ of this server. */
    static String address(LocalServer.Call c, String path) {
        return c.server.url() + "/h5" + path;
    }

    /** The video file: its name repeated to about 32 KB stands in for the bytes. */
    static void media(LocalServer server, String path, String name) {
        if (!path.startsWith(MEDIA)) {
            return;
        }
        server.page(path, c -> {
            StringBuilder sb = new StringBuilder();
            while (sb.length() < 32 * 1024) {
                sb.append(name).append('\n');
            }
            return sb.toString();
        });
    }

}
