/*
 * Holds a list of TopupItemVo entries alongside a total count and four bean fields, all of them
 * strings except the list, with no logic beyond plain access.
 */
package com.symevel.bcrent.model.topup;

import java.util.List;

public class TopupDataVo {

    /**
     * Kept as text and set independently of list, so it can differ from list.size() and must be
     * parsed before use as a number.
     */
    private String totalCount;
    /**
     * Null until set; the setter keeps the caller's list reference, so later changes to that list
     * show through here.
     */
    private List<TopupItemVo> list;
    private String useSilverBeans;
    private String useGoldBeans;
    private String traceSilverBeans;
    private String traceGoldBeans;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public List<TopupItemVo> getList() {
        return list;
    }

    public void setList(List<TopupItemVo> list) {
        this.list = list;
    }

    public String getUseSilverBeans() {
        return useSilverBeans;
    }

    public void setUseSilverBeans(String useSilverBeans) {
        this.useSilverBeans = useSilverBeans;
    }

    public String getUseGoldBeans() {
        return useGoldBeans;
    }

    public void setUseGoldBeans(String useGoldBeans) {
        this.useGoldBeans = useGoldBeans;
    }

    public String getTraceSilverBeans() {
        return traceSilverBeans;
    }

    public void setTraceSilverBeans(String traceSilverBeans) {
        this.traceSilverBeans = traceSilverBeans;
    }

    public String getTraceGoldBeans() {
        return traceGoldBeans;
    }

    public void setTraceGoldBeans(String traceGoldBeans) {
        this.traceGoldBeans = traceGoldBeans;
    }

}
