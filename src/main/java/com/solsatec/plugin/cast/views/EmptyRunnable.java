/*
 * Runnable with an empty body that keeps a reference to the launch thread posting it.
 */
package com.solsatec.plugin.cast.views;

class EmptyRunnable implements Runnable {

	final PluginLaunchThread thread;
	
	EmptyRunnable(PluginLaunchThread thread) {
		this.thread = thread;
	}
	
	@Override
	public void run() {
		
	}
	
}
