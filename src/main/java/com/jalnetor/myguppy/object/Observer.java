package com.jalnetor.myguppy.object;

/**
 * Registered with an Observable.
 */
public interface Observer {
}
