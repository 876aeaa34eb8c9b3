// Stand-in for the Agora RTM SDK in stubs/, doing the work in-process.
package io.agora.rtm;

public class RtmFileMessage extends RtmMessage {
}
