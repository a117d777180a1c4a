package com.cytedor.train.platform.constants;

/**
 * 平台层常量
 */
public class PlatformConstants {

    /**
     * 运行环境. StageChecker 把 DEVELOPMENT 和 TESTING 算作开发模式.
     */
    public enum Stage {
        /** 开发环境 */
        DEVELOPMENT,
        /** 测试环境 */
        TESTING,
        /** 生产环境 */
        PRODUCTION
    }
}
