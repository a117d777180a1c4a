package com.cytedor.train.plugin;

public class Router {

    public static void route(String uri) {
        route(-1, uri);
    }

    public static void route(int requestCode, String uri) {
        if (uri != null && uri.startsWith(WidgetRouter.WIDGET_PREFIX)) {
            WidgetRouter.route(requestCode, uri);
        }
        else {
            PluginRouter.route(uri);
        }
    }

}
