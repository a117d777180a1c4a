/*
 * Reports dev mode only for the DEVELOPMENT or TESTING stage, so null and every other stage return
 * false.
 */
package com.cytedor.train.platform.config;

import com.cytedor.train.platform.constants.PlatformConstants;

public class StageChecker {
	
	/**
	 * 判断是否是开发或测试环境
	 */
	public static boolean isDevModeCheck(PlatformConstants.Stage stage) {
		if (stage == null) {
			return false;
		}
		
		if (PlatformConstants.Stage.DEVELOPMENT.equals(stage) || PlatformConstants.Stage.TESTING.equals(stage)) {
			return true;
		}
		
		return false;
	}

}
