package com.symevel.bcrent.model.rent.extra;

import java.util.List;

/**
 * Page of extra orders carried inside ExtraVo; list is null when the key is absent.
 */
public class ExtraDataVo {

    private List<ExtraItemVo> list;

    public List<ExtraItemVo> getList() {
        return list;
    }

    public void setList(List<ExtraItemVo> list) {
        this.list = list;
    }

}
