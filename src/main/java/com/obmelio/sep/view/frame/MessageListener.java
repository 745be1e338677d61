package com.obmelio.sep.view.frame;

/**
 * Single callback that takes a message string; how onMemoSelected handles it is up to the implementer.
 */
public interface MessageListener {
	public void onMemoSelected(String message);

}
