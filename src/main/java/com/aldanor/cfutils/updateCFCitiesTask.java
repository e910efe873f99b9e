/*
 * A SearchCityTask built with an empty string as its constructor argument.
 */
package com.aldanor.cfutils;

import com.aldanor.search.city.SearchCityTask;

public class updateCFCitiesTask extends SearchCityTask {

	public updateCFCitiesTask() {
		super("");
	}
}
