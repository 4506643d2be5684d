/*
 * Read-only reply of the getRadios call: a list of per-city radio groups, a text message and a
 * boolean status. The class declares getters only.
 */
package com.talnolio.model;

import java.io.Serializable;
import java.util.List;

public class BaseResponse implements Serializable {

    private List<RadiosResponse> radiosResponseList;
    private String response_message;
    private boolean response_status;

    public List<RadiosResponse> getRadiosResponseList() {
        return radiosResponseList;
    }

    public String getResponse_message() {
        return response_message;
    }

    public boolean isResponse_status() {
        return response_status;
    }
}
