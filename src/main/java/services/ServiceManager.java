/*
 * For SERVICE_SETTING, returns the one SettingService made when the class loads; any other
 * argument, null included, gets null.
 */
package services;

import settings.SettingService;

/** Hands out the keyboard's services by type. */
public final class ServiceManager {
    private static final SettingService SETTING = new SettingService();

    public static Object getService(ServiceType type) {
        return type == ServiceType.SERVICE_SETTING ? SETTING : null;
    }
}
