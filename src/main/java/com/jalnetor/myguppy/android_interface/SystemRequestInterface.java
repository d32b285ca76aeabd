package com.jalnetor.myguppy.android_interface;

/**
 * The platform's system requests; the core calls none of its members yet.
 */
public interface SystemRequestInterface {
}
