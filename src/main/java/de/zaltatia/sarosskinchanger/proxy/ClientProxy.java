/*
 * Subclass of CommonProxy that adds no members or behaviour.
 */
package de.zaltatia.sarosskinchanger.proxy;

public class ClientProxy extends CommonProxy {
}
