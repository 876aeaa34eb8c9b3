// Stand-in for the Agora RTM SDK in stubs/, doing the work in-process.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
