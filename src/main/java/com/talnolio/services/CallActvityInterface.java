/*
 * Declares a callback receiving a string and the station list.
 */
package com.talnolio.services;

import java.util.ArrayList;
import java.util.HashMap;

public interface CallActvityInterface {
    void getContextForNotification(String s, ArrayList<HashMap<String, String>> radioData);
}
