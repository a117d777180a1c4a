/*
 * Integer command codes that the audio service matches against its MSG extra, plus action strings
 * for its progress broadcasts.
 */
package com.cytedor.train.video.constant;

public class PlayMSG {
    public static int PLAY_MSG = 0x00,PROGRESS_CHANGE = -1,PLAYING_MSG = 0x01,PAUSE_MSG = 0x02,STOP_MSG = 0x03,CONTINUE_MSG = 0x04;
    public static String MUSIC_PERCENT = "music_percent",MUSIC_DURATION = "music_duration",MUSIC_CURRENT = "music_current";

}
