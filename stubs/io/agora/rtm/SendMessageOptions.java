// Stand-in for the Agora RTM SDK's send options (see RtmClient); the in-process service has none to set.
package io.agora.rtm;

public class SendMessageOptions {
}
