package com.david.magmarok.proxy;

/**
 * Server-side defaults that do nothing; the client proxy overrides both hooks.
 */
public class CommonProxy {

	public void preInit() {
	}

	/** Solo en cliente; en dedicado no hace nada. */
	public void openGuide() {
	}
}
