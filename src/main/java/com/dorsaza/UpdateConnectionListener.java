/*
 * Binder callback that relays each remote update state to notifyState on the helper held by its
 * UpdateServiceConnection.
 */
package com.dorsaza;

class UpdateConnectionListener extends UpdateStateListener$Stub {

    final UpdateServiceConnection connection;

    UpdateConnectionListener(UpdateServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onStateChange(int state) {
        this.connection.helper.notifyState(state);
    }
}
