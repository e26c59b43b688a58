/*
 * Receives a word picked from text by WordSelectEditText.
 */
package com.bralarix.bigmouth.ui.viewunit;

public interface WordSelectEvent {
	void onSelected(String word);
}
