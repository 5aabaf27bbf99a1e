/*
 * Wires greenDAO to the local database, which has just the RecordNewDao table: OpenHelper opens
 * the file and builds that table when the file is first created, and a DaoMaster built on the
 * database hands out DaoSessions that share its DAO configuration.
 */
package com.obdanix.date.greendao.gen;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Schema of the local database: creates its tables and opens sessions on it.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        RecordNewDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Must run before any newSession call, because DaoSession looks up this DAO's config in
        // daoConfigMap and would get null otherwise.
        registerDaoClass(RecordNewDao.class);
    }

    @Override
    public DaoSession newSession() {
        return newSession(IdentityScopeType.None);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Opens the database file, creating its tables the first time. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
