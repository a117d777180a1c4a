/*
 * Builds player options that start playback at the given offset in milliseconds; nothing else is
 * set.
 */
package com.cytedor.train.util;

import com.pili.pldroid.player.AVOptions;

/**
 * 七牛播放器参数
 */
public class VideoUtils {

    /**
     * 从 startPosition (毫秒) 开始播放的参数
     */
    public static AVOptions createAVOptions(int startPosition) {
        AVOptions options = new AVOptions();
        options.setInteger(AVOptions.KEY_START_POSITION, startPosition);
        return options;
    }
}
