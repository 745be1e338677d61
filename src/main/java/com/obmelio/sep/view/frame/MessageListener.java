package com.obmelio.sep.view.frame;

/**
 * Single callback that takes a message string; how showMessage2 shows it is up to the implementer.
 */
public interface MessageListener {
	public void showMessage2(String message);

}
