package com.cytedor.train.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.cytedor.train.model.AudioModel;

/**
 * A track of MusicService's play list (intent extra "playing_music_item"): id and title of the
 * audio lesson, the data source (URL or local path) and the duration in milliseconds, known once
 * the player has prepared it.
 */
public class TrackInfo implements Parcelable {
    private long id;
    private String title;
    private String data;
    private long duration;

    public TrackInfo(long id, String title, String data) {
        this.id = id;
        this.title = title;
        this.data = data;
    }

    protected TrackInfo(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.data = in.readString();
        this.duration = in.readLong();
    }

    public static TrackInfo audioModelToTrackInfo(AudioModel model) {
        TrackInfo info = new TrackInfo(model.getId(), model.getTitle(), model.getUrl());
        info.setDuration(model.getLength() * 1000L);
        return info;
    }

    /**
     * True when the playing track is the given audio lesson; false when nothing plays.
     */
    public static boolean checkId(TrackInfo info, AudioModel model) {
        return info != null && model != null && info.getId() == model.getId();
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getData() {
        return data;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Two tracks are the same lesson when their ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof TrackInfo && ((TrackInfo) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(data);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TrackInfo> CREATOR = new Parcelable.Creator<TrackInfo>() {
        @Override
        public TrackInfo createFromParcel(Parcel source) {
            return new TrackInfo(source);
        }

        @Override
        public TrackInfo[] newArray(int size) {
            return new TrackInfo[size];
        }
    };
}
