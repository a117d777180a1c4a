/*
 * Maps a content type string to its display name and label color resources with two parallel
 * switches. Null and unrecognized types fall to the "other" string and the default color.
 */
package com.cytedor.train.util;

import com.cytedor.train.R;

/**
 * 插件类型 (列表项和下载项的 type) 的名称和颜色
 */
public class TrainPluginUtil {

    /**
     * 类型名称的字符串资源; 未知类型为"其他"
     */
    public static int pluginTypeToStringRes(String type) {
        if (type == null) {
            return R.string.plugin_type_other;
        }
        // Keep this switch and the color switch below on the same set of types; otherwise a type
        // would get a specific name but the default color, or the reverse. Note that "article"
        // maps to the information string.
        switch (type) {
            case "video":
                return R.string.video;
            case "audio":
                return R.string.audio;
            case "live":
                return R.string.live;
            case "depth":
                return R.string.depth;
            case "article":
                return R.string.information;
            case "activity":
                return R.string.activity;
            case "exam":
                return R.string.exam;
            case "material":
                return R.string.material;
            case "bbs":
                return R.string.bbs;
            default:
                return R.string.plugin_type_other;
        }
    }

    /**
     * 类型标签的文字颜色资源
     */
    public static int pluginTypeToColorRes(String type) {
        if (type == null) {
            return R.color.plugin_type_default;
        }
        // Covers the same nine types as the name switch. For example, "exam" gives
        // plugin_type_exam and "quiz" gives plugin_type_default.
        switch (type) {
            case "video":
                return R.color.plugin_type_video;
            case "audio":
                return R.color.plugin_type_audio;
            case "live":
                return R.color.plugin_type_live;
            case "depth":
                return R.color.plugin_type_depth;
            case "article":
                return R.color.plugin_type_article;
            case "activity":
                return R.color.plugin_type_activity;
            case "exam":
                return R.color.plugin_type_exam;
            case "material":
                return R.color.plugin_type_material;
            case "bbs":
                return R.color.plugin_type_bbs;
            default:
                return R.color.plugin_type_default;
        }
    }
}
