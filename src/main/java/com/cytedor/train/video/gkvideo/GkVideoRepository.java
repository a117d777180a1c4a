/*
 * Chooses where video data comes from: an online model when BaseRepository.isOnline reports true
 * for the context, otherwise a local model. Each call creates a new instance.
 */
package com.cytedor.train.video.gkvideo;

import android.content.Context;

import com.cytedor.train.base.BaseRepository;
import com.cytedor.train.video.gkvideo.model.GkVideoModel;
import com.cytedor.train.video.gkvideo.model.impl.GkVideoLocalModel;
import com.cytedor.train.video.gkvideo.model.impl.GkVideoOnlineModel;

public class GkVideoRepository extends BaseRepository {
    public static GkVideoModel getGkVideoModel(Context context){
        GkVideoModel gm = null;
        if(BaseRepository.isOnline(context)){
            gm = new GkVideoOnlineModel();
        }else {
            gm = new GkVideoLocalModel();
        }
        return gm;
    }
}
