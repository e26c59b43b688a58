/*
 * Pairs a voice packet's sequence number with its raw bytes and orders wraps by that number, so a
 * PriorityBlockingQueue hands out the lowest id first.
 */
package com.bralarix.bigmouth.bussines.talk;

/**
 *用于在队列中pull出来和push进去的数据类
 *
 */
public class VoiceDataWrap implements Comparable<VoiceDataWrap>{
	//数据包的序列号，按序列号排序
	int id;
	byte[] data;
	
	public static VoiceDataWrap build(int id,byte[] data){
		VoiceDataWrap wrap =new VoiceDataWrap();
		wrap.setId(id);
		wrap.setData(data);
		return wrap;
	}

	@Override
	public int compareTo(VoiceDataWrap another) {
		// Subtraction ordering: ids 3 and 7 give -4, so 3 comes out first.
		return this.id-another.id;
	}
	
	public byte[] getData() {
		return data;
	}

	public int getId() {
		return id;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setId(int id) {
		this.id = id;
	}

}
