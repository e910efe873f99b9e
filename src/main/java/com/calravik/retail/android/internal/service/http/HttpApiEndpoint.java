/*
 * Talks to the server: it fetches trigger definitions with a GET and uploads events and queued
 * requests as JSON POSTs, all under the normalised base URL with a "Token" Authorization header.
 * Every response passes through check, which logs the path and status code at debug level and
 * turns any status outside 200–299 into an IOException. JSON parse and encode failures are also
 * rethrown as IOException, so callers handle one failure type. parseTriggers is static and
 * package-visible, so it can be run on a JSONObject without a client.
 */
package com.calravik.retail.android.internal.service.http;

import com.calravik.retail.android.internal.model.GeoLocation;
import com.calravik.retail.android.internal.model.TriggerDefinition;
import com.calravik.retail.android.internal.service.ApiEndpoint;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.EventStore;
import com.calravik.retail.android.internal.service.Logger;
import com.calravik.retail.android.internal.service.NetworkClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server API under the base URL. Requests are authorised with the app's public token; the
 * definitions come back as a JSON object with a "triggers" array.
 */
public final class HttpApiEndpoint implements ApiEndpoint {

    private static final String TAG = "HttpApiEndpoint";

    private final HttpClient client;
    private final Clock clock;
    private final Logger logger;
    private final String baseUrl;

    public HttpApiEndpoint(HttpClient client, Clock clock, Logger logger, String baseUrl) {
        this.client = client;
        this.clock = clock;
        this.logger = logger;
        // Strips one trailing slash, because every path below starts with "/"; "base/" becomes
        // "base", but "base//" only becomes "base/".
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
    }

    /**
     * A new map is built for each request, holding only the Authorization header with the token
     * appended after "Token ".
     */
    private Map<String, String> headers(String publicToken) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Token " + publicToken);
        return headers;
    }

    /**
     * The response is logged before it is judged, so failures are logged too; only codes 200–299
     * pass, and anything else, redirects included, throws with the code and path in the message
     * while the body is ignored.
     */
    private void check(String path, HttpClient.Response response) throws IOException {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("path", path);
        values.put("code", response.code);
        logger.debug(TAG, "Response", values);
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code + " from " + path);
        }
    }

    @Override
    public List<TriggerDefinition> fetchTriggers(String publicToken) throws IOException {
        // The current time in milliseconds is added as a query parameter, so successive fetches
        // use different URLs whenever the clock has moved; the logged path includes it.
        String path = "/triggers?time=" + clock.currentTimeMillis();
        HttpClient.Response response = client.get(baseUrl + path, headers(publicToken));
        check(path, response);
        try {
            return parseTriggers(new JSONObject(response.body));
        } catch (JSONException e) {
            throw new IOException("Malformed trigger list", e);
        }
    }

    /**
     * A missing "triggers" array gives an empty list, but an element that is not an object or
     * lacks "id" throws JSONException and aborts the whole list; other fields fall back to
     * defaults: message and data "", matchRange DEFAULT_MATCH_RANGE, dwellingMinutes 0.
     */
    static List<TriggerDefinition> parseTriggers(JSONObject json) throws JSONException {
        List<TriggerDefinition> definitions = new ArrayList<>();
        JSONArray triggers = json.optJSONArray("triggers");
        if (triggers == null) {
            return definitions;
        }
        for (int i = 0; i < triggers.length(); i++) {
            JSONObject trigger = triggers.getJSONObject(i);
            GeoLocation location = null;
            JSONObject point = trigger.optJSONObject("location");
            // A present "location" object must hold numeric latitude and longitude or the parse
            // fails; without the object the location stays null.
            if (point != null) {
                location = new GeoLocation(point.getDouble("latitude"), point.getDouble("longitude"));
            }
            // An absent handlerType reads as "regular", which sets neither flag below;
            // "landingPage" sets only the first, "appLink" only the second, and any other string
            // sets neither.
            String handlerType = trigger.optString("handlerType", "regular");
            // Only a "trigger" value of exactly "exit" gives true for the exit flag; absent,
            // "enter" or any other text gives false.
            definitions.add(new TriggerDefinition(
                    trigger.getString("id"),
                    trigger.optString("message", ""),
                    trigger.optString("data", ""),
                    location,
                    trigger.optInt("matchRange", TriggerDefinition.DEFAULT_MATCH_RANGE),
                    trigger.optInt("dwellingMinutes", 0),
                    "exit".equals(trigger.optString("trigger", "enter")),
                    "landingPage".equals(handlerType),
                    "appLink".equals(handlerType)));
        }
        return definitions;
    }

    @Override
    public void uploadEvents(String publicToken, List<EventStore.Event> events) throws IOException {
        // Each event becomes an object with type, time and its properties map; an empty list still
        // posts {"events":[]}.
        JSONArray array = new JSONArray();
        try {
            for (EventStore.Event event : events) {
                JSONObject item = new JSONObject();
                item.put("type", event.type);
                item.put("time", event.time);
                item.put("properties", new JSONObject(event.properties));
                array.put(item);
            }
            JSONObject body = new JSONObject();
            body.put("events", array);
            post("/events", publicToken, body);
        } catch (JSONException e) {
            throw new IOException("Cannot encode events", e);
        }
    }

    @Override
    public void uploadRequests(String publicToken, String channel, List<NetworkClient.Request> requests)
            throws IOException {
        JSONArray array = new JSONArray();
        try {
            for (NetworkClient.Request request : requests) {
                // Each stored request body is parsed back into an object and gains a "created"
                // field, so one body that is not a JSON object fails the whole upload as
                // IOException.
                JSONObject item = new JSONObject(request.body);
                item.put("created", request.created);
                array.put(item);
            }
            JSONObject body = new JSONObject();
            body.put("items", array);
            // The channel names the path, so channel "x" posts to "/x" and appears in the error
            // text.
            post("/" + channel, publicToken, body);
        } catch (JSONException e) {
            throw new IOException("Cannot encode " + channel, e);
        }
    }

    /**
     * Shares headers and check with fetchTriggers, so uploads get the same authorisation, logging
     * and failure rule.
     */
    private void post(String path, String publicToken, JSONObject body) throws IOException {
        HttpClient.Response response = client.post(baseUrl + path, body.toString(), headers(publicToken));
        check(path, response);
    }
}
