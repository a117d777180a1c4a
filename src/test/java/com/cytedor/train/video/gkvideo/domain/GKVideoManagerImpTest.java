package com.cytedor.train.video.gkvideo.domain;

import static org.junit.Assert.assertEquals;

import com.cytedor.train.Global;
import com.cytedor.train.TrainAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resume point of a class is kept in the greenDAO table MEMORY_PLAY_PARSER, per user and class. */
@RunWith(RobolectricTestRunner.class)
public class GKVideoManagerImpTest {

    @Test
    public void keepsOneResumePointPerUserAndClass() {
        Global.putString("userId", "10001");
        GKVideoManagerImp manager = new GKVideoManagerImp();
        manager.updateMemoryPlayPosition(4500, "c1");
        manager.updateMemoryPlayPosition(6000, "c1");

        assertEquals(6000, manager.initMemoryPlayData(0, "c1"));
        assertEquals(1, TrainAppContext.mGkOpenHelper.getDaoSession().getMemoryPlayParserDao().loadAll().size());
        // a position already given wins over the saved one; another class or user has none
        assertEquals(1200, manager.initMemoryPlayData(1200, "c1"));
        assertEquals(0, manager.initMemoryPlayData(0, "c2"));
        Global.putString("userId", "10002");
        assertEquals(0, manager.initMemoryPlayData(0, "c1"));
    }
}
