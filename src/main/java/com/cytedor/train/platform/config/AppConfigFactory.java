/*
 * Lazily creates one AppConfigInterface on first request and returns that same object afterwards.
 * The implementation here reports the production stage, fixed timeouts, no dev proxies and a fixed
 * channel. It reads the user id from Global on every call.
 */
package com.cytedor.train.platform.config;

import com.cytedor.train.Global;
import com.cytedor.train.constants.AppConstants;
import com.cytedor.train.platform.constants.PlatformConstants;

/**
 * 提供全局唯一的应用配置
 */
public class AppConfigFactory {

    private static AppConfigInterface appConfig;

    public static AppConfigInterface getAppConfig() {
        if (appConfig == null) {
            appConfig = new DefaultAppConfig();
        }
        return appConfig;
    }

    /**
     * 正式包的配置: 生产环境, 不走代理.
     */
    private static class DefaultAppConfig implements AppConfigInterface {

        /**
         * 30 * 1000 = 30000 and 15 * 1000 = 15000 are the values the two timeout getters return.
         */
        private static final int SOCKET_TIMEOUT = 30 * 1000;
        private static final int CONNECTION_TIMEOUT = 15 * 1000;
        private static final String CHANNEL_ID = "official";

        @Override
        public boolean isDev() {
            // Derived from getStage() rather than fixed, so changing the stage alone changes this
            // answer.
            return StageChecker.isDevModeCheck(getStage());
        }

        @Override
        public int getSocketTimeout() {
            return SOCKET_TIMEOUT;
        }

        @Override
        public int getConnectionTimeout() {
            return CONNECTION_TIMEOUT;
        }

        @Override
        public String[] getProxyWhenDevMode() {
            // An empty array rather than null, so callers can loop over it without a null check.
            return new String[0];
        }

        @Override
        public PlatformConstants.Stage getStage() {
            return PlatformConstants.Stage.PRODUCTION;
        }

        @Override
        public String getAgentId() {
            return "";
        }

        @Override
        public String getChannelId() {
            return CHANNEL_ID;
        }

        @Override
        public String getUserId() {
            // Read from Global on each call, not cached, so a change of user shows up at once.
            return Global.getString("userId");
        }

        @Override
        public String getAppId() {
            return AppConstants.APPID;
        }
    }
}
