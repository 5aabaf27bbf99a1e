/*
 * Builds the session's RecordNewDao from the master's shared config and registers it for the
 * entity class RecordNew2.
 */
package com.obdanix.date.greendao.gen;

import com.obdanix.date.entity.RecordNew2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one database session.
 */
public class DaoSession extends AbstractDaoSession {

    private final RecordNewDao recordNewDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so that the identity scope set below belongs to this session only, and the
        // master's config stays untouched for later sessions.
        DaoConfig recordNewDaoConfig = daoConfigMap.get(RecordNewDao.class).clone();
        recordNewDaoConfig.initIdentityScope(type);
        recordNewDao = new RecordNewDao(recordNewDaoConfig, this);
        // Lets the session's generic calls, which are keyed by entity class, reach this DAO.
        registerDao(RecordNew2.class, recordNewDao);
    }

    public RecordNewDao getRecordNewDao() {
        return recordNewDao;
    }
}
