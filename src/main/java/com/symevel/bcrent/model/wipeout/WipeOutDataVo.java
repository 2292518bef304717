package com.symevel.bcrent.model.wipeout;

import java.util.List;

/**
 * Page of wipe-out records carried inside WipeOutVo; list is null when the key is absent.
 */
public class WipeOutDataVo {

    private List<WipeOutItemVo> list;

    public List<WipeOutItemVo> getList() {
        return list;
    }

    public void setList(List<WipeOutItemVo> list) {
        this.list = list;
    }

}
