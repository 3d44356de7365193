/* Working replacement for the Firebase realtime database client: no server here, so the data is
 * read from the JSON file named by the system property firebase.database.file. */
package com.google.firebase.database;

public class FirebaseDatabase {
	public static FirebaseDatabase getInstance() { return new FirebaseDatabase(); }

	public DatabaseReference getReference(String path) { return new DatabaseReference(path); }
}
