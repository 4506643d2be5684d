package com.talnolio.model.dto;

import java.io.Serializable;

/**
 * The user sent along with a RadioDataSyncRequest.
 */
public class UserDetailsDto implements Serializable {
}
