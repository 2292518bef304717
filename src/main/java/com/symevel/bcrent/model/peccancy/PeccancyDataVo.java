package com.symevel.bcrent.model.peccancy;

import java.util.List;

/**
 * Page of peccancy records carried inside PeccancyVo; list is null when the key is absent.
 */
public class PeccancyDataVo {

    private List<PeccancyItemVo> list;

    public List<PeccancyItemVo> getList() {
        return list;
    }

    public void setList(List<PeccancyItemVo> list) {
        this.list = list;
    }

}
