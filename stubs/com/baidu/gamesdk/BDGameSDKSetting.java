/* Stand-in of the Baidu game SDK (not the SDK itself): the game brings the real one. */
package com.baidu.gamesdk;

public class BDGameSDKSetting {
	public enum Domain { RELEASE }

	public enum Orientation { LANDSCAPE, PORTRAIT }

	private int appId;
	private String appKey;
	private Domain domain;
	private Orientation orientation;

	public void setAppID(int appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setDomain(Domain domain) {
		this.domain = domain;
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}

	/** What a log may show: the app key only as given or not. */
	@Override
	public String toString() {
		return "appId=" + appId + " appKey " + (appKey == null ? "missing" : "given")
				+ " domain=" + domain + " orientation=" + orientation;
	}
}
