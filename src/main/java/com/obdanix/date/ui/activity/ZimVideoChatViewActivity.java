package com.obdanix.date.ui.activity;

/** The video call screen; the plain stand-in of ZimVideoChatViewActivityTiyan, whose binding ButterKnife finds for it. */
public class ZimVideoChatViewActivity extends ZimVideoChatViewActivityTiyan {
}
