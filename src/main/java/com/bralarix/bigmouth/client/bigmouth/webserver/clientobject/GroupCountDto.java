/*
 * Pairs an integer group key with a count; both fields are package-private ints that read 0 until
 * set.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.clientobject;

/**
 * <strong>Description : 分组计数 </strong> <br>
 */
public class GroupCountDto {
	int count;
	int groupKey;

	public int getCount() {
		return count;
	}

	public int getGroupKey() {
		return groupKey;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setGroupKey(int groupKey) {
		this.groupKey = groupKey;
	}

}
