// Stand-in for com.github.lzyzsd.jsbridge.BridgeHandler (JsBridge, not served on Maven Central):
// Java code that handles a named call from the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
