/*
 * Lists the plugin kinds; routing and filtering compare their toString() with a plugin's type or
 * ext.
 */
package com.cytedor.train.plugin;

public enum PluginTypeEnum {
    /**
     * 原生动作
     */
    NATIVE,
    /**
     * 网页
     */
    HTML5,
    /**
     * 外跳
     */
    OUTSIDE,
    /**
     * 应用内小部件
     *
     */
    WIDGET;
}
