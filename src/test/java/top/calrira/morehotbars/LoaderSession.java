package top.calrira.morehotbars;

import net.fabricmc.loader.Launch;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class LoaderSession implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			Launch.boot();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
