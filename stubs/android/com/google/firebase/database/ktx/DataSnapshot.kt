// Stands in for firebase-database-ktx: getValue<T>() reads a snapshot into the reified type.
package com.google.firebase.database.ktx

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.GenericTypeIndicator

inline fun <reified T> DataSnapshot.getValue(): T? = getValue(object : GenericTypeIndicator<T>() {})
