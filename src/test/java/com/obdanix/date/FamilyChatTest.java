/*
 * Exercises the family group chat and the screens that open chats, under Robolectric, with an RTM
 * peer signed in as 10002 on the screen's channel; its received texts gather in peerGot. A test
 * opens the chat the way the family page does, with friendId 3. It then sends from the screen or
 * through peerSays, and reads rows by forcing a layout of the message list at a fixed size.
 * Messages are JSON texts with a type such as word, pic, video or voice and a content field. Video
 * content holds two URLs split by a semicolon, and the second is the clip the play button opens.
 */
package com.obdanix.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obdanix.date.db.ActivityHelper;
import com.obdanix.date.ui.activity.VideoActivity;
import com.obdanix.date.ui.activity.ZimChatHouseActivity;
import com.obdanix.date.ui.activity.ZimChatHouseMessageActivity;
import com.obdanix.date.ui.activity.ZimGalleryActivity;
import com.obdanix.date.ui.activity.ZimMessageActivity;
import com.obdanix.date.ui.activity.ZimSelectionActivity;
import com.obdanix.date.ui.app.ChatManager;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

@RunWith(RobolectricTestRunner.class)
public class FamilyChatTest {

    private final List<String> peerGot = new ArrayList<>();
    /**
     * peerSays sends through this channel, so peerOn must run before it.
     */
    private RtmChannel peer;

    /** A signed-in user and a peer on the channel. */
    private void peerOn(String channel) {
        ZimChatApplication app = ZimChatApplication.getInstance();
        SpUtils.putString(app, "userid", "10001");
        SpUtils.putString(app, "userName", "小林");
        RtmClient client = RtmClient.createInstance(app, "date", null);
        client.login(null, "10002", null);
        // The listener records the text of each message the screen sends into the channel.
        peer = client.createChannel(channel, (message, member) -> peerGot.add(message.getText()));
        peer.join(null);
    }

    /** The peer, then the family chat as FamilyDetailActivity opens it. */
    private ZimChatHouseMessageActivity openChat() {
        peerOn(ChatManager.FAMILY_CHANNEL);
        ZimChatApplication app = ZimChatApplication.getInstance();
        // These are the extras the family page passes; the message store files this chat under 3.
        Intent intent = new Intent(app, ZimChatHouseMessageActivity.class).putExtra("friendId", "3").putExtra("targetName", "相亲相爱");
        // setup runs the activity up to resumed, so the screen is live before the test acts.
        return Robolectric.buildActivity(ZimChatHouseMessageActivity.class, intent).setup().get();
    }

    /** A view in row `position` of the message list. */
    private static View rowView(ZimChatHouseMessageActivity chat, int position, int id) {
        // Runs queued main-thread work first, so messages from the peer or from the send button
        // are in the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = chat.findViewById(R.id.rv_msg);
        // A RecyclerView binds no rows until it is measured and laid out. A 1080 by 1920 pass
        // gives room for the rows these tests read; findViewHolderForAdapterPosition returns null
        // for a row that did not fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String rowText(ZimChatHouseMessageActivity chat, int position, int id) {
        return ((TextView) rowView(chat, position, id)).getText().toString();
    }

    private void peerSays(String json) {
        // Builds the message from a client made with the same app id and sends it through peer, so
        // it reaches the screen as a channel message.
        RtmMessage message = RtmClient.createInstance(ZimChatApplication.getInstance(), "date", null).createMessage();
        message.setText(json);
        peer.sendMessage(message, null);
    }

    /** Picks an image file of that name in the screen's picker. */
    private static void pickImage(ZimChatHouseMessageActivity chat, String name) throws Exception {
        // A fresh directory per call keeps picks apart; the name matters, because the sent URL
        // ends in it.
        File file = new File(Files.createTempDirectory("pick").toFile(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        chat.findViewById(R.id.iv_image).performClick();
        // The image button starts a picker for a result, and answering that same intent with the
        // file's URI hands the pick back.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void textGoesToThePeerAndThePeersTextShows() {
        ZimChatHouseMessageActivity chat = openChat();
        ((EditText) chat.findViewById(R.id.et_msg)).setText("大家好");
        chat.findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One send reaches the peer once, with the typed text in content.
        assertEquals(1, peerGot.size());
        assertTrue(peerGot.get(0), peerGot.get(0).contains("\"content\":\"大家好\""));
        // Own messages show in the right bubble; the peer's show in the left one, together with
        // its nickName.
        assertEquals("大家好", rowText(chat, 0, R.id.item_msg_r));

        peerSays("{\"type\":\"word\",\"content\":\"欢迎\",\"nickName\":\"阿花\"}");
        assertEquals("欢迎", rowText(chat, 1, R.id.item_msg_l));
        assertEquals("阿花", rowText(chat, 1, R.id.item_name_l));

        // Both messages are stored under conversation 3, and a second screen reads them back in
        // the same order.
        assertEquals(2, ActivityHelper.getInstance(chat).getMessages(3L).size());
        ZimChatHouseMessageActivity again = openChat();
        assertEquals("大家好", rowText(again, 0, R.id.item_msg_r));
        assertEquals("欢迎", rowText(again, 1, R.id.item_msg_l));
    }

    @Test
    public void checkedImageIsSentAndARefusedOneIsNot() throws Exception {
        // The started backend takes the uploads; the sent URL joins a number and the file name,
        // and blocked.png is refused with a toast while peerGot stays at one.
        backend.Backend.start();
        ZimChatHouseMessageActivity chat = openChat();
        pickImage(chat, "ok.png");
        Wait.until(() -> peerGot.size() == 1);
        assertTrue(peerGot.get(0), peerGot.get(0).matches(".*\"content\":\"http://media.example/files/\\d+-ok.png\".*\"type\":\"pic\".*"));

        pickImage(chat, "blocked.png");
        // The toast's text is read from the standard android.R.id.message view inside it.
        Wait.until(() -> ShadowToast.getLatestToast() != null
                && "图片审核不通过，发送失败".equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
        assertEquals(1, peerGot.size());
    }

    @Test
    public void imageTapOpensTheGalleryThereAndVideoPlays() {
        ZimChatHouseMessageActivity chat = openChat();
        peerSays("{\"type\":\"pic\",\"content\":\"http://media.example/files/a.png\"}");
        peerSays("{\"type\":\"pic\",\"content\":\"http://media.example/files/b.png\"}");
        peerSays("{\"type\":\"video\",\"content\":\"http://media.example/files/f.png;http://media.example/files/v.mp4\"}");
        // Row 1 is the second picture. The gallery pages through the two pictures only and starts
        // on that one.
        rowView(chat, 1, R.id.image_and_video_l).performClick();
        Intent gallery = shadowOf(chat).getNextStartedActivity();
        ViewPager pager = Robolectric.buildActivity(ZimGalleryActivity.class, gallery).setup().get().findViewById(R.id.vp);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());

        // The video row's play button opens the video screen with the second URL of its content.
        rowView(chat, 2, R.id.play_l).performClick();
        Intent video = shadowOf(chat).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://media.example/files/v.mp4", video.getStringExtra("url"));
    }

    /** A typed text with braces is no nested record: it shows as typed. */
    @Test
    public void bracedTextShowsAsTyped() {
        ZimChatHouseMessageActivity chat = openChat();
        ((EditText) chat.findViewById(R.id.et_msg)).setText("{你好}");
        chat.findViewById(R.id.send).performClick();
        assertEquals("{你好}", rowText(chat, 0, R.id.item_msg_r));
    }

    /** A clip plays on while another voice row binds; a clip that does not prepare does not start. */
    @Test
    public void voicePlaysOnWhileRowsBindAndABrokenClipDoesNotStart() {
        List<MediaPlayer> players = new ArrayList<>();
        // Collects each MediaPlayer the app creates, so the last one is the player the tap
        // started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        for (String clip : new String[]{"a.amr", "b.amr"}) {
            // Each clip is given a 3000 ms length so the shadow player can prepare it; the row
            // shows it as 3''.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/files/" + clip), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        // bad.amr throws when set as a source, so it never prepares.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://media.example/files/bad.amr"), new IOException("no such clip"));
        ZimChatHouseMessageActivity chat = openChat();
        peerSays("{\"type\":\"voice\",\"content\":\"http://media.example/files/a.amr\"}");
        assertEquals("3''", rowText(chat, 0, R.id.item_voice_l));
        rowView(chat, 0, R.id.fl_voice_l).performClick();
        MediaPlayer playing = players.get(players.size() - 1);
        assertTrue(playing.isPlaying());
        peerSays("{\"type\":\"voice\",\"content\":\"http://media.example/files/b.amr\"}");
        // Binding a second voice row must leave the first player running.
        rowView(chat, 1, R.id.fl_voice_l);
        assertTrue(playing.isPlaying());

        rowView(chat, 0, R.id.fl_voice_l).performClick();
        peerSays("{\"type\":\"voice\",\"content\":\"http://media.example/files/bad.amr\"}");
        rowView(chat, 2, R.id.fl_voice_l).performClick();
        // The icon only gets an animated background while a clip plays, so a plain one shows the
        // broken clip never started.
        assertFalse(rowView(chat, 2, R.id.item_voice_l_image).getBackground() instanceof AnimationDrawable);
    }

    /** A video row shows its play button also in a row that showed a picture before. */
    @Test
    public void videoRowShowsPlayInARowThatShowedAPicture() {
        ZimChatHouseMessageActivity chat = openChat();
        peerSays("{\"type\":\"video\",\"content\":\"http://media.example/files/f.png;http://media.example/files/v.mp4\"}");
        // Twenty pictures after the video push it far above a 700px list, so its holder is
        // recycled.
        for (int i = 0; i < 20; i++) {
            peerSays("{\"type\":\"pic\",\"content\":\"http://media.example/files/p" + i + ".png\"}");
        }
        shadowOf(Looper.getMainLooper()).idle();
        // a short screen at the newest rows, scrolled back to the video: the rows scrolled away lend it their views
        RecyclerView list = chat.findViewById(R.id.rv_msg);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 700);
        // Twenty-five scrolls of 200px move 5000px back up to row 0, which rebinds on a holder
        // that showed a picture.
        for (int i = 0; i < 25; i++) {
            list.scrollBy(0, -200);
        }
        View play = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play_l);
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    @Test
    public void joiningARoomSendsTheJoinMessage() {
        // The typed room name equals the channel the peer joined, so the join message lands in
        // peerGot.
        peerOn("星空");
        ZimChatHouseActivity house = Robolectric.setupActivity(ZimChatHouseActivity.class);
        ((EditText) house.findViewById(R.id.et_name)).setText("星空");
        house.findViewById(R.id.bt_join).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, peerGot.size());
        // The join text is the stored userName followed by the join wording, tagged with
        // chat_house as source.
        assertTrue(peerGot.get(0), peerGot.get(0).contains("\"content\":\"小林：加入房间成功\""));
        assertTrue(peerGot.get(0), peerGot.get(0).contains("\"source\":\"chat_house\""));
    }

    /** 发起聊天: an empty name is refused; a peer's chat shows the intimacy; a channel's chat talks in that channel. */
    @Test
    public void selectionOpensThePeersChatOrTheChannelsChat() throws Exception {
        peerOn("lobby");
        ZimSelectionActivity selection = Screens.entry("发起聊天", ZimSelectionActivity.class);
        // With the name empty the button only toasts and starts nothing.
        selection.findViewById(R.id.selection_chat_btn).performClick();
        assertEquals("请输入对方或频道名", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(selection).getNextStartedActivityForResult());

        ((EditText) selection.findViewById(R.id.selection_name)).setText("10002");
        selection.findViewById(R.id.selection_chat_btn).performClick();
        // A user name starts the chat for a result with request code 1, chatMode true and friendId
        // set to the name.
        ShadowActivity.IntentForResult started = shadowOf(selection).getNextStartedActivityForResult();
        assertEquals("10002", started.intent.getStringExtra("friendId"));
        assertTrue(started.intent.getBooleanExtra("chatMode", false));
        assertEquals(1, started.requestCode);
        ZimMessageActivity chat = Robolectric.buildActivity(ZimMessageActivity.class, started.intent).setup().get();
        chat.findViewById(R.id.tv_intimacy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag("intimate"));

        ((RadioButton) selection.findViewById(R.id.selection_tab_channel)).setChecked(true);
        ((EditText) selection.findViewById(R.id.selection_name)).setText("lobby");
        selection.findViewById(R.id.selection_chat_btn).performClick();
        ZimMessageActivity channel = Robolectric.buildActivity(ZimMessageActivity.class,
                shadowOf(selection).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) channel.findViewById(R.id.et_msg)).setText("大家好");
        channel.findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, peerGot.size());
        assertTrue(peerGot.get(0), peerGot.get(0).contains("\"content\":\"大家好\""));
        peerSays("{\"content\":\"欢迎\",\"senderid\":\"10002\",\"type\":\"word\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("欢迎", Screens.text(Screens.row(channel, R.id.rv_msg, 1), R.id.item_msg_l));
    }
}
