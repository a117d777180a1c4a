package com.cytedor.train.plugin;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class WidgetRouter extends BaseRouter {

    public static final String WIDGET_PREFIX = "widget://";

    public static void route(int requestCode, String uri) {
        String url = "";
        int indexOfAndMark = uri.indexOf("?");
        if (indexOfAndMark >= 0) {
            url = uri.substring(indexOfAndMark + 1);
        }
        Bundle bundle = new Bundle();
        Map<String, String[]> parameters = new HashMap<String, String[]>();

        try {
            PluginUtils.parseParameters(parameters, url, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 格式化URL参数，使得程序后面的获取bundle传递数据都相同
        for (Map.Entry<String, String[]> entry : parameters.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue()[0]);
        }

        String id;
        if (indexOfAndMark < 0) {
            id = uri.substring(WIDGET_PREFIX.length());
        }
        else {
            id = uri.substring(WIDGET_PREFIX.length(), indexOfAndMark);
        }

        // Put after the query values, so it replaces any "pluginId" from the query.
        bundle.putString("pluginId", id);

        PluginModel model = PluginManager.getPlugin(id);
        // An unknown id ends routing silently, with no toast.
        if (model == null) {
            return;
        }

        if (PluginTypeEnum.HTML5.toString().equals(model.getType())) {
            // The raw, undecoded query goes after "#"; with no query the URL ends in "#".
            bundle.putString("URL", model.getUri() + "#" + url);
            doHtml5Route(bundle, null);
        }
        else {
            doNativeRoute(getAction(model.getUri()), bundle, null);
        }
    }

}
