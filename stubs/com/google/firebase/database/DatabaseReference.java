/* Working replacement for a Firebase realtime database location: it walks the "/"-separated path
 * in the JSON file named by the system property firebase.database.file and hands the value found,
 * or null, to the listener; a file that can't be read cancels the listener with the reason. */
package com.google.firebase.database;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
	private final String mPath;

	DatabaseReference(String path) { mPath = path; }

	public ValueEventListener addValueEventListener(ValueEventListener listener) {
		String file = System.getProperty("firebase.database.file");
		Object value;
		try {
			value = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
		} catch (Exception e) {
			listener.onCancelled(new DatabaseError("can't read database file " + file + ": " + e));
			return listener;
		}
		for (String key : mPath.split("/"))
			value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
		listener.onDataChange(new DataSnapshot(value == JSONObject.NULL ? null : value));
		return listener;
	}
}
