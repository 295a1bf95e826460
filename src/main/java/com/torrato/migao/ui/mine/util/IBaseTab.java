/*
 * Three lifecycle hooks, pause, resume and stop, that a tab implements.
 */
package com.torrato.migao.ui.mine.util;

public interface IBaseTab {
	void onPause();

	void onResume();

	void onStop();
}
