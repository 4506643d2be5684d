/*
 * Serializable timezone entry holding a country, a timezone id, a value and a description, with
 * the last two bound to snake_case JSON keys by Gson. Equality and hashing look only at the
 * timezone string, ignoring case, so a HashSet keeps one entry per timezone however it is
 * capitalised. Sorting instead orders entries by timezoneValue as plain text.
 */
package com.talnolio.model.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

/**
 * Raw Comparable, so compareTo takes Object and casts it to this type.
 */
public class TimezonesDto implements Serializable, Comparable {

	private static final long serialVersionUID = 7041810861513422399L;
	private String country;
	@SerializedName("timezone_value")
	private String timezoneValue;
	@SerializedName("timezone_desc")
	private String timezoneDesc;
	private String timezone;
	
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getTimezoneValue() {
		return timezoneValue;
	}
	public void setTimezoneValue(String timezoneValue) {
		this.timezoneValue = timezoneValue;
	}
	public String getTimezoneDesc() {
		return timezoneDesc;
	}
	public void setTimezoneDesc(String timezoneDesc) {
		this.timezoneDesc = timezoneDesc;
	}
	public String getTimezone() {
		return timezone;
	}
	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
	
	/**
	 * Entries are equal when their timezone strings match ignoring case, or are both null. Country,
	 * value and description are not compared.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean isEqual = false;
		
		String objStr = ((TimezonesDto) obj).getTimezone();
		String str = getTimezone();
		
		if(str == null ? objStr == null : str.equalsIgnoreCase(objStr)) {
			isEqual = true;
		}
		
		return isEqual;
	}

	/**
	 * Taken from the lower-cased timezone, so entries that equals matches hash alike.
	 */
	@Override
	public int hashCode() {
		return timezone == null ? 0 : timezone.toLowerCase(Locale.ROOT).hashCode();
	}

	@Override
	public String toString() {
		// Fields are joined with colons and a double colon before the description, e.g. "A:B:C::D"
		// for timezone A, value B, country C and description D.
		return timezone + ":" + timezoneValue + ":" + country + "::" + timezoneDesc;
	}

	public int compareTo(Object o) {
		
		String timezoneValStr = ((TimezonesDto) o).getTimezoneValue();
		String currentStr = getTimezoneValue();
		
		
		// Plain lexicographic String order, so "+10:00" sorts before "+9:00" because '1' comes
		// before '9'.
		return currentStr.compareTo(timezoneValStr);
	}
}
