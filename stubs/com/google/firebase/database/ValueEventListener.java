/* Working replacement for Firebase's listener of a database location (see DatabaseReference). */
package com.google.firebase.database;

public interface ValueEventListener {
	void onDataChange(DataSnapshot dataSnapshot);

	void onCancelled(DatabaseError error);
}
