package com.obdanix.date.eventbus.event;

/** EventBus event: the permission setting changed. */
public class PermissionEvent {
}
