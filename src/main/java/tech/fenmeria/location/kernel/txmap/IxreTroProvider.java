/*
 * Registers a LocatorProvider through AutoService so it can be found as a service implementation.
 * It returns an IxreTro locator.
 */
package tech.fenmeria.location.kernel.txmap;

import androidx.annotation.Keep;

import com.google.auto.service.AutoService;

import el.Locator;

import ixretro.IxreTro;

import tech.fenmeria.location.kernel.LocatorProvider;

@Keep
@AutoService(LocatorProvider.class)
public class IxreTroProvider implements LocatorProvider {


	/**
	 * Static, so every provider instance hands out the same Locator, created when the class
	 * initializes.
	 */
	private static final Locator mLocator = new IxreTro();

	@Override
	public Locator getLocator() {
		return mLocator;
	}
}
