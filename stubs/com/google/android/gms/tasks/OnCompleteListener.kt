// Stand-in for com.google.android.gms.tasks.OnCompleteListener (Google Play services Tasks, not
// served here).
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
