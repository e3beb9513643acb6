package layout;

import services.ServiceManager;
import services.ServiceType;
import settings.SettingService;
import ui.ToastUtils;

/** The keyboard's layout setting, as the input view draws it. */
public final class KeyboardLayoutHelper {
    /** split keys: a tablet in split mode */
    public static boolean splitLayout;

    /** Reads the layout setting again from the settings (after the split mode changed). */
    public static void resetKbdLayoutSetting() {
        SettingService settings = (SettingService) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        splitLayout = ToastUtils.isTablet() && settings.isSplitMode();
    }
}
