// Stand-in for the Tamber client's TamberResponseHandler (com.tamber.net), which no registry serves here.
package com.tamber.net;

import com.tamber.exception.TamberException;

import org.json.JSONObject;

/**
 * Receives the outcome of a Tamber request: the response, or the exception when it failed.
 */
public class TamberResponseHandler {

    public void onCompletion(JSONObject response, TamberException exception) {
    }
}
