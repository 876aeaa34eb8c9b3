// Stand-in for the Agora RTC SDK in stubs/, doing the work in-process.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
}
