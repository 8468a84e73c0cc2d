package com.ec.union.ecu.spg.intface;

/**
 * Stand-in for the SDK's quit-dialog listener, which can't be had here.
 */
public interface IECQuitResultListener {
    void onQuit();

    void onCancel();
}
