// Stand-in for the Firebase Instance ID library (not served by any registry here):
// the result that FirebaseInstanceId.getInstanceId() completes with.
package com.google.firebase.iid;

/**
 * What a finished instance-id request gives: the token this device sends to the school's server.
 */
public interface InstanceIdResult {

    String getToken();
}
