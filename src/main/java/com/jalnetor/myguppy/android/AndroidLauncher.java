package com.jalnetor.myguppy.android;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.android_interface.SystemRequestInterface;
import com.jalnetor.myguppy.desktop.DesktopTexturePainter;
import com.jalnetor.myguppy.file.AndroidAdService;
import com.jalnetor.myguppy.file.dataType.MACHINE_TYPE;
import com.jalnetor.myguppy.global.GUPPY;

/**
 * The Android start: the game on libGDX's Android backend with the Android platform objects. The banner is a
 * plain stand-in (no banner ad is built), so a request is only logged.
 */
public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GUPPY.machine_type = MACHINE_TYPE.android;
		initialize(new JalneTorGame(new AndroidAdService(this),
				show -> Gdx.app.debug("AndroidLauncher", "banner " + (show ? "shown" : "hidden") + " (none built)"),
				path -> MediaScannerConnection.scanFile(this, new String[]{path}, null, null),
				new DesktopTexturePainter(),
				uri -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))),
				new SystemRequestInterface() {
				}), new AndroidApplicationConfiguration());
	}
}
