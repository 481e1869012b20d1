package com.arellomobile.mvp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Moxy's registry, which its annotation processor normally generates: each presenter class to its
 * view state provider, each view class to its presenter binders.
 */
public final class MoxyReflector {

	private static final Map<Class<?>, ViewStateProvider> sViewStateProviders = new HashMap<>();
	private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();

	static {
		sViewStateProviders.put(com.free.vpn.proxy.hotspot.presentation.mvp.splash.main.SplashMainPresenter.class, new com.free.vpn.proxy.hotspot.presentation.mvp.splash.main.SplashMainPresenter$$ViewStateProvider());

		sPresenterBinders.put(com.free.vpn.proxy.hotspot.presentation.ui.splash.main.SplashMainActivity.class, Arrays.<Object>asList(new com.free.vpn.proxy.hotspot.presentation.ui.splash.main.SplashMainActivity$$PresentersBinder()));
	}

	public static Object getViewState(Class<?> presenterClass) {
		ViewStateProvider provider = sViewStateProviders.get(presenterClass);
		return provider == null ? null : provider.getViewState();
	}

	public static List<Object> getPresenterBinders(Class<?> delegated) {
		return sPresenterBinders.get(delegated);
	}
}
