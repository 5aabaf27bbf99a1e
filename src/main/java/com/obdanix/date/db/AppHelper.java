package com.obdanix.date.db;

import android.content.Context;
import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list (the message tab's rows), table CONVERSATION beside the messages.
 */
public class AppHelper {

    private static AppHelper instance;
    private final Database db;

    private AppHelper(Database db) {
        this.db = db;
        // Column order must match the positional INSERT and the index reads in query.
        db.execSQL("CREATE TABLE IF NOT EXISTS CONVERSATION (_id INTEGER PRIMARY KEY, NAME TEXT, TIME TEXT, PHOTO TEXT,"
                + " UNREAD_COUNT INTEGER NOT NULL, CONTENT TEXT, FAMILY_STATUS TEXT, REMARK TEXT)");
    }

    public static synchronized AppHelper getInstance(Context context) {
        Database db = ActivityHelper.getInstance(context).getDaoSession().getDatabase();
        // Follows ActivityHelper's database: a new database gets a new helper.
        if (instance == null || instance.db != db) {
            instance = new AppHelper(db);
        }
        return instance;
    }

    /** Stores the conversation; one with the same id is replaced. */
    public void saveConversation(ChatMessage conversation) {
        // A null id lets SQLite pick the next rowid.
        db.execSQL("INSERT OR REPLACE INTO CONVERSATION VALUES (?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{conversation.getId(),
                conversation.getName(), conversation.getTime(), conversation.getPhoto(), conversation.getUnreadCount(),
                conversation.getContent(), conversation.getFamilyStatus(), conversation.getRemark()});
    }

    public void deleteConversation(Long id) {
        db.execSQL("DELETE FROM CONVERSATION WHERE _id = ?", new Object[]{id});
    }

    /**
     * Makes content the conversation's last message, now. A name or photo given replaces the stored one (null keeps
     * it); an unread message raises the unread count by one, a read one sets it back to 0.
     */
    public void updateConversation(Long id, String name, String photo, String content, boolean unread) {
        ChatMessage conversation = getConversation(id);
        if (conversation == null) {
            conversation = new ChatMessage();
            conversation.setId(id);
        }
        conversation.setName(name == null ? conversation.getName() : name);
        conversation.setPhoto(photo == null ? conversation.getPhoto() : photo);
        // Family status and remark carry over from the stored row; a new row has them null.
        conversation.setContent(content);
        conversation.setTime(String.valueOf(System.currentTimeMillis()));
        // A count of 2 becomes 3 for an unread message; a read one resets it to 0.
        conversation.setUnreadCount(unread ? conversation.getUnreadCount() + 1 : 0);
        saveConversation(conversation);
    }

    /** The conversation's messages are read: its unread count goes back to 0. */
    public void clearUnread(Long id) {
        db.execSQL("UPDATE CONVERSATION SET UNREAD_COUNT = 0 WHERE _id = ?", new Object[]{id});
    }

    /** The stored conversation with this id, or null. */
    public ChatMessage getConversation(Long id) {
        List<ChatMessage> stored = query("SELECT * FROM CONVERSATION WHERE _id = ?", new String[]{String.valueOf(id)});
        return stored.isEmpty() ? null : stored.get(0);
    }

    /** All conversations, the latest first. */
    public List<ChatMessage> getConversations() {
        // TIME is text holding milliseconds, so it is cast: compared as text, "999" would sort
        // above "1000".
        return query("SELECT * FROM CONVERSATION ORDER BY CAST(TIME AS INTEGER) DESC", null);
    }

    private List<ChatMessage> query(String sql, String[] args) {
        List<ChatMessage> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                ChatMessage conversation = new ChatMessage();
                conversation.setId(cursor.getLong(0));
                conversation.setName(cursor.getString(1));
                conversation.setTime(cursor.getString(2));
                conversation.setPhoto(cursor.getString(3));
                conversation.setUnreadCount(cursor.getInt(4));
                conversation.setContent(cursor.getString(5));
                conversation.setFamilyStatus(cursor.getString(6));
                conversation.setRemark(cursor.getString(7));
                list.add(conversation);
            }
        } finally {
            // Closed even if a read throws.
            cursor.close();
        }
        return list;
    }
}
