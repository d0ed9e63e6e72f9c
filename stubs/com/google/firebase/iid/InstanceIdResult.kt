// Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase Instance ID, not served here).
package com.google.firebase.iid

class InstanceIdResult(val token: String)
