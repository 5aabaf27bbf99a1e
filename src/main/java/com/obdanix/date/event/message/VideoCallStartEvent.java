package com.obdanix.date.event.message;

/** Posted when a matched call starts; the waiting screen closes on it. */
public class VideoCallStartEvent {
}
