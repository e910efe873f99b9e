/*
 * Loads the neighborhoods of the current city and posts them as an event under the name given to
 * the constructor. The background step does nothing. Instead, onPostExecute enqueues an
 * asynchronous Retrofit call whose callback parses the reply. parseResult reads a JSON object
 * keyed by city name and keeps the string array under the key that matches the current city.
 * Request errors and failures post null data instead of a list.
 */
package com.aldanor.filter.neighborshoods;

import com.aldanor.BaseEvent;
import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.EventsSender;
import com.aldanor.cfutils.CoreCityProvider;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetNeighborhoodsServiceAsyncTask extends BaseServiceAsyncTask<Void> {

    public GetNeighborhoodsServiceAsyncTask(String eventName) {
        super(eventName);
    }

    @Override
    public Void sendRequest() {
        // The null result is unused, since onPostExecute ignores its argument.
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseString = null;
                    try {
                        // If reading the body fails, the string stays null and parseResult then
                        // posts an empty list rather than null.
                        responseString = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    parseResult(responseString);
                } else {
                    // Error responses and call failures post the event with null data, while parse
                    // problems still post a list.
                    EventsSender.postEvent(new BaseEvent<>(mEventName, null));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventsSender.postEvent(new BaseEvent<>(mEventName, null));
            }
        };
        Call<ResponseBody> neighborsCall = mMethods.getNeighborhoods(mLat, mLng);
        neighborsCall.enqueue(callback);
    }

    //////////////////////////// Internal methods/////////////////////////////////////////

    private void parseResult(String responseString) {

        ArrayList<String> result = new ArrayList<>();

        if (responseString != null) {

            try {
                String cityName = "";

                // With no known city, the name stays empty, and because empty keys are skipped no
                // key matches, so an empty list is posted.
                if (CoreCityProvider.getInstance().getCity() != null
                        && CoreCityProvider.getInstance().getCity().getName() != null
                        && !CoreCityProvider.getInstance().getCity().getName().isEmpty()) {
                    cityName = CoreCityProvider.getInstance().getCity().getName().toLowerCase().trim();
                }

                JSONObject jsonResponse = new JSONObject(responseString);
                Iterator<String> iterator = jsonResponse.keys();
                int i = 0;

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String nameOfJsonObject = key.toLowerCase();

                    // A city named "New York City" becomes "new york city" after lowercasing and
                    // trimming, then "new york" here. It then matches a key such as "New York".
                    if (cityName.equals("new york city")) {
                        cityName = "new york";
                    }

                    if (key != null && !key.isEmpty() && nameOfJsonObject.equals(cityName)) {

                        Gson gson = new Gson();
                        // A JSON null under the matching key adds nothing. Otherwise the array is
                        // read as strings through Gson and appended.
                        if (!jsonResponse.isNull(key)) {
                            JSONArray jsonArray = jsonResponse.getJSONArray(key);
                            String[] items = gson.fromJson(jsonArray.toString(), String[].class);
                            List<String> itemsList = Arrays.asList(items);
                            result.addAll(new ArrayList<>(itemsList));
                        }
                    }
                    i++;
                }
            } catch (JSONException e) {
                // On a JSON error, whatever was already collected is still posted below.
                e.printStackTrace();
            }
        }

        EventsSender.postEvent(new BaseEvent<>(mEventName, result));
    }

}
