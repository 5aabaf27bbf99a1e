/*
 * Builds the conversation list once per view in onCreateView and refills it on every onResume from
 * AppHelper's stored conversations. Returning from a chat therefore shows fresh unread counts. Row
 * clicks go through openChat, which picks the activity and packs the extras. The two header tabs
 * only restyle themselves through selectTab, and the views are usable only between
 * ButterKnife.bind in onCreateView and unbind in onDestroyView.
 */
package com.obdanix.date.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;
import com.obdanix.date.db.AppHelper;
import com.obdanix.date.db.ChatMessage;
import com.obdanix.date.ui.activity.FamilyListActivity;
import com.obdanix.date.ui.activity.ZimChatHouseMessageActivity;
import com.obdanix.date.ui.activity.ZimCommonActivity2;
import com.obdanix.date.ui.activity.ZimMessageActivity;
import com.obdanix.date.utils.DateLabelUtils;
import com.obdanix.date.utils.ImageLoader;

import java.util.List;

/**
 * The message tab: the stored conversations, newest first, with the unread total; a row opens its chat
 * (conversation 3 is the family chat; its "加入家族" placeholder opens the family list). The contacts button opens the people the user follows.
 */
public class ZimNavMessageFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView, which must run before any of these views is used.
     */
    RecyclerView mRecyclerView;
    TextView mUnderTv;
    RelativeLayout rl_recommend;
    RelativeLayout rl_nearby;
    TextView tv_recommend;
    TextView tv_nearby;
    TextView img_recommend;
    TextView img_nearby;
    private Unbinder unbinder;
    /**
     * Made in onCreateView; onResume relies on it already existing.
     */
    private BaseQuickAdapter<ChatMessage, BaseViewHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nav_message, container, false);
        unbinder = ButterKnife.bind(this, root);
        adapter = new BaseQuickAdapter<ChatMessage, BaseViewHolder>(R.layout.item_conversation) {
            @Override
            protected void convert(BaseViewHolder helper, ChatMessage item) {
                // The stored time is text holding a number, parsed to a long before formatting, so
                // a non-numeric time throws NumberFormatException. setGone takes a visible flag,
                // so the unread badge shows only for counts above zero.
                helper.setText(R.id.name, item.getName()).setText(R.id.content, item.getContent())
                        .setText(R.id.time, DateLabelUtils.formatTime(Long.parseLong(item.getTime())))
                        .setText(R.id.unread, String.valueOf(item.getUnreadCount()))
                        .setGone(R.id.unread, item.getUnreadCount() > 0);
                ImageLoader.load(mContext, item.getPhoto(), helper.getView(R.id.photo), 8);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current list, the one onResume last put in.
                openChat((ChatMessage) adapter.getData().get(position));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        rl_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the look changes; neither tab reloads or filters the list.
                selectTab(tv_recommend, img_recommend, tv_nearby, img_nearby);
            }
        });
        rl_nearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tv_nearby, img_nearby, tv_recommend, img_recommend);
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read afresh on every resume.
        List<ChatMessage> conversations = AppHelper.getInstance(getContext()).getConversations();
        // Sums every conversation's unread count, e.g. 2, 0 and 3 give 5; a total of 0 hides the
        // badge.
        int unread = 0;
        for (ChatMessage conversation : conversations) {
            unread += conversation.getUnreadCount();
        }
        mUnderTv.setText(String.valueOf(unread));
        mUnderTv.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Swaps in the whole list, so rows removed from storage disappear too.
        adapter.replaceData(conversations);
    }

    /**
     * Only the msg_contact id acts; any other view passed here does nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.msg_contact) {
            startActivity(new Intent(getContext(), ZimCommonActivity2.class).putExtra("type", "关注"));
        }
    }

    private void openChat(ChatMessage conversation) {
        // The placeholder check comes first, so a placeholder row never opens a chat, whatever its
        // id.
        if ("no_family".equals(conversation.getFamilyStatus())) {
            startActivity(new Intent(getContext(), FamilyListActivity.class));
            return;
        }
        // Id 3 opens the family chat screen; every other id opens the one-to-one chat.
        Intent intent = new Intent(getContext(), conversation.getId() == 3
                ? ZimChatHouseMessageActivity.class : ZimMessageActivity.class);
        // friendId and userId carry the same id as text, and chatMode is always true from this
        // list.
        intent.putExtra("friendId", String.valueOf(conversation.getId()));
        intent.putExtra("chatMode", true);
        intent.putExtra("targetName", conversation.getName());
        intent.putExtra("userId", String.valueOf(conversation.getId()));
        intent.putExtra("photoUrl", conversation.getPhoto());
        startActivity(intent);
    }

    /** The look of the selected tab, as the posts tab does it. */
    private void selectTab(TextView title, TextView line, TextView otherTitle, TextView otherLine) {
        line.setVisibility(View.VISIBLE);
        otherLine.setVisibility(View.GONE);
        title.setTextSize(18F);
        otherTitle.setTextSize(15F);
        title.setTextColor(Color.parseColor("#1d1d1d"));
        otherTitle.setTextColor(Color.parseColor("#999999"));
        title.getPaint().setFakeBoldText(true);
        otherTitle.getPaint().setFakeBoldText(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references once the view is gone; the next onCreateView binds them
        // again.
        unbinder.unbind();
    }
}
