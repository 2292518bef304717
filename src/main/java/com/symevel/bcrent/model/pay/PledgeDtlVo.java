/*
 * Holds the deposit state as a text status and a numeric order id, with plain getters and setters.
 */
package com.symevel.bcrent.model.pay;

/**
 * Deposit state carried inside PledgeData. cashPledgeStatus "1" means paid.
 */
public class PledgeDtlVo {

    private String cashPledgeStatus;
    /**
     * An int, so it reads 0 rather than null when never set.
     */
    private int cashPledgeOrderId;

    public String getCashPledgeStatus() {
        return cashPledgeStatus;
    }

    public void setCashPledgeStatus(String cashPledgeStatus) {
        this.cashPledgeStatus = cashPledgeStatus;
    }

    public int getCashPledgeOrderId() {
        return cashPledgeOrderId;
    }

    public void setCashPledgeOrderId(int cashPledgeOrderId) {
        this.cashPledgeOrderId = cashPledgeOrderId;
    }

}
