// Stand-in for the Agora RTM SDK in stubs/, doing the work in-process.
package io.agora.rtm;

public class RtmMessage {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
