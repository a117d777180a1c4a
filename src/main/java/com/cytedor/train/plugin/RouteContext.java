package com.cytedor.train.plugin;

import android.os.Bundle;

/**
 * 路由上下文: handed to PluginRouter.route to learn what a route resolves to. The router fills in
 * the result (the page address), success and the bundle of extras; with realRoute false it stops
 * there and opens nothing.
 */
public class RouteContext {

    private final boolean realRoute;
    private String result;
    private boolean success;
    private Bundle bundle;

    public RouteContext(boolean realRoute) {
        this.realRoute = realRoute;
    }

    public boolean isRealRoute() {
        return realRoute;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
