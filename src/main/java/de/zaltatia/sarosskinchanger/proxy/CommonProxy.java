/*
 * Class with no members; ClientProxy extends it without adding anything.
 */
package de.zaltatia.sarosskinchanger.proxy;

public class CommonProxy {
}
