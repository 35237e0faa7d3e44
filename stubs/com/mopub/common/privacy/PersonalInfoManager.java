/*
 * Stand-in for the MoPub SDK (not served here; no network): the consent manager, which the stand-in never hands out (MoPub.getPersonalInformationManager).
 */
package com.mopub.common.privacy;

public interface PersonalInfoManager {
    void subscribeConsentStatusChangeListener(ConsentStatusChangeListener listener);

    boolean shouldShowConsentDialog();

    void loadConsentDialog(ConsentDialogListener listener);

    void showConsentDialog();
}
