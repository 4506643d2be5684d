/*
 * Request holder pairing the user's UserDetailsDto with the date radio data was last updated. Both
 * are plain mutable fields with a getter and a setter each.
 */
package com.talnolio.model.request;

import com.talnolio.model.dto.UserDetailsDto;

import java.util.Date;

public class RadioDataSyncRequest {

	private UserDetailsDto userDetails;
	private Date lastUpdatedDate;

	public UserDetailsDto getUserDetails() {
		return userDetails;
	}

	public void setUserDetails(UserDetailsDto userDetails) {
		this.userDetails = userDetails;
	}

	public Date getLastUpdatedDate() {
		return lastUpdatedDate;
	}

	public void setLastUpdatedDate(Date lastUpdatedDate) {
		this.lastUpdatedDate = lastUpdatedDate;
	}
}
