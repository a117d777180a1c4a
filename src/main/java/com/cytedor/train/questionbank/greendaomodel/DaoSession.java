/*
 * Gives one unit of work its own DAO for each of the five tables. The constructor clones each
 * registered DaoConfig from the master's map and sets the requested identity scope on the copy. It
 * then builds the DAO on that copy with this session and registers it under its entity class, so
 * the session's generic entity calls reach the right DAO. The getters return those same instances
 * for the life of the session.
 */
package com.cytedor.train.questionbank.greendaomodel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig answerBackRecordDaoConfig;
    private final DaoConfig downloadCacheInfoDaoConfig;
    private final DaoConfig mediaTimingDaoConfig;
    private final DaoConfig memoryPlayParserDaoConfig;
    private final DaoConfig pastExamAnswerBackRecodDaoConfig;

    private final AnswerBackRecordDao answerBackRecordDao;
    private final DownloadCacheInfoDao downloadCacheInfoDao;
    private final MediaTimingDao mediaTimingDao;
    private final MemoryPlayParserDao memoryPlayParserDao;
    private final PastExamAnswerBackRecodDao pastExamAnswerBackRecodDao;

    /**
     * daoConfigMap must hold a config for every one of the five DAO classes; a missing key returns
     * null, and the clone call then throws.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each session works on its own copy of the master's configs, so the identity scopes
        // (entity caches) of two sessions stay apart.
        answerBackRecordDaoConfig = daoConfigMap.get(AnswerBackRecordDao.class).clone();
        // The scope is set on the clone, not on the master's config, so choosing
        // IdentityScopeType.None for one session leaves another session's caching untouched.
        answerBackRecordDaoConfig.initIdentityScope(type);

        downloadCacheInfoDaoConfig = daoConfigMap.get(DownloadCacheInfoDao.class).clone();
        downloadCacheInfoDaoConfig.initIdentityScope(type);

        mediaTimingDaoConfig = daoConfigMap.get(MediaTimingDao.class).clone();
        mediaTimingDaoConfig.initIdentityScope(type);

        memoryPlayParserDaoConfig = daoConfigMap.get(MemoryPlayParserDao.class).clone();
        memoryPlayParserDaoConfig.initIdentityScope(type);

        pastExamAnswerBackRecodDaoConfig = daoConfigMap.get(PastExamAnswerBackRecodDao.class).clone();
        pastExamAnswerBackRecodDaoConfig.initIdentityScope(type);

        // Each DAO reads its identity scope from the config it is given, so initIdentityScope has
        // to run before its constructor.
        answerBackRecordDao = new AnswerBackRecordDao(answerBackRecordDaoConfig, this);
        downloadCacheInfoDao = new DownloadCacheInfoDao(downloadCacheInfoDaoConfig, this);
        mediaTimingDao = new MediaTimingDao(mediaTimingDaoConfig, this);
        memoryPlayParserDao = new MemoryPlayParserDao(memoryPlayParserDaoConfig, this);
        pastExamAnswerBackRecodDao = new PastExamAnswerBackRecodDao(pastExamAnswerBackRecodDaoConfig, this);

        // Keyed by entity class, because session calls such as insert(entity) look up the DAO by
        // the entity's class.
        registerDao(AnswerBackRecord.class, answerBackRecordDao);
        registerDao(DownloadCacheInfo.class, downloadCacheInfoDao);
        registerDao(MediaTiming.class, mediaTimingDao);
        registerDao(MemoryPlayParser.class, memoryPlayParserDao);
        registerDao(PastExamAnswerBackRecod.class, pastExamAnswerBackRecodDao);
    }
    
    public AnswerBackRecordDao getAnswerBackRecordDao() {
        return answerBackRecordDao;
    }

    public DownloadCacheInfoDao getDownloadCacheInfoDao() {
        return downloadCacheInfoDao;
    }

    public MediaTimingDao getMediaTimingDao() {
        return mediaTimingDao;
    }

    public MemoryPlayParserDao getMemoryPlayParserDao() {
        return memoryPlayParserDao;
    }

    public PastExamAnswerBackRecodDao getPastExamAnswerBackRecodDao() {
        return pastExamAnswerBackRecodDao;
    }

}
