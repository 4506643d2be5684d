/*
 * Response holder for a list of CitiesDto, each a city with its radios. The ArrayList is stored
 * and returned as given.
 */
package com.talnolio.model.response;

import com.talnolio.model.dto.CitiesDto;

import java.util.ArrayList;

public class RadioDataResponse {
	private ArrayList<CitiesDto> radioDataList;

	public ArrayList<CitiesDto> getRadioDataList() {
		return radioDataList;
	}

	public void setRadioDataList(ArrayList<CitiesDto> radioDataList) {
		this.radioDataList = radioDataList;
	}
}
