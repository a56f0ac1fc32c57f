/* Stand-in of the Baidu game SDK's order (not the SDK itself): the game brings the real one. */
package com.baidu.platformsdk;

public class PayOrderInfo {
	private String cooperatorOrderSerial, productName, extInfo;
	private long totalPriceCent;

	public void setCooperatorOrderSerial(String cooperatorOrderSerial) {
		this.cooperatorOrderSerial = cooperatorOrderSerial;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setTotalPriceCent(long totalPriceCent) {
		this.totalPriceCent = totalPriceCent;
	}

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}

	@Override
	public String toString() {
		return "serial=" + cooperatorOrderSerial + " name=" + productName + " cents="
				+ totalPriceCent + " ext=" + extInfo;
	}
}
