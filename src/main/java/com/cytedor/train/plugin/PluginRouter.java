package com.cytedor.train.plugin;

import android.os.Bundle;

import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.UIHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class PluginRouter extends BaseRouter {

    public static final String PLUGIN_PREFIX = "plugin://";

    public static void route(String uri) {
        route(uri, null, null);
    }

    public static void route(String uri, Bundle bundle) {
        route(uri, bundle, null);
    }

    public static void route(String uri, Bundle bundle, RouteContext routeContext) {
        if (StringUtil.isBlank(uri)) {
            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), R.string.plugin_router_uri_blank);
            return;
        }
        if (!uri.startsWith(PLUGIN_PREFIX)) {
            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), R.string.plugin_router_uri_illegal);
            return;
        }
        String substring = uri.substring(PLUGIN_PREFIX.length());
        String id = substring;
        Map<String, String[]> parameters = null;
        int indexOfAndMark = id.indexOf("?");
        if (indexOfAndMark == 0) {
            // id为空字符串
            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), R.string.plugin_router_uri_id_blank);
            return;
        }
        if (indexOfAndMark > 0) {
            parameters = new HashMap<String, String[]>();
            String sub = id.substring(indexOfAndMark + 1, id.length());
            id = id.substring(0, indexOfAndMark);
            try {
                // If the encoding is rejected, only a trace is printed and routing goes on with
                // whatever was parsed.
                PluginUtils.parseParameters(parameters, sub, "UTF-8");
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (StringUtil.isBlank(id)) {
            // id为空字符串
            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), R.string.plugin_router_uri_id_blank);
            return;
        }
        // getPlugin searches the full map, so unavailable and widget plugins are found here too.
        PluginModel model = PluginManager.getPlugin(id);
        if (model == null) {
            UIHelper.showToastAsCenter(TrainAppContext.getApplication(), R.string.plugin_router_uri_plugin_not_exists);
            return;
        }
        // A bundle is always handed on, created empty when none was passed.
        if (bundle == null) {
            bundle = new Bundle();
        }
        mixMapToBundle(id, bundle, parameters);
        routeActionByUri(id, model.getType(), model.getUri(), bundle, routeContext);
    }

    /**
     * 处理h5类型的插件
     */
    public static void doHtml5Route(String uri, Bundle bundle, String id) {
        doHtml5Route(uri, bundle, id, null);
    }
}
