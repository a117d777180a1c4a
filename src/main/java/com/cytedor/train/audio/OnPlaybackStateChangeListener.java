/*
 * Callbacks that MusicService runs on each registered listener as playback starts, pauses, stops,
 * changes track or advances.
 */
package com.cytedor.train.audio;

public interface OnPlaybackStateChangeListener {

    void onPlayModeChanged(int newMode);
    void onPlayNewSong(TrackInfo trackInfo);
    void onPlayProgressUpdate(int newPosition);
    void onMusicPlayed();
    void onMusicPaused();
    void onMusicStopped();
}
