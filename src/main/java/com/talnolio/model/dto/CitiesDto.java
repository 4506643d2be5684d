/*
 * Serializable DTO pairing a city name with its radio entries, read from the JSON key "radios".
 * RadioDataResponse carries a list of these.
 */
package com.talnolio.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Set;

public class CitiesDto implements Serializable {

	private static final long serialVersionUID = 8411158479479782615L;
	private String city;
	
	/**
	 * As a Set, entries that RadioDataDto treats as equal are kept once.
	 */
	@SerializedName("radios")
	private Set<RadioDataDto> radioData;

	
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public Set<RadioDataDto> getRadioData() {
		return radioData;
	}
	public void setRadioData(Set<RadioDataDto> radioData) {
		this.radioData = radioData;
	}

}
