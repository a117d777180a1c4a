/*
 * Lists the settings an app supplies: dev flag, timeouts, a dev-mode proxy, deployment stage, and
 * agent, channel, user and app identifiers.
 */
package com.cytedor.train.platform.config;

import com.cytedor.train.platform.constants.PlatformConstants;

public interface AppConfigInterface {
	
	public boolean isDev();

	public int getSocketTimeout();

	public int getConnectionTimeout();

	public String[] getProxyWhenDevMode();

	public PlatformConstants.Stage getStage();
	
	public String getAgentId();
	
	public String getChannelId();
	
	public String getUserId();
	
	public String getAppId();

}
