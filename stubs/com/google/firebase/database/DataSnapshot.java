/* Working replacement for Firebase's snapshot of a database location: the JSON value found there,
 * or null. */
package com.google.firebase.database;

public class DataSnapshot {
	private final Object mValue;

	DataSnapshot(Object value) { mValue = value; }

	@SuppressWarnings("unchecked")
	public <T> T getValue(Class<T> valueType) { return (T) mValue; }
}
