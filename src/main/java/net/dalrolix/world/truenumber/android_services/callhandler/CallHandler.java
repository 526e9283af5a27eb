/*
 * Telecom ConnectionService whose callbacks create no connections. Both create callbacks log at
 * error level and return null, and both failure callbacks have empty bodies.
 */
package net.dalrolix.world.truenumber.android_services.callhandler;

import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.ConnectionService;
import android.telecom.PhoneAccountHandle;
import android.util.Log;

/**
 * The type Call handler.
 */
public class CallHandler extends ConnectionService {

    /**
     * Returns null in place of a Connection, so this service hands back no connection object for
     * an outgoing request.
     */
    @Override
    public Connection onCreateOutgoingConnection(PhoneAccountHandle connectionManagerPhoneAccount,
                                                 final ConnectionRequest request) {
        Log.e("~~~~INFO", "onCreateIncomingConnection was called!!!!");
        return null;
    }

    /**
     * Like the outgoing case, this logs and then returns null, so no incoming request receives a
     * Connection from this service.
     */
    @Override
    public Connection onCreateIncomingConnection(PhoneAccountHandle connectionManagerPhoneAccount,
                                                 final ConnectionRequest request) {
        Log.e("~~~~INFO", "onCreateIncomingConnection was called!!!!");
        return null;
    }

    @Override
    public void onCreateIncomingConnectionFailed(PhoneAccountHandle connectionManagerPhoneAccount,
                                                 final ConnectionRequest request) {

    }

    @Override
    public void onCreateOutgoingConnectionFailed(PhoneAccountHandle connectionManagerPhoneAccount,
                                                 final ConnectionRequest request) {

    }

    /**
     * The type Test connection.
     */
    public class TestConnection extends Connection {

        /**
         * TestConnection is a non-static inner class, so building one needs an enclosing
         * CallHandler instance. Nothing in this class constructs one, and its answer and reject
         * handlers have empty bodies.
         */
        @Override
        public void onAnswer() {

        }

        @Override
        public void onReject() {

        }
    }
}
