package com.obdanix.date.db;

import android.content.Context;

import com.obdanix.date.entity.RecordNew2;
import com.obdanix.date.greendao.gen.DaoMaster;
import com.obdanix.date.greendao.gen.DaoSession;
import com.obdanix.date.greendao.gen.RecordNewDao;

import java.util.List;

/**
 * The stored chat messages (greenDAO table RECORD_NEW), by conversation (a message's chatId).
 */
public class ActivityHelper {

    private static ActivityHelper instance;
    private final Context context;
    private final DaoSession daoSession;

    private ActivityHelper(Context context) {
        this.context = context;
        // Opens chat.db writable once per instance; the session lives as long as the instance.
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(context, "chat.db").getWritableDb()).newSession();
    }

    /** One store per application. */
    public static synchronized ActivityHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context gets a new store; otherwise the same instance is
        // returned.
        if (instance == null || instance.context != app) {
            instance = new ActivityHelper(app);
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /** Stores the message; one that has an id replaces its row. */
    public void saveMessage(RecordNew2 message) {
        daoSession.getRecordNewDao().insertOrReplace(message);
    }

    /** The conversation's messages, oldest first. */
    public List<RecordNew2> getMessages(Long conversationId) {
        // Id orders messages that share a send time.
        return daoSession.getRecordNewDao().queryBuilder().where(RecordNewDao.Properties.ChatId.eq(conversationId))
                .orderAsc(RecordNewDao.Properties.SendTime, RecordNewDao.Properties.Id).list();
    }

    /** Deletes every message of the conversation. */
    public void deleteMessages(Long conversationId) {
        // Rows leave the database while entities already loaded stay cached in the session.
        daoSession.getRecordNewDao().queryBuilder().where(RecordNewDao.Properties.ChatId.eq(conversationId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
