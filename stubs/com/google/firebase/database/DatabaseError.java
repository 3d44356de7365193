/* Working replacement for Firebase's database error: why a location could not be read. */
package com.google.firebase.database;

public class DatabaseError {
	private final String mMessage;

	DatabaseError(String message) { mMessage = message; }

	public String getMessage() { return mMessage; }
}
