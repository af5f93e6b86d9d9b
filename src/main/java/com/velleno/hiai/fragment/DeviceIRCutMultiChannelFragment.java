/*
 * Switches the IR-cut settings to another channel: picking a new one clears cached capabilities
 * and state, shows the waiting dialog, restarts the timeout and calls sendCmd again.
 */
package com.velleno.hiai.fragment;

public class DeviceIRCutMultiChannelFragment extends DeviceIRCutFragment {
	
	public void onChannelClicked(int position) {
		// List positions are 0-based and channels 1-based, so position 2 selects channel 3;
		// picking the current channel again does nothing.
		if(curChannel != (position+1)){
			curChannel = position+1;
			mDeviceCap= null;

			mLightCap = null;
			
			ircut = null;
			move = null;
			
			exitDialog.show();
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 12000L);
			sendCmd();
		}
		
	}
}
