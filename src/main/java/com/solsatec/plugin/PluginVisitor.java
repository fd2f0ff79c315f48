/*
 * Callback for code that processes plugins one at a time.
 */
package com.solsatec.plugin;

public interface PluginVisitor {
	public void visit(Plugin plugin);
}
