package com.ta.voicetag.start;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Closes a file descriptor the JVM's way. BitmapFactory.decodeFile closes its descriptor through
 * libcore's IoBridge, which under Robolectric on Java 17 needs java.io opened to reflection
 * (--add-opens java.base/java.io=ALL-UNNAMED) and otherwise throws. Use with
 * @Config(shadows = FileCloser.class).
 */
@Implements(className = "libcore.io.IoBridge", isInAndroidSdk = false)
public class FileCloser {

	@Implementation
	protected static void closeAndSignalBlockedThreads(FileDescriptor fd) throws IOException {
		if (fd != null && fd.valid())
			new FileInputStream(fd).close();
	}
}
