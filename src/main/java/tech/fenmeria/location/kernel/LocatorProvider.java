/*
 * Defines a one-method interface through which callers obtain a Locator.
 */
package tech.fenmeria.location.kernel;

import androidx.annotation.Keep;

import el.Locator;

@Keep
public interface LocatorProvider {

	Locator getLocator();

}
