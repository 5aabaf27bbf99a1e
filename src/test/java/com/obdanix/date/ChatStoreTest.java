package com.obdanix.date;

import static org.junit.Assert.assertEquals;

import com.obdanix.date.db.ActivityHelper;
import com.obdanix.date.db.AppHelper;
import com.obdanix.date.db.ChatMessage;
import com.obdanix.date.entity.RecordNew2;
import com.obdanix.date.ui.app.ZimChatApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatStoreTest {

    private static RecordNew2 message(long chatId, long time, String content) {
        return new RecordNew2(null, content, chatId, 1L, 2L, time, "0", null, null, null, null, true, 0, 7L, 0, null);
    }

    @Test
    public void messagesAreKeptPerConversationAndCleared() {
        ActivityHelper store = ActivityHelper.getInstance(ZimChatApplication.getInstance());
        store.saveMessage(message(3, 20, "b"));
        store.saveMessage(message(3, 10, "a"));
        store.saveMessage(message(5, 15, "c"));
        assertEquals("a", store.getMessages(3L).get(0).getContent());
        assertEquals(7L, store.getMessages(3L).get(1).getRealAnchorId());
        store.deleteMessages(3L);
        assertEquals(0, store.getMessages(3L).size());
        assertEquals("c", store.getMessages(5L).get(0).getContent());

        AppHelper conversations = AppHelper.getInstance(ZimChatApplication.getInstance());
        for (long id = 3; id <= 4; id++) {
            ChatMessage conversation = new ChatMessage();
            conversation.setId(id);
            conversation.setName("n" + id);
            conversation.setTime(String.valueOf(id * 100));
            conversations.saveConversation(conversation);
        }
        conversations.deleteConversation(4L);
        assertEquals(1, conversations.getConversations().size());
        assertEquals("n3", conversations.getConversations().get(0).getName());
    }
}
