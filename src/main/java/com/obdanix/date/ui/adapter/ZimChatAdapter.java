package com.obdanix.date.ui.adapter;

/** Named by the list adapters' log tag. */
public class ZimChatAdapter {
}
