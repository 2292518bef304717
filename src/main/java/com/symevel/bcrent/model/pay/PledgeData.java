package com.symevel.bcrent.model.pay;

/**
 * Reply read through a Call. status 0 means success; error holds the server's message otherwise.
 */
public class PledgeData {

    private int status;
    private String error;
    private PledgeDtlVo data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public PledgeDtlVo getData() {
        return data;
    }

    public void setData(PledgeDtlVo data) {
        this.data = data;
    }

}
