/*
 * Declares an empty class, PluginBizUtils, with no fields or methods.
 */
package com.cytedor.train.plugin;

public class PluginBizUtils {
}
