package com.talnelix.module;

/**
 * What the scene graph runs: a Standard package or a Zapcode.
 */
public abstract class Module {

	/**
	 * How a Zapcode was reached. History and Favorites follow the order of HistoryManager.HistoryType.
	 */
	public enum LaunchMethod {
		ExternalLink,
		History,
		Favorites
	}
}
