package com.cytedor.train.plugin;

/**
 * 插件接口，由各插件实现
 */
public interface Plugin {
    /**
     * 返回插件ID
     * @return plugin id
     */
    String getPluginId();

    /**
     * 返回插件版本号
     * @return plugin version
     */
    String getVersionCode();
}
