/*
 * Stores and restores the last playback position for each user and class through the greenDAO
 * session on TrainAppContext. Both public methods look up rows via getMemoryPlayParserList, keyed
 * on the userId from Global and the classId, and use only the first row found.
 */
package com.cytedor.train.video.gkvideo.domain

import com.cytedor.train.Global
import com.cytedor.train.TrainAppContext
import com.cytedor.train.questionbank.greendaomodel.MemoryPlayParser
import com.cytedor.train.questionbank.greendaomodel.MemoryPlayParserDao

/*
记忆播放功能实现
 */
class GKVideoManagerImp {
    /**
     * A position of 0 means none was given, and it is replaced by the stored one if present. So 0
     * with a stored 120 returns 120, while 45 returns 45 without a lookup.
     */
    fun initMemoryPlayData(mCurrentPosition: Int, classId: String): Int {
        var mCurrentPosition = mCurrentPosition
        if (mCurrentPosition == 0) {
            val gkOpenHelper = TrainAppContext.mGkOpenHelper
            //开启记忆播放
            val daoSession = gkOpenHelper.daoSession
            val memoryPlayParserDao = daoSession.memoryPlayParserDao
            val memoryPlayParsers: List<MemoryPlayParser>? = getMemoryPlayParserList(memoryPlayParserDao, classId)
            if (memoryPlayParsers != null && !memoryPlayParsers.isEmpty()) {
                mCurrentPosition = memoryPlayParsers[0].position
            }
        }
        return mCurrentPosition
    }



    fun updateMemoryPlayPosition(currentPosition: Int, classId: String) {
        val parser = MemoryPlayParser()
        parser.classId = classId
        parser.mobile = Global.getString("userId")
        parser.position = currentPosition
        val gkOpenHelper = TrainAppContext.mGkOpenHelper
        val daoSession = gkOpenHelper.daoSession
        val memoryPlayParserDao = daoSession.memoryPlayParserDao
        val memoryPlayParsers = getMemoryPlayParserList(memoryPlayParserDao, classId)
        // Reuses the first matching row's id so the update overwrites that row instead of adding a
        // second one. With no match, a new row is inserted.
        if (memoryPlayParsers != null && !memoryPlayParsers.isEmpty()) {
            parser.id = memoryPlayParsers[0].id
            memoryPlayParserDao.update(parser)
        } else {
            memoryPlayParserDao.insert(parser)
        }
    }

    private fun getMemoryPlayParserList(memoryPlayParserDao: MemoryPlayParserDao, classId: String): List<MemoryPlayParser>? {
        return memoryPlayParserDao.queryBuilder()
            .where(MemoryPlayParserDao.Properties.Mobile.eq(Global.getString("userId")))
            .where(MemoryPlayParserDao.Properties.ClassId.eq(classId)).list()
    }
}
