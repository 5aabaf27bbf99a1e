/*
 * Maps RecordNew2 objects to and from rows of the RECORD_NEW SQLite table for greenDAO, keyed by a
 * Long stored in the "_id" column. The Properties ordinals, the CREATE TABLE column order, the
 * bind positions and the cursor offsets all follow one sixteen-column order, so adding, removing
 * or moving a column means changing every one of them together. Writes pass through bindValues,
 * reads through readKey and the two readEntity methods, and after an insert updateKeyAfterInsert
 * copies the new row id back into the entity. Nullable wrapper fields become SQL NULL, while the
 * three primitive fields go into NOT NULL columns.
 */
package com.obdanix.date.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obdanix.date.entity.RecordNew2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECORD_NEW".
 */
public class RecordNewDao extends AbstractDao<RecordNew2, Long> {

    /**
     * createTable and dropTable spell the table name out in their SQL instead of using this
     * constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "RECORD_NEW";

    /**
     * Properties of entity RecordNew2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal equals the cursor offset from the entity's first column and is one
         * less than the bind position. Id is the only property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property ChatId = new Property(2, Long.class, "chatId", false, "CHAT_ID");
        public final static Property SenderId = new Property(3, Long.class, "senderId", false, "SENDER_ID");
        public final static Property ReceiverId = new Property(4, Long.class, "receiverId", false, "RECEIVER_ID");
        public final static Property SendTime = new Property(5, Long.class, "sendTime", false, "SEND_TIME");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property SenderPhoto = new Property(7, String.class, "senderPhoto", false, "SENDER_PHOTO");
        public final static Property SenderName = new Property(8, String.class, "senderName", false, "SENDER_NAME");
        public final static Property MessageId = new Property(9, Long.class, "messageId", false, "MESSAGE_ID");
        public final static Property Answer = new Property(10, String.class, "answer", false, "ANSWER");
        /**
         * Boolean properties are kept in INTEGER columns as 1 or 0, with NULL meaning no value.
         */
        public final static Property ShowTips = new Property(11, Boolean.class, "showTips", false, "SHOW_TIPS");
        /**
         * The primitive int and long properties match the NOT NULL columns, so these fields never
         * carry a null.
         */
        public final static Property IsFirstOrTwoThree = new Property(12, int.class, "isFirstOrTwoThree", false, "IS_FIRST_OR_TWO_THREE");
        public final static Property RealAnchorID = new Property(13, long.class, "realAnchorID", false, "REAL_ANCHOR_ID");
        public final static Property IsShowTwoText = new Property(14, int.class, "isShowTwoText", false, "IS_SHOW_TWO_TEXT");
        public final static Property IsGift = new Property(15, Boolean.class, "isGift", false, "IS_GIFT");
    }


    public RecordNewDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor, but also passes the DaoSession to AbstractDao.
     */
    public RecordNewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this against a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on "_id" lets SQLite pick the key when none is bound; the trailing numbers
        // give each column's Property ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_NEW\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT," + // 1: content
                "\"CHAT_ID\" INTEGER," + // 2: chatId
                "\"SENDER_ID\" INTEGER," + // 3: senderId
                "\"RECEIVER_ID\" INTEGER," + // 4: receiverId
                "\"SEND_TIME\" INTEGER," + // 5: sendTime
                "\"TYPE\" TEXT," + // 6: type
                "\"SENDER_PHOTO\" TEXT," + // 7: senderPhoto
                "\"SENDER_NAME\" TEXT," + // 8: senderName
                "\"MESSAGE_ID\" INTEGER," + // 9: messageId
                "\"ANSWER\" TEXT," + // 10: answer
                "\"SHOW_TIPS\" INTEGER," + // 11: showTips
                "\"IS_FIRST_OR_TWO_THREE\" INTEGER NOT NULL ," + // 12: isFirstOrTwoThree
                "\"REAL_ANCHOR_ID\" INTEGER NOT NULL ," + // 13: realAnchorID
                "\"IS_SHOW_TWO_TEXT\" INTEGER NOT NULL ," + // 14: isShowTwoText
                "\"IS_GIFT\" INTEGER);"); // 15: isGift
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is absent does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordNew2 entity) {
        // Null fields are skipped rather than bound, so the statement must be cleared first.
        // Otherwise a value from the previous entity would stay in that slot: content "hi" bound
        // for one row would be reused for a next row whose content is null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, so ordinal n binds at n + 1. A null id stays unbound, so
            // it is NULL, and SQLite then assigns the key.
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        Long chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindLong(3, chatId);
        }

        Long senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindLong(4, senderId);
        }

        Long receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindLong(5, receiverId);
        }

        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(6, sendTime);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }

        String senderPhoto = entity.getSenderPhoto();
        if (senderPhoto != null) {
            stmt.bindString(8, senderPhoto);
        }

        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(9, senderName);
        }

        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(10, messageId);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(11, answer);
        }

        Boolean showTips = entity.getShowTips();
        if (showTips != null) {
            // A Boolean is stored as a number, so true binds 1 and false binds 0.
            stmt.bindLong(12, showTips ? 1L : 0L);
        }
        // The primitive getters are bound without a null check because they cannot return null;
        // the int values widen to long for bindLong.
        stmt.bindLong(13, entity.getIsFirstOrTwoThree());
        stmt.bindLong(14, entity.getRealAnchorId());
        stmt.bindLong(15, entity.getIsShowTwoText());

        Boolean isGift = entity.getIsGift();
        if (isGift != null) {
            stmt.bindLong(16, isGift ? 1L : 0L);
        }
    }

    /**
     * Does the same work as the DatabaseStatement version, but for a raw Android SQLiteStatement.
     * The two must bind the same values at the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordNew2 entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        Long chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindLong(3, chatId);
        }

        Long senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindLong(4, senderId);
        }

        Long receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindLong(5, receiverId);
        }

        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(6, sendTime);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }

        String senderPhoto = entity.getSenderPhoto();
        if (senderPhoto != null) {
            stmt.bindString(8, senderPhoto);
        }

        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(9, senderName);
        }

        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(10, messageId);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(11, answer);
        }

        Boolean showTips = entity.getShowTips();
        if (showTips != null) {
            stmt.bindLong(12, showTips ? 1L : 0L);
        }
        stmt.bindLong(13, entity.getIsFirstOrTwoThree());
        stmt.bindLong(14, entity.getRealAnchorId());
        stmt.bindLong(15, entity.getIsShowTwoText());

        Boolean isGift = entity.getIsGift();
        if (isGift != null) {
            stmt.bindLong(16, isGift ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the key is read from
        // its first column. A NULL key reads as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public RecordNew2 readEntity(Cursor cursor, int offset) {
        // Arguments must follow the order of the RecordNew2 constructor parameters. Nullable
        // columns are checked with isNull first, while the NOT NULL columns are read straight into
        // primitives.
        RecordNew2 entity = new RecordNew2(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // chatId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // senderId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // receiverId
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // sendTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // senderPhoto
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // senderName
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // messageId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // answer
                cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // showTips
                cursor.getInt(offset + 12), // isFirstOrTwoThree
                cursor.getLong(offset + 13), // realAnchorID
                cursor.getInt(offset + 14), // isShowTwoText
                cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0 // isGift
        );
        // Booleans come back from getShort(...) != 0, so a stored 1 gives true, 0 gives false, and
        // NULL gives null, mirroring how bindValues wrote them.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, RecordNew2 entity, int offset) {
        // Fills an existing instance in place, overwriting every field, including setting nullable
        // ones to null when their column is NULL. Offsets match those used by the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChatId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSenderId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setReceiverId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setSendTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSenderPhoto(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSenderName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMessageId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setAnswer(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShowTips(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIsFirstOrTwoThree(cursor.getInt(offset + 12));
        entity.setRealAnchorId(cursor.getLong(offset + 13));
        entity.setIsShowTwoText(cursor.getInt(offset + 14));
        entity.setIsGift(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(RecordNew2 entity, long rowId) {
        // Storing the row id SQLite generated on insert gives the entity a key, so hasKey and
        // getKey see it afterwards and later updates or deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(RecordNew2 entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(RecordNew2 entity) {
        // Unlike getKey, this dereferences entity directly. A null id means the entity has no key
        // yet, for example before its first insert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this table may be updated in place.
        return true;
    }

}
