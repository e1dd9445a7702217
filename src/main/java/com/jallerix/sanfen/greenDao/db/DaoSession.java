/*
 * Builds and owns the one DAO for DBNewsType. It clones that DAO's config from the shared map,
 * gives the clone an identity scope of the requested type, creates the DAO with this session and
 * registers it under the entity class. clear empties that scope.
 */
package com.jallerix.sanfen.greenDao.db;

import com.jallerix.sanfen.greenDao.bean.DBNewsType;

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

    private final DaoConfig dBNewsTypeDaoConfig;


    private final DBNewsTypeDao dBNewsTypeDao;



    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so sessions built from the same map
        // do not share cached entities. If the map has no entry for this DAO, the call throws
        // NullPointerException.
        dBNewsTypeDaoConfig = daoConfigMap.get(DBNewsTypeDao.class).clone();
        dBNewsTypeDaoConfig.initIdentityScope(type);

        dBNewsTypeDao = new DBNewsTypeDao(dBNewsTypeDaoConfig, this);

        registerDao(DBNewsType.class, dBNewsTypeDao);
    }

    public void clear() {
        dBNewsTypeDaoConfig.clearIdentityScope();
    }

    public DBNewsTypeDao getDBNewsTypeDao() {
        return dBNewsTypeDao;
    }

}
