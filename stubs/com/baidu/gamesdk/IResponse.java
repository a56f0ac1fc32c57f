/* Stand-in of the Baidu game SDK (not the SDK itself): the game brings the real one. */
package com.baidu.gamesdk;

public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
