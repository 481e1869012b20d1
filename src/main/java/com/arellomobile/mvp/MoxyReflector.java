/*
 * Fixed lookup tables that Moxy consults in place of reflection. Each presenter class maps to the
 * provider of its view state, and each view class maps to the binders of its presenters. Lookups
 * go by exact class through HashMap, so a class that is not registered, including a subclass of a
 * registered one, gets null. The tables are filled once in static initializers, which run in
 * textual order when the class is first used, and are only read afterwards.
 */
package com.arellomobile.mvp;

import com.free.vpn.proxy.hotspot.presentation.mvp.buy.premium.BuyPremiumPresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.buy.premium.BuyPremiumPresenter$$ViewStateProvider;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.MainPresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.MainPresenter$$ViewStateProvider;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.help.HelpPresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.help.HelpPresenter$$ViewStateProvider;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.login.LoginPresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.login.LoginPresenterViewStateProvider;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.profile.ProfilePresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.profile.ProfilePresenter$$ViewStateProvider;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.profile.password.PasswordPresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.profile.password.PasswordPresenter$$ViewStateProvider;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.settings.SettingsPresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.settings.SettingsPresenter$$ViewStateProvider;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.share.SharePresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.share.SharePresenter$$ViewStateProvider;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.vpn.VpnPresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.vpn.VpnPresenter$$ViewStateProvider;
import com.free.vpn.proxy.hotspot.presentation.mvp.servers.ServerSelectPresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.servers.ServerSelectPresenter$$ViewStateProvider;
import com.free.vpn.proxy.hotspot.presentation.mvp.splash.guide.SplashGuidePresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.splash.guide.SplashGuidePresenter$$ViewStateProvider;
import com.free.vpn.proxy.hotspot.presentation.mvp.splash.main.SplashMainPresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.splash.main.SplashMainPresenter$$ViewStateProvider;
import com.free.vpn.proxy.hotspot.presentation.ui.buy.premium.BuyPremiumActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.buy.premium.BuyPremiumActivity$$PresentersBinder;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity$$PresentersBinder;
import com.free.vpn.proxy.hotspot.presentation.ui.main.help.HelpFragment;
import com.free.vpn.proxy.hotspot.presentation.ui.main.help.HelpFragment$$PresentersBinder;
import com.free.vpn.proxy.hotspot.presentation.ui.main.login.LoginFragment;
import com.free.vpn.proxy.hotspot.presentation.ui.main.login.LoginFragment$$PresentersBinder;
import com.free.vpn.proxy.hotspot.presentation.ui.main.profile.ProfileFragment;
import com.free.vpn.proxy.hotspot.presentation.ui.main.profile.ProfileFragment$$PresentersBinder;
import com.free.vpn.proxy.hotspot.presentation.ui.main.profile.password.ChangePasswordActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.main.profile.password.ChangePasswordActivity$$PresentersBinder;
import com.free.vpn.proxy.hotspot.presentation.ui.main.settings.SettingsFragment;
import com.free.vpn.proxy.hotspot.presentation.ui.main.settings.SettingsFragment$$PresentersBinder;
import com.free.vpn.proxy.hotspot.presentation.ui.main.share.ShareFragment;
import com.free.vpn.proxy.hotspot.presentation.ui.main.share.ShareFragment$$PresentersBinder;
import com.free.vpn.proxy.hotspot.presentation.ui.main.vpn.VpnFragment;
import com.free.vpn.proxy.hotspot.presentation.ui.main.vpn.VpnFragment$$PresentersBinder;
import com.free.vpn.proxy.hotspot.presentation.ui.servers.ServerSelectActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.servers.ServerSelectActivity$$PresentersBinder;
import com.free.vpn.proxy.hotspot.presentation.ui.splash.guide.SplashGuideActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.splash.guide.SplashGuideActivity$$PresentersBinder;
import com.free.vpn.proxy.hotspot.presentation.ui.splash.main.SplashMainActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.splash.main.SplashMainActivity$$PresentersBinder;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Moxy's registry, which its annotation processor normally generates: each presenter class to its
 * view state provider, each view class to its presenter binders.
 */
public final class MoxyReflector {

	/**
	 * Keyed by presenter class. Adding a presenter needs an entry here, or getViewState returns
	 * null for it.
	 */
	private static final Map<Class<?>, ViewStateProvider> sViewStateProviders = new HashMap<>();
	/**
	 * Keyed by the Activity or Fragment class that holds presenters. Each value is a one-element
	 * list, so each view has exactly one binder.
	 */
	private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();

	static {
		// One provider instance per presenter class, created once and kept for the process's
		// lifetime.
		sViewStateProviders.put(BuyPremiumPresenter.class, new BuyPremiumPresenter$$ViewStateProvider());
		sViewStateProviders.put(MainPresenter.class, new MainPresenter$$ViewStateProvider());
		sViewStateProviders.put(HelpPresenter.class, new HelpPresenter$$ViewStateProvider());
		// The login presenter's provider class is named LoginPresenterViewStateProvider, and it is
		// registered here under LoginPresenter.
		sViewStateProviders.put(LoginPresenter.class, new LoginPresenterViewStateProvider());
		sViewStateProviders.put(ProfilePresenter.class, new ProfilePresenter$$ViewStateProvider());
		sViewStateProviders.put(PasswordPresenter.class, new PasswordPresenter$$ViewStateProvider());
		sViewStateProviders.put(SettingsPresenter.class, new SettingsPresenter$$ViewStateProvider());
		sViewStateProviders.put(SharePresenter.class, new SharePresenter$$ViewStateProvider());
		sViewStateProviders.put(VpnPresenter.class, new VpnPresenter$$ViewStateProvider());
		sViewStateProviders.put(ServerSelectPresenter.class, new ServerSelectPresenter$$ViewStateProvider());
		sViewStateProviders.put(SplashGuidePresenter.class, new SplashGuidePresenter$$ViewStateProvider());
		sViewStateProviders.put(SplashMainPresenter.class, new SplashMainPresenter$$ViewStateProvider());

		// Collections.singletonList is immutable, so callers cannot add binders to a registered
		// view.
		sPresenterBinders.put(BuyPremiumActivity.class, Collections.<Object>singletonList(new BuyPremiumActivity$$PresentersBinder()));
		sPresenterBinders.put(MainActivity.class, Collections.<Object>singletonList(new MainActivity$$PresentersBinder()));
		sPresenterBinders.put(HelpFragment.class, Collections.<Object>singletonList(new HelpFragment$$PresentersBinder()));
		sPresenterBinders.put(LoginFragment.class, Collections.<Object>singletonList(new LoginFragment$$PresentersBinder()));
		sPresenterBinders.put(ProfileFragment.class, Collections.<Object>singletonList(new ProfileFragment$$PresentersBinder()));
		sPresenterBinders.put(ChangePasswordActivity.class, Collections.<Object>singletonList(new ChangePasswordActivity$$PresentersBinder()));
		sPresenterBinders.put(SettingsFragment.class, Collections.<Object>singletonList(new SettingsFragment$$PresentersBinder()));
		sPresenterBinders.put(ShareFragment.class, Collections.<Object>singletonList(new ShareFragment$$PresentersBinder()));
		sPresenterBinders.put(VpnFragment.class, Collections.<Object>singletonList(new VpnFragment$$PresentersBinder()));
		sPresenterBinders.put(ServerSelectActivity.class, Collections.<Object>singletonList(new ServerSelectActivity$$PresentersBinder()));
		sPresenterBinders.put(SplashGuideActivity.class, Collections.<Object>singletonList(new SplashGuideActivity$$PresentersBinder()));
		sPresenterBinders.put(SplashMainActivity.class, Collections.<Object>singletonList(new SplashMainActivity$$PresentersBinder()));
	}

	/**
	 * Looks the provider up by the exact presenter class and asks it for a view state. An
	 * unregistered class gives null instead of throwing.
	 */
	public static Object getViewState(Class<?> presenterClass) {
		ViewStateProvider provider = sViewStateProviders.get(presenterClass);
		return provider == null ? null : provider.getViewState();
	}

	/**
	 * Returns the stored immutable list itself, or null for a view class with no entry, so callers
	 * must handle null.
	 */
	public static List<Object> getPresenterBinders(Class<?> delegated) {
		return sPresenterBinders.get(delegated);
	}

	/**
	 * Declared after the first static block. Its initializer and the block below still run before
	 * any getter can be called, because class initialization completes before the first static
	 * method call.
	 */
	private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

	static {
		// Only AddToEndStrategy is registered, and it uses a single shared instance.
		sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
	}

	/** The state strategy instance that ViewCommands applies for a command's strategy class. */
	public static Object getStrategy(Class<?> strategyClass) {
		// Any strategy class other than AddToEndStrategy gives null.
		return sStrategies.get(strategyClass);
	}
}
