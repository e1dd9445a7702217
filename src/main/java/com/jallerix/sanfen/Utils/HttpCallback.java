/*
 * Receives the outcome of an HttpsUtils request: the body on success, and onFinished only after an
 * error or cancellation.
 */
package com.jallerix.sanfen.Utils;

public abstract class HttpCallback {
	public abstract void onSuccess(String response);

	public abstract void onFinished();
}
