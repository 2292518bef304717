package com.symevel.bcrent.model.invite;

import java.util.List;

/**
 * Page of invite records carried inside RecordVo; list is null when the key is absent.
 */
public class RecordDataVo {

	private List<RecordItemVo> list;

	public List<RecordItemVo> getList() {
		return list;
	}

	public void setList(List<RecordItemVo> list) {
		this.list = list;
	}

}
