package com.talnolio.model.dto;

import java.io.Serializable;

/**
 * One station of a city, as read from the "radios" array.
 */
public class RadioDataDto implements Serializable {
}
