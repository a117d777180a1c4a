/*
 * Provides a Plugin whose id is read by init from the launching activity's intent extras under
 * "pluginId", the key the routers fill. getPluginId stays null until init finds that extra, and
 * the version is always "0".
 */
package com.cytedor.train.plugin;

import android.app.Activity;
import android.os.Bundle;

/**
* 默认插件的实现类
*/
public class DefaultPluginImpl implements Plugin {
	
	/** 默认版本号 */
	private static final String DEFAULT_PLUGIN_CODE = "0";

	/**  插件的ID */
	private String pluginId = null;
    
	/**
     * 从Activity的参数中读取插件ID
     * @param activity
     */
	public void init(Activity activity) {
		if(activity == null) {
			return;
		}else {
			Bundle data = activity.getIntent().getExtras();
			if(data != null) {
				//获取插件ID
				this.pluginId = data.getString("pluginId");
			}
		}
	}
	
	/**
     * 返回插件ID
     * @return plugin id
     */
	@Override
	public String getPluginId() {
		return pluginId;
	}

	/**插件的版本号 */
	@Override
	public String getVersionCode() {
		return DEFAULT_PLUGIN_CODE;
	}
}
