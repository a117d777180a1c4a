/*
 * Routes a content type string to its detail screen. video and audio go to ActivityFacade; six
 * other types map to an Activity started from the application context with the id in the "id"
 * extra. openPostEditor starts the post editor from the calling activity.
 */
package com.cytedor.train.util;

import android.app.Activity;
import android.content.Intent;

import com.cytedor.train.TrainAppContext;
import com.cytedor.train.depth.DepthDetailActivity;
import com.cytedor.train.document.DocumentDetailActivity;
import com.cytedor.train.event.EventDetailActivity;
import com.cytedor.train.exam.ExamDetailActivity;
import com.cytedor.train.forum.ForumCommentActivity;
import com.cytedor.train.info.InfoDetailActivity;
import com.cytedor.train.live.LiveDetailActivity;

import java.util.ArrayList;

/**
 * 打开插件内容页
 */
public class PluginLauncher {

    /**
     * 按插件类型打开详情页, 详情页从 "id" 读取 id. video 和 audio 交给 ActivityFacade.openDetail;
     * 未知类型不打开.
     */
    public static void launch(String type, int id) {
        if (type == null) {
            return;
        }
        Class<? extends Activity> target;
        // The type strings match those in TrainPluginUtil, except that "bbs" has no case here and
        // so opens nothing.
        switch (type) {
            case "video":
            case "audio":
                ActivityFacade.openDetail(type, id);
                return;
            case "live":
                target = LiveDetailActivity.class;
                break;
            case "depth":
                target = DepthDetailActivity.class;
                break;
            case "article":
                target = InfoDetailActivity.class;
                break;
            case "activity":
                target = EventDetailActivity.class;
                break;
            case "exam":
                target = ExamDetailActivity.class;
                break;
            case "material":
                target = DocumentDetailActivity.class;
                break;
            default:
                return;
        }
        // The intent starts from the application context rather than an activity. A non-activity
        // context needs FLAG_ACTIVITY_NEW_TASK to start an activity, which is why the flag is
        // added below.
        Intent intent = new Intent(TrainAppContext.getApplication(), target);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TrainAppContext.getApplication().startActivity(intent);
    }

    /**
     * 打开发帖页; photos 为 null 时只发文字
     */
    public static void openPostEditor(Activity activity, ArrayList<String> photos) {
        Intent intent = new Intent(activity, ForumCommentActivity.class);
        if (photos != null) {
            // The list goes into the "photos" extra only when given, so for a text-only post the
            // editor sees no extra at all.
            intent.putStringArrayListExtra("photos", photos);
        }
        activity.startActivity(intent);
    }
}
