/*
 * Carries no state; each subclass holds what its kind of run needs, and LaunchMethod records how a
 * Zapcode was reached.
 */
package com.talnelix.module;

/**
 * What the scene graph runs: a Standard package or a Zapcode.
 */
public abstract class Module {

	/**
	 * How a Zapcode was reached; HistoryManager.HistoryType.toInt gives History and Favorites.
	 */
	public enum LaunchMethod {
		ExternalLink,
		History,
		Favorites
	}
}
