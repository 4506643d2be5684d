/*
 * Serializable pairing of a city name with its list of CityRadios stations; BaseResponse carries a
 * list of these. The list is stored and returned as given.
 */
package com.talnolio.model;

import java.io.Serializable;
import java.util.List;

public class RadiosResponse implements Serializable  {

    private String city;
    private List<CityRadios> radios;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<CityRadios> getRadios() {
        return radios;
    }

    public void setRadios(List<CityRadios> radios) {
        this.radios = radios;
    }
}
