package com.symevel.bcrent.model.deposit;

import java.util.List;

/**
 * Page of deposit orders carried inside DepositLogVo; list is null when the key is absent.
 */
public class DepositLogDataVo {

	private List<DepositLogItemVo> list;

	public List<DepositLogItemVo> getList() {
		return list;
	}

	public void setList(List<DepositLogItemVo> list) {
		this.list = list;
	}

}
