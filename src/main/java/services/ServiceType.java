/*
 * The keys ServiceManager.getService accepts; SERVICE_SETTING is the only one.
 */
package services;

/** The keyboard's services ServiceManager hands out. */
public enum ServiceType {
    SERVICE_SETTING
}
