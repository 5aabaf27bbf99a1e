package com.obdanix.date.eventbus.event;

/** EventBus event: a message arrived; subscribers redraw. */
public class MessageEvent {
}
