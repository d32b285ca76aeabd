package com.jalnetor.myguppy.desktop;

import com.jalnetor.myguppy.android_interface.SystemRequestInterface;

/**
 * The desktop's system requests; the interface asks for none yet.
 */
public class DesktopSystemRequest implements SystemRequestInterface {
}
